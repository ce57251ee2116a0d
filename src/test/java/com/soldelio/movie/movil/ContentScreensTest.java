/*
 * End-to-end Robolectric tests that open MainActivity against a local ContentServer and work its
 * screens by clicks, key presses and tab changes. Together they cover the home feed, genre chips,
 * the detail page, favourites, the genre grid, series, seasons and episodes, search, paged lists
 * with refresh and load-more, link resolution, cache reset and the ad counters. setUp starts the
 * providers and the server, then writes agree_term and the endpoint through PreferenceStore before
 * any test opens the app. The private helpers hold the waits: openHome waits for the home model,
 * top, back and selectTab let a second pass around each step, and loaded polls until a list holds
 * an exact row count. Expected values are the titles, ids and row counts that the server returns.
 */
package com.soldelio.movie.movil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.app.data.model.LinkModel;
import com.app.data.model.NMCategoryModel;
import com.app.data.model.NMSeriesModel;
import com.app.data.model.NMVideoModel;
import com.google.android.material.tabs.TabLayout;
import com.soldelio.movie.movil.libs.view.AppRecyclerView;
import com.soldelio.movie.movil.ui.fragment.FragmentVideos;
import com.soldelio.movie.movil.ui.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.CategoryAdapter;
import app.home.CategoryFragment;
import app.home.EpisodeListFragment;
import app.home.HomeFragment;
import app.home.SeasonListFragment;
import app.home.SeriesListFragment;
import app.home.VideoDetailFragment;
import app.storage.PreferenceStore;
import app.ui.ConfigModel;
import app.ui.list.BaseListFragment;
import app.ui.viewmodel.LinkResolverViewModel;
import server.ContentServer;
import testsupport.AppRun;
import testsupport.Screens;

