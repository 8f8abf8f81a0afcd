/*
 * Reads a file, or an address starting with "http", on one shared worker thread, applies the
 * transforms in order, then posts the bitmap or the error drawable to the main thread; there is no
 * cache, so each load reads again.
 */
package l9;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import g5.e_2;

/** Stand-in for the image loader: loads a file or http image off the main thread, hands it over on it. */
public class a_2 {
    private static final Executor LOADER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final List<Transformation> transformations = new ArrayList<>();
    private String path;
    private int placeholder;
    private int error;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 j(Context context) {
        return new a_2(context);
    }

    public a_2 t(String path) {
        this.path = path;
        return this;
    }

    public a_2 x(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public a_2 w0(int error) {
        this.error = error;
        return this;
    }

    public a_2 O0(Transformation... transformations) {
        Collections.addAll(this.transformations, transformations);
        return this;
    }

    public a_2 L0(Transformation transformation) {
        return O0(transformation);
    }

    public void k1(ImageView view) {
        view.setImageResource(placeholder);
        load(view::setImageDrawable, view::setImageDrawable);
    }

    public void h1(e_2<Drawable> target) {
        load(resource -> target.s(resource, null), target::m);
    }

    private void load(Consumer<Drawable> loaded, Consumer<Drawable> failed) {
        Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
                for (int i = 0; bitmap != null && i < transformations.size(); i++) {
                    bitmap = transformations.get(i).transform(bitmap);
                }
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            main.post(() -> {
                if (result == null) {
                    failed.accept(context.getDrawable(error));
                } else {
                    loaded.accept(new BitmapDrawable(context.getResources(), result));
                }
            });
        });
    }
}
