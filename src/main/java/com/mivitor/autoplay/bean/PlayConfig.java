/*
 * A track list plus the index of the current track; nothing ties nowIndex to the list size, so
 * callers keep it in range. Serializable together with its MediaBean elements.
 */
package com.mivitor.autoplay.bean;

import java.io.Serializable;
import java.util.List;

public class PlayConfig implements Serializable {
    private List<MediaBean> mediaBeans;
    private int nowIndex;

    public List<MediaBean> getMediaBeans() {
        return mediaBeans;
    }

    public void setMediaBeans(List<MediaBean> mediaBeans) {
        this.mediaBeans = mediaBeans;
    }

    public int getNowIndex() {
        return nowIndex;
    }

    public void setNowIndex(int nowIndex) {
        this.nowIndex = nowIndex;
    }
}
