package com.garvelix.sketchmaster.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.garvelix.sketchmaster.R;

import base.BaseActivity;

/**
 * An activity listing other apps of the developer
 */
public class GarveLixAppsActivity extends BaseActivity {

    /**
     * Opens the store page of the app for the clicked button
     */
    public void onClick(View view) {
        // Both the image and its button open the same store page. The market scheme hands the
        // request to an installed store app.
        Uri uri = null;

        switch (view.getId()) {
            case R.id.ds_pencil_sketch:
            case R.id.ds_pencil_sketch_button:
                uri = Uri.parse("market://details?id=com.garvelix.pencilsketch");
                break;

            case R.id.water_reflection:
            case R.id.water_reflection_button:
                uri = Uri.parse("market://details?id=com.garvelix.waterreflection");
                break;

            default:
                break;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_garvelix_apps);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
