package com.garvelix.sketchmaster.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.PhotoGridAdapter;

import app.ads.BannerAds;
import app.ads.NativeAdLoader;

import com.garvelix.sketchmaster.R;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import privacy.PrivacyPolicyDialog;

import utils.BitmapSaver;
import utils.BurstManager;
import utils.ConnectivityChecker;
import utils.DialogHelper;
import utils.PremiumChecker;

/**
 * Home screen: a grid with fixed action tiles first and saved photos after them. How many tiles
 * come first depends on premium status.
 */
public class MainActivity extends AppCompatActivity {

    //Class Vars and Initial Values
    public boolean permissionDialogShown = true;
    public Uri captureUri;
    /**
     * Set only in onCreate, and only for non-premium users. When false, back press tries the exit
     * dialog.
     */
    public boolean timerExpired;
    /**
     * Static, so another screen can ask for a reload that onResume then performs.
     */
    public static boolean needsRefresh = false;
    public DialogPlus exitDialog;

    //Show exit dialog on back button tapped
    @Override
    public void onBackPressed() {

        //If premium - continue normally
        if (PremiumChecker.isPremium(this)) {
            super.onBackPressed();
            return;
        }

        //If timer expired - continue normally
        if (timerExpired) {
            super.onBackPressed();
            return;
        }

        //If ad not loaded - continue normally
        if (!NativeAdLoader.loaded) {
            super.onBackPressed();
            return;
        }

        //Show exit dialog
        if (exitDialog != null && !exitDialog.isShowing()) {
            // If the dialog is null or already showing, this back press does nothing at all.
            exitDialog.show();
        }

    }

    //Handle the view result - get URI from image and return to edit activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //Call super and activity result - get image URI
        super.onActivityResult(requestCode, resultCode, data);

        //If intent fails
        if (resultCode != RESULT_OK) {
            // Request code 1 is the gallery chooser and 2 is the camera, as started below. A
            // cancelled pick returns here before data is read. The camera result's intent is not
            // used; the picture is read from captureUri, which was set before the capture started.
            return;
        }

