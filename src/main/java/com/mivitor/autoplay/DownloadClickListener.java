package com.mivitor.autoplay;

import android.view.View;

import q9.q_2;

/**
 * Asks for confirmation, showing the track title, before downloading the resolved address.
 */
public class DownloadClickListener implements View.OnClickListener{
    public final PlayUrlCallback callback;
    public final String url;

    public DownloadClickListener(PlayUrlCallback callback, String playUrl) {
        this.callback=callback;
        this.url=playUrl;
    }

    @Override
    public void onClick(View v) {
        new q_2.a_2(callback.player.getContext())
                .q0( "确定下载吗？")
                .t0( callback.bean.getTitle())
                .j0( "确定")
                .h0( "取消")
                .r0(new DownloadPermissionListener(this))
                .c0();
    }
}
