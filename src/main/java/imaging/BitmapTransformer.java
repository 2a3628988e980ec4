package imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Rotates and flips bitmaps, always into a new bitmap.
 */
public class BitmapTransformer {

    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Mode 1 mirrors left to right, mode 2 top to bottom.
     */
    public static Bitmap flip(Bitmap bitmap, int mode) {
        Matrix matrix = new Matrix();
        if (mode == 1)
            matrix.preScale(-1, 1);
        else
            matrix.preScale(1, -1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
