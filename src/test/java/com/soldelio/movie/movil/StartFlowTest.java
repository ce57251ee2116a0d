/*
 * Drives SplashActivity from the launcher intent and checks each branch by what it leaves behind.
 * It inspects the app_share_prefs values, the dialogs shown, the toast, and the next activity the
 * splash starts. Before each test, setUp starts the providers and makes the remote-settings fetch
 * fail, and tests that need server values replace them through AppRun.remoteConfig before
 * launching. Dialog answers go through click, and assertMain pumps the looper until MainActivity
 * is requested. The update prompt depends on the time stored in pivot_update_app, and the splash
 * ad on the splash_click counter, freq_splash_ad and the ad settings.
 */
package com.soldelio.movie.movil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.data.model.NMCategoryModel;
import com.app.data.model.NMHomeModel;
import com.app.data.model.NMSeriesModel;
import com.app.data.model.NMVideoModel;
import com.app.data.repository.database.model.LocalM3uModel;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soldelio.movie.movil.ui.main.MainActivity;
import com.soldelio.movie.movil.ui.splash.SplashActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import db.DbRepository;
import testsupport.AppRun;

/** The start, from the launcher's SplashActivity to MainActivity, and the rules its branches rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * One hour past the 48-hour gap the update prompt waits for, so a pivot this old counts as
     * stale.
     */
    private static final long HOURS_49 = 49L * 3600 * 1000;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The preference file the splash reads and writes; tests seed it before launch and read it
     * afterwards.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("app_share_prefs", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        AppRun.startProviders();
        // With no server file, the fetch fails, so the default is the branch where remote settings
        // are never copied.
        AppRun.remoteConfig(null);
    }

    @Test
    public void launchSeedsPivotAppliesDefaultsAndShowsProgress() {
        // A stored agreement skips the terms dialog, so the launch goes straight to the fetch.
        prefs.edit().putBoolean("agree_term", true).commit();
        long before = System.currentTimeMillis();
        SplashActivity splash = launch();
        // The pivot is written at launch time or later, never left at 0.
        assertTrue(prefs.getLong("pivot_update_app", 0) >= before);
        // No fetch succeeded, so 2 is the default value in force.
        assertEquals(2, FirebaseRemoteConfig.getInstance().getLong("freq_splash_ad"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void termsOnFirstRunAgreeStoresItAndLaterRunsSkipIt() {
        SplashActivity splash = launch();
        // The first run with no stored agreement shows the terms dialog, which is answered here.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("agree_term", false));
        assertMain(splash);
        int shown = ShadowDialog.getShownDialogs().size();
        assertMain(launch());
        // The second launch adds no dialog, because the stored agreement skips the terms.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rule_declineClosesTheApp() {
        SplashActivity splash = launch();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertFalse(prefs.getBoolean("agree_term", false));
        // Waits 3 seconds and still sees no started activity, so declining ends the start.
        assertNull(AppRun.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 3));
    }

    @Test
    public void onlineFetchCopiesRemoteSettingsIntoPrefs() throws Exception {
        prefs.edit().putBoolean("agree_term", true).commit();
        // Port 9 is never contacted; only the copied string is checked.
        AppRun.remoteConfig("url_more_pkg=http://localhost:9/mfu/\nfreq_video_ad=7\nplayer_pkg=org.player\n");
        assertMain(launch());
        assertEquals("http://localhost:9/mfu/", prefs.getString("url_more_pkg", null));
        assertEquals(7L, prefs.getLong("freq_video_ad", 0));
        assertEquals("org.player", prefs.getString("player_pkg", null));
        assertEquals("admob", prefs.getString("ad_types", null)); // a key the server left out: its default
    }

    @Test
    public void rule_failedFetchGoesOnAfterTwoSeconds() {
        prefs.edit().putBoolean("agree_term", true).commit();
        SplashActivity splash = launch();
        // At 1.9 s of looper time the splash has not moved on yet; assertMain then pumps further
        // and sees MainActivity, so the wait after a failed fetch is about 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertMain(splash);
        // A failed fetch copies no remote value into prefs.
        assertFalse(prefs.contains("url_more_pkg"));
    }

    @Test
    public void rule_offlineSkipsTheFetchAndGoesOn() throws Exception {
        prefs.edit().putBoolean("agree_term", true).commit();
        AppRun.remoteConfig("url_more_pkg=http://localhost:9/mfu/\n");
        // With no active network, the fetch is skipped even though a server answer is configured,
        // so url_more_pkg stays unset.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertMain(launch());
        assertFalse(prefs.contains("url_more_pkg"));
    }

    @Test
    public void newerVersionAfter48hPromptsAndUpdateNowOpensTheLink() throws Exception {
        // A pivot 49 hours old makes the version check due.
        prefs.edit().putBoolean("agree_term", true).putLong("pivot_update_app", System.currentTimeMillis() - HOURS_49).commit();
        AppRun.remoteConfig("version_code=5\nlink_update=https://store.example/app\n");
        SplashActivity splash = launch();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog(), 2);
        click(DialogInterface.BUTTON_POSITIVE);
        // Update now starts a view intent on link_update and finishes the splash.
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://store.example/app", link.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rule_newerVersionWithin48hDoesNotPrompt() throws Exception {
        // A pivot only 1 hour old keeps the same version_code from prompting, so the splash goes
        // on to main with no dialog.
        prefs.edit().putBoolean("agree_term", true).putLong("pivot_update_app", System.currentTimeMillis() - 3600_000L).commit();
        AppRun.remoteConfig("version_code=5\n");
        assertMain(launch());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void rule_notNowGoesOnAndRestartsThe48h() throws Exception {
        prefs.edit().putBoolean("agree_term", true).putLong("pivot_update_app", System.currentTimeMillis() - HOURS_49).commit();
        AppRun.remoteConfig("version_code=5\n");
        SplashActivity splash = launch();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog(), 2);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertMain(splash);
        // Not now writes the pivot as roughly the current time: less than 24.5 hours ago, far from
        // the 49 hours seeded.
        assertTrue(System.currentTimeMillis() - prefs.getLong("pivot_update_app", 0) < HOURS_49 / 2);
    }

    @Test
    public void rule_bannedPromptsAtOnceAndNotNowCloses() throws Exception {
        // The pivot written at launch is recent, so only isBanned can bring up the prompt.
        prefs.edit().putBoolean("agree_term", true).commit(); // fresh pivot
        AppRun.remoteConfig("isBanned=true\n");
        SplashActivity splash = launch();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog(), 2);
        // When banned, Not now closes the app with the update toast instead of going on to main.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertEquals(app.getString(R.string.info_update_new_app), ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 3));
    }

    @Test
    public void facebookWelcomeDialogComesFirstThenMain() throws Exception {
        // Counter 1 becomes 2 on this launch, a multiple of freq_splash_ad 2, so the splash-ad
        // branch runs.
        prefs.edit().putBoolean("agree_term", true).putInt("splash_click", 1).commit();
        AppRun.remoteConfig("ad_types=facebook\nshow_welcome=true\nshowing_ads_without_pkg=true\nfreq_splash_ad=2\n");
        SplashActivity splash = launch();
        assertNotNull(AppRun.waitFor(() -> ShadowDialog.getLatestDialog(), 5));
        // Pumps one more second with the dialog open, to show that main waits for the answer
        // rather than for a timer.
        AppRun.waitFor(() -> null, 1);
        assertNull("main opened before the welcome dialog was answered", shadowOf(splash).getNextStartedActivity());
        // The welcome branch counts one open click before the dialog is answered.
        assertEquals(1, prefs.getInt("open_clicks", 0));
        click(DialogInterface.BUTTON_POSITIVE);
        assertMain(splash);
    }

    @Test
    public void rule_counterNotAMultipleGoesStraightToMain() throws Exception {
        // With no stored counter, the launch makes it 1, which is not a multiple of 2, so no ad or
        // dialog comes.
        prefs.edit().putBoolean("agree_term", true).commit();
        AppRun.remoteConfig("ad_types=facebook\nshow_welcome=true\nshowing_ads_without_pkg=true\nfreq_splash_ad=2\n");
        assertMain(launch());
        assertEquals(1, prefs.getInt("splash_click", 0));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void rule_admobAdPathRequestsTheAdThenMain() throws Exception {
        // The same counter step as the welcome test, but with admob the splash shows no dialog and
        // leaves open_clicks at 0.
        prefs.edit().putBoolean("agree_term", true).putInt("splash_click", 1).commit();
        AppRun.remoteConfig("ad_types=admob\nshow_welcome=true\nshowing_ads_without_pkg=true\nfreq_splash_ad=2\n");
        assertMain(launch());
        assertEquals(2, prefs.getInt("splash_click", 0));
        assertEquals(0, prefs.getInt("open_clicks", 0));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void rule_noContentNoAdsLeavesTheCounter() throws Exception {
        prefs.edit().putBoolean("agree_term", true).commit();
        // With neither show_welcome nor showing_ads_without_pkg set, the counter is never written,
        // even with a frequency of 1.
        AppRun.remoteConfig("ad_types=facebook\nfreq_splash_ad=1\n");
        assertMain(launch());
        assertFalse(prefs.contains("splash_click"));
    }

    @Test
    public void cacheStartRegistersListsStoresHasLocalDataThenMainOnce() throws Exception {
        prefs.edit().putBoolean("agree_term", true).commit();
        SharedPreferences lists = app.getSharedPreferences("app_cache_lists", Context.MODE_PRIVATE);
        // Each cached list is one empty JSON object, so every key holds a single item whose class
        // can be checked.
        lists.edit().putString("list_1", "[{}]").putString("list_3", "[{}]").putString("list_7", "[{}]")
                .putString("list_9", "[{}]").commit();
        LocalM3uModel item = new LocalM3uModel();
        item.setBundleId(1L);
        try (DbRepository db = new DbRepository(app)) {
            // A single stored M3U row for bundle 1 is enough to set has_local_data.
            db.insertM3u(item); // a stored M3U item: local data
        }
        SplashActivity splash = launch();
        Intent next = assertMain(splash);
        assertTrue(prefs.getBoolean("has_local_data", false));
        AppRun.waitFor(() -> null, 1);
        // A second request for MainActivity within another second would show the start running
        // twice.
        assertNull("MainActivity started twice", shadowOf(splash).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Pairs each list key with the model class the cache gives back: 1 for home, 3 for
        // categories, 7 for videos, 9 for series.
        Class<?>[] types = {NMHomeModel.class, NMCategoryModel.class, NMVideoModel.class, NMSeriesModel.class};
        int[] keys = {1, 3, 7, 9};
        for (int i = 0; i < keys.length; i++) {
            // MainActivity's cache reads the lists seeded above, so a wrong key-to-type mapping
            // fails on the class check below.
            List<?> list = main.cacheManager.getList(keys[i]);
            assertEquals("list " + keys[i], types[i], list.get(0).getClass());
        }
    }

    private static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start and resume, so the terms dialog or the fetch is already under
        // way when this returns.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs what the click posted to the main looper before the caller checks prefs or the next
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the splash starts, within 10 s: it must be MainActivity. */
    private static Intent assertMain(Activity splash) {
        // Waits up to 10 seconds of pumped looper time; returns the first activity the splash
        // started.
        Intent next = AppRun.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 10);
        assertNotNull("the splash did not reach the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
