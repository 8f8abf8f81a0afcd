package g5;

import android.graphics.drawable.Drawable;

import h5.f_2;

/** Stand-in for the image loader's custom target. */
public abstract class e_2<T> {
    public abstract void s(T resource, f_2<? super T> transition);

    public abstract void r(Drawable placeholder);

    public void m(Drawable errorDrawable) {
    }
}
