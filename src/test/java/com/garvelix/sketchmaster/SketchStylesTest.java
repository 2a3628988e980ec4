/*
 * Drives the two editing screens through their buttons under Robolectric with native graphics, so
 * the pixels compared are really drawn. The style test hands a drawn photo to ImageEditingActivity
 * through its static sourceBitmap, then clicks each style and waits on the main looper for
 * currentBitmap. The preprocess test writes a PNG to the cache folder and passes its file uri as
 * the intent data. px flattens a bitmap row by row, and shown reads the bitmap the screen's image
 * view displays, so a render and what is on screen compare array to array.
 */
package com.garvelix.sketchmaster;

import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.content.Intent;
import android.view.View;

import com.garvelix.sketchmaster.activities.ImageEditingActivity;
import com.garvelix.sketchmaster.activities.ImagePreprocessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.*;

/**
 * Renders every style through the editing screen's buttons and rotates and flips through the
 * preprocess screen's buttons, on real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SketchStylesTest {

    /**
     * With the stride equal to the width, pixel (x, y) lands at index y * width + x; in a 120x90
     * bitmap, (5, 1) is at 125.
     */
    static int[] px(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable makes the cast throw.
     */
    static int[] shown(ImageEditingActivity a) {
        return px(((BitmapDrawable) a.bitmapView.getDrawable()).getBitmap());
    }

    @Test
    public void everyStyleButtonRendersItsOwnSketchAndSliderBlends() throws Exception {
        //A 120x90 photo: colour gradient with a few shapes
        Bitmap src = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(src);
        Paint p = new Paint();
        p.setShader(new LinearGradient(0, 0, 120, 90, Color.rgb(250, 220, 120), Color.rgb(40, 90, 160), Shader.TileMode.CLAMP));
        c.drawRect(0, 0, 120, 90, p);
        p.setShader(null);
        p.setColor(Color.RED);
        c.drawCircle(35, 40, 18, p);
        p.setColor(Color.rgb(20, 120, 40));
        c.drawRect(70, 20, 105, 70, p);
        p.setColor(Color.BLACK);
        c.drawLine(5, 80, 115, 60, p);
        int[] before = px(src);
        // Assigned before the activity is built, so it is in place when setup runs the creation
        // callbacks.
        ImageEditingActivity.sourceBitmap = src;
        ImageEditingActivity a = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();

        //Click each style and keep its render
        int[] ids = {R.id.gray_sketch, R.id.color_sketch, R.id.gray_sketch_pencil, R.id.color_sketch_pencil,
                R.id.gray_sketch_stroke, R.id.color_sketch_stroke, R.id.gray_sketch_comic, R.id.color_sketch_comic,
                R.id.gray_sketch_cross_hatch, R.id.color_sketch_cross_hatch, R.id.gray_sketch_doodle,
                R.id.color_sketch_doodle, R.id.gray_sketch_premium, R.id.color_sketch_premium};
        List<int[]> renders = new ArrayList<>();
        for (int id : ids) {
            // Clearing the field lets idleUntil tell this click's render from the last one;
            // without it the wait would pass at once on the previous style's bitmap.
            a.currentBitmap = null;
            assertTrue(a.findViewById(id).performClick());
            TestSupport.idleUntil(() -> a.currentBitmap != null);
            Bitmap r = a.currentBitmap;
            String name = a.getResources().getResourceEntryName(id);
            assertEquals(name, 120, r.getWidth());
            assertEquals(name, 90, r.getHeight());
            assertArrayEquals(name, px(r), shown(a));
            // Each render must differ from the photo and from every earlier render, so the 14
            // styles give 91 pairwise checks.
            assertFalse(name, Arrays.equals(before, px(r)));
            for (int[] o : renders)
                assertFalse(name + " repeats a style", Arrays.equals(o, px(r)));
            renders.add(px(r));
        }
        //The photo is untouched
        assertArrayEquals(before, px(src));

        //Slider at 0 shows the photo, at max the render
        a.sketchSeekBar.setProgress(0);
        // At 0 the screen must match the photo exactly, pixel for pixel.
        assertArrayEquals(before, shown(a));
        a.sketchSeekBar.setProgress(a.sketchSeekBar.getMax());
        assertArrayEquals(px(a.currentBitmap), shown(a));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void preprocessButtonsRotateAndFlip() throws Exception {
        TestSupport.setUpDevice();
        //A 6x4 PNG with all pixels distinct
        Bitmap b = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        // Pixel i sits at (i % 6, i / 6) with red i*10, so all 24 differ; i = 7 gives (70, 185,
        // 200) at (1, 1).
        for (int i = 0; i < 24; i++)
            b.setPixel(i % 6, i / 6, Color.rgb(i * 10, 255 - i * 10, i % 2 * 200));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImagePreprocessActivity a = Robolectric.buildActivity(ImagePreprocessActivity.class,
                new Intent().setData(Uri.fromFile(f))).setup().get();
        // Loading the uri is not finished after setup, so the test waits for currentBitmap before
        // comparing.
        TestSupport.idleUntil(() -> a.currentBitmap != null);
        assertArrayEquals(px(b), px(a.currentBitmap));
        //All four buttons are on screen at 360 dp wide
        View last = a.findViewById(R.id.buttonFlipVertical);
        // The last button must have a width and its right edge must fit inside its parent at this
        // screen width.
        assertTrue(last.getWidth() > 0 && last.getRight() <= ((View) last.getParent()).getWidth());

        //Rotate right: (x, y) goes to (h-1-y, x), sizes swap
        a.findViewById(R.id.buttonRightRotate).performClick();
        Bitmap r = a.currentBitmap;
        assertEquals(4, r.getWidth());
        assertEquals(4, a.width);
        assertEquals(6, a.height);
        // For i = 7, source (1, 1) must appear at (3 - 1, 1) = (2, 1) in the 4x6 result.
        for (int i = 0; i < 24; i++)
            assertEquals(b.getPixel(i % 6, i / 6), r.getPixel(3 - i / 6, i % 6));

        //Flip horizontally, then vertically: 4x6 pixels mirrored
        a.findViewById(R.id.buttonFlipHorizontal).performClick();
        Bitmap h = a.currentBitmap;
        a.findViewById(R.id.buttonFlipVertical).performClick();
        Bitmap v = a.currentBitmap;
        assertEquals(4, v.getWidth());
        for (int i = 0; i < 24; i++) {
            // The horizontal flip sends x to 3 - x at width 4, and the vertical flip sends y to 5
            // - y at height 6; i = 5 goes (1, 1) to (2, 1), then (1, 1) to (1, 4).
            assertEquals(r.getPixel(i % 4, i / 4), h.getPixel(3 - i % 4, i / 4));
            assertEquals(h.getPixel(i % 4, i / 4), v.getPixel(i % 4, 5 - i / 4));
        }
        // The view must hold the very bitmap object left by the last flip.
        assertSame(v, ((BitmapDrawable) a.imageView.getDrawable()).getBitmap());
    }
}
