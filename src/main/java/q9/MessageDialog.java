package q9;

import android.content.Context;
import android.content.DialogInterface;

import p8.c_2;

/** The app's message dialog: builder a_2, listener b_2. */
public final class q_2 {
    public interface b_2 {
        void b(c_2 dialog);

        void a(c_2 dialog);
    }

    public static class a_2 {
        private final c_2 dialog;
        private b_2 listener;

        public a_2(Context context) {
            dialog = new c_2(context);
        }

        public a_2 q0(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public a_2 t0(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public a_2 j0(CharSequence confirm) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirm, (d, which) -> listener.b(dialog));
            return this;
        }

        public a_2 h0(CharSequence cancel) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, (d, which) -> listener.a(dialog));
            return this;
        }

        public a_2 r0(b_2 listener) {
            this.listener = listener;
            return this;
        }

        public c_2 c0() {
            dialog.show();
            return dialog;
        }
    }
}
