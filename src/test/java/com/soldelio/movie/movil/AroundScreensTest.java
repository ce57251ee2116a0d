/*
 * Robolectric tests that drive MainActivity and PushMsgService against a local ContentServer. They
 * cover layered back handling (open search, then pushed page, then a two-press exit), push
 * messages that post a notification and enqueue PushMsgWorker, and connectivity broadcasts that
 * reach the activity only while it lives. setUp starts the providers and a server, then stores the
 * server's URL as the endpoint before any test opens the activity. openMain and back wrap the
 * waits and main-looper draining that the steps depend on.
 */
package com.soldelio.movie.movil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.soldelio.movie.movil.push.PushMsgService;
import com.soldelio.movie.movil.push.PushMsgWorker;
import com.soldelio.movie.movil.ui.main.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;
import testsupport.AppRun;

/** Back presses, push messages and network changes, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AroundScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        AppRun.startProviders();
        // The port is read back from the server and written into the endpoint, so the app's
        // requests reach this server. commit writes synchronously, so the value is in place before
        // MainActivity starts.
        server = ContentServer.start(0);
        app.getSharedPreferences("app_share_prefs", Context.MODE_PRIVATE).edit()
                .putString("url_endpoint", "http://localhost:" + server.getPort() + "/api").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void backClosesSearchThenPopsThePageThenExitsOnSecondPress() {
        MainActivity main = openMain().get();
        SearchView search = main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_HOME").getView()
                .findViewById(R.id.search_view);
        // Opening the search view means the next back press must collapse it rather than navigate.
        search.setIconified(false); // the search icon tapped
        back(main);
        assertTrue(search.isIconified());
        main.openListFragment(R.string.series, 9);
        // A wait whose supplier yields null lets the pushed page settle before peek reads it.
        AppRun.waitFor(() -> null, 1);
        SearchView pageSearch = main.getNavigator().peek().getView().findViewById(R.id.search_view);
        pageSearch.setIconified(false);
        // The counter sits in a one-element array because the anonymous callback can only capture
        // an effectively final variable.
        int[] defaultBackRuns = {0};
        OnBackPressedCallback defaultBack = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                defaultBackRuns[0]++;
            }
        };
        // The dispatcher gives a press to the most recently added enabled callback first. A count
        // of 0 therefore shows that onBackPressed handled the press before this callback was
        // reached.
        main.getOnBackPressedDispatcher().addCallback(defaultBack);
        main.onBackPressed(); // a back gesture: the page's search takes it and nothing else runs
        // Removed so that it cannot take any of the later presses.
        defaultBack.remove();
        assertEquals("the default back action", 0, defaultBackRuns[0]);
        back(main); // closes the page's search
        back(main); // pops the page
        main.openAddPackage();
        AppRun.waitFor(() -> null, 1);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("AddPlaylistFragment"));
        back(main);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AddPlaylistFragment"));
        // Closing the playlist page and popping pages shows no exit prompt; only a press on the
        // bare home does.
        assertNull(ShadowToast.getLatestToast());
        back(main);
        assertEquals(app.getString(R.string.press_back_to_exit), ShadowToast.getTextOfLatestToast());
        // The first press on the bare home only shows the prompt; the activity keeps running.
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rule_secondPressAfterTwoSecondsAsksAgain() throws Exception {
        MainActivity main = openMain().get();
        back(main);
        // A real 2.1-second sleep puts the second press outside the two-second window. It counts
        // as a new first press: a second toast is shown, and only the third press, inside the
        // window, finishes.
        Thread.sleep(2100);
        back(main);
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushPostsNotificationOpeningMainQueuesWorkerAndStoresToken() throws Exception {
        // The result is compared with a baseline count rather than an absolute number.
        int queued = queuedWorkers();
        // With "gcm.n.e" set to "1", RemoteMessage treats the bundle as a notification message, so
        // its notification body is read from "gcm.notification.body".
        push(message("gcm.n.e", "1", "gcm.notification.body", "New movies"));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("New movies", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's PendingIntent is inspected through its shadow to find the Intent it
        // launches.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(queued + 1, queuedWorkers());
        // A new token passed to a fresh service instance is stored under "push_tokens" in the same
        // preferences file the endpoint uses.
        Robolectric.buildService(PushMsgService.class).create().get().onNewToken("token-1");
        assertEquals("token-1", app.getSharedPreferences("app_share_prefs", Context.MODE_PRIVATE)
                .getString("push_tokens", null));
    }

    @Test
    public void rule_messageWithoutBodyQueuesTheWorkerOnly() throws Exception {
        int queued = queuedWorkers();
        // A data-only bundle has no notification keys, so nothing is posted, but the worker is
        // still enqueued.
        push(message("action", "sync"));
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
        assertEquals(queued + 1, queuedWorkers());
    }

    @Test
    public void networkChangeReachesTheListenerUntilDestroyed() {
        ActivityController<MainActivity> controller = openMain();
        // With no active network info, the app's connectivity check sees it as offline. Idling the
        // looper delivers the broadcast to the activity's receiver.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // Once the activity is destroyed, a second broadcast must add no toast, which shows that
        // the receiver is no longer registered.
        controller.pause().stop().destroy();
        int toasts = ShadowToast.shownToastCount();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private ActivityController<MainActivity> openMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.waitFor(() -> null, 2); // the home tabs load from the content server
        return controller;
    }

    private static void back(MainActivity main) {
        // Both a down and an up event are sent because the activity completes a back press on
        // key-up. Idling the main looper then runs the posted toasts and fragment transactions.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** FCM hands the app's service a RemoteMessage built from the delivered message's extras. */
    private static void push(Bundle extras) {
        Robolectric.buildService(PushMsgService.class).create().get().onMessageReceived(new RemoteMessage(extras));
    }

    private static Bundle message(String... pairs) {
        Bundle extras = new Bundle();
        // Arguments are read two at a time as key and value; an odd count runs past the end of the
        // array and throws.
        for (int i = 0; i < pairs.length; i += 2) extras.putString(pairs[i], pairs[i + 1]);
        return extras;
    }

    /** WorkManager is one per process and outlives a test's application, so tests count what they add. */
    private int queuedWorkers() throws Exception {
        // WorkManager adds the worker's class name as a tag to every request, so this counts every
        // PushMsgWorker request, pending or finished.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(PushMsgWorker.class.getName()).get();
        return work.size();
    }
}
