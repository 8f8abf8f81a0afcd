/*
 * GETs api from the "music.server" property (default localhost:8080) and passes the decoded JSON
 * to y0 on the UI thread; failures are only logged.
 */
package d9;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import b9.e_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for the HTTP library's GET request to the server that the property "music.server" names. */
public class f_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Activity owner;
    private String api;

    public f_2(Activity owner) {
        this.owner = owner;
    }

    public f_2 g(String api) {
        this.api = api;
        return this;
    }

    public <T> void H(e_2<T> listener) {
        Type type = ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Call call = CLIENT.newCall(new Request.Builder().url(System.getProperty("music.server", "http://localhost:8080") + api).build());
        listener.d3(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("f_2", "GET " + api + " failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                T result = new Gson().fromJson(response.body().string(), type);
                owner.runOnUiThread(() -> listener.y0(result));
            }
        });
    }
}
