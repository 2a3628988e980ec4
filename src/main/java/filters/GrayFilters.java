package filters;

import android.graphics.Bitmap;

/**
 * Grayscale conversion plus the pixel-array helpers the other filters share.
 */
public class GrayFilters {

    public static Bitmap toGrayscale(Bitmap bitmap) {
        int[] px = pixels(bitmap);
        int[] l = lum(px);
        //Keep alpha, put the luminance in all three channels
        for (int i = 0; i < px.length; i++)
            px[i] = (px[i] & 0xFF000000) | l[i] * 0x10101;
        return toBitmap(px, bitmap.getWidth(), bitmap.getHeight());
    }

    static int[] pixels(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        return px;
    }

    static Bitmap toBitmap(int[] px, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    //Luminance 0-255 of each pixel
    static int[] lum(int[] px) {
        int[] l = new int[px.length];
        for (int i = 0; i < px.length; i++)
            l[i] = ((px[i] >> 16 & 255) * 77 + (px[i] >> 8 & 255) * 150 + (px[i] & 255) * 29) >> 8;
        return l;
    }

    //Opaque gray bitmap from values 0-255
    static Bitmap gray(int[] v, int w, int h) {
        int[] px = new int[v.length];
        for (int i = 0; i < v.length; i++)
            px[i] = 0xFF000000 | clamp(v[i]) * 0x10101;
        return toBitmap(px, w, h);
    }

    static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
