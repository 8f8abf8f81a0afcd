package ng;

import android.media.MediaPlayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/** Stand-in for the video player library's manager: one MediaPlayer, its events to the last player. */
public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    public GSYBaseVideoPlayer listener;
    private AndroidMediaPlayer player;

    public static e_2 D() {
        return INSTANCE;
    }

    public e_2 getPlayer() {
        return this;
    }

    public IMediaPlayer getMediaPlayer() {
        return player;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void prepare(String url, GSYBaseVideoPlayer listener) {
        releaseMediaPlayer();
        this.listener = listener;
        player = new AndroidMediaPlayer();
        player.setOnPreparedListener(mp -> listener.onPrepared());
        player.setOnCompletionListener(mp -> listener.onAutoCompletion());
        player.setOnErrorListener((mp, what, extra) -> {
            listener.onError(what, extra);
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
