package filters;

import android.graphics.Bitmap;

import data.SketchData;

/**
 * Colour filters: blending, colour transfer onto sketches, levels, comic and downscaling.
 */
public class ImageFilters {

    /**
     * Linear per-channel mix: ratio 0 gives a, 1 gives b. b is scaled to a's size first when
     * they differ.
     */
    public static Bitmap blend(Bitmap a, Bitmap b, float ratio) {
        int w = a.getWidth(), h = a.getHeight();
        if (b.getWidth() != w || b.getHeight() != h)
            b = Bitmap.createScaledBitmap(b, w, h, true);
        int[] pa = GrayFilters.pixels(a), pb = GrayFilters.pixels(b);
        for (int i = 0; i < pa.length; i++) {
            int o = 0;
            for (int s = 0; s < 32; s += 8) {
                int ca = pa[i] >>> s & 255, cb = pb[i] >>> s & 255;
                o |= (int) (ca + (cb - ca) * ratio + 0.5f) << s;
            }
            pa[i] = o;
        }
        return GrayFilters.toBitmap(pa, w, h);
    }

    //Copies the colours of the bitmap, one SketchData per row
    public static SketchData[] extractSketchData(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        SketchData[] rows = new SketchData[h];
        for (int y = 0; y < h; y++) {
            rows[y] = new SketchData();
            rows[y].colors = new int[w];
            bitmap.getPixels(rows[y].colors, 0, w, 0, y, w, 1);
        }
        return rows;
    }

    /**
     * Paints the source colours, lightened halfway to white, darkened by the sketch's
     * luminance. The sketch must have the size of the extracted source.
     */
    public static Bitmap applyColors(SketchData[] rows, Bitmap sketch) {
        int w = sketch.getWidth(), h = sketch.getHeight();
        int[] l = GrayFilters.lum(GrayFilters.pixels(sketch));
        int[] px = new int[l.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = rows[y].colors[x], i = y * w + x;
                px[i] = 0xFF000000;
                for (int s = 0; s <= 16; s += 8) {
                    int v = c >> s & 255;
                    px[i] |= (v + 255) / 2 * l[i] / 255 << s;
                }
            }
        }
        return GrayFilters.toBitmap(px, w, h);
    }

    //Adds brightness to each channel, then scales its distance from 128 by (100 + contrast)%
    public static Bitmap adjustLevels(Bitmap bitmap, int brightness, int contrast) {
        int[] px = GrayFilters.pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            int o = px[i] & 0xFF000000;
            for (int s = 0; s <= 16; s += 8)
                o |= GrayFilters.clamp((((px[i] >> s & 255) + brightness - 128) * (100 + contrast)) / 100 + 128) << s;
            px[i] = o;
        }
        return GrayFilters.toBitmap(px, bitmap.getWidth(), bitmap.getHeight());
    }

    //Smoothed colours posterised to 4 levels per channel, with black edges
    public static Bitmap comic(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = SketchFilters.blurColor(GrayFilters.pixels(bitmap), w, h, 2);
        int[] e = SketchFilters.sobel(GrayFilters.lum(px), w, h);
        for (int i = 0; i < px.length; i++) {
            int o = 0xFF000000;
            if (e[i] < 100) {
                for (int s = 0; s <= 16; s += 8)
                    o |= (px[i] >> s & 255) / 64 * 85 << s;
            }
            px[i] = o;
        }
        return GrayFilters.toBitmap(px, w, h);
    }

    //Half-size copy, aspect kept
    public static Bitmap downscale(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
    }
}
