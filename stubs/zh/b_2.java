package zh;

import android.graphics.Bitmap;

import l9.Transformation;

/**
 * Stand-in for the blur transform: scales the image down by the sampling, then down by the
 * radius and back up with filtering, which spreads each pixel over its neighbours.
 */
public class b_2 implements Transformation {
    private final int radius;
    private final int sampling;

    public b_2(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = Math.max(1, source.getWidth() / sampling);
        int h = Math.max(1, source.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, w / radius), Math.max(1, h / radius), true);
        return Bitmap.createScaledBitmap(small, w, h, true);
    }
}
