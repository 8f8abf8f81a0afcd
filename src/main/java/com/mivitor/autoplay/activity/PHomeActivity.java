/*
 * Calls h_2.init before anything else, builds the views, and casts what h_2.g returns for
 * "now_play_list" to a PlayConfig; when that is non-null its tracks and index go to the player.
 * The previous and next buttons step the player, permission results go on to UserHelp, and destroy
 * calls releaseVideos before super.onDestroy.
 */
package com.mivitor.autoplay.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fpss.cloud.helps.UserHelp;
import com.mivitor.autoplay.MyListGSYVideoPlayer;
import com.mivitor.autoplay.R;
import com.mivitor.autoplay.bean.PlayConfig;

import b9.e_2;

import le.h_2;

/** The start: restores the list that was playing last. */
public class PHomeActivity extends Activity implements e_2 {
    public MyListGSYVideoPlayer player;
    public PlayListPanel playListPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h_2.init(this);
        setContentView(R.layout.activity_home);
        player = findViewById(R.id.player);
        playListPanel = findViewById(R.id.play_list);
        findViewById(R.id.previous).setOnClickListener(v -> player.playPrevious());
        findViewById(R.id.next).setOnClickListener(v -> player.playNext());
        PlayConfig config = (PlayConfig) h_2.g("now_play_list");
        if (config != null) {
            player.setUp(config.getMediaBeans(), true, config.getNowIndex());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // UserHelp runs a pending callback only from here, so without this forward a callback
        // waiting on a permission would never run.
        UserHelp.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        player.releaseVideos();
        super.onDestroy();
    }
}
