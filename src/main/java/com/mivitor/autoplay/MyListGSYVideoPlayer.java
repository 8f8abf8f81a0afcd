/*
 * Plays a list of MediaBean items in one player view, with currentIndex into mediaList as the
 * shared position. setUp marks the chosen item and refreshes the save button, the playlist panel
 * and the music info. Only when autoPlay is set does it start playback, either directly from a
 * local or http path or through a PlayUrlCallback that later calls setUpPlayer. playNext and
 * playPrevious move the index and re-enter setUp, and completion and error callbacks chain into
 * playNext, so playback runs through the list and wraps. Audio focus callbacks share resumeOnFocus
 * and savedVolume to pause, duck and restore.
 */
package com.mivitor.autoplay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivitor.autoplay.activity.PHomeActivity;
import com.mivitor.autoplay.bean.MediaBean;
import com.mivitor.autoplay.bean.PlayConfig;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import h5.f_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l9.a_2;

import le.h_2;

import moe.codeest.enviews.ENDownloadView;

import ng.e_2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import w4.e0_2;
import w4.l_2;

import zh.b_2;

public class MyListGSYVideoPlayer extends MYVideoPlayer {
    /**
     * Current playlist; setUp stores the caller's list object itself, and cloneParams hands that
     * same object to the other player.
     */
    public List<MediaBean> mediaList = new ArrayList<>();
    /**
     * Index of the playing item in mediaList; getNowPlayMsg and the title updates read mediaList
     * at this index unchecked, so it must stay below mediaList.size().
     */
    public int currentIndex;
    /**
     * When false, setUp only updates flags and the UI and starts nothing; playNext, playPrevious
     * and the start-icon path set it to true before calling setUp.
     */
    public boolean autoPlay;
    public Animation rotateAnimation;
    public ImageView coverImage;
    public TextView musicInfoView;


    /**
     * Stays true until the first setUp with autoPlay on clears it; while true, a start click that
     * leaves nothing playing loads and plays currentIndex.
     */
    public boolean allowAutoPlay=true;
    /**
     * Stream volume saved before ducking; 0 means nothing to restore, so onGankAudio restores it
     * once and resets it.
     */
    public int savedVolume=0;
    /**
     * Whether playback was running when focus was lost, so onGankAudio resumes only what the loss
     * interrupted.
     */
    public boolean resumeOnFocus=false;
    public final boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public MyListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyListGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    /**
     * Uses no cache directory and an empty header map.
     */
    public boolean setUp(List<MediaBean> url, boolean cacheWithPlay, int idx) {
        return setUp(url, cacheWithPlay, idx, null, new HashMap<String, String>());
    }

    /**
     * 设置播放列表
     *
     * @param url       播放列表
     * @param cacheWithPlay 是否边播边缓存
     * @param idx       当前播放的位置
     * @param cachePath 缓存路径
     */
    public boolean setUp(List<MediaBean> url, boolean cacheWithPlay, int idx, File cachePath) {
        return setUp(url, cacheWithPlay, idx, cachePath, new HashMap<String, String>());
    }

    /**
     * Continues with changeState true.
     */
    public boolean setUp(List<MediaBean> url, boolean cacheWithPlay, int idx, File cachePath, Map<String, String> mapHeadData) {
        return setUp(url, cacheWithPlay, idx, cachePath, mapHeadData, true);
    }

