/*
 * Robolectric tests of the music player screen, MusicPlayerService and ExoPlayer playing audio
 * from a local ContentServer. setUp creates the service and registers its binder with the shadow
 * application; it does the same for FileDownloader's service when none is connected yet. It also
 * clears the lyric loader's pending ids and points AppConfig's song and lyric folders at MEDIA.
 * open then starts MusicPlayerActivity with a playlist and a position, and idles so the service
 * can play. Tests read shared state through service.currentTrack and service.player, and they
 * record playWhenReady changes with a listener. tearDown destroys the service and stops the
 * server, while AppConfig and FileDownloader carry over between tests in the same JVM.
 */
package org.ElvaNor.CAGExhibition.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.ElvaNor.CAGExhibition.Screens.drag;
import static org.ElvaNor.CAGExhibition.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.player.cache.MediaCacheManager;
import app.player.lyrics.LyricLoader;
import me.zhengken.lyricview.LrcView;
import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.App;
import org.ElvaNor.CAGExhibition.audio.musicPlayer.MusicPlayerService;
import org.ElvaNor.CAGExhibition.model.SongPlaylist;
import org.ElvaNor.CAGExhibition.model.Track;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/**
 * The music player screen as a hymn item opens it (extras "playlist" and "curPos"), with
 * MusicPlayerService bound through PlayManager.bind and ExoPlayer playing the stand-in server's
 * audio. Under Robolectric a track decodes and plays to its end at once, so the tests look at the
 * state the player rests in and at what each command does to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    /**
     * Folder for the test songs and lyrics, relative to the server's base URL; data() reads the
     * same folder under stubs/server/data/files to compare bytes.
     */
    static final String MEDIA = "paintingExhibition/media/";

    ContentServer server;
    Application app;
    ServiceController<MusicPlayerService> controller;
    MusicPlayerService service;

    @Before
    public void setUp() {
        server = ContentServer.start().publish();
        app = RuntimeEnvironment.getApplication();
        // The system's part of bindService: the app's own service, and FileDownloader's.
        controller = Robolectric.buildService(MusicPlayerService.class).create();
        service = controller.get();
        // The binder is registered for an explicit intent to MusicPlayerService, so the activity's
        // bindService connects to the instance the tests inspect.
        bind(MusicPlayerService.class, service.onBind(null));
        // FileDownloader keeps its service connection for the whole JVM; a second service would take
        // the downloads' messages away from it.
        if (!com.liulishuo.filedownloader.FileDownloader.getImpl().isServiceConnected()) {
            FileDownloadService downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
            bind(FileDownloadService.SeparateProcessService.class, downloads.onBind(new Intent()));
        }
        // Removes any ids an earlier test left in the lyric loader's loading set, so each test
        // starts with none pending.
        LyricLoader.Holder.INSTANCE.getInstance().getLoadingIds().clear();
        // the folders the stage's hymn list (HymnViewHolder) sets when it shows these songs
        AppConfig.INSTANCE.setLrcPath(MEDIA);
        AppConfig.INSTANCE.setSongPath(MEDIA);
        // The emulated storage has room for the downloads.
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 100_000, 50_000, 50_000);
    }

    /**
     * Builds an explicit intent so that its component name is set, then maps that component to the
     * given binder in the shadow application.
     */
    void bind(Class<?> serviceClass, android.os.IBinder binder) {
        Intent intent = new Intent(app, serviceClass);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    static Track track(String id, String title, String name, String lrc) {
        Track t = new Track();
        t.setId(id);
        t.setTitle(title);
        t.setCategoryTitle("Hymns");
        t.setName(name);
        // The listed duration of 7 differs from the real file lengths, so assertions can tell the
        // player's measured length from this field; the category "Hymns" is what the notification
        // shows as its text.
        t.setDuration(7);
        t.setLrc(lrc);
        return t;
    }

    static SongPlaylist playlist(Track... tracks) {
        SongPlaylist p = new SongPlaylist();
        p.setTitle("Hymns of the room");
        p.setSongPath(MEDIA);
        p.setLrcPath(MEDIA);
        p.setList(new ArrayList<>(Arrays.asList(tracks)));
        return p;
    }

    static SongPlaylist hymns() {
        // Both tracks point at hymn1.wav, which is why the first test finds the current item
        // playing from a cached file.
        return playlist(track("h1", "Morning Hymn", "hymn1.wav", "hymn1.lrc"), track("h2", "Evening Hymn", "hymn1.wav", "hymn1.lrc"));
    }

    /** Opens the player as HymnViewHolder does and lets the service play. */
    MusicPlayerActivity open(SongPlaylist playlist, int pos) throws InterruptedException {
        // curPos indexes the playlist's list, so 0 starts at the first track and 1 at the second.
        Intent intent = new Intent(app, MusicPlayerActivity.class).putExtra("playlist", playlist).putExtra("curPos", pos);
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        // The two seconds of idling let the service bind, load and play through before the tests
        // look at where the player rests.
        idle(2000);
        return activity;
    }

    static String text(MusicPlayerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Text of the last toast (blankj's ToastUtils shows it in its own view). */
    static String toast() {
        android.view.View v = ShadowToast.getLatestToast().getView();
        // When the toast has no custom view, its plain text is used; otherwise the message is read
        // from android.R.id.message inside that view.
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    static byte[] data(String name) throws java.io.IOException {
        return Files.readAllBytes(Paths.get("stubs/server/data/files/" + MEDIA + name));
    }

    /** "play h2" / "pause h2": the player's playWhenReady changes with the service's track. */
    List<String> record() {
        List<String> events = new ArrayList<>();
        // Calling record just before a command captures only the playWhenReady changes that the
        // command causes, each tagged with the track that was current at that moment.
        service.player.getPlayer().addListener(new Player.EventListener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                events.add((playWhenReady ? "play " : "pause ") + service.currentTrack.getId());
            }
        });
        return events;
    }

    @Test
    public void playsThePlaylistThroughTheCacheAndTheScreenFollows() throws Exception {
        MusicPlayerActivity a = open(hymns(), 0);
        // Opening the screen starts MusicPlayerService as well as binding it, and the shadow
        // application records the started intent.
        assertEquals(MusicPlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The first hymn ended and the next one played; at the end of the list the player waits at its start.
        SimpleExoPlayer player = service.player.getPlayer();
        assertEquals("h2", service.currentTrack.getId());
        assertFalse(player.getPlayWhenReady());
        assertEquals(0, player.getCurrentPosition());
        assertEquals("Evening Hymn", text(a, R.id.tv_player_title));
        assertEquals("00:01", text(a, R.id.tv_player_time_total)); // the player's length, not the list's 7 s
        // The play button is not selected while playWhenReady is false.
        assertFalse(a.findViewById(R.id.iv_player_play).isSelected());
        assertEquals("Sing along, the day is new", ((LrcView) a.findViewById(R.id.lrc_view)).i_3.get(2).getText());
        // The audio went through the App's caching proxy: the second play is the cached file.
        String url = server.baseUrl() + MEDIA + "hymn1.wav";
        // The URL is the server base + MEDIA + the file name; isCached being true means the App's
        // proxy stored it.
        assertTrue(App.getProxy().isCached(url));
        String uri = player.getCurrentMediaItem().playbackProperties.uri.toString();
        // The current item's URI must be a file URI whose path contains the name of the proxy's
        // cache root, and its bytes must equal the server's file.
        assertTrue(uri, uri.startsWith("file:") && uri.contains(new File(App.getProxy().config.cacheRoot, "").getName()));
        assertArrayEquals(data("hymn1.wav"), Files.readAllBytes(Paths.get(android.net.Uri.parse(uri).getPath())));

        a.findViewById(R.id.iv_player_play).performClick();
        // Pressing play on the resting player sets playWhenReady at once, before any idling.
        assertTrue(player.getPlayWhenReady());
        idle(1000);
        // Next from h2, the last of two tracks, wraps to h1 and keeps playback on.
        a.findViewById(R.id.iv_player_next).performClick();
        assertEquals("h1", service.currentTrack.getId());
        assertTrue(player.getPlayWhenReady());
        idle(2000);
        // By the end of the idle, h1 has played out and the player has moved on to h2, so the
        // title reads Evening Hymn again.
        assertEquals("Evening Hymn", text(a, R.id.tv_player_title));
        a.findViewById(R.id.iv_player_stop).performClick();
        idle(500);
        assertTrue(service.isStopped());
        // Stop leaves ExoPlayer idle rather than paused at a position.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void aFailedTrackIsSkippedWithAToast() throws Exception {
        // Starting at 0, h1 plays out and lost.wav fails after the retries. A toast then names the
        // title, and playback lands on h3, the track after the failed one.
        MusicPlayerActivity a = open(playlist(track("h1", "Morning Hymn", "hymn1.wav", "hymn1.lrc"),
                track("lost", "Lost Hymn", "lost.wav", "lost.lrc"), track("h3", "Night Hymn", "hymn1.wav", "hymn1.lrc")), 0);
        idle(25000); // the player's own retries, then the app's (3 s apart)
        assertTrue(server.requests().contains("GET /paintingExhibition/media/lost.wav"));
        assertEquals("“Lost Hymn” cannot be played right now.", toast());
        assertEquals("h3", service.currentTrack.getId());
        assertEquals("Night Hymn", text(a, R.id.tv_player_title));
    }

    @Test
    public void notificationAndMediaSessionActOnThePlayer() throws Exception {
        open(playlist(track("h1", "Morning Hymn", "hymn1.wav", "hymn1.lrc"), track("h2", "Evening Hymn", "hymn1.wav", "hymn1.lrc"),
                track("h3", "Night Hymn", "hymn1.wav", "hymn1.lrc")), 0);
        // The notification is looked up by the id the service posts it under; after the three
        // tracks play through, it shows h3 with its category as its text.
        Notification n = shadowOf(service.notificationManager()).getNotification(service.notificationId);
        assertEquals("Night Hymn", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hymns", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Index 0 is play/pause, 1 is next and 2 is stop, as the sends below use them.
        assertEquals(3, n.actions.length);
        List<String> events = record();
        n.actions[0].actionIntent.send(); // play/pause
        idle(1500);
        // Play on the resting h3 starts it, and because it plays to its end at once, the player
        // pauses again on h3.
        assertEquals(Arrays.asList("play h3", "pause h3"), events);
        events.clear();
        n.actions[1].actionIntent.send(); // next: round to the first
        idle(2500);
        // Next from h3 wraps to h1, which plays, and the list runs on until it pauses on h3 again.
        assertEquals(Arrays.asList("play h1", "pause h3"), events);

        // The system hands the media buttons to the session's callback.
        android.support.v4.media.session.MediaSessionCompat.Callback controls = service.getMediaSessionManager().getCallback();
        events.clear();
        controls.onSkipToPrevious();
        idle(2500);
        // Previous from h3 goes to h2, which plays and runs on until it rests on h3, the same
        // pattern as next.
        assertEquals(Arrays.asList("play h2", "pause h3"), events);
        controls.onSeekTo(600);
        idle(500);
        // onSeekTo takes milliseconds, and the player lands exactly on 600.
        assertEquals(600, service.player.getPlayer().getCurrentPosition());
        controls.onStop();
        idle(500);
        assertTrue(service.isStopped());
        assertEquals(Player.STATE_IDLE, service.player.getPlayer().getPlaybackState());

        // Stopping from the notification goes further than the session's onStop: the service stops
        // itself and its notification is removed.
        n.actions[2].actionIntent.send(); // stop: the service ends and takes its notification away
        idle(500);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service.notificationManager()).getAllNotifications().isEmpty());
    }

    @Test
    public void lyricsAreDownloadedCachedAndFollowTheTime() throws Exception {
        MusicPlayerActivity a = open(playlist(track("v", "Vesper Hymn", "hymn2.wav", "hymn2.lrc")), 0);
        idle(2000);
        LrcView lrc = a.findViewById(R.id.lrc_view);
        assertEquals(3, lrc.i_3.size());
        assertEquals("Glória in the quiet hall", lrc.i_3.get(1).getText()); // UTF-16 found by the detector
        // The downloaded lyrics are stored byte for byte at the cache path that MediaCacheManager
        // derives from the current track.
        assertArrayEquals(data("hymn2.lrc"), Files.readAllBytes(Paths.get(MediaCacheManager.INSTANCE.getLrcCachePath(service.currentTrack))));
        SeekBar bar = a.findViewById(R.id.bar_player_progress);
        // hymn2.wav is 3 s long, so the bar runs 0 to 3 in seconds; dragging to 2 seeks to 2000 ms
        // and the current time shows 00:02.
        assertEquals(3, bar.getMax());
        drag(bar, 2);
        assertEquals(2000, service.player.getPlayer().getCurrentPosition());
        assertEquals(2, bar.getProgress());
        assertEquals("00:02", text(a, R.id.tv_player_time_now));
        assertEquals(2, lrc.G);
    }

    @Test
    public void downloadSavesTheSongAndItsLyricsInMusic() throws Exception {
        // Storage permission is granted up front so that download saves straight away; the next
        // test covers the refusal.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Position 1 opens Evening Hymn, and the saved files are named after its title, not after
        // hymn1.wav.
        MusicPlayerActivity a = open(hymns(), 1);
        a.findViewById(R.id.iv_player_download).performClick();
        File music = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MUSIC);
        File lyrics = new File(music, "Evening Hymn.lrc"); // fetched after the song, off the main thread
        // Polls in 200 ms steps, at most 50 times (10 s), until the lyric file has reached the
        // size of the source.
        for (int i = 0; i < 50 && lyrics.length() < data("hymn1.lrc").length; i++) idle(200);
        assertArrayEquals(data("hymn1.wav"), Files.readAllBytes(new File(music, "Evening Hymn.wav").toPath()));
        assertArrayEquals(data("hymn1.lrc"), Files.readAllBytes(new File(music, "Evening Hymn.lrc").toPath()));
        assertEquals("The song has been saved to your music.", toast());
    }

    @Test
    public void deniedStorageOffersTheAppSettings() throws Exception {
        MusicPlayerActivity a = open(hymns(), 1);
        a.findViewById(R.id.iv_player_download).performClick();
        // Without a grant, pressing download starts blankj's permission activity, which the test
        // builds from the next started intent.
        idle(300);
        // PermissionUtils asks in its own activity; the user says no.
        android.app.Activity ask = Robolectric.buildActivity(com.blankj.utilcode.util.UtilsTransActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertArrayEquals(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The started-activity queue is cleared so that earlier launches cannot be mistaken for
        // the settings intent read below.
        shadowOf(app).clearNextStartedActivities();
        // Answering PERMISSION_DENIED for the one requested permission drives the refusal path,
        // which shows the dialog checked below.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        idle(300);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Saving songs needs access to storage. You can allow it in Settings.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the system's app details screen for this package.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:org.ElvaNor.CAGExhibition", settings.getDataString());
        // Nothing is saved after the refusal.
        assertFalse(new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MUSIC), "Evening Hymn.wav").exists());
    }

    @Test
    public void comingToTheForegroundClearsExpiredAudioAndLyrics() throws Exception {
        // As on a first start: no sweep yet (an earlier test in this JVM may have stored one).
        java.lang.reflect.Field stored = MediaCacheManager.class.getDeclaredField("lastAudioClearTime$delegate");
        // The delegate sits in a static field, which reflection reaches only after setAccessible.
        stored.setAccessible(true);
        ((com.blankj.utilcode.util.PreferencesDelegate<Long>) stored.get(null)).b(null, 0L);
        // old is two days back, beyond the one-day interval, so files stamped old count as expired
        // and files stamped now do not.
        long now = System.currentTimeMillis(), old = now - TimeUnit.DAYS.toMillis(2);
        File audio = MediaCacheManager.INSTANCE.getCacheDirectory();
        File lrc = new File(app.getExternalCacheDir(), "lrc_cache");
        // a.lrc is fresh but belongs to the expired a.wav, and it is still removed; c.lrc has no
        // song and goes because of its own age.
        File oldSong = file(audio, "a.wav", old), oldSongLrc = file(lrc, "a.lrc", now), oldLrc = file(lrc, "c.lrc", old);
        File newSong = file(audio, "b.wav", now), newLrc = file(lrc, "b.lrc", now);
        // A foreground event triggers the sweep; no activity is passed.
        new App.AppStatusListener().onForeground(null);
        assertFalse(oldSong.exists() || oldSongLrc.exists() || oldLrc.exists());
        assertTrue(newSong.exists() && newLrc.exists());
        // The next sweep waits for the interval (a day).
        File later = file(audio, "d.wav", old);
        new App.AppStatusListener().onForeground(null);
        assertTrue(later.exists());
    }

    /**
     * Writes one byte and then sets the modification time, which is what the sweep measures age
     * by.
     */
    static File file(File dir, String name, long modified) throws java.io.IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[]{1});
        f.setLastModified(modified);
        return f;
    }
}
