package b9;

import okhttp3.Call;

/** Stand-in for the HTTP library's listener: d3 when a request starts, y0 with its answer. */
public interface e_2<T> {
    default void d3(Call call) {
    }

    default void y0(T result) {
    }
}