/**
 * The content screens: the app is started from the launcher against the content server stand-in
 * (package http://localhost:PORT/api stored), and its screens are driven as the user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The ad tests read click counters such as video_click straight from this preferences file.
     */
    private final SharedPreferences stored = app.getSharedPreferences("app_share_prefs", Context.MODE_PRIVATE);
    private ContentServer server;
    private String base;
    private PreferenceStore prefs;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppRun.startProviders();
        AppRun.remoteConfig(null);
        server = ContentServer.start(0);
        // This is the base URL without the API path; the media and playlist URLs in the tests are
        // built from it.
        base = "http://localhost:" + server.getPort();
        prefs = new PreferenceStore(app);
        prefs.put("agree_term", true);
        prefs.put("url_endpoint", base + "/api");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeFeedShowsBannerChipsAndRowsEachOpeningItsItem() {
        View home = openHome().getView();
        ViewPager2 banner = home.findViewById(R.id.banner_pager);
        // Three banner slides produce three indicator dots.
        assertEquals(3, banner.getAdapter().getItemCount());
        assertEquals("a dot per slide", 3, ((ViewGroup) home.findViewById(R.id.indicator_layout)).getChildCount());
        List<Integer> slides = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // idleFor moves the main looper's clock forward by 10 seconds, so the auto-advance
            // fires once per loop. Starting at slide 0, the reads are 1, then 2, then a wrap back
            // to 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            slides.add(banner.getCurrentItem());
        }
        assertEquals("advances every 10 s and wraps", List.of(1, 2, 0), slides);
        // The chip row starts with a Home chip, followed by the genres in the server's order.
        assertEquals(List.of("Home", "Action", "Drama", "Comedy", "Documentary"),
                Screens.texts(home.findViewById(R.id.genre_chip_group)));
        assertEquals(List.of("Featured", "Newest", "Series"), sectionTitles(home));

        Screens.click(banner, "Iron Harbor");
        assertEquals("Iron Harbor", detailTitle());
        // Each banner or row click opens the detail page; back returns to the home feed so the
        // next click finds its section.
        back();
        Screens.click(section(home, "Featured"), "Quiet Rooms");
        assertEquals("Quiet Rooms", detailTitle());
        back();
        Screens.click(section(home, "Series"), "Kitchen Rules");
        // A series card opens its season list rather than a detail page; Kitchen Rules has a
        // single season.
        assertEquals(List.of("Season 1"), rowTexts(list(SeasonListFragment.class, 1)));
    }

    @Test
    public void genreChipShowsItsVideosInPlaceAndHomeShowsTheFeedAgain() {
        HomeFragment home = openHome();
        View chips = home.getView().findViewById(R.id.genre_chip_group);
        Screens.click(chips, "Documentary");
        // The chip's video list lives in the home's child fragment manager, not on the navigator
        // stack.
        FragmentVideos genre = Screens.fragment(home.getChildFragmentManager(), FragmentVideos.class);
        assertEquals(List.of(104L, 107L, 111L, 113L), ids(loaded(genre, 4)));
        assertFalse(shown(home, R.id.home_content));
        assertTrue(shown(home, R.id.genre_container));

        Screens.click(chips, "Drama");
        // The same FragmentVideos instance is reloaded, and its rows are replaced rather than
        // appended. Id 113 appears in both Documentary and Drama.
        assertEquals("the same list, now of the other genre", List.of(102L, 105L, 106L, 110L, 113L), ids(loaded(genre, 5)));

        Screens.click(chips, "Home");
        assertTrue(shown(home, R.id.home_content));
        assertFalse(shown(home, R.id.genre_container));
    }

    @Test
    public void moreOfARowOpensItsFullList() {
        View home = openHome().getView();
        // Featured holds 5 videos, so its More button is hidden. Newest opens a full list of 14.
        assertFalse("5 featured: no more", section(home, "Featured").findViewById(R.id.more_button).isShown());
        Screens.click(section(home, "Newest"), "More");
        FragmentVideos all = (FragmentVideos) top();
        assertEquals(14, loaded(all, 14).size());
        // The full list starts with id 101 and carries the row's title.
        assertEquals(101L, all.getDataList().get(0).getId());
        assertTrue(Screens.texts(all.getView()).contains("Newest"));
    }

    @Test
    public void videoDetailShowsTheVideoSharesWatchesAndGoesBack() {
        openHome();
        main.openEntity(video(105));
        View detail = top().getView();
        assertEquals("Night Run", detailTitle());
        assertEquals("A courier has one night to cross the city.", text(detail, R.id.description_text));
        // Genre chip texts are compared after trimming, so surrounding spaces do not matter.
        assertEquals(List.of("Action", "Drama"), trimmed(Screens.texts(detail.findViewById(R.id.chip_group_genre))));

        Screens.click(detail, "Share");
        // Share starts a chooser; the actual ACTION_SEND intent is carried in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Night Run"));

        Screens.click(detail, "Watch");
        AlertDialog links = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("HD", links.getListView().getAdapter().getItem(0));
        links.getListView().performItemClick(null, 0, 0);
        Intent play = AppRun.waitFor(() -> shadowOf(main).getNextStartedActivity(), 10);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(base + "/media/105-hd.mp4", play.getDataString());
        assertEquals("video/*", play.getType());

        Screens.click(detail, "Back");
        // The detail page's own Back button empties the navigator and brings the home feed back
        // into view.
        assertNull(main.getNavigator().peek());
        assertTrue(shown(Screens.fragment(main.getSupportFragmentManager(), HomeFragment.class), R.id.home_content));
    }

    @Test
    public void rule_watchWithoutLinksSaysSo() {
        openHome();
        // A model with only an id and a title has no links, so Watch shows the no_links toast and
        // opens no dialog.
        NMVideoModel bare = new NMVideoModel();
        bare.setId(900L);
        bare.setTitle("No Links");
        main.openEntity(bare);
        Screens.click(top().getView(), "Watch");
        assertEquals(app.getString(R.string.no_links), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void heartTogglesFavouriteOnEveryScreenAndTheFavouritesTabListsIt() {
        View home = openHome().getView();
        Screens.click(section(home, "Featured"), "Iron Harbor");
        // The heart on the detail page adds the video. The favourites tab (list type 7) then
        // reloads and lists id 101.
        top().getView().findViewById(R.id.btn_favorite).performClick();
        FragmentVideos favourites = favouritesTab();
        // The supplier yields the list only once it is non-empty, so the wait ends as soon as the
        // favourite arrives.
        assertEquals(List.of(101L), ids(AppRun.waitFor(() -> favourites.getDataList() == null
                || favourites.getDataList().isEmpty() ? null : favourites.getDataList(), 10)));
        back();
        // Every card of the same video shows the filled heart, in both sections.
        assertEquals("♥", heart(section(home, "Featured"), "Iron Harbor"));
        assertEquals("♥", heart(section(home, "Newest"), "Iron Harbor"));

        heartView(section(home, "Featured"), "Iron Harbor").performClick();
        // Here the supplier yields non-null only once the list is empty, so assertNotNull confirms
        // the video was removed.
        assertNotNull("unlisted", AppRun.waitFor(() -> favourites.getDataList() == null
                || favourites.getDataList().isEmpty() ? favourites : null, 10));
        assertEquals("♡", heart(section(home, "Featured"), "Iron Harbor"));
    }

    @Test
    public void genresGridShowsColouredGenresAndOpensOne() {
        openHome();
        CategoryFragment genres = Screens.fragment(main.getSupportFragmentManager(), CategoryFragment.class);
        selectTab(2);
        // The genres tab is at index 2. The wait ends once its data list has been set.
        AppRun.waitFor(() -> genres.getDataList() == null ? null : genres, 10);
        RecyclerView grid = genres.getView().findViewById(R.id.recycler_view);
        assertEquals(List.of("Action", "Drama", "Comedy", "Documentary"), Screens.texts(grid));
        // The first genre carries its own colour, 0xFFE53935, which becomes the row's
        // ColorDrawable background.
        assertEquals(0xFFE53935, ((ColorDrawable) grid.getChildAt(0).getBackground()).getColor());
        Screens.click(grid, "Comedy");
        assertEquals(List.of(103L, 106L, 108L, 112L), ids(loaded((FragmentVideos) top(), 4)));
        back();
        Screens.click(grid, "Action");
        assertEquals("a second genre shows its own videos", List.of(101L, 105L, 109L, 112L, 114L),
                ids(loaded((FragmentVideos) top(), 5)));
    }

    @Test
    public void rule_genreWithoutColourTakesOneFromThePaletteById() {
        // Category 8 has no colour, so its background comes from the palette at index 8 modulo the
        // palette size. With 10 colours that is index 8; with 5 colours it is index 3.
        CategoryAdapter adapter = new CategoryAdapter(app, new ArrayList<>(List.of(new NMCategoryModel(8L, "Jazz"))));
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        int[] palette = app.getResources().getIntArray(R.array.array_genres_colors);
        assertEquals(palette[8 % palette.length], ((ColorDrawable) row.itemView.getBackground()).getColor());
    }

    @Test
    public void seriesGridWithAdRowsOpensSeasonsEpisodesAndAnEpisodeAsVideo() {
        // With a native ad frequency of 1, the 2 series come back as 3 rows, with an ad row at
        // index 1. rowTexts skips that ad row because it shows no title.
        prefs.put("freq_native_ad", 1L);
        openHome();
        SeriesListFragment series = Screens.fragment(main.getSupportFragmentManager(), SeriesListFragment.class);
        selectTab(1);
        List<?> rows = loaded(series, 3);
        assertNotNull("an ad row after every item", ((NMSeriesModel) rows.get(1)).getNativeAd());
        assertEquals(List.of("Harbor Lights", "Kitchen Rules"), rowTexts(series));

        Screens.click(series.getView(), "Harbor Lights");
        // Harbor Lights has 2 seasons, and its Season 1 has 3 episodes. An episode opens as a
        // video detail page.
        SeasonListFragment seasons = list(SeasonListFragment.class, 2);
        Screens.click(seasons.getView().findViewById(R.id.recycler_view), "Season 1");
        EpisodeListFragment episodes = list(EpisodeListFragment.class, 3);
        assertEquals(List.of("Arrival", "Low Tide", "Fog"), rowTexts(episodes));
        Screens.click(episodes.getView(), "Low Tide");
        assertEquals("Low Tide", detailTitle());
        assertEquals("The new harbour master arrives.", text(top().getView(), R.id.description_text));

        // The two presses leave the episode detail and then the episode list, returning to the
        // seasons.
        back();
        back();
        Screens.click(seasons.getView().findViewById(R.id.recycler_view), "Season 2");
        assertEquals("a second season shows its own episodes", List.of("Storm Warning", "Aftermath"),
                rowTexts(list(EpisodeListFragment.class, 2)));
        back();
        back();
        Screens.click(series.getView(), "Kitchen Rules");
        assertEquals("a second series shows its own seasons", List.of("Season 1"), rowTexts(list(SeasonListFragment.class, 1)));
    }

    @Test
    public void searchFiltersTheSeriesTabInPlaceElsewhereOpensResultsAndClosingClears() {
        openHome();
        SeriesListFragment series = Screens.fragment(main.getSupportFragmentManager(), SeriesListFragment.class);
        selectTab(1);
        loaded(series, 2);
        // On the series tab, a search filters the list in place: 2 rows become 1, and no results
        // page is pushed.
        search("kitchen");
        loaded(series, 1);
        assertEquals(List.of("Kitchen Rules"), rowTexts(series));
        assertNull("no results page", main.getNavigator().peek());
        // Back closes the search and restores both rows.
        back();
        loaded(series, 2);
        assertEquals("closing clears", List.of("Harbor Lights", "Kitchen Rules"), rowTexts(series));

        selectTab(0);
        // On the home tab, the same search instead pushes a results list.
        search("night");
        FragmentVideos results = (FragmentVideos) top();
        assertEquals(List.of(105L), ids(loaded(results, 1)));
    }

    @Test
    public void pagedListRefreshesFallsBackToCacheAndShowsEmptyAndErrorTexts() {
        openHome();
        // A keyword that matches nothing shows the empty layout with the text "No data".
        main.openSearchResults("zzz");
        BaseListFragment<?, ?> none = (BaseListFragment<?, ?>) top();
        assertEquals("No data", AppRun.waitFor(() -> shown(none, R.id.empty_layout) ? text(none.getView(), R.id.message_text) : null, 10));
        back();

        main.openListFragment(R.string.series, 9);
        SeriesListFragment series = list(SeriesListFragment.class, 2);
        // The server is stopped before the pull. The refresh fails, the spinner stops, and the
        // list opened as type 9 keeps its 2 cached rows.
        server.stop();
        pull(series);
        assertFalse(((SwipeRefreshLayout) series.getView().findViewById(R.id.swipe_refresh)).isRefreshing());
        assertEquals("a registered list reading the cache keeps its rows", 2, series.getDataList().size());
        back();

        // With the server down, a search has no cached rows to fall back on, so it shows "Failed
        // to load data".
        main.openSearchResults("night");
        BaseListFragment<?, ?> failed = (BaseListFragment<?, ?>) top();
        assertEquals("Failed to load data", AppRun.waitFor(() -> shown(failed, R.id.empty_layout)
                ? text(failed.getView(), R.id.message_text) : null, 10));
    }

    @Test
    public void rule_loadMoreAppendsPagesUntilAShortOneAndNeedsTheNetwork() {
        openHome();
        // This is a type 4 list with 5 rows per page. The 14 newest videos arrive as pages of 5, 5
        // and 4; the 4-row page is short, so load-more is switched off.
        ConfigModel.Builder config = ConfigModel.Builder.presets.createRefreshList(4).setTitle("Newest");
        config.numberPerPage = 5;
        Bundle args = new Bundle();
        args.putParcelable("configure_model", config.build());
        main.getNavigator().goToFragment("paged", R.id.main_container, FragmentVideos.class.getName(), 0, null, args);
        FragmentVideos paged = (FragmentVideos) top();
        loaded(paged, 5);
        AppRecyclerView recycler = paged.getView().findViewById(R.id.recycler_view);
        // checkLoadMore is called as if the list had been scrolled to its end.
        recycler.checkLoadMore(); // scrolled to the end
        loaded(paged, 10);
        recycler.checkLoadMore();
        assertEquals(List.of(112L, 113L, 114L), ids(loaded(paged, 14)).subList(11, 14));
        assertFalse("a short page is the last", recycler.getAllowLoadMore());

        // Load-more is switched back on while offline. The attempt shows the no-internet toast,
        // leaves getStartAddingPage false so it can be retried, and adds no rows.
        recycler.setAllowLoadMore(true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        recycler.checkLoadMore();
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertFalse("load more can be tried again", recycler.getStartAddingPage());
        assertEquals(14, paged.getDataList().size());
    }

    @Test
    public void rule_serverDownHomeShowsTheCachedFeedElseTheError() {
        openHome();
        // The first launch cached the feed, so a relaunch with the server down still shows the
        // three sections. The chip row holds a single Home chip even though it is bound twice.
        server.stop();
        main = Screens.openMain();
        HomeFragment home = Screens.fragment(main.getSupportFragmentManager(), HomeFragment.class);
        assertNotNull("the feed cached at the start", AppRun.waitFor(home::getHomeModel, 10));
        assertEquals(List.of("Featured", "Newest", "Series"), sectionTitles(home.getView()));
        assertEquals("bound twice (the cached page is re-posted), one Home chip",
                List.of("Home", "Action", "Drama", "Comedy", "Documentary"),
                Screens.texts(home.getView().findViewById(R.id.genre_chip_group)));

        // Once cache list 1 is emptied, a refresh has neither network nor cache to use and shows
        // the error layout.
        main.getCacheManager().saveList(1, new ArrayList<>());
        home.refresh();
        AppRun.waitFor(() -> shown(home, R.id.error_layout) ? home : null, 10);
        assertEquals("Failed to load data", text(home.getView(), R.id.message_text));
    }

    @Test
    public void linkResolverResolvesFetchesAndResetsCaches() {
        openHome();
        LinkResolverViewModel links = main.getViewModel();
        // A reachable URL starts the player. A missing file ends in status 404 and the
        // link_unavailable toast.
        links.resolveLink(new LinkModel(1L, "HD", base + "/media/101-sd.mp4"));
        Intent play = AppRun.waitFor(() -> shadowOf(main).getNextStartedActivity(), 10);
        assertEquals(base + "/media/101-sd.mp4", play.getDataString());
        links.resolveLink(new LinkModel(2L, "HD", base + "/media/gone.mp4"));
        assertEquals(app.getString(R.string.link_unavailable),
                AppRun.waitFor(() -> links.getResolveLinkState().getValue().getStatus() == 404 ? ShadowToast.getTextOfLatestToast() : null, 10));

        links.checkLowCost(base + "/playlist.m3u");
        // checkLowCost fetches the playlist; its first model starts with the M3U header.
        assertTrue(AppRun.waitFor(() -> links.getLowCostState().getValue(), 10).firstModel().startsWith("#EXTM3U"));

        server.stop(); // the home reloads after the reset; nothing may fill the lists again
        // A clone is marked as M3U so that the home's own model stays unchanged.
        NMVideoModel m3u = video(101).clone();
        m3u.setM3u(true);
        main.getCacheManager().addItem(7, m3u);
        main.getCacheManager().addItem(7, video(102));
        // resetCache is expected to empty lists 1, 3 and 9 and to keep only the M3U entry among
        // the favourites in list 7.
        links.resetCache();
        assertNotNull(AppRun.waitFor(() -> links.getResetCacheState().getValue(), 10));
        for (int list : new int[] {1, 3, 9}) assertTrue("list " + list, main.getCacheManager().getList(list).isEmpty());
        List<NMVideoModel> kept = main.getCacheManager().getList(7);
        assertEquals("only M3U favourites stay", 1, kept.size());
        assertTrue(kept.get(0).isM3u());
    }

    @Test
    public void adsInScreensBannerPopUpByTypeCounterAndNativeRowsAllGoOn() {
        // The video ad frequency is 2 and the native ad frequency is 1; no other frequency is set.
        prefs.put("freq_video_ad", 2L);
        prefs.put("freq_native_ad", 1L);
        openHome();
        ViewGroup banner = main.getAdContainer();
        // The banner view is placed in its container but stays hidden without an ad fill. A second
        // showBannerAd adds nothing, because the container is no longer empty.
        assertEquals("the banner is placed in its container", 1, banner.getChildCount());
        assertEquals("and stays hidden without a fill", View.GONE, banner.getVisibility());
        main.showBannerAd();
        assertEquals("only into an empty container", 1, banner.getChildCount());

        // Each video opened while online raises video_click, from 1 to 2. No interstitial is
        // shown.
        for (int click = 1; click <= 2; click++) {
            main.openEntity(video(101));
            assertEquals("Iron Harbor", detailTitle());
            assertEquals(click, stored.getInt("video_click", 0));
            back();
        }
        assertFalse("no interstitial was shown", main.getPopUpShown());
        // Opening a genre leaves the video counter at 2. genre_click is never written because its
        // frequency is not set.
        main.openEntity(new NMCategoryModel(3L, "Comedy"));
        assertFalse("genres have their own counter (frequency 0: not counted)", stored.contains("genre_click"));
        assertEquals(2, stored.getInt("video_click", 0));

        SeriesListFragment series = Screens.fragment(main.getSupportFragmentManager(), SeriesListFragment.class);
        back();
        selectTab(1);
        loaded(series, 3);
        // The ad row is child 1 of the series grid. After a second with no ad delivered, its
        // loading view must be hidden.
        View adRow = ((RecyclerView) series.getView().findViewById(R.id.recycler_view)).getChildAt(1);
        AppRun.waitFor(() -> null, 1);
        assertFalse("the native row's loading text goes when no ad comes", adRow.findViewById(R.id.loading_view).isShown());
    }

    @Test
    public void rule_popUpCountsOnlyWithAFrequencyWhileOnline() {
        // Only the series frequency is set. Opening a series counts series_click once and never
        // writes video_click.
        prefs.put("freq_series_ad", 3L);
        openHome();
        NMSeriesModel kitchen = Screens.fragment(main.getSupportFragmentManager(), HomeFragment.class)
                .getHomeModel().getSeries().get(1);
        main.openEntity(kitchen);
        back();
        assertEquals(1, stored.getInt("series_click", 0));
        assertFalse("no frequency, no count", stored.contains("video_click"));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, the click is not counted, but the season page still opens.
        main.openEntity(kitchen);
        assertEquals("offline clicks are not counted", 1, stored.getInt("series_click", 0));
        assertTrue("the page opens anyway", top() instanceof SeasonListFragment);
    }

    // ---- driving the app ----

    /** Starts the app and waits for the home feed (the first tab). */
    private HomeFragment openHome() {
        main = Screens.openMain();
        HomeFragment home = Screens.fragment(main.getSupportFragmentManager(), HomeFragment.class);
        assertNotNull("home feed", AppRun.waitFor(home::getHomeModel, 10));
        // The extra second lets the feed's rows bind before the test reads them.
        AppRun.waitFor(() -> null, 1);
        return home;
    }

    private Fragment top() {
        // The wait lets pending fragment transactions commit before peek reads the top of the
        // navigator.
        AppRun.waitFor(() -> null, 1);
        return main.getNavigator().peek();
    }

    private void back() {
        AppRun.waitFor(() -> null, 1);
        // The key pair is wrapped in waits so that the previous step and the back navigation both
        // settle.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.waitFor(() -> null, 1);
    }

    private void selectTab(int position) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        AppRun.waitFor(() -> null, 1);
    }

    /** Opens the home toolbar's search, types [keyword] and submits it. */
    private void search(String keyword) {
        SearchView search = main.findViewById(R.id.search_view);
        search.setIconified(false);
        search.setQuery(keyword, true);
        AppRun.waitFor(() -> null, 1);
    }

    /** Pulls the list down to refresh it and waits until the spinner stops. */
    private void pull(BaseListFragment<?, ?> list) {
        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.swipe_refresh);
        try {
            // SwipeRefreshLayout calls its listener only from the pull gesture, not from
            // setRefreshing. The private listener is therefore read by reflection and called
            // directly after the spinner is turned on. A reflection failure fails the test.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The wait returns once the spinner has stopped, whether the refresh succeeded or failed.
        AppRun.waitFor(() -> swipe.isRefreshing() ? null : swipe, 10);
    }

    /** The list's rows once it holds [size] of them. */
    private static List<?> loaded(BaseListFragment<?, ?> list, int size) {
        // Exact size is required, so a list that is still growing keeps the wait going. On
        // timeout, the message reports the actual count, or null if no data has been set.
        List<?> rows = AppRun.waitFor(() -> list.getDataList() != null && list.getDataList().size() == size
                ? list.getDataList() : null, 10);
        assertNotNull("rows: " + (list.getDataList() == null ? null : list.getDataList().size()), rows);
        AppRun.waitFor(() -> null, 1);
        return rows;
    }

    /** The page on top once it is of [type] and holds [size] rows. */
    private <F extends BaseListFragment<?, ?>> F list(Class<F> type, int size) {
        // If the top page is of another type, the cast throws ClassCastException.
        F page = type.cast(top());
        loaded(page, size);
        return page;
    }

    private String detailTitle() {
        Fragment detail = top();
        assertTrue(String.valueOf(detail), detail instanceof VideoDetailFragment);
        return text(detail.getView(), R.id.title_text);
    }

    private FragmentVideos favouritesTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The favourites tab is the FragmentVideos whose config type is 7.
            if (f instanceof FragmentVideos && ((FragmentVideos) f).configModel.getType() == 7) return (FragmentVideos) f;
        }
        throw new AssertionError("no favourites tab");
    }

    private NMVideoModel video(long id) {
        HomeFragment home = Screens.fragment(main.getSupportFragmentManager(), HomeFragment.class);
        // Only the home's newest movies are searched for the id.
        for (NMVideoModel v : home.getHomeModel().getNewestMovies()) if (v.getId() == id) return v;
        throw new AssertionError("no video " + id);
    }

    private static List<String> rowTexts(BaseListFragment<?, ?> list) {
        List<String> titles = new ArrayList<>();
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View title = rows.getChildAt(i).findViewById(R.id.tv_title);
            // Rows use either tv_title or title as their title view. Rows with neither, or with a
            // hidden title such as ad rows, are skipped.
            if (title == null) title = rows.getChildAt(i).findViewById(R.id.title);
            if (title != null && title.isShown()) titles.add(((TextView) title).getText().toString());
        }
        return titles;
    }

    private static List<String> sectionTitles(View home) {
        List<String> titles = new ArrayList<>();
        ViewGroup sections = home.findViewById(R.id.section_container);
        for (int i = 0; i < sections.getChildCount(); i++) titles.add(text(sections.getChildAt(i), R.id.title_text));
        return titles;
    }

    private static View section(View home, String title) {
        ViewGroup sections = home.findViewById(R.id.section_container);
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (title.equals(text(sections.getChildAt(i), R.id.title_text))) return sections.getChildAt(i);
        }
        throw new AssertionError("no section " + title);
    }

    private static View heartView(View section, String title) {
        View card = Screens.find(section, title);
        while (card.findViewById(R.id.favorite_view) == null) card = (View) card.getParent();
        return card.findViewById(R.id.favorite_view);
    }

    private static String heart(View section, String title) {
        return ((TextView) heartView(section, title)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(Fragment fragment, int id) {
        View v = fragment.getView().findViewById(id);
        // isShown is true only when the view and all its ancestors are visible and the view is
        // attached.
        return v != null && v.isShown();
    }

    private static List<String> trimmed(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String t : texts) out.add(t.trim());
        return out;
    }

    private static List<Long> ids(List<?> models) {
        List<Long> ids = new ArrayList<>();
        // Every row must be an NMVideoModel; any other row type fails the cast.
        for (Object m : models) ids.add(((NMVideoModel) m).getId());
        return ids;
    }
}
