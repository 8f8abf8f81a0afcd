package w4;

import android.graphics.Bitmap;

import l9.Transformation;

/** Stand-in for the image loader's centre crop: the centre square of the image. */
public class l_2 implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
    }
}
