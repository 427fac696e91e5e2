/*
 * Shows the device's images in a grid. Once MediaListActivity holds the read permission, showMedia
 * loads the images' paths from the MediaStore. An adapter over those paths then builds one
 * ImageView per cell from each file.
 */
package com.bridalio.castotv.mobileapp.activity.images;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bridalio.castotv.mobileapp.R;
import com.bridalio.castotv.mobileapp.activity.MediaListActivity;

import java.io.File;

/**
 * The gallery: the device's images in a grid.
 */
public class Images_Activity extends MediaListActivity {
    /**
     * The same version split as the video list: READ_MEDIA_IMAGES from API 33,
     * READ_EXTERNAL_STORAGE before.
     */
    public static final String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    public GridView imageGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        imageGrid = findViewById(R.id.gvImages);
        // Called only after imageGrid is assigned, since showMedia may run at once and set the
        // grid's adapter.
        showMediaWith(permission);
    }

    @Override
    public void showMedia() {
        loadMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The layout id 0 is never inflated because getView is overridden. The items are file
        // paths, not the display names.
        imageGrid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when it is an ImageView, otherwise makes a new one.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setImageURI(Uri.fromFile(new File(getItem(position))));
                return imageView;
            }
        });
    }
}
