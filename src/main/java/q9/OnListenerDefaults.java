package q9;

import p8.c_2;

public final class r_2 {
    public static void a(q_2.b_2 listener, c_2 dialog) {
        dialog.dismiss();
    }
}