        //Extract image intent
        if (requestCode == 1) {

            //Get URI from intent data
            Uri uri = data.getData();

            //Open image editing activity [IMAGE PREPROCESSING]
            openImagePreprocess(uri);

            //If for camera captureUri is the one
        } else if (requestCode == 2) {

            //Open image editing activity [IMAGE PREPROCESSING]
            openImagePreprocess(captureUri);

        }
    }

    //Show the grid of photos
    public void loadPhotoGrid() {

        //Create grid view
        GridView gridView = findViewById(R.id.grid_view);

        //Set adapter
        PhotoGridAdapter gridViewAdapter = new PhotoGridAdapter(MainActivity.this);

        //Get photo URI list
        List<Uri> uris = BitmapSaver.getPhotoUris(this);

        //If empty
        if (uris.isEmpty()) {
            // The fixed tiles still show and can be tapped. BurstManager.process still runs.
            Toast.makeText(this, getString(R.string.main_activity_no_photo_found), Toast.LENGTH_LONG).show();
        }

        //Add photos to grid
        for (Uri uri : uris) {
            // The adapter is new on every call, so reloading does not add duplicate tiles.
            gridViewAdapter.addUri(uri);
        }

        //Set adapter to grid view
        gridView.setAdapter(gridViewAdapter);

        //Handle grid view click
        gridView.setOnItemClickListener((parent, itemView, position, id) -> {

            //If gallery selection chosen
            if (position == 0) {
                // Premium users get four fixed tiles: gallery, camera, cloud sample and share.
                // Others get six: premium offer, gallery, camera, cloud sample, more apps and
                // share. Photos follow the fixed tiles.
                if (PremiumChecker.isPremium(this)) {
                    onGalleryClicked();
                } else {
                    DialogHelper.showPremiumDialog(this);
                }

                //If camera selection chosen
            } else if (position == 1) {
                if (PremiumChecker.isPremium(this)) {
                    onCameraClicked();
                } else {
                    onGalleryClicked();
                }

                //If cloud AI sample is clicked
            } else if (position == 2) {
                if (PremiumChecker.isPremium(this)) {

                    //If premium, open CloudSampleActivity directly
                    startActivity(new Intent(MainActivity.this, CloudSampleActivity.class));
                } else {
                    onCameraClicked();
                }

            } else if (position == 3) {

                if (PremiumChecker.isPremium(this)) {
                    if (ConnectivityChecker.isConnected(MainActivity.this)) {
                        //Share the app on Facebook
                        ShareLinkContent fbShareContent =
                                new ShareLinkContent.Builder()
                                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.garvelix.sketchmaster"))
                                        .build();
                        ShareDialog.show(this, fbShareContent);
                    } else {
                        Toast.makeText(MainActivity.this, getString(R.string.samples_error_message), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MainActivity.this, CloudSampleActivity.class));
                }

            } else if (position == 4) {

                if (PremiumChecker.isPremium(this)) {
                    // For premium users, positions 4 and 5 are the first two photos, matching
                    // position - 4.
                    openImagePreprocess(uris.get(0));
                } else {
                    //Open more apps activity
                    startActivity(new Intent(MainActivity.this, GarveLixAppsActivity.class));
                }

            } else if (position == 5) {

                if (PremiumChecker.isPremium(this)) {
                    openImagePreprocess(uris.get(1));
                } else {
                    if (ConnectivityChecker.isConnected(MainActivity.this)) {
                        //Share the app on Facebook
                        ShareLinkContent fbShareContent =
                                new ShareLinkContent.Builder()
                                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.garvelix.sketchmaster"))
                                        .build();
                        ShareDialog.show(this, fbShareContent);
                    } else {
                        Toast.makeText(MainActivity.this, getString(R.string.samples_error_message), Toast.LENGTH_SHORT).show();
                    }
                }

            } else {

                int index;
                if (PremiumChecker.isPremium(this)) {
                    // Photos start after the fixed tiles. Premium position 6 opens photo 2;
                    // non-premium position 6 opens photo 0.
                    index = position - 4;
                } else {
                    index = position - 6;
                }

                //Open image editing activity [IMAGE PREPROCESSING]
                openImagePreprocess(uris.get(index));

            }
        });

        // Runs whether or not any photos were found.
        BurstManager.process(this);
    }

    //Open editing image preprocess activity
    public final void openImagePreprocess(Uri uri) {

        //Open image editing activity [IMAGE PREPROCESSING]
        Intent intent = new Intent(MainActivity.this, ImagePreprocessActivity.class);
        // The URI travels as intent data. ImagePreprocessActivity shows an error toast and closes
        // when it is null.
        intent.setData(uri);
        startActivity(intent);

    }

    //Open gallery
    public final void onGalleryClicked() {

        //Show gallery
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        // Only openable image content is offered. The pick comes back to onActivityResult with
        // request code 1.
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(galleryIntent, "Complete action using"), 1);

    }

    //Show camera
    public final void onCameraClicked() {

        //Take from camera
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //Create file to ensure there is storage space
        createImageFile();

        //Catch any errors with camera
        try {
            // captureUri comes from createImageFile just above. If the file could not be made, it
            // keeps its earlier value, null on first use. When the camera cannot start, the user
            // is told.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            takePictureIntent.putExtra("return-data", true);
            startActivityForResult(takePictureIntent, 2);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.camera_error_message), Toast.LENGTH_SHORT).show();
        }
    }

    //Create image file
    public final void createImageFile() {
        try {
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // Each capture gets a unique name in the app's own pictures folder, which needs no
            // storage permission.
            File photoFile = File.createTempFile("capture_" + System.currentTimeMillis(), ".jpg", storageDir);
            // The authority must match the FileProvider declared in the manifest.
            captureUri = FileProvider.getUriForFile(this, "com.garvelix.sketchmaster.FileProvider", photoFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //Show dialog on storage permission denial
    public final void showStoragePermissionDialog() {

        //After permission request flag
        if (permissionDialogShown) {
            // Cleared on first show, so this dialog appears at most once per activity instance.
            // Later denials show nothing.
            permissionDialogShown = false;

            //Show permission dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.request_storage_permission));
            builder.setTitle(getString(R.string.app_name));
            builder.setPositiveButton("Update Permission", (dialog, which) -> requestStoragePermission());
            // Not cancelable, so the only way out is the button, which asks for the permission
            // again.
            builder.setCancelable(false);

            //Create dialog
            builder.create().show();
        }

    }

    //Request storage permission
    public final void requestStoragePermission() {

        //Request storage permission
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10, read access is requested. Below that, write access is requested,
            // which also covers reading.
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        //Request permission
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult. When access is already granted,
            // the grid loads at once.
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{permission}, 1000);
        } else {
            loadPhotoGrid();
        }
    }

    //Show exit dialog
    public final void showExitDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_exit_dialog, null);

        exitDialog = DialogPlus.newDialog(this)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(view))
                .setExpanded(true)
                .setGravity(Gravity.CENTER)
                .setMargin(0, 0, 0, 0)
                .setOverlayBackgroundResource(R.color.black_overlay)
                .setOnClickListener((dialog, contentHolderView) -> {
                    // Only the exit button reacts. Other clicks inside the dialog do nothing.
                    if (contentHolderView.getId() == R.id.exit_button) {

                        //Close dialog
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        //Exit app and remove from recent apps
                        finishAndRemoveTask();
                    }
                })
                .create();

        LinearLayout nativeAdContainer = view.findViewById(R.id.native_ad_view_container);
        // The ad loads while the dialog is built. onBackPressed shows the dialog only after
        // NativeAdLoader reports it loaded.
        NativeAdLoader.loadNativeAd(this, nativeAdContainer);
    }

    //Override on create for starting the activity
    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Call super
        super.onCreate(savedInstanceState);

        //Restore the camera's output uri when the screen was recreated during a capture
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("captureUri");
        }

        //Set content view
        setContentView(R.layout.activity_main);

        //Initialize swipe refresh layout to grid refresher
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Pull to refresh reloads the grid, then hides the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            //Refresh and dismiss refresh layout
            loadPhotoGrid();
            swipeRefreshLayout.setRefreshing(false);
        });

        //Set need to refresh tag to false on start
        needsRefresh = false;

        //Request storage permission if not given - load images
        requestStoragePermission();

        //Timer canceled var
        Bundle extras = getIntent().getExtras();
        // Premium users get neither the exit dialog nor the banner.
        if (!PremiumChecker.isPremium(this)) {

            //Expire timer or show exit dialog
            if (extras != null && extras.containsKey("timerCanceled")) {
                // Only the presence of the key counts, not its value. openMainActivity on the
                // splash screen always adds it.
                timerExpired = false;
            } else {
                timerExpired = true;
            }

            //Show exit dialog
            if (!timerExpired) {
                // Built here so its ad can load before the user presses back.
                showExitDialog();
            }

            //Load banner ad
            LinearLayout bannerContainer = findViewById(R.id.banner_container);
            bannerContainer.addView(BannerAds.createBannerAd(this));

        }

    }

    //Keep the camera's output uri for a recreated screen
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("captureUri", captureUri);
    }

    //Inflate main menu for toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //Inflate main menu for toolbar
        getMenuInflater().inflate(R.menu.menu_main, menu);

        //Set menu buttons visibility
        MenuItem hdItem = menu.findItem(R.id.action_hd);
        // The hd and settings items are never visible together.
        if (PremiumChecker.isPremium(this)) {
            hdItem.setVisible(true);
            menu.findItem(R.id.action_settings).setVisible(false);
        } else {
            hdItem.setVisible(false);
            menu.findItem(R.id.action_settings).setVisible(true);
        }

        //Return true
        return true;
    }

    //On resume handle extract refresh and toggle edit
    @Override
    public void onResume() {

        //Refresh after returning from edit activity
        if (needsRefresh) {
            loadPhotoGrid();
            // Cleared after the reload, so one request gives exactly one reload.
            needsRefresh = false;
        }

        //Hide banner if user has upgraded
        if (PremiumChecker.isPremium(this)) {

            LinearLayout bannerContainer = findViewById(R.id.banner_container);
            // onCreate added the banner while the user was not premium, so it is removed here
            // after an upgrade.
            if (bannerContainer.getChildCount() > 0) {
                bannerContainer.removeAllViews();
            }
        }

        //Call super.onResume()
        super.onResume();
    }

    //Handle app menu actions
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //Extract item ID
        int id = item.getItemId();

        //If user presses settings
        if (id == R.id.action_settings) {

            //Open settings activity
            startActivity(new Intent(this, SettingsActivity.class));

        }

        // A settings click still falls through to super.
        return super.onOptionsItemSelected(item);
    }

    //Handle runtime permission callbacks
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        //If permission is granted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            //Load photo grid after permission granted
            loadPhotoGrid();

        } else {

            //Show storage dialog after permission denied
            showStoragePermissionDialog();

        }

        //Call super
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //On app close
    @Override
    public void onDestroy() {

        //Close dialog on app close
        PrivacyPolicyDialog dialog = PrivacyPolicyDialog.getInstance(this);
        // Dismissed so the dialog does not outlive this activity's window.
        dialog.dismiss();

        //Call super
        super.onDestroy();
    }
}
