package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.garvelix.sketchmaster.R;
import com.garvelix.sketchmaster.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * BitmapSaver's rules: which saved photos the grid lists and in what order, and the size cap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapSaverTest {

    Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void photoUrisAreNewestFirstFromAppAndSamplesFoldersOnly() {
        TestSupport.setUpDevice();
        Context app = RuntimeEnvironment.getApplication();
        String folder = app.getString(R.string.folder_name);

        //Saved one after another, mostly within one second, into both folders and two others
        Uri first = BitmapSaver.saveToGallery(app, bitmap(4, 4), folder);
        BitmapSaver.saveToGallery(app, bitmap(4, 4), "Other");
        Uri sample = BitmapSaver.saveToGallery(app, bitmap(4, 4), app.getString(R.string.samples_folder_name));
        BitmapSaver.saveToGallery(app, bitmap(4, 4), folder + "Old");
        Uri last = BitmapSaver.saveToGallery(app, bitmap(4, 4), folder);
        assertEquals(Arrays.asList(last, sample, first), BitmapSaver.getPhotoUris(app));
    }

    @Test
    public void capSizeBoundsLongerSideKeepingAspect() {
        //Wide and tall bitmaps shrink to 1024 on the longer side
        Bitmap wide = BitmapSaver.capSize(bitmap(4096, 1024));
        assertEquals(Arrays.asList(1024, 256), Arrays.asList(wide.getWidth(), wide.getHeight()));
        Bitmap tall = BitmapSaver.capSize(bitmap(1500, 3000));
        assertEquals(Arrays.asList(512, 1024), Arrays.asList(tall.getWidth(), tall.getHeight()));

        //One within the cap comes back as it is
        Bitmap small = bitmap(1024, 600);
        assertSame(small, BitmapSaver.capSize(small));
    }
}
