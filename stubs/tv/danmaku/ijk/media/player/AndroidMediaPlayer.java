package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

/** Stand-in for ijkplayer's player over Android's MediaPlayer. */
public class AndroidMediaPlayer extends MediaPlayer implements IMediaPlayer {
}
