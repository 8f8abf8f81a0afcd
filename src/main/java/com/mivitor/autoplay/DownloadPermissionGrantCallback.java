/*
 * Runs after storage permission is granted and calls DownloadHelper.download with the player's
 * activity context, the item, the URL held by the click listener, and the value h_2.g returns for
 * download_dir cast to String.
 */
package com.mivitor.autoplay;

import com.fpss.cloud.helps.UserHelp;

import le.h_2;

import zc.DownloadHelper;

public class DownloadPermissionGrantCallback implements UserHelp.OnPermissionOkCallback {
    public final DownloadPermissionListener listener;

    public DownloadPermissionGrantCallback(DownloadPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPermissionOk() {
        DownloadHelper.download(MyListGSYVideoPlayer.getHostContext(listener.clickListener.callback.player),listener.clickListener.callback.bean,listener.clickListener.url,(String)h_2.g("download_dir"));
    }
}
