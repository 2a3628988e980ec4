//Stand-in for the DS photo editor SDK: saves the image unchanged, with no editing screen.
package com.dsphotoeditor.sdk.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the image in the intent data to the folder in "ds_photo_editor_output_directory" and
 * returns the copy's uri as the result data, then finishes at once.
 */
public class DsPhotoEditorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String folder = getIntent().getStringExtra("ds_photo_editor_output_directory");
        String name = "edited_" + System.currentTimeMillis() + ".jpg";
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Uri out;
            OutputStream os;
            //Android 10 and above: a new media store item, else a file in the public pictures folder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder);
                out = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                os = getContentResolver().openOutputStream(out);
            } else {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
                dir.mkdirs();
                File file = new File(dir, name);
                out = Uri.fromFile(file);
                os = new FileOutputStream(file);
            }
            //Copy the bytes unchanged
            try (OutputStream o = os) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    o.write(buffer, 0, n);
                }
            }
            setResult(RESULT_OK, new Intent().setData(out));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
