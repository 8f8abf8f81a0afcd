package l9;

import android.graphics.Bitmap;

/** Stand-in for the image loader's bitmap transform. */
public interface Transformation {
    Bitmap transform(Bitmap source);
}