    /**
     * 设置播放列表
     *
     * @param url       播放列表
     * @param cacheWithPlay 是否边播边缓存
     * @param idx       当前播放的位置
     * @param cachePath 缓存路径
     * @param mapHeadData 请求头
     * @param changeState 是否改变状态
     */
    public boolean setUp(List<MediaBean> url, boolean cacheWithPlay, int idx, File cachePath, Map<String, String> mapHeadData, boolean changeState) {
        // Steps run in order: replace list and index, move the nowPlaying flag to idx, pass a
        // PlayConfig to h_2.k under now_play_list, then update the UI. An idx outside the list
        // throws from get before the try, while any exception inside it returns false and skips
        // the panel refresh and showMusicInfo.
        mediaList=url;
        currentIndex = idx;
        this.mMapHeadData=mapHeadData;
        PlayConfig config=new PlayConfig();
        for(MediaBean bean:mediaList){
            bean.setNowPlaying(false);
        }
        mediaList.get(idx).setNowPlaying(true);
        config.setMediaBeans(mediaList);
        config.setNowIndex(idx);
        h_2.k("now_play_list", config);
        // The cast requires the host activity to be a PHomeActivity, whose playListPanel is
        // refreshed at the end.
        PHomeActivity activity = (PHomeActivity) getActivityContext();
        MediaBean bean = mediaList.get(idx);
        String playUrl = bean.getPath();
        try {
            // The item counts as saved when any entry under save_media_list has an equal title;
            // TextUtils.equals also matches two null titles. The button tag stores the result as
            // the string true or false.
            List<MediaBean> mediaBeans = h_2.h("save_media_list", new ArrayList<>());
            boolean isSaved = false;
            for (MediaBean item : mediaBeans) {
                if (TextUtils.equals(item.getTitle(), bean.getTitle())) {
                    isSaved = true;
                    break;
                }
            }
            Button saveButton = findViewById(R.id.play_vedio_save);
            saveButton.setBackgroundResource(isSaved?R.drawable.save_icon_red:R.drawable.save_icon);
            saveButton.setTag(isSaved?"true":"false");
            if(isAutoPlay()){
                // Cleared here so a later start click no longer runs its own setUp.
                allowAutoPlay=false;
                // Paths such as /storage/emulated/0/a.mp3 go straight to the parent setUp and
                // start; every other path is played later from PlayUrlCallback.y0.
                if(playUrl.startsWith("http") || playUrl.contains("/storage")){
                    setUp(playUrl, cacheWithPlay, cachePath, bean.getTitle(), changeState);
                    startPlayLogic();
                }else{
                    // 非直链地址需要先请求真实播放地址
                    u8.b_2.g(activity)
                            .g("/music/pull?jmUrl=" + bean.getId())
                            .H(new PlayUrlCallback(this,activity, cacheWithPlay,cachePath,bean,changeState));
                }
            }

        } catch (Exception e) {
           e.printStackTrace();
           return false;
        }
        // Runs whether or not playback started, so the panel and info follow the index even with
        // autoPlay off.
        activity.playListPanel.refreshPlayList(config,isAutoPlay());
        showMusicInfo(bean);
        return true;
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty or currentIndex is past its end.
     */
    public MediaBean getNowPlayMsg(){
        return mediaList.get(currentIndex);
    }

    public void showMusicInfo(MediaBean music) {
        // Loads the small cover into cov_img, with music_icon for both placeholder resources and
        // l_2 and e0_2(20) passed to O0.
        a_2.j(getContext()).t(music.getCovImgPath())
                .x(R.drawable.music_icon).w0(R.drawable.music_icon)
                .O0(new l_2(),new e0_2(20))
                .k1((ImageView) findViewById(R.id.cov_img));

        // Built once and reused: one full turn about the view's center every 8000 ms, repeated
        // forever at constant speed because of the linear interpolator.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(8000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }
        // Artist, album and size are each added with two tabs only when non-empty, then the total
        // time; artist A, empty album, size 3MB and time 03:20 give A\t\t3MB\t\t03:20.
        String artistAlbumTime = music.getArtist().equals("") ? "" : music.getArtist() + "\t\t";
        artistAlbumTime += music.getAlbum().equals("") ? "" : music.getAlbum() + "\t\t";
        artistAlbumTime += music.getSize().equals("") ? "" : music.getSize() + "\t\t";
        artistAlbumTime += music.getTotalTime();
        // coverImage is assigned only here, so onPrepared, onVideoPause and the other animation
        // callbacks need showMusicInfo to have run first.
        musicInfoView = findViewById(R.id.tv_music_msg);
        musicInfoView.setText(music.getTitle() + "\n" + artistAlbumTime);
        coverImage = findViewById(R.id.imgv_covbig);
        // 封面取宽高中较小的一边，保持正方形
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        int width = layoutParams.width;
        int height = layoutParams.height;
        // For width 300 and height 200 the width becomes 200; equal sides stay as they are.
        if (width < height) {
            layoutParams.height = width;
        } else {
            layoutParams.width = height;
        }
        coverImage.setLayoutParams(layoutParams);
        // Uses getNowPlayMsg rather than the music argument, so the big cover matches music only
        // when music is the item at currentIndex.
        a_2.j(getContext())
                .t(getNowPlayMsg().getCovImgPath())
                .x(R.drawable.disk_icon).w0(R.drawable.disk_icon)
                .O0(new l_2(),new e0_2(500))
                .k1(coverImage);
        if (!TextUtils.isEmpty(music.getTitle()) && this.mTitleTextView != null) {
            this.mTitleTextView.setText(music.getTitle());
        }
        // 模糊后的封面作为父布局背景
        a_2.j(getContext()).t(music.getCovImgPath())
                .x(R.drawable.app_bg).w0(R.drawable.app_bg)
                .L0(new b_2(20, 3))
                .h1(new g5.e_2<Drawable>() {
                    @Override
                    public void s(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
                        ((ViewGroup) (MyListGSYVideoPlayer.this.getParent())).setBackground(resource);
                    }

                    @Override
                    public void r(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void m(@Nullable Drawable errorDrawable) {
                        super.m(errorDrawable);
                        ((ViewGroup) (MyListGSYVideoPlayer.this.getParent())).setBackground(errorDrawable);
                    }
                });
    }

    /**
     * Moves back one item and plays it, returning false at index 0 without wrapping; it zeroes
     * mSaveChangeViewTIme and passes changeState false to setUp.
     */
    public boolean playPrevious() {
        if (currentIndex > 0) {
            currentIndex--;
            MediaBean music = mediaList.get(currentIndex);
            this.mSaveChangeViewTIme = 0L;
            setAutoPlay(true);
            setUp(mediaList, this.mCache, currentIndex, null, this.mMapHeadData, false);
            if (!TextUtils.isEmpty(music.getTitle()) && this.mTitleTextView != null) {
                this.mTitleTextView.setText(music.getTitle());
            }
            return true;
        }
        return false;
    }
    /**
     * Returns false only for an empty list; otherwise advances with wraparound, so with 3 items
     * index 2 goes to 0, and plays with autoPlay on.
     */
    public boolean playNext() {
        if (mediaList.size() == 0) {
            return false;
        }
        currentIndex++;
        if (currentIndex >= mediaList.size()) {
            currentIndex = 0;
        }
        MediaBean music = mediaList.get(currentIndex);
        this.mSaveChangeViewTIme = 0L;
        setAutoPlay(true);
        setUp(mediaList, this.mCache, currentIndex, null, this.mMapHeadData, false);
        if (!TextUtils.isEmpty(music.getTitle()) && this.mTitleTextView != null) {
            this.mTitleTextView.setText(music.getTitle());
        }
        return true;
    }

    /**
     * releaseNetWorkState runs in both branches; since setUp and playNext keep currentIndex in
     * range, the parent completion is normally skipped.
     */
    @Override
    public void onCompletion() {
        releaseNetWorkState();
        // 列表还在时只放弃音频焦点，不走父类的完成逻辑
        if (currentIndex<mediaList.size()) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }else{
            super.onCompletion();
            Log.e("============","=====onCompletion========");
        }

    }

    /**
     * After the parent's error handling, waits 1000 ms and tries the next item, so a failing entry
     * is skipped and the last one wraps to index 0.
     */
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                playNext();
            }
        },1000);
    }
    /**
     * playNext succeeds for any non-empty list, so the parent's auto-completion runs only when the
     * list is empty.
     */
    @Override
    public void onAutoCompletion() {
        if (playNext()) {
            return;
        }
        super.onAutoCompletion();
        Log.e("============","=====onAutoCompletion========");
    }

    /**
     * On a repeat preparation with an index in range, calls o() on the loading view when it is an
     * ENDownloadView.
     */
    @Override 
    public void prepareVideo() { 
        super.prepareVideo(); 
        if(mHadPlay && currentIndex<mediaList.size()){
            if(mLoadingProgressBar instanceof ENDownloadView){

                ((ENDownloadView)mLoadingProgressBar).o();
            }
        }
    }

    /**
     * 全屏时同步当前播放的标题
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The returned player is cast to MyListGSYVideoPlayer; the null check looks at this view's
        // title view while the text goes to the fullscreen player's.
        GSYBaseVideoPlayer fullBase = super.startWindowFullscreen(context, actionBar, statusBar);
        if (fullBase != null) {
            MediaBean music = mediaList.get(currentIndex);
            if (!TextUtils.isEmpty(music.getTitle()) && this.mTitleTextView != null) {
                ((MyListGSYVideoPlayer) fullBase).mTitleTextView.setText(music.getTitle());
            }
        }
        return fullBase;
    }

    /**
     * After the first play, shows the bottom bar and start button and hides the thumbnail, top
     * bar, loading view, bottom progress and lock, replacing the parent's idle layout.
     */
    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        if (this.mHadPlay&&currentIndex<mediaList.size()) {
            setViewShowState(this.mThumbImageViewLayout, View.GONE);
            setViewShowState(this.mTopContainer, View.INVISIBLE);
            setViewShowState(this.mBottomContainer, View.VISIBLE);
            setViewShowState(this.mStartButton, View.VISIBLE);
            setViewShowState(this.mLoadingProgressBar, View.INVISIBLE);
            setViewShowState(this.mBottomProgressBar, View.INVISIBLE);
            setViewShowState(this.mLockScreen, View.GONE);
            if(mLoadingProgressBar instanceof ENDownloadView){

                ((ENDownloadView)mLoadingProgressBar).o();
            }
        }

    }
    /**
     * Restores the list title on this view before the parent switches back from fullscreen;
     * currentIndex must be valid here.
     */
    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            MediaBean music = mediaList.get(currentIndex);
            if (!TextUtils.isEmpty(music.getTitle()) && this.mTitleTextView != null) {
                this.mTitleTextView.setText(music.getTitle());
            }
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    /**
     * Calls the parent's onCompletion directly, bypassing this class's override that would only
     * abandon audio focus, then releases.
     */
    @Override
    public void releaseVideos() {
        super.onCompletion();
        super.releaseVideos();
        Log.e("============","=====releaseVideos========");
    }

    /**
     * Copies the index and the same list object into the target, which must be a
     * MyListGSYVideoPlayer, so both players index one shared playlist.
     */
    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        ((MyListGSYVideoPlayer) to).currentIndex = ((MyListGSYVideoPlayer) from).currentIndex;
        ((MyListGSYVideoPlayer) to).mediaList = ((MyListGSYVideoPlayer) from).mediaList;
    }

    /**
     * Starts the cover spin first, which needs coverImage and rotateAnimation from showMusicInfo;
     * with no IMediaPlayer it stops there.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        Log.e("============","=====onPrepared========");
        this.coverImage.startAnimation(this.rotateAnimation);
        IMediaPlayer player=getGSYVideoManager().getPlayer().getMediaPlayer();
        if(player==null) return;
        // 没有画面宽度时按音乐处理
        boolean isMusic=player.getVideoWidth()==0;
        findViewById(R.id.main_view_music).setVisibility(isMusic?View.VISIBLE:View.INVISIBLE);
        // Music keeps the controls up for 48*60*60*1000 = 172,800,000 ms, 48 hours, and turns off
        // touch gestures; video hides them after 5000 ms.
        setDismissControlTime(isMusic?48*60*60*1000:5000);
        startDismissControlViewTimer();
        setIsTouchWiget(!isMusic);
        // Passes the player's audio session id to zc.AudioEffectHelper.openSession on every
        // prepare.
        zc.AudioEffectHelper.openSession(getContext(), player.getAudioSessionId());
    }

    /**
     * Waits 100 ms after the parent handles the click, then spins the cover if e_2.D().isPlaying()
     * is true; otherwise stops it and, while allowAutoPlay is true, loads and plays currentIndex
     * through setUp.
     */
    @Override
    public void clickStartIcon() {
        super.clickStartIcon();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(coverImage==null) return;
                if (e_2.D().isPlaying()) {
                    coverImage.startAnimation(rotateAnimation);
                } else {
                    coverImage.clearAnimation();
                    if(allowAutoPlay) {
                        setAutoPlay(true);
                        setUp(mediaList, mCache, currentIndex, null, mMapHeadData,false);
                    }
                }
            }
        },100);

    }

    /**
     * Pause and resume keep the cover spin in step with playback.
     */
    @Override
    public void onVideoPause() {
        super.onVideoPause();
        this.coverImage.clearAnimation();
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        this.coverImage.startAnimation(this.rotateAnimation);
    }

    /**
     * Re-syncs the spin after a configuration change, using e_2.D().isPlaying() as the state.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (e_2.D().isPlaying()) {
            coverImage.startAnimation(rotateAnimation);
        } else {
            coverImage.clearAnimation();
        }
    }

    /**
     * Remembers whether playback was running so onGankAudio knows whether to resume.
     */
    @Override
    public void onLossAudio() {
        super.onLossAudio();
        Log.e("===========","=====onLossAudio=======");
        resumeOnFocus= e_2.D().isPlaying();
    }

    /**
     * Acts only when playback was running at the loss: clicks the start view if nothing plays now,
     * then restores any saved ducked volume.
     */
    @Override
    public void onGankAudio() {
        super.onGankAudio();
        if(resumeOnFocus){
            if(!e_2.D().isPlaying()) {
               findViewById(R.id.start).performClick();
            }
            // Restores the volume saved when ducking, once.
            if(savedVolume!=0){
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,savedVolume,0);
                savedVolume=0;
            }
        }
        Log.e("===========","=====onGankAudio=======");
    }

    /**
     * The playing state is read before super, so it reflects the moment before the parent handles
     * the loss.
     */
    @Override
    public void onLossTransientAudio() {
        resumeOnFocus=e_2.D().isPlaying();
        super.onLossTransientAudio();
        Log.e("===========","=====onLossTransientAudio=======");
    }

    @Override
    public void onLossTransientCanDuck() {
        resumeOnFocus=e_2.D().isPlaying();
        super.onLossTransientCanDuck();
        if(resumeOnFocus){
            // 降低音量，恢复焦点时还原
            savedVolume= mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Drops to 70 percent rounded down, so 10 becomes 7 and 9 becomes 6; a saved volume of
            // 0 is treated as nothing to restore.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,(int) (savedVolume*0.7),0);
        }
        Log.e("===========","=====onLossTransientCanDuck=======");
    }

    /**
     * Static bridges let PlayUrlCallback and the download listeners reach the player's
     * setUp(String, ...) and getActivityContext; both context helpers return the same value.
     */
    public static boolean setUpPlayer(MyListGSYVideoPlayer player,String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {

        return player.setUp(url, cacheWithPlay, cachePath, title, changeState);
    }

    public static Context getActivityContextOf(MyListGSYVideoPlayer player) {

        return player.getActivityContext();
    }
    public static Context getHostContext(MyListGSYVideoPlayer player) {

        return player.getActivityContext();
    }

}
