package com.garvelix.sketchmaster.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.garvelix.sketchmaster.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import app.ads.NativeAdLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import utils.BitmapSaver;
import utils.ConnectivityChecker;
import utils.DialogHelper;
import utils.PremiumChecker;

/**
 * An activity for samples management.
 * Used for view remote samples and downloading samples to local devices.
 */
public class CloudSampleActivity extends BaseActivity {

    /** Ids of the sample image buttons */
    public final int[] sampleButtonIds = {
            R.id.sample_1, R.id.sample_2, R.id.sample_3, R.id.sample_4,
            R.id.sample_5, R.id.sample_6, R.id.sample_7, R.id.sample_8,
            R.id.sample_9, R.id.sample_10, R.id.sample_11, R.id.sample_12
    };

    /** A list of sample file names */
    public final String[] sampleFileNames = {
            "sample_1.jpg", "sample_2.jpg", "sample_3.jpg", "sample_4.jpg",
            "sample_5.jpg", "sample_6.jpg", "sample_7.jpg", "sample_8.jpg",
            "sample_9.jpg", "sample_10.jpg", "sample_11.jpg", "sample_12.jpg"
    };

    /** A list of saved uri */
    public List<Uri> savedUris;

    /** A list of saved files */
    public List<File> savedFiles;

    /** Sample menu */
    public Menu optionsMenu;

    /** Indicates whether this activity is started by notification. */
    public boolean fromNotification;

