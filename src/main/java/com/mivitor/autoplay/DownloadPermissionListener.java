package com.mivitor.autoplay;

import com.fpss.cloud.helps.UserHelp;

import p8.c_2;

import q9.q_2;
import q9.r_2;

/**
 * Confirm handler of the download dialog; the download starts only once storage read and write
 * permissions are granted.
 */
public class DownloadPermissionListener implements q_2.b_2 {
    public final DownloadClickListener clickListener;

    public DownloadPermissionListener(DownloadClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void b(c_2 dialog) {
      // Permission requests need the activity context rather than the view context.
      UserHelp.requestPermissions(MyListGSYVideoPlayer.getActivityContextOf(clickListener.callback.player),new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},new DownloadPermissionGrantCallback(this));
    }

    @Override
    public void a(c_2 dialog) {
        r_2.a(this, dialog);
    }
}
