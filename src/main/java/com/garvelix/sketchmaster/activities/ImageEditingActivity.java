package com.garvelix.sketchmaster.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;
import com.garvelix.sketchmaster.R;

import app.ads.InterstitialAdManager;
import base.BaseActivity;
import data.SketchData;
import filters.GrayFilters;
import filters.ImageFilters;
import filters.SketchFilters;
import ui.RatingDialog;
import utils.BitmapSaver;
import utils.DialogHelper;
import utils.PremiumChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for handling image editing
 */
public class ImageEditingActivity extends BaseActivity {

    //reference to the original bitmap
    public static Bitmap sourceBitmap;

    //reference to the bitmap currently being used
    //may be black and white or full color bitmap depnds on which
    //filter is currently being applied to the source bitmap
    public Bitmap currentBitmap;

    //reference to the imageView
    public ImageView bitmapView;

    //reference to the progressDialog
    public ProgressDialog renderDialog;

    //reference to the seekbar
    public SeekBar sketchSeekBar;

    //cache image arrays (for performance)
    public SketchData[] cachedArrays;

    //reference to the save dialog
    public ProgressDialog saveDialog;

    //request code for startActivityForResult (when starting PhotoEditor)
    public final int requestCode = 100;

    //to keep track of how many times this activity has been opened
    //used as one of the conditions to show rating dialog
    public static int openCount = 0;

    //variables for storing desired hd dimensions requested by the user
    public int hdWidth, hdHeight;

    //for keeping track of saved files
    public List<File> savedFiles;
    /**
     * Filled on Q and above, while savedFiles is filled below Q. Both are cleared from storage by
     * onBackPressed.
     */
    public List<Uri> savedUris;

