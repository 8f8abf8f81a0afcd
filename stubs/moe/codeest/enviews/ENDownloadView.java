package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Stand-in for ENViews' loading view: a progress bar that o() resets. */
public class ENDownloadView extends ProgressBar {
    /**
     * This stub extends ProgressBar; ENViews' own ENDownloadView extends View.
     */
    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void o() {
        setProgress(0);
    }
}
