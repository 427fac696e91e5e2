package com.bridalio.castotv.mobileapp.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * The device's media files from the MediaStore, for the video list and the gallery.
 */
public class MediaFiles {
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<String> paths = new ArrayList<>();

    /**
     * True when the permission is held; else asks for it, and the activity's
     * onRequestPermissionsResult goes on.
     */
    public static boolean checkPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        return false;
    }

    /**
     * Reads the name and path of each file in the collection, sorted by name.
     */
    public void load(Activity activity, Uri collection) {
        this.names.clear();
        this.paths.clear();
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA};
        try (Cursor cursor = activity.getContentResolver().query(collection, projection, null, null, MediaStore.MediaColumns.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                this.names.add(cursor.getString(0));
                this.paths.add(cursor.getString(1));
            }
        }
    }
}