    /**
     * initialize all the neccesary variables
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);

        // sourceBitmap is static and must be set before this activity starts. When it is null, the
        // else branch is skipped, so the lists, dialogs and listener stay uninitialised.
        if(sourceBitmap == null){
            Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_LONG).show();
            finish();
        }
        else {

            InterstitialAdManager.showInterstitialAd(this);

            //init list for storing saved files/uris
            savedFiles = new ArrayList<>();
            savedUris = new ArrayList<>();

            //getting desired hd dimensions from intent extras
            Bundle extras = getIntent().getExtras();
            // Both sizes default to the source size when there are no extras or a key is missing.
            hdWidth = sourceBitmap.getWidth();
            if(extras != null)
                hdWidth =  extras.getInt("hd_width", sourceBitmap.getWidth());
            hdHeight = sourceBitmap.getHeight();
            if(extras != null)
                hdHeight = extras.getInt("hd_height", sourceBitmap.getHeight());

            //initialize progress dialog
            renderDialog = DialogHelper.createProgressDialog(this, getString(R.string.loading_indicator_rendering), ProgressDialog.STYLE_SPINNER, false);
            saveDialog = DialogHelper.createProgressDialog(this, getString(R.string.loading_indicator_rendering), ProgressDialog.STYLE_HORIZONTAL, false);

            //initialize imageView
            bitmapView = findViewById(R.id.bitmapView);
            bitmapView.setImageBitmap(sourceBitmap);

            //init seekbar
            sketchSeekBar = findViewById(R.id.sketchSeekBar);
            sketchSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // currentBitmap stays null until the first render task finishes, so moving the
                    // slider before then changes nothing.
                    if(currentBitmap != null) {
                        // Ratio runs from 0 to 1, e.g. max 100 and progress 40 give 0.4f. A new
                        // blended bitmap is built on every slider change, on the UI thread.
                        Bitmap temp = ImageFilters.blend(sourceBitmap, currentBitmap, (progress * 1.0f) / seekBar.getMax());
                        bitmapView.setImageBitmap(temp);
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });

            // Static, so it counts openings across all instances for the life of the process. It
            // is compared with > 1 when deciding on the rating dialog.
            openCount++;
        }
    }

    /**
     * receive data from photoeditor (edited photo)
     * @param requestCode request code
     * @param resultCode result code
     * @param data intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // this.requestCode is the field (100); the bare name is the parameter that shadows it.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            //after receiving the editted photo, we launch ShareActivity
            //to share the editted photo
            Intent intent = new Intent(ImageEditingActivity.this, ShareActivity.class);
            Uri uri = data.getData(); //<---- uri image
            //only launch the activity if uri is not null
            if(uri != null) {
                // ShareActivity is started only with a non-null uri; otherwise only the toast is
                // shown.
                intent.setData(uri);
                startActivity(intent);
            }
            else
                Toast.makeText(this, getString(R.string.save_message), Toast.LENGTH_SHORT).show();
            // Set whenever the editor returns RESULT_OK, whether or not a uri came back.
            MainActivity.needsRefresh = true;
        }
    }

    /**
     * when back button is pressed, clear any temporary image saved for editing or sharing
     * i.e. clear any useless images
     */
    @Override
    public void onBackPressed() {
        try {
            // Must match the check in the save tasks. Those fill savedUris on Q and above and
            // savedFiles below it, so only the list that was filled is walked here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //for android 10 and above only, delete from content resolver
                for (Uri uri : savedUris) {
                    getContentResolver().delete(uri, null, null);
                }
            } else {
                //normal deletion only for SDK below 29 (Android 10)
                for (File file : savedFiles) {
                    file.delete();
                }
            }
        }
        catch (Exception ignored) {}
        super.onBackPressed();
    }

    /**
     * method for checking resume from pause
     */
    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so a purchase made while paused hides the
        // HD pack button on return.
        if(PremiumChecker.isPremium(this))
            findViewById(R.id.iap_hd_pack).setVisibility(View.GONE);
        // sourceBitmap is checked again on each resume, not only in onCreate.
        if(sourceBitmap == null) {
            Toast.makeText(this, "Please pick a photo", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * onclick method for the buttons
     * @param view current view to be used to determine which button is being clicked
     */
    public void onClick(View view) {

        // A new task is made per click because an AsyncTask instance can run only once. Ids not
        // listed, including the HD pack button, leave this null.
        BaseSketchTask asyncTask = null;

        switch (view.getId()) {
            case R.id.gray_sketch:
                asyncTask = new GraySketchTask();
                break;

            case R.id.color_sketch:
                asyncTask = new ColorSketchTask();
                break;

            case R.id.gray_sketch_pencil:
                asyncTask = new PencilGraySketchTask();
                break;

            case R.id.color_sketch_pencil:
                asyncTask = new PencilColorSketchTask();
                break;

            case R.id.gray_sketch_stroke:
                asyncTask = new StrokeGraySketchTask();
                break;

            case R.id.color_sketch_stroke:
                asyncTask = new StrokeColorSketchTask();
                break;

            case R.id.color_sketch_comic:
                asyncTask = new ComicColorSketchTask();
                break;

            case R.id.gray_sketch_comic:
                asyncTask = new ComicGraySketchTask();
                break;

            case R.id.gray_sketch_cross_hatch:
                asyncTask = new CrossHatchGraySketchTask();
                break;

            case R.id.color_sketch_cross_hatch:
                asyncTask = new CrossHatchColorSketchTask();
                break;

            case R.id.color_sketch_doodle:
                asyncTask = new DoodleColorSketchTask();
                break;

            case R.id.gray_sketch_doodle:
                asyncTask = new DoodleGraySketchTask();
                break;

            case R.id.gray_sketch_premium:
                asyncTask = new PremiumGraySketchTask();
                break;

            case R.id.color_sketch_premium:
                asyncTask = new PremiumColorSketchTask();
                break;

            case R.id.iap_hd_pack :
                DialogHelper.showHdPackDialog(this);
                break;

            default:
                break;
        }

        if(asyncTask != null)
            asyncTask.execute();
    }

    /**
     * base class for all AsyncTasks
     * all sub classes will execute their render sketch method on doInBackground
     */
    public abstract class BaseSketchTask extends AsyncTask<Void, Integer, Bitmap> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            renderDialog.setMessage(getString(R.string.loading_indicator_rendering));
            // renderDialog is shared by all render tasks. The isShowing guard avoids showing it
            // twice when tasks overlap.
            if(!renderDialog.isShowing())
                renderDialog.show();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if(renderDialog.isShowing()) {
                renderDialog.dismiss();
            }
            // The finished render becomes the second input of the slider blend.
            currentBitmap = bitmap;
            // Set directly because setProgress below does not fire the listener when the bar is
            // already at max, so a second render would otherwise never reach the view.
            bitmapView.setImageBitmap(bitmap);
            // Moves the slider to its end, where the blend ratio is 1.0f.
            sketchSeekBar.setProgress(sketchSeekBar.getMax());
        }
    }

    /**
     * async task for rendering gray sketch
     */
    public class GraySketchTask extends BaseSketchTask {

        @Override
        public Bitmap doInBackground(Void... voids) {

            Bitmap sketchBitmap =
                    SketchFilters.preprocess(ImageEditingActivity.this, sourceBitmap, 30, 3.5f);

            sketchBitmap = SketchFilters.sketch(sketchBitmap);

            //convert to black and white sketch
            sketchBitmap = GrayFilters.toGrayscale(sketchBitmap);

            return sketchBitmap;
        }
    }

    /**
     * async task for rendering color sketch
     */
    public class ColorSketchTask extends BaseSketchTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap sketchBitmap =
                    SketchFilters.preprocess(ImageEditingActivity.this, sourceBitmap, 30, 3.5f);

            //cache image & array (for performance)
            if(cachedArrays == null)
                cachedArrays = ImageFilters.extractSketchData(sourceBitmap);

            //convert to black and white sketch

            sketchBitmap = GrayFilters.toGrayscale(
                    SketchFilters.sketch(sketchBitmap));

            //copy colors to sketch
            return ImageFilters.applyColors(cachedArrays, sketchBitmap);
        }
    }

    /**
     * async task for rendering gray pencil sketch
     */
    public class PencilGraySketchTask extends BaseSketchTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap sketchBitmap =
                    SketchFilters.preprocess(ImageEditingActivity.this, sourceBitmap, 80, 3.0f);

            sketchBitmap = SketchFilters.pencil(sketchBitmap);

            return sketchBitmap;
        }
    }

    /**
     * async task for rendering color pencil sketch
     */
    public class PencilColorSketchTask extends BaseSketchTask {

        @Override
        public Bitmap doInBackground(Void... voids) {

            Bitmap sketchBitmap =
                    SketchFilters.preprocess(ImageEditingActivity.this, sourceBitmap, 80, 3.0f);

            //cache image & array (for performance)
            if(cachedArrays == null)
                cachedArrays = ImageFilters.extractSketchData(sourceBitmap);

            //convert to black and white sketch
            sketchBitmap = SketchFilters.pencil(sketchBitmap);

            //copy colors to sketch
            return ImageFilters.applyColors(cachedArrays, sketchBitmap);
        }
    }

    /**
     * async task for rendering gray stroke sketch
     */
    public class StrokeGraySketchTask extends BaseSketchTask {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return SketchFilters.stroke(GrayFilters.toGrayscale(
                    SketchFilters.preprocess(ImageEditingActivity.this,
                            sourceBitmap, 80, 3.0f)));
        }
    }

    /**
     * async task for rendering color stroke sketch
     */
    public class StrokeColorSketchTask extends BaseSketchTask {
        @Override
        public Bitmap doInBackground(Void... voids) {

            Bitmap processedBitmap =
                    SketchFilters.preprocess(ImageEditingActivity.this, sourceBitmap, 80, 3.0f);

            //cache image & array (for performance)
            if(cachedArrays == null)
                cachedArrays = ImageFilters.extractSketchData(sourceBitmap);

            processedBitmap = GrayFilters.toGrayscale(processedBitmap);

            processedBitmap = SketchFilters.stroke(processedBitmap);

            //copy colors to sketch
            return ImageFilters.applyColors(cachedArrays, processedBitmap);
        }
    }

    /**
     * async task for rendering color comic sketch
     */
    public class ComicColorSketchTask extends BaseSketchTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            return
                    ImageFilters.comic(sourceBitmap);
        }
    }

    /**
     * async task for rendering gray comic sketch
     */
    public class ComicGraySketchTask extends BaseSketchTask {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = ImageFilters.comic(sourceBitmap);
            //convert to black and white sketch
            return SketchFilters.applyTexture(ImageEditingActivity.this, bitmap, true);
        }
    }

    /**
     * async task for rendering gray cross hatch sketch
     */
    public class CrossHatchGraySketchTask extends BaseSketchTask {

        @Override
        public Bitmap doInBackground(Void... voids) {

            Bitmap sketchBitmap =
                    SketchFilters.preprocess(ImageEditingActivity.this, sourceBitmap, 100, 3.0f);

            sketchBitmap = SketchFilters.crossHatch(SketchFilters.pencil(sketchBitmap));

            //load dirt image
            Bitmap dirtImage = BitmapFactory.decodeResource(getResources(), R.drawable.cross_hatch_mask_dark);

            //resize
            dirtImage = Bitmap.createScaledBitmap(dirtImage, sketchBitmap.getWidth(), sketchBitmap.getHeight(), true);

            //set to mutable so that the bitmap can be drawn over
            dirtImage = dirtImage.copy(dirtImage.getConfig(), true);

            Canvas canvas = new Canvas(dirtImage);

            //draw bitmap on top of dirt image
            canvas.drawBitmap(sketchBitmap, 0, 0, null);

            return dirtImage;
        }
    }

    /**
     * async task for rendering color cross hatch sketch
     */
    public class CrossHatchColorSketchTask extends BaseSketchTask {

        @Override
        public Bitmap doInBackground(Void... voids) {

            //cache image & array (for performance)
            if(cachedArrays == null)
                cachedArrays = ImageFilters.extractSketchData(sourceBitmap);

            Bitmap processedBitmap =
                    SketchFilters.preprocess(ImageEditingActivity.this, sourceBitmap, 100, 3.0f);
            processedBitmap = SketchFilters.crossHatch(SketchFilters.pencil(processedBitmap));

            //load dirt image
            Bitmap dirtImage = BitmapFactory.decodeResource(getResources(), R.drawable.cross_hatch_mask_dark);

            //resize
            dirtImage = Bitmap.createScaledBitmap(dirtImage, processedBitmap.getWidth(), processedBitmap.getHeight(), true);

            //set to mutable so that the bitmap can be drawn over
            dirtImage = dirtImage.copy(dirtImage.getConfig(), true);

            Canvas canvas = new Canvas(dirtImage);

            //draw bitmap on top of dirt image
            canvas.drawBitmap(processedBitmap, 0, 0, null);

            //blend colors over sketch
            return
                    ImageFilters.adjustLevels(
                            ImageFilters.blend(sourceBitmap, dirtImage, 0.5f),
                            -30, 30);
        }
    }

    /**
     * async task for rendering color doodle sketch
     */
    public class DoodleColorSketchTask extends BaseSketchTask {

        @Override
        public Bitmap doInBackground(Void... voids) {

            Bitmap processedBitmap = SketchFilters.sketch(sourceBitmap);

            //cache image & array (for performance)
            if(cachedArrays == null)
                cachedArrays = ImageFilters.extractSketchData(sourceBitmap);

            //convert to black and white sketch
            processedBitmap =
                    SketchFilters.refineDoodle(
                            SketchFilters.doodle(processedBitmap));

            //copy colors to sketch
            return ImageFilters.applyColors(cachedArrays, processedBitmap);
        }
    }

    /**
     * async task for rendering gray doodle sketch
     */
    public class DoodleGraySketchTask extends BaseSketchTask {

        @Override
        public Bitmap doInBackground(Void... voids) {

            Bitmap processedBitmap = SketchFilters.sketch(sourceBitmap);

            return SketchFilters.refineDoodle(SketchFilters.doodle(processedBitmap));
        }
    }

    /**
     * async task for rendering gray premium sketch
     */
    public class PremiumGraySketchTask extends BaseSketchTask {

        @Override
        public Bitmap doInBackground(Void... voids) {

            Bitmap processedBitmap =
                    SketchFilters.preprocess(ImageEditingActivity.this, sourceBitmap, 30, 3.0f);

            //sketch
            processedBitmap = SketchFilters.sketch(processedBitmap);

            //convert to black and white sketch
            processedBitmap = GrayFilters.toGrayscale(processedBitmap);

            //overlay color image over grey version
            processedBitmap =
                    ImageFilters.adjustLevels(ImageFilters.blend(sourceBitmap, processedBitmap, 0.5f), -75, 100);

            return SketchFilters.applyTexture(ImageEditingActivity.this, processedBitmap, false);
        }
    }

    /**
     * async task for rendering color premium sketch
     */
    public class PremiumColorSketchTask extends BaseSketchTask {

        @Override
        public Bitmap doInBackground(Void... voids) {

            Bitmap processedBitmap =
                    SketchFilters.preprocess(ImageEditingActivity.this, sourceBitmap, 30, 3.0f);

            //sketch
            processedBitmap = SketchFilters.sketch(processedBitmap);

            //convert to black and white sketch
            processedBitmap = GrayFilters.toGrayscale(processedBitmap);

            //overlay color image over grey version
            return
                    ImageFilters.adjustLevels(ImageFilters.blend(sourceBitmap, processedBitmap, 0.5f), -75, 100);
        }
    }

    /**
     * async task for saving image to device and processing image
     */
    public class SaveImageTask extends AsyncTask<Boolean, Integer, Boolean>{

        /**
         * reference to the bitmap being saved
         */
        public Bitmap bitmapToBeSaved;

        /**
         * uri of the copy saved for sharing, handed on to ShareActivity
         */
        public Uri shareUri;

        /**
         * method called before saving
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown only to premium users, who are the only ones whose
            // image is rescaled before saving.
            if (!saveDialog.isShowing() && PremiumChecker.isPremium(ImageEditingActivity.this))
                saveDialog.show();

            //set bitmap to be saved
            this.bitmapToBeSaved =
                    ((BitmapDrawable)bitmapView.getDrawable()).getBitmap();
        }

        /**
         * method called after finished saving
         * @param result boolean value whether the save operation is success
         */
        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if(saveDialog.isShowing())
                saveDialog.dismiss();

            //if save success, show toast
            if(result)
                Toast.makeText(ImageEditingActivity.this,
                    getString(R.string.save_message), Toast.LENGTH_SHORT).show();

            //if a copy was saved for sharing, share it
            if(shareUri != null) {
                Intent intent = new Intent(ImageEditingActivity.this, ShareActivity.class);
                intent.setData(shareUri);
                startActivity(intent);
            }
        }

        /**
         * method for saving the bitmap to local storage
         * @param booleans boolean variable. If true, the image is saved into the gallery
         *                 else, the image is saved for sharing and tracked for later deletion
         * @return true only if the image was saved into the gallery
         */
        @Override
        public Boolean doInBackground(Boolean... booleans) {

            // Stays false on the share path, so sharing never shows the save toast.
            Boolean savedSuccess = false;
            // Callers must pass one argument. execute() with no arguments would make this index
            // fail.
            boolean saveIntoGallery = booleans[0]; //first parameter

            if(bitmapToBeSaved != null) {

                //scale image when saving
                Bitmap temp;

                // Premium saves are scaled to the requested hd size; others keep the displayed
                // bitmap size.
                if(PremiumChecker.isPremium(ImageEditingActivity.this))
                    temp = Bitmap.createScaledBitmap(bitmapToBeSaved, hdWidth, hdHeight, true);
                else
                    temp = bitmapToBeSaved;

                //downscale to save space
                if(Math.min(hdWidth, hdHeight) > 1800)
                    temp = ImageFilters.downscale(temp);

                if(saveIntoGallery) {
                    //save bitmap to device storage
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        savedSuccess = BitmapSaver.saveToGallery(ImageEditingActivity.this,
                                temp, getString(R.string.folder_name)) != null;
                    else
                        savedSuccess = BitmapSaver.saveToFile(ImageEditingActivity.this,
                                temp, getString(R.string.folder_name), true) != null;
                }
                else{
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Uri uri = BitmapSaver.saveForSharing(ImageEditingActivity.this,
                                temp, getString(R.string.folder_name));
                        // Share copies are tracked so that onBackPressed can delete them.
                        if(uri != null)
                            savedUris.add(uri);
                        shareUri = uri;
                    }
                    else {
                        File file = BitmapSaver.saveFileForSharing(ImageEditingActivity.this,
                                temp, getString(R.string.folder_name));
                        if(file != null) {
                            savedFiles.add(file);
                            shareUri = Uri.fromFile(file);
                        }
                    }
                }

            }

            return savedSuccess;
        }
    }

    /**
     * async task for saving image to local storage and loading it into PhotoEditor SDK
     */
    public class SaveAndEditTask extends AsyncTask<Void, Integer, Uri> {

        /**
         * reference to the bitmap being saved
         */
        public Bitmap bitmapToBeSaved;

        /**
         * method called before saving
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            //set bitmap to be saved
            this.bitmapToBeSaved =
                    ((BitmapDrawable)bitmapView.getDrawable()).getBitmap();

            // Same premium-only dialog rule as in SaveImageTask.
            if (!saveDialog.isShowing() && PremiumChecker.isPremium(ImageEditingActivity.this))
                saveDialog.show();
        }

        /**
         * method called after finished saving
         * @param uri Uri of the image that is saved
         */
        @Override
        public void onPostExecute(Uri uri) {
            super.onPostExecute(uri);

            //dismiss loading dialog
            if(saveDialog.isShowing())
                saveDialog.dismiss();

            if(uri != null) {
                //pass uri as intent
                Intent intent = new Intent(ImageEditingActivity.this, DsPhotoEditorActivity.class);
                intent.setData(uri);
                intent.putExtra("ds_photo_editor_api_key", "");
                intent.putExtra("ds_photo_editor_output_directory", getString(R.string.folder_name));
                //start editor
                startActivityForResult(intent, requestCode);
            }
        }

        /**
         * method for saving the bitmap to local storage
         * @param voids Void
         * @return Uri of the saved image
         */
        @Override
        public Uri doInBackground(Void... voids) {

            if(bitmapToBeSaved != null) {

                //scale edit image
                Bitmap temp;
                if(PremiumChecker.isPremium(ImageEditingActivity.this))
                     temp = Bitmap.createScaledBitmap(bitmapToBeSaved, hdWidth, hdHeight, true);
                else
                    temp = bitmapToBeSaved;

                //downscale to save space
                if(Math.min(hdWidth, hdHeight) > 1800)
                    temp = ImageFilters.downscale(temp);

                Uri uri = null;

                //Android 10 and above, the saved image is tracked by its uri
                //below Android 10, save to local storage normally and track the file
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Q and above the copy for the editor goes through saveToGallery. Its uri
                    // is tracked so that onBackPressed removes it.
                    uri = BitmapSaver.saveToGallery(ImageEditingActivity.this,
                            temp, getString(R.string.folder_name));
                    if(uri != null)
                        savedUris.add(uri);
                }
                else {
                    File file = BitmapSaver.saveToFile(ImageEditingActivity.this, temp,
                            getString(R.string.folder_name), false);
                    if(file != null) {
                        // Below Q the editor receives a file uri. The file is tracked for deletion
                        // on back.
                        uri = Uri.fromFile(file); //<----uri file
                        savedFiles.add(file);
                    }
                }
                return uri;
            }
            return null;
        }
    }

    /**
     * method to handle onoptionitemselected event (actionbar menu click)
     * @param item menu item
     * @return true if op success
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation goes through onBackPressed so that tracked temporary images are deleted.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }

        //check if imageview has image
        if(bitmapView.getDrawable() == null){
            Toast.makeText(this, getString(R.string.no_photo_selected), Toast.LENGTH_SHORT).show();
        }
        else{

            //handle menu items
            switch (item.getItemId()){
                case R.id.action_save:
                    //saving to local storage
                    new SaveImageTask().execute(true);
                    // Set as soon as the save starts, before it has finished.
                    MainActivity.needsRefresh = true;
                    // openCount > 1 limits the rating dialog to the second or later opening in
                    // this process.
                    if(openCount > 1 && PremiumChecker.shouldShowRatingDialog(this)){
                        new RatingDialog(this).show();
                        PremiumChecker.onRatingDialogShown(this);
                    }
                    break;
                case R.id.action_share:
                    //saving to local storage
                    new SaveImageTask().execute(false);
                    break;
                case R.id.action_edit:
                    //saving to local storage and load into PhotoEditor SDK
                    new SaveAndEditTask().execute();
                    break;
            }
        }
        // Handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * onCreateOptionsMenu override method
     * @param menu menu
     * @return true
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_image_editing, menu);
        return true;
    }
}
