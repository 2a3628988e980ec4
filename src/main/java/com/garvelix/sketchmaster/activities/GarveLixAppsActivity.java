package com.garvelix.sketchmaster.activities;

import android.content.ActivityNotFoundException;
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
        // request to an installed store app, or to the browser when there is none.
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
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //No store app - open the store page in the browser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + uri.getQueryParameter("id"))));
        }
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
