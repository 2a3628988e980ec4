package com.garvelix.sketchmaster.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garvelix.sketchmaster.R;

import imaging.BitmapTransformer;
import utils.BitmapSaver;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Lets the user rotate or flip a picked image before editing. width and height hold the
 * full-resolution size and follow every rotation, while currentBitmap may be the smaller capped
 * copy.
 */
public class ImagePreprocessActivity extends AppCompatActivity {

    //Class Vars and Initial Values
    public Bitmap currentBitmap;
    public ImageView imageView;
    public int width, height;

    //Swap dimensions for re-sizing
    public final void swapDimensions() {
        // Called after each 90-degree rotation, so a 4000x3000 image becomes 3000x4000. Flips keep
        // the size and do not call this.
        int myWidth = width;
        width = height;
        height = myWidth;
    }

    //Handle buttons on click
    public void onClick(View view) {

        //If image is available
        if (currentBitmap != null) {

            //Handle switch
            switch (view.getId()) {

                //Rotate right
                case R.id.buttonRightRotate:
                    currentBitmap = BitmapTransformer.rotate(currentBitmap, 90f);
                    this.swapDimensions();
                    break;

                //Rotate left
                case R.id.buttonLeftRotate:
                    currentBitmap = BitmapTransformer.rotate(currentBitmap, -90f);
                    this.swapDimensions();
                    break;

                //Horizontal Flip
                case R.id.buttonFlipHorizontal:
                    currentBitmap = BitmapTransformer.flip(currentBitmap, 1);
                    break;

                //Vertical Flip
                case R.id.buttonFlipVertical:
                    currentBitmap = BitmapTransformer.flip(currentBitmap, 2);
                    break;
            }

            //Set rearranged bitmap to display
            imageView.setImageBitmap(currentBitmap);
        }
    }

    //Activity Create function
    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Create activity
        super.onCreate(savedInstanceState);

        //Set content base view
        setContentView(R.layout.activity_image_preprocess);

        //Map bitmap image view
        imageView = findViewById(R.id.bitmapView);

        //Extract URI from intent
        Uri intentUri = getIntent().getData();
        // A missing URI closes the screen at once, so loadImage never runs without one.
        if (intentUri != null) {

            //If image present - load image
            loadImage(intentUri);

        } else {

            //Display error message
            Toast.makeText(ImagePreprocessActivity.this, getString(R.string.error_message), Toast.LENGTH_LONG).show();

            //Return to Main Activity
            finish();

        }
    }

    //Load menu button
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //Load menu button
        getMenuInflater().inflate(R.menu.menu_image_preprocess, menu);
        return true;

    }

    //Handle on click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //Extract item ID
        int id = item.getItemId();

        //If return to previous activity is selected
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        //If check is clicked
        if (id == R.id.action_check) {

            //If bitmap available
            if (currentBitmap != null && !currentBitmap.isRecycled()) {

                //Copy image to edit activity - with alpha channel
                ImageEditingActivity.sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);

                //On check - start editing activity
                Intent intent = new Intent(ImagePreprocessActivity.this, ImageEditingActivity.class);

                //Send updated image width and height
                intent.putExtra("hd_width", width);
                // These are the uncapped sizes after any rotations, not the size of the bitmap
                // handed over.
                intent.putExtra("hd_height", height);
                startActivity(intent);

            } else {

                //Display error message
                Toast.makeText(ImagePreprocessActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();

            }

            //Return to Main Activity
            Timer timer = new Timer();
            // This runs on both branches, so the screen closes 500 ms later even when nothing was
            // handed over. The task runs on the Timer's own thread, which then ends.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    finish();
                    timer.cancel();
                }
            }, 500);

            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    //Loading of image function
    public final void loadImage(Uri uri) {

        //Load full resolution image as bitmap
        RequestBuilder<Bitmap> full = Glide.with(ImagePreprocessActivity.this)
                .asBitmap()
                .load(uri);

        // Glide delivers the bitmap later. Until onResourceReady runs, currentBitmap stays null,
        // so onClick does nothing and the check action only shows the error toast.
        full.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                //Display error message
                Toast.makeText(ImagePreprocessActivity.this, getString(R.string.error_message), Toast.LENGTH_LONG).show();

                //Return to Main Activity
                finish();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                          @Nullable Transition<? super Bitmap> transition) {

                //If not available
                if (resource == null) {
                    Toast.makeText(ImagePreprocessActivity.this, getString(R.string.error_message), Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }

                //Get image dimensions
                width = resource.getWidth();
                // Sizes are read before capping, so they describe the full image, not what the
                // view shows.
                height = resource.getHeight();

                //Get capped bitmap
                currentBitmap = BitmapSaver.capSize(resource);

                //Set bitmap to view
                imageView.setImageBitmap(currentBitmap);
            }

            // currentBitmap keeps its own reference after the request is cleared.
            @Override
            public void onLoadCleared(Drawable placeholder) {
                //Nothing held to release
            }
        });
    }
}
