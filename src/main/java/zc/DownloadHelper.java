/*
 * Queues the URL with the system DownloadManager, saving it as a file named after the track title
 * in dir, or else in the public Downloads folder; with dir "/sdcard/Music" and title "T7" the
 * destination is "/sdcard/Music/T7".
 */
package zc;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.mivitor.autoplay.bean.MediaBean;

import java.io.File;

/** Downloads an address into dir, or the default download folder when dir is null. */
public class DownloadHelper {
    public static void download(Context context, MediaBean bean, String url, String dir) {
        File folder = dir == null ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) : new File(dir);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(bean.getTitle())
                .setDestinationUri(Uri.fromFile(new File(folder, bean.getTitle())));
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
