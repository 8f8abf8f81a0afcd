/*
 * The AlertDialog type that MessageDialog builds and passes to its listener.
 */
package p8;

import android.app.AlertDialog;
import android.content.Context;

public class BaseDialog extends AlertDialog {
    public BaseDialog(Context context) {
        super(context);
    }
}
