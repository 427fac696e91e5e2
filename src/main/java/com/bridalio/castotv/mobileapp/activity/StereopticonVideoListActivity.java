package com.bridalio.castotv.mobileapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bridalio.castotv.mobileapp.R;

import ads.BaseAdActivity;

/**
 * Lists the device's videos by name; a tap plays one in ActivityStereopticon.
 */
public class StereopticonVideoListActivity extends BaseAdActivity {
    public static final String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
    public ListView videoList;
    public MediaFiles videos = new MediaFiles();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        videoList = findViewById(R.id.lvVideos);
        videoList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ActivityStereopticon.class);
            intent.putExtra("video_path", videos.paths.get(position));
            startActivity(intent);
        });
        if (MediaFiles.checkPermission(this, permission)) {
            showVideos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showVideos();
        }
    }

    public void showVideos() {
        videos.load(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        videoList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videos.names));
    }
}
