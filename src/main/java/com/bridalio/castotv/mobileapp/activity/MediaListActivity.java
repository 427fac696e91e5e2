package com.bridalio.castotv.mobileapp.activity;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import ads.BaseAdActivity;

/**
 * A screen of the device's media files from the MediaStore: the video list and the gallery.
 */
public abstract class MediaListActivity extends BaseAdActivity {
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<String> paths = new ArrayList<>();

    public abstract void showMedia();

    /**
     * Shows the media when the read permission is held; else asks for it first.
     */
    public void showMediaWith(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            showMedia();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showMedia();
        }
    }

    /**
     * Reads the name and path of each file in the collection, sorted by name.
     */
    public void loadMedia(Uri collection) {
        this.names.clear();
        this.paths.clear();
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA};
        try (Cursor cursor = getContentResolver().query(collection, projection, null, null, MediaStore.MediaColumns.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                this.names.add(cursor.getString(0));
                this.paths.add(cursor.getString(1));
            }
        }
    }
}
