/*
 * Checks the storage and parsing rules under Robolectric: M3U text parsing and download, the
 * favourites cache across CacheManager instances, the DbRepository bundle and item tables, and
 * PreferenceStore's endpoint and content flags. Each test builds its objects directly from the
 * helpers at the bottom, which fill in fixed names, uris and version codes. Within a test, a new
 * instance on the same context must read back what an earlier instance wrote, and the restart and
 * persistence checks depend on that.
 */
package com.soldelio.movie.movil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.app.data.model.NMGroupModel;
import com.app.data.model.NMVideoModel;
import com.app.data.model.PackageModel;
import com.app.data.repository.database.model.LocalM3uModel;
import com.app.data.repository.database.model.LocalPackageModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.PreferenceStore;
import cache.CacheManager;
import db.DbRepository;
import kotlin.jvm.JvmClassMappingKt;
import m3u.M3uRepository;
import server.ContentServer;

/** Rules of the data layer the package and favourite screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * The Robolectric application, passed to every store and repository a test creates so they all
     * work on the same storage.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rule_parseM3uReadsAttributesTitleDurationAndUri() {
        // The first entry has duration -1 and a quoted group title containing a comma, so
        // attributes must not be split at that comma before the title. The second has an
        // #EXTVLCOPT line between #EXTINF and its address, and that line must be skipped rather
        // than taken as the uri.
        String text = "#EXTM3U\n"
                + "#EXTINF:-1 tvg-id=\"7\" tvg-logo=\"http://h/l.png\" group-title=\"News, Live\",Channel One\n"
                + "http://h/one.m3u8\n"
                + "#EXTINF:120,Clip\n"
                + "#EXTVLCOPT:http-user-agent=x\n"
                + "http://h/clip.mp4\n";
        ArrayList<LocalM3uModel> items = new M3uRepository().parseM3u(text);
        assertEquals(2, items.size());
        LocalM3uModel live = items.get(0);
        assertEquals("Channel One", live.getName());
        assertEquals("http://h/l.png", live.getLogo());
        assertEquals("comma inside quotes stays in the value", "News, Live", live.getGroupTitle());
        // The -1 after "#EXTINF:" is kept as the duration, not turned into zero or an error.
        assertEquals(-1, live.getDuration());
        assertEquals("http://h/one.m3u8", live.getUri());
        LocalM3uModel clip = items.get(1);
        assertEquals("Clip", clip.getName());
        assertEquals(120, clip.getDuration());
        // An entry with no group-title attribute gives null, not an empty string.
        assertNull(clip.getGroupTitle());
        assertEquals("http://h/clip.mp4", clip.getUri());

        // Text that does not start with the #EXTM3U header gives null rather than an empty list,
        // and so does null input.
        assertNull("no #EXTM3U header", new M3uRepository().parseM3u("<html>not a list</html>\nmore"));
        assertNull(new M3uRepository().parseM3u(null));
    }

    @Test
    public void rule_parseM3uOfStoredUriDownloadsIt() throws Exception {
        // Port 0 lets the server take any free port, which getPort reads back to build the host
        // string.
        ContentServer server = ContentServer.start(0);
        try {
            String host = "localhost:" + server.getPort();
            ArrayList<LocalM3uModel> items = new M3uRepository().parseM3u(host + "/playlist.m3u");
            assertNotNull("a stored uri without scheme is downloaded, not parsed as text", items);
            assertEquals(14, items.size());
            assertEquals("Iron Harbor", items.get(0).getName());
            assertEquals("Action", items.get(0).getGroupTitle());
            assertTrue(items.get(0).getUri().endsWith("/media/101-hd.mp4"));
            // Unlike parseM3u, loadByUri answers a non-M3U body or a failed fetch with an empty
            // list, not null.
            assertTrue("a JSON answer is no list", new M3uRepository().loadByUri("http://" + host + "/api").isEmpty());
            assertTrue("a 404 is no list", new M3uRepository().loadByUri("http://" + host + "/none.m3u").isEmpty());
        } finally {
            // Stopped in finally so a failed assertion still releases the server.
            server.stop();
        }
    }

    @Test
    public void rule_cacheManagerKeepsFavouritesAcrossInstancesAndClear() {
        // Only key 7 is registered; key 5 never is, which the null check below relies on.
        CacheManager cache = favourites(new CacheManager(context));
        cache.addItem(7, video(1, "One"));
        cache.addItem(7, video(2, "Two"));
        cache.saveList(5, new ArrayList<>(List.of(video(9, "not kept"))));

        // A second CacheManager registered the same way has an empty memory, so the two favourites
        // it returns, in insertion order, come from storage.
        CacheManager restarted = favourites(new CacheManager(context));
        assertEquals(List.of(1L, 2L), ids(restarted.getList(7)));
        assertEquals("Two", ((NMVideoModel) restarted.getList(7).get(1)).getTitle());
        assertNull("unregistered keys are not kept, not even in memory", cache.getList(5));

        // The getList below still finds both items, which means it reloads them from storage after
        // clear.
        restarted.clear(7);
        assertEquals("clear drops only the memory copy", List.of(1L, 2L), ids(restarted.getList(7)));

        assertTrue("removed by id, whatever the flags", restarted.removeItem(7, video(1, "other title")));
        // Id 1 was removed by the previous call, so a second removal of that id reports false.
        assertFalse(restarted.removeItem(7, video(1, null)));
        // A fresh instance confirms the removal reached storage and left item 2.
        assertEquals(List.of(2L), ids(favourites(new CacheManager(context)).getList(7)));
    }

    @Test
    public void rule_dbStoresBundlesWithTheirItems() {
        DbRepository db = new DbRepository(context);
        // Two bundles, one API (isM3u 0) and one playlist (isM3u 1); items A and C of the playlist
        // share the group News, and item D belongs to the other bundle.
        long api = db.insertBundle(bundle("Demo", "http://h/api", 0));
        long list = db.insertBundle(bundle("List", "http://h/list.m3u", 1));
        db.insertM3u(item(list, "A", "News"));
        db.insertM3u(item(list, "B", "Sport"));
        db.insertM3u(item(list, "C", "News"));
        db.insertM3u(item(api, "D", "Other"));

        // The lookup matches the exact stored uri and returns null for any other.
        PackageModel found = db.findByUri("http://h/list.m3u");
        assertEquals(list, found.getId());
        assertEquals("List", found.getName());
        assertEquals(1, found.isM3u());
        assertNull(db.findByUri("http://h/unknown"));
        List<PackageModel> packages = db.getPackages();
        assertEquals(2, packages.size());
        assertEquals("Demo", packages.get(0).getName());
        // 7 is the version code every bundle from the helper carries.
        assertEquals(7, packages.get(0).getVersionCode());
        List<String> groups = new ArrayList<>();
        // Item D's group Other is absent because only the given bundle's items count, and News
        // appears once though two items carry it.
        for (NMGroupModel g : db.loadGroups(list)) groups.add(g.getName());
        assertEquals("distinct groups of that bundle, first seen first", List.of("News", "Sport"), groups);
        db.close();
    }

    @Test
    public void rule_dbRemovesItemsAndDeletesBundles() {
        DbRepository db = new DbRepository(context);
        long keep = db.insertBundle(bundle("Keep", "http://h/keep.m3u", 1));
        long gone = db.insertBundle(bundle("Gone", "http://h/gone.m3u", 1));
        db.insertM3u(item(keep, "A", "G"));
        db.insertM3u(item(gone, "B", "G"));
        db.insertM3u(item(gone, "C", "G"));

        // removeFromBundle returns the number of item rows deleted, here B and C, and leaves item
        // A of the other bundle.
        assertEquals("items of that bundle only", 2, db.removeFromBundle(gone));
        assertEquals(1, db.countItems());
        assertEquals("the bundle record stays", 2, db.getBundleCount());
        // deleteBundle returns the bundle rows deleted: 1 the first time, 0 once the record is
        // gone.
        assertEquals(1, db.deleteBundle(gone));
        assertNull(db.findByUri("http://h/gone.m3u"));
        assertEquals(1, db.getPackages().size());
        assertEquals(0, db.deleteBundle(gone));
        db.close();
    }

    @Test
    public void rule_savePackageStoresEndpointWithScheme() {
        PreferenceStore store = new PreferenceStore(context);
        // A fresh store has no package saved and is not valid.
        assertFalse(store.isValid());
        store.savePackage(pkg("localhost:8080/api"));
        assertEquals("http://localhost:8080/api", store.get("url_endpoint", kotlinClass(String.class), null));
        assertEquals("key", store.get("api_key", kotlinClass(String.class), null));
        assertEquals(4, (int) store.get("version_code", kotlinClass(Integer.class), null));
        assertTrue(store.isValid());
        store.savePackage(pkg("https://h/api"));
        assertEquals("https://h/api", store.get("url_endpoint", kotlinClass(String.class), null));
    }

    @Test
    public void rule_contentAndAdsFlags() {
        PreferenceStore store = new PreferenceStore(context);
        assertFalse(store.hasContent());
        assertFalse(store.isShowAds());
        store.put("showing_ads_without_pkg", true);
        assertFalse(store.hasContent());
        assertTrue("ads without a package when allowed", store.isShowAds());
        store.put("showing_ads_without_pkg", false);
        store.setHasBundle(true);
        assertTrue(store.hasContent());
        assertTrue(store.isShowAds());
        store.setHasBundle(false);
        store.setHasLocalData(true);
        assertTrue(store.hasContent());
        store.setHasLocalData(false);
        store.put("url_endpoint", "http://h/api");
        assertTrue(store.hasContent());
    }

    private static CacheManager favourites(CacheManager cache) {
        // Registers key 7 for NMVideoModel arrays; without this the cache keeps nothing for the
        // key, as the key 5 check shows.
        cache.register(7, JvmClassMappingKt.getKotlinClass(NMVideoModel[].class), null, 0);
        return cache;
    }

    private static NMVideoModel video(long id, String title) {
        NMVideoModel v = new NMVideoModel();
        v.setId(id);
        v.setTitle(title);
        return v;
    }

    /**
     * Casts each element to NMVideoModel, so it only works on lists of favourites.
     */
    private static List<Long> ids(List<?> list) {
        List<Long> ids = new ArrayList<>();
        for (Object o : list) ids.add(((NMVideoModel) o).getId());
        return ids;
    }

    private static LocalPackageModel bundle(String name, String uri, int isM3u) {
        LocalPackageModel b = new LocalPackageModel();
        b.setName(name);
        b.setUri(uri);
        // Every bundle gets version code 7, which the packages check reads back.
        b.setVersionCode(7);
        b.setM3u(isM3u);
        return b;
    }

    private static LocalM3uModel item(long bundleId, String name, String group) {
        LocalM3uModel m = new LocalM3uModel();
        m.setBundleId(bundleId);
        m.setName(name);
        // The uri is built from the name so items of one bundle stay distinct.
        m.setUri("http://h/" + name);
        m.setGroupTitle(group);
        return m;
    }

    /**
     * The uri is passed as given, with or without a scheme; api key "key" and version code 4 are
     * what the preference checks expect.
     */
    private static PackageModel pkg(String uri) {
        PackageModel p = new PackageModel();
        p.setUri(uri);
        p.setApiKey("key");
        p.setName("Demo");
        p.setVersionCode(4);
        return p;
    }

    /**
     * PreferenceStore.get takes a Kotlin class, so the Java class is converted here.
     */
    private static <T> kotlin.reflect.KClass<T> kotlinClass(Class<T> type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
}
