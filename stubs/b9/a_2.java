package b9;

import okhttp3.Call;

/** Stand-in for the HTTP library's callback that forwards to the listener it wraps. */
public class a_2<T> implements e_2<T> {
    private final e_2 listener;

    public a_2(e_2 listener) {
        this.listener = listener;
    }

    @Override
    public void d3(Call call) {
        listener.d3(call);
    }

    @Override
    public void y0(T result) {
        listener.y0(result);
    }
}
