/*
 * Lists the device's videos by display name, once MediaListActivity has the read permission, and
 * loads them from the MediaStore. Tapping a row starts ActivityStereopticon with that file's path
 * in the "video_path" extra. names and paths are filled in the same order, so a row's position
 * indexes paths directly.
 */
package com.bridalio.castotv.mobileapp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bridalio.castotv.mobileapp.R;

/**
 * Lists the device's videos by name; a tap plays one in ActivityStereopticon.
 */
public class StereopticonVideoListActivity extends MediaListActivity {
    /**
     * From API 33 video reads need READ_MEDIA_VIDEO; older versions use READ_EXTERNAL_STORAGE. The
     * choice is made once, at class load.
     */
    public static final String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
    public ListView videoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        videoList = findViewById(R.id.lvVideos);
        videoList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ActivityStereopticon.class);
            intent.putExtra("video_path", paths.get(position));
            startActivity(intent);
        });
        // Runs after videoList is set, because showMedia may set its adapter right away when the
        // permission is already held.
        showMediaWith(permission);
    }

    @Override
    public void showMedia() {
        loadMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        videoList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
