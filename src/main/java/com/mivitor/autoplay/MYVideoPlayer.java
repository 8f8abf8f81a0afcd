/*
 * Gives the base player its own layout, which the base inflates inside its constructor. The
 * (Context, Boolean) constructor is the one the base class looks up by reflection for the
 * fullscreen copy, so it must stay public.
 */
package com.mivitor.autoplay;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/** The library's player with the app's layout. */
public class MYVideoPlayer extends GSYVideoPlayer {
    public MYVideoPlayer(Context context) {
        super(context);
    }

    public MYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_video_player;
    }
}
