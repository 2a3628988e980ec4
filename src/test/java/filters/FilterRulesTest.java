package filters;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The pixel rules the sketch styles rest on: blending, grayscale, levels, colour transfer and
 * hatching. Each filter returns a new bitmap and leaves its input alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterRulesTest {

    //One row of the given colours
    static Bitmap row(int... c) {
        Bitmap b = Bitmap.createBitmap(c.length, 1, Bitmap.Config.ARGB_8888);
        b.setPixels(c, 0, c.length, 0, 0, c.length, 1);
        return b;
    }

    static int[] px(Bitmap b) {
        return GrayFilters.pixels(b);
    }

    @Test
    public void blendEndsAndMean() {
        Bitmap a = row(Color.rgb(200, 10, 100), Color.WHITE), b = row(Color.rgb(0, 250, 101), Color.BLACK);
        assertArrayEquals(px(a), px(ImageFilters.blend(a, b, 0)));
        assertArrayEquals(px(b), px(ImageFilters.blend(a, b, 1)));
        int m = ImageFilters.blend(a, b, 0.5f).getPixel(0, 0);
        assertEquals(100, Color.red(m));
        assertEquals(130, Color.green(m));
        assertEquals(100, Color.blue(m), 1);
        assertEquals(255, Color.alpha(m));
        assertArrayEquals(new int[]{Color.rgb(200, 10, 100), Color.WHITE}, px(a));
    }

    @Test
    public void grayscaleAndLevels() {
        //Gray keeps green > red > blue in luminance
        Bitmap s = row(Color.RED, Color.GREEN, Color.BLUE, Color.rgb(100, 100, 100), Color.rgb(200, 200, 200));
        int[] before = px(s);
        int[] g = px(GrayFilters.toGrayscale(s));
        for (int c : g)
            assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        assertTrue(Color.red(g[1]) > Color.red(g[0]) && Color.red(g[0]) > Color.red(g[2]));
        //Brightness lifts every channel, contrast pushes away from 128
        int[] br = px(ImageFilters.adjustLevels(s, 20, 0));
        assertEquals(120, Color.red(br[3]));
        assertEquals(20, Color.blue(br[0]));
        int[] ct = px(ImageFilters.adjustLevels(s, 0, 50));
        assertTrue(Color.red(ct[3]) < 100);
        assertTrue(Color.red(ct[4]) > 200);
        int[] lo = px(ImageFilters.adjustLevels(s, 0, -50));
        assertTrue(Color.red(lo[3]) > 100 && Color.red(lo[4]) < 200);
        assertArrayEquals(before, px(s));
    }

    @Test
    public void colourTransferAndHatching() {
        //A light gray sketch takes the source's hue back
        Bitmap src = row(Color.RED, Color.BLUE), sketch = GrayFilters.toGrayscale(row(Color.LTGRAY, Color.WHITE));
        int[] col = px(ImageFilters.applyColors(ImageFilters.extractSketchData(src), sketch));
        assertTrue(Color.red(col[0]) > Color.green(col[0]) + 50 && Color.red(col[0]) > Color.blue(col[0]) + 50);
        assertTrue(Color.blue(col[1]) > Color.red(col[1]) + 50);
        //Hatching leaves light pixels transparent and fills dark ones
        Bitmap in = row(Color.WHITE, Color.WHITE, Color.BLACK);
        int[] h = px(SketchFilters.crossHatch(in));
        assertEquals(0, Color.alpha(h[0]) + Color.alpha(h[1]));
        assertEquals(255, Color.alpha(h[2]));
        assertArrayEquals(new int[]{Color.WHITE, Color.WHITE, Color.BLACK}, px(in));
    }
}
