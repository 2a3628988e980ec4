package filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garvelix.sketchmaster.R;

/**
 * Gray sketch styles built from box blurs, colour dodge and edge detection. Each returns a new
 * bitmap the size of its input.
 */
public class SketchFilters {

    /**
     * Raises contrast by amount percent, then box-blurs each channel with the given radius so
     * that noise does not turn into lines. The context is not used.
     */
    public static Bitmap preprocess(Context context, Bitmap bitmap, int amount, float radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = GrayFilters.pixels(ImageFilters.adjustLevels(bitmap, 0, amount));
        return GrayFilters.toBitmap(blurColor(px, w, h, Math.round(radius)), w, h);
    }

    //Classic pencil sketch: grayscale, invert, blur, colour dodge
    public static Bitmap sketch(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] g = GrayFilters.lum(GrayFilters.pixels(bitmap));
        return GrayFilters.gray(dodge(g, w, h, Math.max(2, Math.min(w, h) / 100)), w, h);
    }

    //Thin dodge lines, darkened like soft graphite
    public static Bitmap pencil(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] v = dodge(GrayFilters.lum(GrayFilters.pixels(bitmap)), w, h, Math.max(2, Math.min(w, h) / 200));
        for (int i = 0; i < v.length; i++) {
            int c = GrayFilters.clamp(v[i]);
            v[i] = c * c / 255;
        }
        return GrayFilters.gray(v, w, h);
    }

    //Edges smeared along the diagonal so that they read as hand strokes
    public static Bitmap stroke(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] e = sobel(GrayFilters.lum(GrayFilters.pixels(bitmap)), w, h);
        int[] v = new int[e.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int s = 0;
                for (int k = -3; k <= 3; k++)
                    s += e[Math.max(0, Math.min(h - 1, y + k)) * w + Math.max(0, Math.min(w - 1, x + k))];
                v[y * w + x] = 255 - s / 10;
            }
        }
        return GrayFilters.gray(v, w, h);
    }

    /**
     * Light chalk hatching, denser where the input is darker, on a transparent background.
     */
    public static Bitmap crossHatch(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] l = GrayFilters.lum(GrayFilters.pixels(bitmap));
        int[] px = new int[l.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int d = 255 - l[y * w + x];
                if (d > 150 || d > 40 && (x + y) % 6 == 0 || d > 90 && Math.floorMod(x - y, 6) == 0)
                    px[y * w + x] = 0xFFF2F2F2;
            }
        }
        return GrayFilters.toBitmap(px, w, h);
    }

    //Pure black lines on white from a sketch
    public static Bitmap doodle(Bitmap bitmap) {
        int[] v = GrayFilters.lum(GrayFilters.pixels(bitmap));
        for (int i = 0; i < v.length; i++)
            v[i] = v[i] < 200 ? 0 : 255;
        return GrayFilters.gray(v, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * A pixel is black when at least 3 of its 3x3 neighbourhood are, which drops specks and
     * thickens lines like a marker.
     */
    public static Bitmap refineDoodle(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] v = GrayFilters.lum(GrayFilters.pixels(bitmap));
        for (int i = 0; i < v.length; i++)
            v[i] = v[i] < 128 ? 9 : 0;
        //Radius 1 box blur of 9s gives the dark count exactly
        v = blur(v, w, h, 1);
        for (int i = 0; i < v.length; i++)
            v[i] = v[i] >= 3 ? 0 : 255;
        return GrayFilters.gray(v, w, h);
    }

    /**
     * Multiplies the image luminance by the paper texture: the texture's gray when gray is true,
     * its tinted colour when false.
     */
    public static Bitmap applyTexture(Context context, Bitmap bitmap, boolean gray) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = GrayFilters.pixels(bitmap);
        int[] l = GrayFilters.lum(px);
        int[] t = GrayFilters.pixels(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.sketch_paper_texture), w, h, true));
        int[] tl = GrayFilters.lum(t);
        for (int i = 0; i < px.length; i++) {
            px[i] = 0xFF000000;
            for (int s = 0; s <= 16; s += 8)
                px[i] |= l[i] * (gray ? tl[i] : t[i] >> s & 255) / 255 << s;
        }
        return GrayFilters.toBitmap(px, w, h);
    }

    //Colour dodge of a gray image with its blurred negative
    static int[] dodge(int[] g, int w, int h, int r) {
        int[] inv = new int[g.length];
        for (int i = 0; i < g.length; i++)
            inv[i] = 255 - g[i];
        inv = blur(blur(inv, w, h, r), w, h, r);
        for (int i = 0; i < g.length; i++)
            inv[i] = inv[i] >= 255 ? 255 : g[i] * 255 / (255 - inv[i]);
        return inv;
    }

    //Box blur of each colour channel, alpha kept
    static int[] blurColor(int[] px, int w, int h, int r) {
        int[] out = new int[px.length], c = new int[px.length];
        for (int i = 0; i < px.length; i++)
            out[i] = px[i] & 0xFF000000;
        for (int s = 0; s <= 16; s += 8) {
            for (int i = 0; i < px.length; i++)
                c[i] = px[i] >> s & 255;
            int[] b = blur(c, w, h, r);
            for (int i = 0; i < px.length; i++)
                out[i] |= b[i] << s;
        }
        return out;
    }

    //Box blur of one channel as a row pass then a column pass
    static int[] blur(int[] v, int w, int h, int r) {
        int[] t = new int[v.length], out = new int[v.length];
        boxPass(v, t, w, h, 1, w, r);
        boxPass(t, out, h, w, w, 1, r);
        return out;
    }

    //Running-sum mean over 2r+1 samples along each line, edges clamped
    static void boxPass(int[] in, int[] out, int len, int lines, int step, int stride, int r) {
        for (int l = 0; l < lines; l++) {
            int base = l * stride, sum = 0;
            for (int k = -r; k <= r; k++)
                sum += in[base + Math.max(0, Math.min(len - 1, k)) * step];
            for (int i = 0; i < len; i++) {
                out[base + i * step] = sum / (2 * r + 1);
                sum += in[base + Math.min(len - 1, i + r + 1) * step] - in[base + Math.max(0, i - r) * step];
            }
        }
    }

    //Sobel gradient magnitude |gx| + |gy|, edges clamped
    static int[] sobel(int[] v, int w, int h) {
        int[] e = new int[v.length];
        for (int y = 0; y < h; y++) {
            int u = Math.max(0, y - 1) * w, c = y * w, d = Math.min(h - 1, y + 1) * w;
            for (int x = 0; x < w; x++) {
                int l = Math.max(0, x - 1), r = Math.min(w - 1, x + 1);
                int gx = v[u + r] + 2 * v[c + r] + v[d + r] - v[u + l] - 2 * v[c + l] - v[d + l];
                int gy = v[d + l] + 2 * v[d + x] + v[d + r] - v[u + l] - 2 * v[u + x] - v[u + r];
                e[c + x] = Math.abs(gx) + Math.abs(gy);
            }
        }
        return e;
    }
}
