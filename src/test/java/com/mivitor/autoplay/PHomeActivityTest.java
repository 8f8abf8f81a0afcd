/*
 * Robolectric tests that drive PHomeActivity through its buttons and check player, list, dialogs,
 * audio focus, broadcasts and downloads via the shadows. start() hands a PlayConfig to h_2.k under
 * the key onCreate passes to h_2.g before building the activity, and track() registers each path
 * with ShadowMediaPlayer. The main looper is paused, so posted work only runs inside run() or
 * waitFor().
 */
package com.mivitor.autoplay;

import static android.media.AudioManager.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivitor.autoplay.activity.PHomeActivity;
import com.mivitor.autoplay.bean.MediaBean;
import com.mivitor.autoplay.bean.PlayConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import le.h_2;
import musicserver.MusicServer;
import ng.e_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PHomeActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    ActivityController<PHomeActivity> controller;
    PHomeActivity activity;
    MyListGSYVideoPlayer player;
    HttpServer server;
    /**
     * Cover path for each track() made after it is set; the first test swaps in a missing file to
     * force the fallbacks.
     */
    String cover = "src/main/res/drawable/music_icon.png";

    MediaBean track(String id, String path) {
        // 60 s of media with no preparation delay: preparing succeeds at once and run(60000)
        // completes the track; paths never registered cannot be prepared by the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Gson parses leniently, so the single quotes and bare names are accepted; id "2" gives
        // title "T2".
        return new Gson().fromJson("{id:'" + id + "',title:'T" + id + "',path:'" + path + "',covImgPath:'" + cover
                + "',artist:'Ar',album:'',size:'3MB',totalTime:'03:00'}", MediaBean.class);
    }

    void start(int index, MediaBean... tracks) {
        h_2.init(app);
        if (tracks.length > 0) {
            PlayConfig config = new PlayConfig();
            config.setMediaBeans(new ArrayList<>(Arrays.asList(tracks)));
            config.setNowIndex(index);
            h_2.k("now_play_list", config);
        }
        controller = Robolectric.buildActivity(PHomeActivity.class).setup();
        activity = controller.get();
        player = activity.player;
    }

    void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the "music.server"
        // property the HTTP request stub reads.
        server = MusicServer.start(0, Files.writeString(Files.createTempFile("catalogue", ""), "7=http://m/7\n8=/sdcard/8\n9="));
        System.setProperty("music.server", "http://localhost:" + server.getAddress().getPort());
        // Registers the addresses jm7 and jm8 are expected to become, so the shadow player can
        // prepare them.
        track("", "http://m/7");
        track("", "/sdcard/8");
    }

    @After
    public void finish() {
        // Null when the test already destroyed the activity itself.
        if (controller != null) {
            controller.destroy();
        }
        if (server != null) {
            server.stop(0);
        }
    }

    static void run(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 300 rounds of a 10 ms sleep, about 3 s, each draining the main looper so results
        // posted from other threads get delivered.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            run(0);
        }
        assertTrue(done.getAsBoolean());
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        run(100);
    }

    static boolean playing(String path) {
        return e_2.D().isPlaying() && shadowOf((MediaPlayer) e_2.D().getMediaPlayer()).getDataSource().equals(DataSource.toDataSource(path));
    }

    static int resId(Drawable drawable) {
        // Gives -1 for a drawable not made from a resource, such as a decoded cover bitmap.
        return shadowOf(drawable).getCreatedFromResId();
    }

    void assertImages(int cover, int bigCover, int background) throws Exception {
        waitFor(() -> resId(((View) player.getParent()).getBackground()) == background);
        assertEquals(cover, resId(((ImageView) player.findViewById(R.id.cov_img)).getDrawable()));
        assertEquals(bigCover, resId(player.coverImage.getDrawable()));
    }

    @Test
    public void startRestoresSavedListAndShowsTrack() throws Exception {
        start(0);
        assertEquals(0, activity.playListPanel.getCount());
        controller.destroy();
        // A separate bean equal to track 2; the test expects the save icon red while T2 is current
        // and plain once T3 is.
        h_2.k("save_media_list", new ArrayList<>(Arrays.asList(track("2", "/storage/b"))));
        MediaBean first = track("1", "http://m/a");
        MediaBean second = track("2", "/storage/b");
        // Only track 3, made after this, gets the missing cover; tracks 1 and 2 keep a readable
        // file.
        cover = "/no/cover.png";
        start(1, first, second, track("3", "http://m/c"));
        assertEquals("T3", activity.playListPanel.getItemAtPosition(2));
        assertEquals(1, activity.playListPanel.getCheckedItemPosition());
        // Title, newline, then artist, size and length joined by two tabs; the empty album is left
        // out.
        assertEquals("T2\nAr\t\t3MB\t\t03:00", ((TextView) player.findViewById(R.id.tv_music_msg)).getText().toString());
        View save = player.findViewById(R.id.play_vedio_save);
        assertEquals(R.drawable.save_icon_red, resId(save.getBackground()));
        // T2's cover decodes, so all three images are bitmaps with no resource id.
        assertImages(-1, -1, -1);

        click(R.id.next);
        assertEquals(2, activity.playListPanel.getCheckedItemPosition());
        assertEquals(2, ((PlayConfig) h_2.g("now_play_list")).getNowIndex());
        assertEquals(R.drawable.save_icon, resId(save.getBackground()));
        // T3's cover is missing, so each image falls back to its resource.
        assertImages(R.drawable.music_icon, R.drawable.disk_icon, R.drawable.app_bg);
    }

    @Test
    public void directAddressPlaysAsMusicUntilReleased() {
        start(0, track("1", "http://m/a"), track("2", "/storage/b"));
        click(R.id.start);
        View music = player.findViewById(R.id.main_view_music);
        music.setVisibility(View.INVISIBLE);
        click(R.id.next);
        assertTrue(playing("/storage/b"));
        // Moving on must abandon the previous track's focus with the player's own listener.
        assertSame(player.onAudioFocusChangeListener, shadowOf(audio).getLastAbandonedAudioFocusListener());
        assertEquals(View.VISIBLE, music.getVisibility());
        assertNotNull(player.coverImage.getAnimation());
        // The second broadcast sent must be the effect-session intent carrying the current session
        // id.
        Intent session = shadowOf(app).getBroadcastIntents().get(1);
        assertEquals(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION, session.getAction());
        assertEquals(e_2.D().getMediaPlayer().getAudioSessionId(), session.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1));
        controller.destroy();
        controller = null;
        assertNull(e_2.D().getMediaPlayer());
    }

    @Test
    public void nextPreviousCompletionAndError() {
        // Setting this source throws in the shadow player, driving the error case.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://m/bad"), new IOException());
        start(0, track("1", "http://m/a"), track("2", "http://m/b"), track("3", "http://m/bad"));
        click(R.id.previous);
        assertEquals(0, player.currentIndex);
        click(R.id.start);
        run(60000);
        assertTrue(playing("http://m/b"));
        click(R.id.next);
        run(1000);
        assertTrue(playing("http://m/a"));
    }

    void download(int button, int permission) {
        player.findViewById(R.id.play_vedio_download).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("T7", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        run(0);
        if (button == AlertDialog.BUTTON_POSITIVE) {
            // Fed back with the last recorded request code, as the system would deliver the
            // answer.
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[] {permission});
        }
    }

    String destination(long id) {
        return shadowOf(shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id)).getDestination().getPath();
    }

    @Test
    public void serverResolvesAddressesAndDownloadAsks() throws Exception {
        startServer();
        start(0, track("8", "jm8"), track("7", "jm7"), track("9", "jm9"), track("10", "jm10"));
        View download = player.findViewById(R.id.play_vedio_download);
        click(R.id.start);
        waitFor(() -> playing("/sdcard/8"));
        assertEquals(View.GONE, download.getVisibility());
        click(R.id.next);
        waitFor(() -> playing("http://m/7"));
        // Cancel and a denial queue nothing, so the first granted download gets id 0 and the one
        // after "download_dir" is set gets id 1.
        download(AlertDialog.BUTTON_NEGATIVE, 0);
        download(AlertDialog.BUTTON_POSITIVE, PackageManager.PERMISSION_DENIED);
        download(AlertDialog.BUTTON_POSITIVE, PackageManager.PERMISSION_GRANTED);
        h_2.k("download_dir", "/sdcard/Music");
        download(AlertDialog.BUTTON_POSITIVE, PackageManager.PERMISSION_GRANTED);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "T7").getPath(), destination(0));
        assertEquals("/sdcard/Music/T7", destination(1));
        click(R.id.next);
        click(R.id.next);
        Thread.sleep(500);
        run(0);
        assertTrue(playing("http://m/7"));
        assertEquals(View.VISIBLE, download.getVisibility());
    }

    @Test
    public void startButtonAndAudioFocusPauseAndResume() {
        start(0, track("1", "http://m/a"));
        click(R.id.start);
        assertTrue(playing("http://m/a"));
        click(R.id.start);
        assertFalse(e_2.D().isPlaying());
        assertNull(player.coverImage.getAnimation());
        click(R.id.start);
        assertTrue(e_2.D().isPlaying());
        // Cleared so that the landscape change must be what restores it.
        player.coverImage.clearAnimation();
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertNotNull(player.coverImage.getAnimation());
        OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // Starting from 10, the test expects 7 while ducked and 10 back on gain.
        audio.setStreamVolume(STREAM_MUSIC, 10, 0);
        focus.onAudioFocusChange(AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(e_2.D().isPlaying());
        focus.onAudioFocusChange(AUDIOFOCUS_GAIN);
        run(100);
        assertTrue(e_2.D().isPlaying());
        focus.onAudioFocusChange(AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(7, audio.getStreamVolume(STREAM_MUSIC));
        focus.onAudioFocusChange(AUDIOFOCUS_GAIN);
        assertEquals(10, audio.getStreamVolume(STREAM_MUSIC));
    }

    @Test
    public void fullscreenCarriesListAndBackSetsTitle() {
        start(1, track("1", "http://m/a"), track("2", "http://m/b"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        click(R.id.fullscreen);
        // Child 0 is the activity's layout, so index 1 is the fullscreen copy.
        MyListGSYVideoPlayer full = (MyListGSYVideoPlayer) content.getChildAt(1);
        assertSame(player.mediaList, full.mediaList);
        assertEquals(1, full.currentIndex);
        assertEquals("T2", ((TextView) full.findViewById(R.id.title)).getText().toString());
        TextView title = player.findViewById(R.id.title);
        // Blanked so the check below proves leaving fullscreen sets the title again.
        title.setText("");
        full.findViewById(R.id.fullscreen).performClick();
        assertEquals(1, content.getChildCount());
        assertEquals("T2", title.getText().toString());
    }
}
