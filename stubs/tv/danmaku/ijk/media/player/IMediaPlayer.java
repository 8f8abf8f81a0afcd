package tv.danmaku.ijk.media.player;

/** Stand-in for ijkplayer's player interface. */
public interface IMediaPlayer {
    /**
     * This stub declares only two methods; ijkplayer's IMediaPlayer declares many more.
     */
    int getVideoWidth();

    int getAudioSessionId();
}
