/*
 * Checks the repositories that turn HTTP answers into AppResult values against a ContentServer
 * started once for the class on a free port. Each test builds ApiRepository, BundleRepository or
 * MfuApiRepository over one shared Retrofit and the preferences written in setUp. Each test then
 * reads a single emission through result or ok. Failures come back as a status inside that value,
 * not as an error: 404 for a missing item, STATUS_RESULT_OFFLINE when nothing listens.
 */
package com.soldelio.movie.movil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.app.data.model.LinkModel;
import com.app.data.model.MorePkgModel;
import com.app.data.model.NMCategoryModel;
import com.app.data.model.NMEpisodeModel;
import com.app.data.model.NMHomeModel;
import com.app.data.model.NMSeasonModel;
import com.app.data.model.NMVideoModel;
import com.app.data.model.PackageModel;
import com.app.domain.entity.AppResult;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiRepository;
import app.storage.PreferenceStore;
import bundle.BundleRepository;
import mfu.MfuApiRepository;
import retrofit2.Retrofit;
import server.ContentServer;

/** Rules of the network layer the content screens rest on, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    /**
     * Shared by every test in the class; created in startServer and stopped in stopServer.
     */
    private static ContentServer server;
    private static String host;

    private final Context context = RuntimeEnvironment.getApplication();
    private final Retrofit retrofit = ApiRepository.createRetrofit(new OkHttpClient());
    private PreferenceStore prefs;
    private ApiRepository api;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; getPort reports the one actually bound.
        server = ContentServer.start(0);
        host = "localhost:" + server.getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Runs before every test, so the dead-port endpoint written in
        // rule_deadPortGivesOfflineStatusWithoutError never reaches another test.
        prefs = new PreferenceStore(context);
        prefs.put("url_endpoint", host + "/api"); // stored without a scheme, as the add dialog leaves it
        // Unlike url_endpoint, this one keeps its scheme and trailing slash; MfuApiRepository
        // reads it from these prefs.
        prefs.put("url_more_pkg", "http://" + host + "/mfu/");
        api = new ApiRepository(retrofit, prefs);
    }

    @Test
    public void rule_pagesUseOffsetLimitAndQuery() {
        // Offset 2 and limit 3 skip the first two items and keep the next three, ids 103 to 105.
        AppResult<NMVideoModel> page = ok(api.fetchRecent(2, 3, null));
        assertEquals(List.of(103L, 104L, 105L), ids(page.getDatas()));
        NMVideoModel v = page.firstModel();
        assertEquals("The Wrong Wedding", v.getTitle());
        assertEquals("Comedy", v.getGenres());
        assertEquals(2, v.getLinks().size());
        assertTrue(v.getImg().startsWith("http://" + host + "/img/"));

        // The query is upper case, yet one item still matches, so matching ignores case.
        assertEquals("search ignores case", List.of(105L), ids(ok(api.getRecentPage(0, 12, "NIGHT")).getDatas()));
        // Offset 14 is past the end of the 14 recent items counted on the home screen, so the page
        // is empty yet still has status ok.
        assertEquals("past the end", 0, ok(api.fetchRecent(14, 12, null)).getResultSize());
    }

    @Test
    public void rule_homeMapsOntoItsRows() {
        // Offset 0 and limit 1 give one NMHomeModel, and its lists fill the home rows.
        NMHomeModel home = ok(api.fetchHome(0, 1)).firstModel();
        assertEquals(5, home.getFeaturedMovies().size());
        assertEquals(14, home.getNewestMovies().size());
        assertEquals(List.of(101L, 104L, 109L), ids(home.getEditorChoices()));
        assertEquals(4, home.getGenres().size());
        assertEquals(2, home.getSeries().size());
    }

    @Test
    public void rule_genrePageHoldsThatGenreOnly() {
        // Genre id 4 keeps only the four videos tagged with it; the other ids are left out.
        assertEquals(List.of(104L, 107L, 111L, 113L), ids(ok(api.fetchGenreVideos(4L, 0, 12, null)).getDatas()));
        AppResult<NMCategoryModel> genres = ok(api.fetchGenres());
        assertEquals(4, genres.getResultSize());
        // A colour of 0 would mean the value was never mapped from the answer.
        assertNotEquals("genres come with their colours", 0, genres.firstModel().getGenreColor());
    }

    @Test
    public void rule_seasonsAndEpisodesByParentId() {
        List<Long> seasons = new ArrayList<>();
        for (NMSeasonModel s : ok(api.fetchSeasons(201L, 0, 12, null)).getDatas()) seasons.add(s.getId());
        assertEquals(List.of(301L, 302L), seasons);
        List<Long> episodes = new ArrayList<>();
        // Offset 1 skips the season's first episode, and limit 5 is not reached.
        for (NMEpisodeModel e : ok(api.fetchPlaylist(301L, 1, 5, null)).getDatas()) episodes.add(e.getId());
        assertEquals(List.of(402L, 403L), episodes);
        // fetchVideoList takes a series id and answers with NMVideoModel items rather than
        // episodes.
        assertEquals(List.of(406L, 407L), ids(ok(api.fetchVideoList(202L)).getDatas()));
        assertEquals(2, ok(api.fetchSeries(0, 12, null)).getResultSize());
    }

    @Test
    public void rule_unknownIdGivesHttpStatusWithoutError() {
        assertEquals("Iron Harbor", ok(api.fetchVideoDetail(101L)).firstModel().getTitle());
        // An id the server does not know still gives exactly one emission and no onError; the HTTP
        // code becomes the status.
        AppResult<NMVideoModel> missing = result(api.fetchVideoDetail(999L));
        assertEquals(404, missing.getStatus());
        assertNull(missing.getDatas());
    }

    @Test
    public void rule_deadPortGivesOfflineStatusWithoutError() throws Exception {
        // Binds a free port and closes it again, so the port is known and nothing listens there,
        // and connecting to it is refused.
        int dead;
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = socket.getLocalPort();
        }
        prefs.put("url_endpoint", "localhost:" + dead + "/api");
        // A new repository over the changed prefs; the refused connection turns into
        // STATUS_RESULT_OFFLINE with no data.
        AppResult<NMHomeModel> home = result(new ApiRepository(retrofit, prefs).fetchHome(0, 1));
        assertEquals(AppResult.STATUS_RESULT_OFFLINE, home.getStatus());
        assertNull(home.getDatas());
        // BundleRepository gets the address as an argument instead of from prefs, and it maps the
        // refused connection the same way.
        assertEquals(AppResult.STATUS_RESULT_OFFLINE,
                result(new BundleRepository(retrofit).fetchBundle("localhost:" + dead + "/api")).getStatus());
    }

    @Test
    public void rule_verifyLinkAndFetch() {
        String url = "http://" + host + "/media/101-hd.mp4";
        // When the file exists, the link comes back with its URL unchanged.
        assertEquals(url, ok(api.verifyLink(new LinkModel(1L, "HD", url))).firstModel().getUrl());
        assertEquals(404, result(api.verifyLink(new LinkModel(1L, "HD", "http://" + host + "/media/x.mp4"))).getStatus());
        // fetch also takes an address with no scheme and gives the raw body as text, here a
        // playlist that starts with its M3U header.
        assertTrue(ok(api.fetch(host + "/playlist.m3u")).firstModel().startsWith("#EXTM3U"));
    }

    @Test
    public void rule_bundleDescriptorFromSchemelessUrl() {
        PackageModel pkg = ok(new BundleRepository(retrofit).fetchBundle(host + "/api")).firstModel();
        assertEquals("Demo Cinema", pkg.getName());
        assertEquals("http://" + host + "/api", pkg.getUri());
        assertEquals("demo-api-key", pkg.getApiKey());
        assertEquals(3, pkg.getVersionCode());
        // A path with no descriptor gives 404 in the status rather than an error.
        assertEquals(404, result(new BundleRepository(retrofit).fetchBundle(host + "/pkg/none")).getStatus());
    }

    @Test
    public void rule_morePackagesPageAndLookup() {
        MfuApiRepository mfu = new MfuApiRepository(retrofit, prefs);
        // Page 0 with no filter holds all three packages, and the first one carries its link in
        // getAbcXyz.
        AppResult<MorePkgModel> all = ok(mfu.fetchPage(0, null));
        assertEquals(3, all.getResultSize());
        assertEquals("mfu://kids?data=k1ds-7a2", all.firstModel().getAbcXyz());
        // Page 1 begins with the entry named Documentaries.
        assertEquals("Documentaries", ok(mfu.fetchPage(1, null)).firstModel().getIvPttName());
        assertEquals(1, ok(mfu.fetchPage(0, "docu")).getResultSize());

        MorePkgModel kids = ok(mfu.fetchPackage("kids", "k1ds-7a2")).firstModel();
        assertEquals("http://" + host + "/pkg/kids", kids.getIvPttHost());
        assertEquals(404, result(mfu.fetchPackage("kids", "wrong")).getStatus());
    }

    /** The one result the call emits; it never ends in onError. */
    private static <T> AppResult<T> result(Observable<AppResult<T>> call) {
        // Subscribes at once; the call may deliver on another thread, so the observer is awaited
        // instead of read straight away.
        TestObserver<AppResult<T>> observer = call.test();
        // Fails if nothing ends the stream within 10 seconds, so a hung call cannot stall the run.
        assertTrue(observer.awaitTerminalEvent(10, TimeUnit.SECONDS));
        // Exactly one value and no error: the repositories report failures only through the
        // status.
        observer.assertNoErrors().assertValueCount(1);
        return observer.values().get(0);
    }

    private static <T> AppResult<T> ok(Observable<AppResult<T>> call) {
        AppResult<T> r = result(call);
        // Only STATUS_RESULT_ONLINE_OK passes; a 404 or offline status fails here, and those tests
        // use result instead.
        assertEquals(AppResult.STATUS_RESULT_ONLINE_OK, r.getStatus());
        return r;
    }

    /**
     * Keeps the order of the list, so assertions on ids also check the order.
     */
    private static List<Long> ids(List<NMVideoModel> videos) {
        List<Long> ids = new ArrayList<>();
        for (NMVideoModel v : videos) ids.add(v.getId());
        return ids;
    }
}
