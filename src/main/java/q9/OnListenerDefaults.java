/*
 * Default cancel: dismisses the dialog and ignores the listener.
 */
package q9;

import p8.BaseDialog;

public final class OnListenerDefaults {
    public static void onCancel(MessageDialog.OnListener listener, BaseDialog dialog) {
        dialog.dismiss();
    }
}
