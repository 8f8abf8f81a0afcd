package u8;

import android.app.Activity;

import d9.f_2;

/** Stand-in for the HTTP library's entry: a GET request tied to its activity. */
public class b_2 {
    public static f_2 g(Activity owner) {
        return new f_2(owner);
    }
}
