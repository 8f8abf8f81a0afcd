package p8;

import android.app.AlertDialog;
import android.content.Context;

public class c_2 extends AlertDialog {
    public c_2(Context context) {
        super(context);
    }
}
