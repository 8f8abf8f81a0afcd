package w4;

import android.graphics.Bitmap;

import l9.Transformation;

/** Stand-in for the image loader's rounded corners: clears the pixels outside each corner's arc. */
public class e0_2 implements Transformation {
    private final int radius;

    public e0_2(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int r = Math.min(radius, Math.min(w, h) / 2);
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int dx = Math.max(r - x, x - (w - 1 - r));
                int dy = Math.max(r - y, y - (h - 1 - r));
                if (dx > 0 && dy > 0 && dx * dx + dy * dy > r * r) {
                    pixels[y * w + x] = 0;
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
