/*
 * Rebuilds a single-choice list of the config's titles, checks the row at the current index and,
 * with autoPlay, also scrolls that row into view; for example, nowIndex 1 over titles T1, T2, T3
 * checks T2.
 */
package com.mivitor.autoplay.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivitor.autoplay.bean.MediaBean;
import com.mivitor.autoplay.bean.PlayConfig;

import java.util.ArrayList;
import java.util.List;

public class PlayListPanel extends ListView {
    public PlayListPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshPlayList(PlayConfig config, boolean autoPlay) {
        List<String> titles = new ArrayList<>();
        for (MediaBean bean : config.getMediaBeans()) {
            titles.add(bean.getTitle());
        }
        // A new adapter each call, so the previously checked row does not carry over.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, titles));
        setItemChecked(config.getNowIndex(), true);
        if (autoPlay) {
            setSelection(config.getNowIndex());
        }
    }
}
