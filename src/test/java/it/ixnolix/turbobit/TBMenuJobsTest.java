/*
 * Checks the menus: what launch shows and records, the sound toggle and how it persists, the
 * leaderboard, rate and share buttons, and when interstitial ads load and show. Results are read
 * through Robolectric shadows of views, alarms, started intents and toasts, and through the
 * analytics trackers' recorded hits.
 */
package it.ixnolix.turbobit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.provider.Settings;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import com.parse.ParseInstallation;

import it.ixnolix.redbitsdk.RBAdMobManager;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class TBMenuJobsTest extends TBGameTestBase {

    @Test
    public void launchShowsTheMainMenuAndRegisters() {
        // A fixed device id lets the test check the registered installation against it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Reminder alarms are queued before launch, so the test can see that opening the game
        // clears them.
        TBNotificationMananger.pushAlarms();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);

        launch();

        assertNotNull(menu("MAIN_MENU"));
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv__best_score)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv__last_score)).getText().toString());
        assertEquals(R.drawable.audio_on, shadowOf(((ImageView) activity.findViewById(R.id.iv__audio_toggle)).getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals("device-1", ParseInstallation.getCurrentInstallation().get("uniqueId"));
        // Each of the two trackers must have the Home screen view as its first hit.
        for (Tracker tracker : new Tracker[] { TBApplication.i.getAppsmobTracker(), TBApplication.i.getRBTracker() }) {
            Map<String, String> hit = tracker.getHits().get(0);
            assertEquals("screenview", hit.get("&t"));
            assertEquals("Home", hit.get("&cd"));
        }
        assertNotNull(scene());
        assertTrue(activity.getEngine().isRunning());
    }

    /**
     * Reports which drawable resource the toggle currently shows.
     */
    private int audioIcon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv__audio_toggle)).getDrawable()).getCreatedFromResId();
    }

    private float volume() {
        return activity.getMusicManager().getMasterVolume();
    }

    @Test
    public void soundToggleIsSavedAndHeldAcrossPauseAndRestart() throws Exception {
        launch();

        // Muting swaps the icon and sets the music master volume to 0.
        click(R.id.iv__audio_toggle);
        assertEquals(R.drawable.audio_off, audioIcon());
        assertEquals(0f, volume(), 0);
        // A pause and resume while muted must not bring the volume back.
        controller.pause().resume();
        assertEquals(0f, volume(), 0);

        // Destroying and relaunching shows that the mute setting was saved and not only held in
        // memory.
        controller.pause().stop().destroy();
        launch();
        assertEquals(R.drawable.audio_off, audioIcon());
        assertEquals(0f, volume(), 0);
        click(R.id.iv__audio_toggle);
        assertEquals(R.drawable.audio_on, audioIcon());
        assertEquals(1f, volume(), 0);
        // Unmuted, a pause drops the volume to 0 and a resume restores it to 1.
        controller.pause();
        assertEquals(0f, volume(), 0);
        controller.resume();
        assertEquals(1f, volume(), 0);

        // The toggle also works from the end-game menu after a crash.
        startRun();
        crash();
        click(R.id.iv__audio_toggle);
        assertEquals(R.drawable.audio_off, audioIcon());
        assertEquals(0f, volume(), 0);
    }

    @Test
    public void leaderboardOpensWhenSignedInElseSaysNotLogged() throws Exception {
        launch();

        // While signed in, the leaderboard intent is started for a result with request code 1000,
        // and both trackers log the event as their latest hit.
        click(R.id.btn__leaderboard);
        ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_VIEW_LEADERBOARD, board.intent.getAction());
        assertEquals(activity.getString(R.string.leaderboard_id), board.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        assertEquals(1000, board.requestCode);
        for (Tracker tracker : new Tracker[] { TBApplication.i.getAppsmobTracker(), TBApplication.i.getRBTracker() }) {
            assertEquals("Open Leaderboard", tracker.getHits().get(tracker.getHits().size() - 1).get("&ea"));
        }

        // After the client is disconnected, a second click starts nothing and a toast reports that
        // the player is not signed in.
        activity.getApiClient().disconnect();
        shadowOf(activity).clearNextStartedActivities();
        Thread.sleep(600);
        click(R.id.btn__leaderboard);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("*Not logged", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStoreAppElseItsWebPage() throws Exception {
        launch();

        click(R.id.btn__rate);
        // On the first click nothing is checked for a resolver, so the store app link is started.
        assertEquals("market://details?id=it.ixnolix.turbobit", shadowOf(activity).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=it.ixnolix.turbobit";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities on, Robolectric starts only intents that resolve; only the web URL
        // has a resolver, so the rate button falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Thread.sleep(600);
        click(R.id.btn__rate);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareFromTheMainMenuCapturesTheWindow() {
        // A stored score of 7 makes the share text carry "7 points".
        TBApplication.i.updatePoints(7);
        launch();
        ImageView frame = (ImageView) activity.findViewById(R.id.iv_activity_background);

        // Sharing first shows the captured window in the background image view; 500 ms later that
        // view is gone again and the chooser has been started.
        click(R.id.btn__share);
        advance(20);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertNotNull(frame.getDrawable());
        advance(500);

        assertEquals(View.GONE, frame.getVisibility());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The captured image is saved as mainmenu.jpg in the .TurboBit folder and must decode as a
        // bitmap.
        assertTrue(image.getPath().endsWith("/.TurboBit/mainmenu.jpg"));
        assertNotNull(BitmapFactory.decodeFile(image.getPath()));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("7 points"));
        assertEquals(activity.getString(R.string.share_title_main), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void secondMatchLoadsAnInterstitialThatTheFourthShows() throws Exception {
        launch();
        RBAdMobManager ads = RBAdMobManager.getInstance(activity);

        // Over four matches started from the menu: none is loaded at the first, one is loaded on
        // the second and still loaded on the third, and the fourth shows it, leaving one
        // interstitial shown.
        for (int match = 1; match <= 4; match++) {
            click(R.id.btn__play);
            assertEquals(match == 2 || match == 3, ads.isInterstitialLoaded());
            assertEquals(match == 4 ? 1 : 0, ads.getInterstitialsShown());
            // A second lets the car drive in before the crash is staged.
            advance(1000);
            crash();
        }
    }
}
