/*
 * Handles the confirm dialog's buttons. Confirming requests read and write external storage
 * permissions on the player's activity context and hands over a DownloadPermissionGrantCallback
 * that starts the download. Cancelling goes to OnListenerDefaults.onCancel.
 */
package com.mivitor.autoplay;

import com.fpss.cloud.helps.UserHelp;

import p8.BaseDialog;

import q9.MessageDialog;
import q9.OnListenerDefaults;

public class DownloadPermissionListener implements MessageDialog.OnListener {
    public final DownloadClickListener clickListener;

    public DownloadPermissionListener(DownloadClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
      UserHelp.requestPermissions(MyListGSYVideoPlayer.getActivityContextOf(clickListener.callback.player),new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},new DownloadPermissionGrantCallback(this));
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        OnListenerDefaults.onCancel(this, dialog);
    }
}
