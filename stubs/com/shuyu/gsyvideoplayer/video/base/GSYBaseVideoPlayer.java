/*
 * Keeps only the start, pause, audio-focus and fullscreen paths of the library player, calling
 * e_2.D() for media; fullscreen copies just url, cache flag, play flag and header map. The
 * library's progress, seeking and gesture handling are absent in this stub.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ng.e_2;

/** Stand-in for the video player library's player view: plays through ng.e_2, goes to and from fullscreen. */
public abstract class GSYBaseVideoPlayer extends FrameLayout {
    protected boolean mIfCurrentIsFullscreen, mCache, mHadPlay, mIsTouchWiget = true;
    protected GSYBaseVideoPlayer mNormalPlayer;
    protected String mUrl;
    protected int mDismissControlTime = 2500;
    protected long mSaveChangeViewTIme;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected TextView mTitleTextView;
    protected View mStartButton, mLoadingProgressBar, mThumbImageViewLayout, mBottomProgressBar, mLockScreen;
    protected ViewGroup mTopContainer, mBottomContainer;
    protected AudioManager mAudioManager;

    public final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: onGankAudio(); break;
            case AudioManager.AUDIOFOCUS_LOSS: onLossAudio(); break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: onLossTransientAudio(); break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: onLossTransientCanDuck(); break;
        }
    };

    private final Runnable dismissControl = () -> {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    };

    public GSYBaseVideoPlayer(Context context) {
        this(context, (AttributeSet) null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init();
    }

    public abstract int getLayoutId();

    private void init() {
        inflate(getContext(), getLayoutId(), this);
        mTitleTextView = findViewById(R.id.title);
        mStartButton = findViewById(R.id.start);
        mLoadingProgressBar = findViewById(R.id.loading);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mAudioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        findViewById(R.id.fullscreen).setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                mNormalPlayer.resolveNormalVideoShow(this, (ViewGroup) getParent(), (GSYVideoPlayer) this);
            } else {
                startWindowFullscreen(getContext(), false, false);
            }
        });
    }

    /**
     * cachePath is ignored in this stub, whereas the library caches the media there when
     * cacheWithPlay is set.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitleTextView.setText(title);
        if (changeState) {
            changeUiToNormal();
        }
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    public void prepareVideo() {
        if (e_2.D().listener != null) {
            e_2.D().listener.onCompletion();
        }
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        e_2.D().prepare(mUrl, this);
    }

    public e_2 getGSYVideoManager() {
        return e_2.D();
    }

    public void onPrepared() {
        mHadPlay = true;
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        e_2.D().start();
    }

    public void onAutoCompletion() {
        onCompletion();
    }

    public void onCompletion() {
        e_2.D().releaseMediaPlayer();
        changeUiToNormal();
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        releaseNetWorkState();
    }

    public void onError(int what, int extra) {
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        e_2.D().releaseMediaPlayer();
    }

    public void releaseVideos() {
        e_2.D().releaseMediaPlayer();
    }

    /** This stand-in watches no network. */
    protected void releaseNetWorkState() {
    }

    public void clickStartIcon() {
        if (e_2.D().isPlaying()) {
            onVideoPause();
        } else if (mHadPlay && e_2.D().getMediaPlayer() != null) {
            onVideoResume();
        } else if (mUrl != null) {
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (e_2.D().isPlaying()) {
            e_2.D().pause();
        }
    }

    public void onVideoResume() {
        if (e_2.D().getMediaPlayer() != null) {
            e_2.D().start();
        }
    }

    public void onGankAudio() {
    }

    public void onLossAudio() {
        onVideoPause();
    }

    public void onLossTransientAudio() {
        onVideoPause();
    }

    public void onLossTransientCanDuck() {
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void startDismissControlViewTimer() {
        removeCallbacks(dismissControl);
        postDelayed(dismissControl, mDismissControlTime);
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public Context getActivityContext() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * actionBar and statusBar are ignored here, unlike the library, which hides the bars they
     * name.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        full.mNormalPlayer = this;
        ViewGroup content = ((Activity) getActivityContext()).findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cloneParams(this, full);
        return full;
    }

    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        vp.removeView(oldF);
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
        }
    }

    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mCache = from.mCache;
        to.mHadPlay = from.mHadPlay;
        to.mMapHeadData = from.mMapHeadData;
    }
}