    /**
     * A callback method called after clicking the sample image.
     */
    public void onClick(View view) {

        // Generate bitmap;
        ImageButton button = (ImageButton) view;
        // A null drawable means the sample has not loaded yet, so the click does nothing. The cast
        // assumes the image loader set a BitmapDrawable.
        Drawable drawable = button.getDrawable();
        if (drawable != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            //Generate Uri/file
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q on, the copy goes through MediaStore and is tracked by Uri. Older
                // versions write a file. Either way, onBackPressed deletes the copy later.
                Uri uri = BitmapSaver.saveForSharing(this, bitmap,
                        getString(R.string.samples_folder_name));
                if (uri != null) {
                    savedUris.add(uri);
                    openImagePreprocess(uri);
                }
            } else {
                File file = BitmapSaver.saveFileForSharing(this, bitmap,
                        getString(R.string.samples_folder_name));
                if (file != null) {
                    savedFiles.add(file);
                    openImagePreprocess(Uri.fromFile(file));
                }
            }
        }
    }

    /**
     * Opens the saved copy of a sample for preprocessing, as MainActivity does with a picked photo.
     */
    public final void openImagePreprocess(Uri uri) {
        Intent intent = new Intent(this, ImagePreprocessActivity.class);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sample);

        // The flag is read only from extras. It stays false when there are no extras or the key is
        // absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromNotification = extras.getBoolean("fromNotification", false);
        } else {
            fromNotification = false;
        }

        // Both lists are created before any path that can reach onBackPressed, including the error
        // dialog, so the delete loops never see null.
        savedFiles = new ArrayList<>();
        savedUris = new ArrayList<>();

        if (ConnectivityChecker.isConnected(this)) {

            // Samples and the banner load only when connected. Otherwise the error dialog closes
            // the activity.
            showBanner();
            loadSamples();

        } else {
            // Do not have an Internet connection, show error dialog.
            showErrorDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_samples, menu);
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_download:
                // The refresh flag is set as soon as the task starts, not when it finishes. This
                // case breaks instead of returning, so the superclass still sees the item.
                new DownloadSamplesTask().execute();
                MainActivity.needsRefresh = true;
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Delete saved samples
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (Uri uri : savedUris) {
                    getContentResolver().delete(uri, null, null);
                }
            } else {
                for (File file : savedFiles) {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }

        // When launched from a notification, this opens MainActivity first so that backing out
        // leads into the app.
        if (fromNotification) {
            startActivity(new Intent(this, MainActivity.class));
        }

        super.onBackPressed();
    }

    /**
     * Loads a sample image into an image button using the glide library.
     * @param imageButton the image button to store sample image.
     * @param uri the location on cloud
     */
    private void loadSampleImage(final ImageButton imageButton, final Uri uri) {
        try {
            Glide.with(CloudSampleActivity.this)
                    .load(uri)
                    .dontAnimate()
                    .into(imageButton);
        } catch (Exception e) {
            String exception = e.getMessage() == null ?
                    "Download samples failed" : e.getMessage();
            Log.e("SketchMaster", exception);
        }
    }

    /**
     * Loads remote samples from cloud storage and shows them in image buttons.
     */
    public final void loadSamples() {
        // Set up image buttons and show them in the activity.
        StorageReference stRef = FirebaseStorage.getInstance().getReference().child("ds_sketch_master_samples");

        // Button ids and file names are paired by index. sampleButtonIds needs at least as many
        // entries as sampleFileNames.
        for (int i = 0; i < sampleFileNames.length; i++) {
            final ImageButton imageButton = findViewById(sampleButtonIds[i]);
            // Each lookup is asynchronous, so buttons fill in any order. A sample whose lookup
            // fails has its button hidden.
            stRef.child(sampleFileNames[i]).getDownloadUrl().addOnSuccessListener(uri -> loadSampleImage(imageButton, uri))
                    .addOnFailureListener(e -> hideButton(imageButton, e));
        }
    }

    /**
     * Called when a sample image could not be fetched.
     * @param imageButton the image button that cannot load sample image.
     * @param e the exception that occurred.
     */
    public static void hideButton(final ImageButton imageButton, Exception e) {
        // GONE also removes the button's space, so the remaining samples close up the layout.
        imageButton.setVisibility(View.GONE);
    }

    /**
     * Shows an error dialog and leaves the activity once it is dismissed.
     */
    public final void showErrorDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.samples_error_message));
        builder.setTitle(getString(R.string.samples_title));
        // The button needs no action. Closing the dialog by any means runs the dismiss listener
        // below.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        android.app.AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Leaves the activity through onBackPressed, so copies are still cleaned up and
                // the notification redirect still applies.
                onBackPressed();
            }
        });

        dialog.show();
    }

    /**
     * Shows banner.
     */
    public final void showBanner() {
        // Show banner if not premium user.
        if (PremiumChecker.isPremium(this)) {
            return;
        }

        LinearLayout bannerContainer = findViewById(R.id.samplesContainer);
        NativeAdLoader.loadNativeAdAtTop(this, bannerContainer);
    }

    /**
     * An async task for downloading samples to local storage card.
     */
    public class DownloadSamplesTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog;
        public List<Bitmap> bitmaps;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Show download indicator
            progressDialog = DialogHelper.createProgressDialog(CloudSampleActivity.this,
                    getString(R.string.loading_indicator_downloading),
                    ProgressDialog.STYLE_SPINNER,
                    false);
            progressDialog.show();

            // Generate bitmaps
            bitmaps = new ArrayList<>();
            // Drawables are read here because this step runs on the UI thread. Samples that have
            // not loaded are skipped, so the list may hold fewer than twelve bitmaps.
            for (int i = 0; i < sampleButtonIds.length; i++) {
                Drawable drawable = ((ImageButton)findViewById(sampleButtonIds[i])).getDrawable();
                if (drawable != null) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    bitmaps.add(bitmap);
                }
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            // Runs off the UI thread and uses only the bitmaps collected earlier. The save results
            // are not checked.
            for (Bitmap bitmap : bitmaps) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    BitmapSaver.saveToGallery(CloudSampleActivity.this,
                            bitmap, getString(R.string.samples_folder_name));
                } else {
                    BitmapSaver.saveToFile(CloudSampleActivity.this,
                            bitmap, getString(R.string.samples_folder_name),
                            true);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Guards against dismissing a dialog that is no longer showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Show a dialog to inform user location of the samples.
            android.app.AlertDialog.Builder builder =
                    new android.app.AlertDialog.Builder(CloudSampleActivity.this);
            builder.setMessage(getString(R.string.samples_save_message));
            builder.setTitle(getString(R.string.samples_title));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {}
            });
            android.app.AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Hide the download button to prevent twice download
                    optionsMenu.findItem(R.id.action_download).setVisible(false);
                }
            });
            dialog.show();
        }
    }
}
