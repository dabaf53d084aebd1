/*
 * Covers what the row dialog does with a song. Its positive button queues a DownloadManager
 * request named after the title. Its negative button plays the song in the activity's MediaPlayer
 * and shows the player panel, whose buttons pause, seek by 5 s, play and close. A song whose
 * source throws, or that has no url, is never played.
 */
package com.tallavia.liteversion;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.tallavia.liteversion.prefs.CounterPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;

public class SongTest extends RunningApp {

    @Test
    public void downloadEnqueuesTheSongUnderItsTitle() {
        // Row 1 is the second song, Rock/Pop Yolu, whose file on the server is 2.mp3.
        Dialog dialog = tapRow(1);
        assertEquals("indir & dinle", ((TextView) dialog.findViewById(R.id.tvTitle)).getText());
        // The message is the title, a comma, then the beforeListen text.
        assertEquals("Rock/Pop Yolu, " + activity.getString(R.string.beforeListen),
                ((TextView) dialog.findViewById(R.id.tvMessage)).getText());
        dialog.findViewById(R.id.btnPositive).performClick();

        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        assertEquals("http://localhost:8089/music.biz/mp3/2.mp3", request.getUri().toString());
        assertEquals("Rock/Pop Yolu", request.getTitle());
        assertEquals("Rock/Pop Yolu indiriliyor", request.getDescription());
        // The slash in the title becomes an underscore, so Rock/Pop Yolu is saved as Rock_Pop
        // Yolu.mp3; a raw slash would act as a folder separator.
        assertTrue(request.getDestination().getPath().endsWith("/Download/Rock_Pop Yolu.mp3"));
        assertEquals(activity.getString(R.string.sarki_download), ShadowToast.getTextOfLatestToast());
        // One download, so the counter reads 1.
        assertEquals(1, CounterPrefs.getCount(activity, "download"));
    }

    @Test
    public void listenPlaysTheSongAndThePanelControlsThePlayer() throws Exception {
        String url = "http://localhost:8089/music.biz/mp3/1.mp3";
        // Registers this URL with Robolectric's MediaPlayer: 221000 ms long, with no preparation
        // delay. The panel therefore shows 3:41, since 221 s is 3 min 41 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(221000, 0));
        tapRow(0).findViewById(R.id.btnNegative).performClick();
        assertEquals(activity.getString(R.string.sarki_play), ShadowToast.getTextOfLatestToast());
        // Reached by reflection, since the test has no accessor for the activity's player.
        Field field = PracticalMusicActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(activity);
        View panel = activity.findViewById(R.id.media_player_layout);
        // Preparation finishes on the main looper, so the test waits until playback starts.
        waitFor(player::isPlaying);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Gece Yarısı Rock", ((TextView) activity.findViewById(R.id.music_name)).getText());
        assertEquals("3:41", ((TextView) activity.findViewById(R.id.music_time)).getText());

        activity.findViewById(R.id.pause_button).performClick();
        assertFalse(player.isPlaying());
        int position = player.getCurrentPosition();
        click(R.id.fast_forward_button);
        click(R.id.fast_forward_button);
        // Each forward click moves 5000 ms, so two give +10000, and the rewind takes 5000 back,
        // leaving +5000. These sums hold because the position stays well inside the 221000 ms
        // length.
        assertEquals(position + 10000, player.getCurrentPosition());
        click(R.id.rewind_button);
        assertEquals(position + 5000, player.getCurrentPosition());
        activity.findViewById(R.id.play_button).performClick();
        assertTrue(player.isPlaying());
        activity.findViewById(R.id.close_button).performClick();
        // IDLE, not END, means the player was reset rather than released.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player).getState());
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Clicks a player button and lets the player finish what it started. */
    private void click(int button) {
        activity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void songWhoseAddressCannotBeSetIsNotPrepared() throws Exception {
        // Makes setDataSource throw an IOException for this URL.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://localhost:8089/music.biz/mp3/1.mp3"), new IOException("no stream"));
        tapRow(0).findViewById(R.id.btnNegative).performClick();
        shadowOf(getMainLooper()).idle();
        // The app gives up before preparing: the indicator is hidden and the panel never appears.
        assertEquals(View.GONE, activity.findViewById(R.id.avloadingIndicatorView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.media_player_layout).getVisibility());
    }

    @Test
    public void songWithoutUrlIsNotPlayed() throws Exception {
        submitSearch("yarım");
        // The search for "yarım" lists a song that has no url; once its row appears, the test
        // expects it to be row 0.
        waitFor(() -> shownTitles().contains("Yarım Kalan Şarkı"));
        tapRow(0).findViewById(R.id.btnNegative).performClick();
        // No toast at all and the listen counter untouched: the app stops before playing.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, CounterPrefs.getCount(activity, "listen"));
    }
}
