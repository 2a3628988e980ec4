package com.garvelix.sketchmaster.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.garvelix.sketchmaster.R;

/**
 * Shows the edited image received as intent data and shares it through the system chooser.
 */
public class ShareActivity extends AppCompatActivity {

    public Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Create activity, set content view
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        //Extract URI from intent
        imageUri = getIntent().getData();
        if (imageUri == null) {
            Toast.makeText(ShareActivity.this, getString(R.string.error_message), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        //Show image
        Glide.with(this).load(imageUri).into((ImageView) findViewById(R.id.share_image));
    }

    //Share image through the system chooser
    public void onShareClicked(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_button)));
    }

    //Handle up button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //If return to previous activity is selected
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
