/*
 * Receives the result for an item whose path setUp could not play directly, carrying the player,
 * cache flag, cache file, item and changeState from that setUp. When the result's data gives a
 * non-empty string, y0 sets the player up with it, starts playback and wires the download button,
 * whose DownloadClickListener later reads player and bean back from this callback.
 */
package com.mivitor.autoplay;

import android.view.View;
import android.widget.Button;

import b9.a_2;
import b9.e_2;

import com.hjq.pre.http.model.HttpData;
import com.mivitor.autoplay.bean.MediaBean;

import java.io.File;

import okhttp3.Call;

public class PlayUrlCallback extends a_2<HttpData> {
    public final boolean cache;
    public final File file;
    public final MediaBean bean;
    public final boolean changeState;
    public final MyListGSYVideoPlayer player;

    /**
     * api goes to the a_2 constructor; setUp supplies the PHomeActivity here.
     */
    public PlayUrlCallback(MyListGSYVideoPlayer player, e_2 api, boolean cache, File file, MediaBean bean, boolean changeState) {
        super(api);
        this.player=player;
        this.cache=cache;
        this.file=file;
        this.bean=bean;
        this.changeState=changeState;
    }

    @Override
    public void d3(Call call) {
        super.d3(call);
    }

    /**
     * A null result, null data or an empty string does nothing, leaving the player as setUp left
     * it.
     */
    @Override
    public void y0(HttpData result) {
        super.y0(result);
        if (result != null) {
            if (result.getData() != null) {
                String playUrl = result.getData().toString();
                if (playUrl != null && !playUrl.equals("")) {
                    MyListGSYVideoPlayer.setUpPlayer(player,playUrl, this.cache, this.file, this.bean.getTitle(), this.changeState);
                    player.startPlayLogic();
                    Button downloadButton = player.findViewById(R.id.play_vedio_download);
                    // 只有网络地址才显示下载按钮
                    downloadButton.setVisibility(playUrl.startsWith("http")?View.VISIBLE:View.GONE);
                    // The listener is attached even when the button is hidden, and keeps this
                    // callback for player and bean along with the resolved URL.
                    downloadButton.setOnClickListener(new DownloadClickListener(this,playUrl));
                }
            }
        }
    }
}
