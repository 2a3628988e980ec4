/*
 * Runs the save, grid, share and cloud sample paths through the real activities and checks the
 * outcome in the media store and in the screens' intents. setUp resets the static state the
 * activities share: the refresh flag, the editor's open count and the source bitmap the editor
 * shows. rows counts media store rows behind a URI, so it can prove a copy exists or has been
 * deleted. The main grid's count is always six free tiles, or four for premium, plus one per
 * stored photo.
 */
package com.garvelix.sketchmaster;

import static com.garvelix.sketchmaster.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvelix.sketchmaster.activities.CloudSampleActivity;
import com.garvelix.sketchmaster.activities.ImageEditingActivity;
import com.garvelix.sketchmaster.activities.ImagePreprocessActivity;
import com.garvelix.sketchmaster.activities.MainActivity;
import com.garvelix.sketchmaster.activities.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import utils.BitmapSaver;
import utils.PremiumChecker;

/**
 * Saving, the photo grid and sharing through the activities: a saved sketch in the main grid, the
 * tiles of a fresh install, the copy handed to ShareActivity, and the cloud samples.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavingFlowTest {

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.setUpDevice();
        // MainActivity reloads its grid only when this flag is set, so a leftover true would hide
        // whether a save set it.
        MainActivity.needsRefresh = false;
        // Resets the opening count the editor keeps, so each test's editor starts as a first
        // opening.
        ImageEditingActivity.openCount = 0;
        ImageEditingActivity.sourceBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    }

    //Media store rows behind a uri
    int rows(Uri uri) {
        // The cursor is closed by try-with-resources; a deleted copy gives 0 rows.
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    GridView grid(MainActivity main) {
        return main.findViewById(R.id.grid_view);
    }

    @Test
    public void savedSketchShowsInGridAndOpens() throws Exception {
        //Main screen without photos, then the editing screen saves its shown bitmap
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(6, grid(main.get()).getAdapter().getCount());
        ImageEditingActivity editing = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        // Pausing before the save means the later resume is what reloads the grid.
        main.pause();
        editing.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // The toast text appears only after the asynchronous save finishes.
        idleUntil(() -> app.getString(R.string.save_message).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MainActivity.needsRefresh);

        //Back on the main screen the grid reloads with the photo, whose tile opens it
        main.resume();
        GridView grid = grid(main.get());
        // Six tiles plus the one saved photo.
        assertEquals(7, grid.getAdapter().getCount());
        //The photo's tile shows its picture
        grid.setSelection(6);
        idleUntil(() -> {
            View tile = grid.getChildAt(6 - grid.getFirstVisiblePosition());
            return tile != null && ((ImageView) tile.findViewById(R.id.grid_item_image)).getDrawable() != null;
        });
        grid.performItemClick(null, 6, 6);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ImagePreprocessActivity.class.getName(), open.getComponent().getClassName());
        // The clicked tile opens the URI of the only stored photo.
        assertEquals(BitmapSaver.getPhotoUris(app), Arrays.asList(open.getData()));
    }

    @Test
    public void freshInstallShowsSixFreeOrFourPremiumTiles() {
        //Free user: six tiles, the second is the gallery and opens its chooser
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = grid(main);
        assertEquals(6, grid.getAdapter().getCount());
        TextView label = grid.getAdapter().getView(1, null, grid).findViewById(R.id.grid_item_label);
        assertEquals(app.getString(R.string.grid_tile_gallery), label.getText().toString());
        grid.performItemClick(null, 1, 1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a GET_CONTENT intent; the typed getParcelableExtra reads it as an
        // Intent.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getAction());

        //The third tile takes a photo; its capture still reaches preprocessing when the screen
        //is recreated meanwhile
        ActivityController<MainActivity> camera = Robolectric.buildActivity(MainActivity.class).setup();
        grid(camera.get()).performItemClick(null, 2, 2);
        Intent capture = shadowOf(camera.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The result goes to the recreated instance with no data intent. The capture URI therefore
        // has to survive recreation for preprocessing to receive it.
        camera.recreate().get().onActivityResult(2, Activity.RESULT_OK, null);
        Intent open = shadowOf(camera.get()).getNextStartedActivity();
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class), open.getData());

        //Premium user: four tiles
        PremiumChecker.prefs(app).edit().putBoolean("premium", true).commit();
        // commit writes synchronously before the new MainActivity reads the flag.
        assertEquals(4, grid(Robolectric.buildActivity(MainActivity.class).setup().get()).getAdapter().getCount());
    }

    @Test
    public void shareHandsCopyToShareActivityAndBackDeletesIt() throws Exception {
        //The share action opens ShareActivity with the copy in the media store
        ImageEditingActivity editing = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        editing.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(editing).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), next[0].getComponent().getClassName());
        Uri copy = next[0].getData();
        // The shared copy exists in the media store as exactly one row before anything is sent.
        assertEquals(1, rows(copy));

        //Its share button sends the copy through the chooser
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next[0]).setup().get();
        share.findViewById(R.id.share_button).performClick();
        // The share button starts a chooser whose wrapped SEND intent carries the copy as
        // EXTRA_STREAM.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(copy, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        //Back deletes the copy
        editing.onBackPressed();
        // Back on the editor removes that same row again.
        assertEquals(0, rows(copy));
    }

    //The samples screen once every sample has loaded
    CloudSampleActivity openSamples() throws Exception {
        CloudSampleActivity samples = Robolectric.buildActivity(CloudSampleActivity.class).setup().get();
        // Waits until every sample button shows a drawable, so later taps and downloads see all
        // samples loaded.
        idleUntil(() -> Arrays.stream(samples.sampleButtonIds)
                .allMatch(id -> ((ImageButton) samples.findViewById(id)).getDrawable() != null));
        return samples;
    }

    @Test
    public void tappedSampleOpensItsSavedCopy() throws Exception {
        CloudSampleActivity samples = openSamples();
        // onClick is called directly with the button view instead of a simulated touch.
        samples.onClick(samples.findViewById(R.id.sample_3));
        Intent open = shadowOf(samples).getNextStartedActivity();
        assertEquals(ImagePreprocessActivity.class.getName(), open.getComponent().getClassName());
        // The opened URI points at a saved copy that exists as one media store row.
        assertEquals(1, rows(open.getData()));
    }

    @Test
    public void downloadedSamplesShowInGrid() throws Exception {
        //Download all twelve samples
        CloudSampleActivity samples = openSamples();
        samples.onOptionsItemSelected(new RoboMenuItem(R.id.action_download));
        // The flag is already set when the download starts, before the progress dialog goes away.
        assertTrue(MainActivity.needsRefresh);
        idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        // All twelve samples are stored as photos; the grid then counts 6 + 12 = 18.
        assertEquals(12, BitmapSaver.getPhotoUris(app).size());

        //The main grid shows them after its tiles
        assertEquals(18, grid(Robolectric.buildActivity(MainActivity.class).setup().get()).getAdapter().getCount());
    }
}
