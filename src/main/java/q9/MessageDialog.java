/*
 * Each Builder creates one BaseDialog up front and its setters apply to it directly; the confirm
 * and cancel buttons call the listener with that same dialog. The listener is looked up at click
 * time, so setListener may follow setConfirm or setCancel but must happen before a button is
 * clicked.
 */
package q9;

import android.content.Context;
import android.content.DialogInterface;

import p8.BaseDialog;

/** The app's message dialog with confirm and cancel buttons. */
public final class MessageDialog {
    public interface OnListener {
        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    public static class Builder {
        private final BaseDialog dialog;
        private OnListener listener;

        public Builder(Context context) {
            dialog = new BaseDialog(context);
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setConfirm(CharSequence confirm) {
            // After this callback AlertDialog dismisses the dialog itself, so the listener need
            // not.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirm, (d, which) -> listener.onConfirm(dialog));
            return this;
        }

        public Builder setCancel(CharSequence cancel) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, (d, which) -> listener.onCancel(dialog));
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        public BaseDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
