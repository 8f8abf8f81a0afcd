/*
 * Asks for confirmation before downloading the resolved URL, showing the item's title in a
 * MessageDialog; confirming passes control to DownloadPermissionListener, which reads callback and
 * url back from this object.
 */
package com.mivitor.autoplay;

import android.view.View;

import q9.MessageDialog;

public class DownloadClickListener implements View.OnClickListener{
    public final PlayUrlCallback callback;
    public final String url;

    public DownloadClickListener(PlayUrlCallback callback, String playUrl) {
        this.callback=callback;
        this.url=playUrl;
    }

    @Override
    public void onClick(View v) {
        new MessageDialog.Builder(callback.player.getContext())
                .setTitle( "确定下载吗？")
                .setMessage( callback.bean.getTitle())
                .setConfirm( "确定")
                .setCancel( "取消")
                .setListener(new DownloadPermissionListener(this))
                .show();
    }
}
