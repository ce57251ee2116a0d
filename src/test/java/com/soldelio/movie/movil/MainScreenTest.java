/*
 * Drives MainActivity end to end. One ContentServer on a free port serves the API, playlist and
 * package descriptors for the whole class; before each test AppRun starts the providers and points
 * url_more_pkg at the server, and a PreferenceStore and DbRepository on the application context
 * let a test seed state before opening the screen and inspect what the app stored afterwards.
 * Views are reached by id or visible text through Screens, and asynchronous outcomes are polled
 * with AppRun.waitFor. The helpers submit the add form and return the latest toast, choose an
 * action from a package's dialog, and read the tab names.
 */
package com.soldelio.movie.movil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.app.data.model.PackageModel;
import com.app.data.repository.database.model.LocalM3uModel;
import com.app.data.repository.database.model.LocalPackageModel;
import com.google.android.material.tabs.TabLayout;
import com.soldelio.movie.movil.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.storage.PreferenceStore;
import db.DbRepository;
import kotlin.jvm.JvmClassMappingKt;
import server.ContentServer;
import testsupport.AppRun;
import testsupport.Screens;

/**
 * The main screen and its packages: the app is started from the launcher (splash, terms, main)
 * through its own DI graph, against the content server stand-in, and driven through its views.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static ContentServer server;
    private static String base;
    private static String host;

    private final Context context = RuntimeEnvironment.getApplication();
    private PreferenceStore prefs;
    private DbRepository db;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start(0);
        host = "localhost:" + server.getPort();
        base = "http://" + host;
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        // Clears the remote config so later test classes do not see this server's address.
        AppRun.remoteConfig(null);
    }

    @Before
    public void setUp() throws Exception {
        AppRun.startProviders();
        // The "More for you" recommendations are loaded from the server's /mfu/ path.
        AppRun.remoteConfig("url_more_pkg=" + base + "/mfu/\n");
        prefs = new PreferenceStore(context);
        db = new DbRepository(context);
    }

    @After
    public void tearDown() {
        // A new repository is opened in setUp, so each test closes its own.
        db.close();
    }

    @Test
    public void mainStateFollowsTheStoredPackage() {
        // With nothing stored, the screen offers the add button and the empty layout instead of
        // tabs.
        MainActivity empty = Screens.openMain();
        assertTrue(shown(empty, R.id.fab_add_package));
        assertTrue(shown(empty, R.id.empty_layout));
        assertFalse(shown(empty, R.id.view_pager));
        assertFalse("no search without content", shown(empty, R.id.search_view));

        // A stored endpoint alone is enough for the full set of tabs.
        prefs.put("url_endpoint", base + "/api");
        MainActivity main = Screens.openMain();
        assertEquals(List.of("Videos", "Series", "Genres", "Packages", "Favorites"), tabs(main));
        assertTrue(shown(main, R.id.view_pager));
        assertFalse(shown(main, R.id.fab_add_package));
        assertFalse(shown(main, R.id.empty_layout));
        assertNotNull("the first tab (home feed) is loaded", waitForText(main, "Featured"));
    }

    @Test
    public void addM3uPlaylistSavesBundleWithItsEntries() {
        MainActivity main = Screens.openMain();
        click(main, R.id.fab_add_package);
        // The name is left blank, so the bundle takes its name from the file, "playlist" from
        // playlist.m3u.
        assertEquals("Playlist added", submit(main, base + "/playlist.m3u", ""));

        List<PackageModel> packages = db.getPackages();
        assertEquals(1, packages.size());
        assertEquals("the default name is the file name", "playlist", packages.get(0).getName());
        assertEquals(base + "/playlist.m3u", packages.get(0).getUri());
        assertEquals(1, packages.get(0).isM3u());
        // All 14 entries of the server's playlist are stored with the bundle.
        assertEquals(14, db.countItems());
        assertEquals("the form is cleared", "", ((EditText) main.findViewById(R.id.ed_uri)).getText().toString());

        click(main, R.id.back_button);
        assertEquals("a playlist without an endpoint: packages and favourites", List.of("Packages", "Favorites"), tabs(main));
        assertFalse("and no search", shown(main, R.id.search_view));
        assertNotNull("the packages tab lists it", waitForText(main, "playlist"));
    }

    @Test
    public void addApiPackageBecomesTheCurrentPackage() {
        MainActivity main = Screens.openMain();
        click(main, R.id.button_add);
        // The uri is padded with spaces, and the endpoint check below expects them trimmed.
        assertEquals("Playlist added", submit(main, " " + base + "/api ", "My cinema"));

        assertEquals(base + "/api", endpoint());
        assertEquals("demo-api-key", prefs.get("api_key", JvmClassMappingKt.getKotlinClass(String.class), null));
        // The endpoint preference keeps the scheme while the database record is looked up without
        // it; the api key comes from the server's descriptor.
        PackageModel stored = db.findByUri(host + "/api");
        assertNotNull("stored without scheme", stored);
        assertEquals("My cinema", stored.getName());
        assertEquals("demo-api-key", stored.getApiKey());
        assertEquals(0, stored.isM3u());

        assertNull("the add page closes", main.findViewById(R.id.ed_uri));
        assertEquals(List.of("Videos", "Series", "Genres", "Packages", "Favorites"), tabs(main));
        assertNotNull("the content reloads", waitForText(main, "Featured"));
    }

    @Test
    public void addInputErrorsAreToldAndNothingIsSaved() {
        // Seeded first so the duplicate check has a playlist to match.
        db.insertBundle(bundle("Added", base + "/playlist.m3u", 1));
        MainActivity main = Screens.openMain();
        click(main, R.id.fab_add_package);
        assertEquals("Playlist URL is required", submit(main, "  ", ""));
        assertEquals("Invalid URL", submit(main, "not a url", ""));
        assertEquals("Invalid URL", submit(main, base + "/list.txt", ""));
        assertEquals("This playlist is already added", submit(main, base + "/playlist.m3u", ""));
        // Clearing the active network makes the app see no connection; it is done last so the
        // earlier submissions still have one.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("No internet connection", submit(main, base + "/api", ""));

        assertEquals(1, db.getPackages().size());
        assertEquals(0, db.countItems());
        // The endpoint reads as an empty string when nothing was stored.
        assertEquals("", endpoint());
    }

    @Test
    public void packagesTabListsDeletesAndReloads() {
        // A playlist with one stale entry and an API package stored without scheme, so only the
        // Packages and Favorites tabs appear.
        long list = db.insertBundle(bundle("My list", base + "/playlist.m3u", 1));
        db.insertM3u(item(list, "stale entry"));
        db.insertBundle(bundle("Old cinema", host + "/api", 0));
        MainActivity main = Screens.openMain();
        assertEquals(List.of("Packages", "Favorites"), tabs(main));
        assertNotNull(waitForText(main, "Old cinema"));
        assertNotNull(waitForText(main, "My list"));

        // A playlist row offers Delete and Reload; index 1 picks Reload, which replaces the single
        // stale entry with the server's 14.
        assertEquals(List.of("Delete", "Reload"), pick(main, "My list", 1));
        assertNotNull(AppRun.waitFor(() -> db.countItems() == 14 ? true : null, 10));
        assertEquals("the list's entries are replaced", 14, db.countItems());

        // An API package offers only Delete.
        assertEquals(List.of("Delete"), pick(main, "Old cinema", 0));
        assertNotNull(AppRun.waitFor(() -> db.getPackages().size() == 1 ? true : null, 10));
        // Returns true only once the row's text is gone, so it waits for the list to drop it.
        assertNotNull(AppRun.waitFor(() -> Screens.texts(root(main)).contains("Old cinema") ? null : true, 10));
        assertEquals("My list", db.getPackages().get(0).getName());
        assertTrue(Screens.texts(root(main)).contains("My list"));
    }

    @Test
    public void moreForYouInstallsARecommendedPackage() {
        // An endpoint is needed for the "More for you" section to appear.
        prefs.put("url_endpoint", base + "/api");
        MainActivity main = Screens.openMain();
        assertNotNull(waitForText(main, "More for you"));
        assertTrue(Screens.texts(root(main)).containsAll(List.of("Kids Corner", "Documentaries", "Classic Movies")));

        Screens.click(root(main), "Kids Corner");
        assertNotNull("the recommended package becomes the current one",
                AppRun.waitFor(() -> endpoint().endsWith("/pkg/kids") ? true : null, 10));
        assertEquals(base + "/pkg/kids", endpoint());
        // The recommended package is stored under its full address with scheme.
        PackageModel stored = db.findByUri(base + "/pkg/kids");
        assertNotNull(stored);
        assertEquals("Kids Corner", stored.getName());
        assertEquals("demo-api-key", stored.getApiKey());
        assertNotNull("the main screen reloads", waitForText(main, "Featured"));
    }

    // ---- rules these flows rest on ----

    @Test
    public void rule_unreachableListOrPackageIsToldAndNotSaved() {
        MainActivity main = Screens.openMain();
        click(main, R.id.fab_add_package);
        // A playlist answering 404 and a package without a descriptor give the same message, and
        // nothing is stored or switched.
        assertEquals("an M3U url without entries", "The playlist could not be added", submit(main, base + "/none.m3u", ""));
        assertEquals("a package url without descriptor", "The playlist could not be added", submit(main, base + "/pkg/none", ""));
        assertTrue(db.getPackages().isEmpty());
        assertEquals("", endpoint());
    }

    @Test
    public void rule_installingAnAddedPackageSwitchesToItWithoutAddingItAgain() {
        // The recommended package is already stored, so installing it switches the endpoint but
        // the bundle count stays 1.
        db.insertBundle(bundle("Kids", base + "/pkg/kids", 0));
        prefs.put("url_endpoint", base + "/api");
        MainActivity main = Screens.openMain();
        assertNotNull(waitForText(main, "Kids Corner"));
        Screens.click(root(main), "Kids Corner");
        assertNotNull(AppRun.waitFor(() -> endpoint().endsWith("/pkg/kids") ? true : null, 10));
        assertEquals(1, db.getPackages().size());
    }

    // ---- driving the app ----

    /** Types into the add page, submits, and gives the message the user is shown. */
    private String submit(MainActivity main, String uri, String name) {
        ((EditText) main.findViewById(R.id.ed_uri)).setText(uri);
        ((EditText) main.findViewById(R.id.ed_name)).setText(name);
        // Counts the toasts shown so far so a message from an earlier submission is not taken as
        // this one's answer.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        click(main, R.id.submit_button);
        // Gives null if no new toast appears in time, which fails the caller's comparison.
        return AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() > before
                ? ShadowToast.getTextOfLatestToast() : null, 10);
    }

    /** Taps the package row [name] and then action [which] of its dialog; gives the actions offered. */
    private List<String> pick(MainActivity main, String name, int which) {
        Screens.click(root(main), name);
        // Tapping the row opens an AlertDialog; its adapter items are the action labels.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            actions.add(String.valueOf(dialog.getListView().getAdapter().getItem(i)));
        }
        // Clicks by position with no view, using the position as the item id.
        dialog.getListView().performItemClick(null, which, which);
        return actions;
    }

    private static void click(MainActivity main, int id) {
        // Fails the test if the view does not handle the click.
        assertTrue(main.findViewById(id).performClick());
        // The condition never holds, so this only waits its full time of 1 before the caller goes
        // on.
        AppRun.waitFor(() -> null, 1);
    }

    private static String waitForText(MainActivity main, String text) {
        return AppRun.waitFor(() -> Screens.texts(root(main)).contains(text) ? text : null, 10);
    }

    private static View root(MainActivity main) {
        // The window's decor view covers everything shown in the activity, so text searches reach
        // every tab and page.
        return main.getWindow().getDecorView();
    }

    private static boolean shown(MainActivity main, int id) {
        View v = main.findViewById(id);
        // A view missing from the layout, such as the form after the add page closes, counts as
        // not shown.
        return v != null && v.isShown();
    }

    private static List<String> tabs(MainActivity main) {
        AppRun.waitFor(() -> null, 1);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        // A hidden tab layout gives an empty list instead of its stale tabs.
        for (int i = 0; tabs.isShown() && i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        return names;
    }

    /**
     * Unlike DataLayerTest's helper, no version code is set.
     */
    private static LocalPackageModel bundle(String name, String uri, int isM3u) {
        LocalPackageModel b = new LocalPackageModel();
        b.setName(name);
        b.setUri(uri);
        b.setM3u(isM3u);
        return b;
    }

    private static LocalM3uModel item(long bundleId, String name) {
        LocalM3uModel m = new LocalM3uModel();
        m.setBundleId(bundleId);
        m.setName(name);
        m.setUri("http://h/" + name);
        return m;
    }

    private String endpoint() {
        // Empty string when no endpoint is stored, which the tests compare against.
        return prefs.get("url_endpoint", JvmClassMappingKt.getKotlinClass(String.class), null);
    }
}
