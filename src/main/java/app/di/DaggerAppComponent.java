/*
 * Builds the dependency graph in two levels. factory().createComponent(context) makes an
 * AppComponentImpl whose initialize sets the app-wide providers, most of them memoized so one
 * instance serves every caller. activityComponentBuilder().activity(a).build() then makes an
 * ActivityComponentImpl whose use-case and view-model providers draw on those app providers. The
 * inject methods fill an activity's fields through the members injectors, and viewModelFactory
 * hands out view models by class from a map. Because each activity component reads its parent's
 * fields, activities built from one AppComponentImpl share its PreferenceStore, ApiRepository,
 * CacheManager and DbRepository.
 */
package app.di;

import android.content.Context;

import activity.ActivityModule;

import app.base.BaseActivity;
import app.base.BaseActivityInjector;

import app.storage.PreferenceStore;
import app.storage.PreferenceStoreFactory;

import app.ui.dialog.DialogManager;

import app.ui.viewmodel.FavoritePageViewModel;
import app.ui.viewmodel.FavoritePageViewModelFactory;
import app.ui.viewmodel.FavoriteViewModel;
import app.ui.viewmodel.FavoriteViewModel_Factory;
import app.ui.viewmodel.FeaturedListViewModel;
import app.ui.viewmodel.FeaturedListViewModelFactory;
import app.ui.viewmodel.FirstPageViewModel;
import app.ui.viewmodel.FirstPageViewModelFactory;
import app.ui.viewmodel.HomeViewModel;
import app.ui.viewmodel.HomeViewModel_Factory;
import app.ui.viewmodel.ImportViewModel;
import app.ui.viewmodel.ImportViewModelFactory;
import app.ui.viewmodel.InitCacheViewModel;
import app.ui.viewmodel.InitCacheViewModelFactory;
import app.ui.viewmodel.LinkResolverViewModel;
import app.ui.viewmodel.LinkResolverViewModel_Factory;
import app.ui.viewmodel.PackageViewModel;
import app.ui.viewmodel.PackageViewModel_Factory;
import app.ui.viewmodel.PageModelViewModel;
import app.ui.viewmodel.PageModelViewModelFactory;
import app.ui.viewmodel.PlaylistViewModel;
import app.ui.viewmodel.PlaylistViewModel_Factory;
import app.ui.viewmodel.PopularListViewModel;
import app.ui.viewmodel.PopularListViewModel_Factory;
import app.ui.viewmodel.RecentListViewModel;
import app.ui.viewmodel.RecentListViewModel_Factory;
import app.ui.viewmodel.RecentPageViewModel;
import app.ui.viewmodel.RecentPageViewModelFactory;
import app.ui.viewmodel.SeriesViewModel;
import app.ui.viewmodel.SeriesViewModel_Factory;

import app.feature.media.BundleDetailUseCaseFactory;
import app.feature.media.CachedListUseCaseFactory;
import app.feature.media.CachedPagingSourceFactory;
import app.feature.media.CheckLinkUseCase;
import app.feature.media.CheckLinkUseCaseFactory;
import app.feature.media.ClearM3uCacheUseCase;
import app.feature.media.ClearM3uCacheUseCaseFactory;
import app.feature.media.FavoriteVideoUseCaseFactory;
import app.feature.media.FetchApiUseCase;
import app.feature.media.FetchApiUseCaseFactory;
import app.feature.media.FetchVideoDetailUseCase;
import app.feature.media.FetchVideoDetailUseCaseFactory;
import app.feature.media.FetchVideoListUseCase;
import app.feature.media.FetchVideoListUseCaseFactory;
import app.feature.media.GroupNamesUseCaseFactory;
import app.feature.media.HomeCacheRefreshUseCaseFactory;
import app.feature.media.LocalBundleIdUseCaseFactory;
import app.feature.media.M3uImportUseCaseFactory;
import app.feature.media.M3uListUseCaseFactory;
import app.feature.media.MfuApiUseCaseFactory;
import app.feature.media.MfuPackageUseCaseFactory;
import app.feature.media.RemoveFromBundleUseCaseFactory;
import app.feature.media.SaveM3uUseCaseFactory;
import app.feature.media.UriExistsUseCaseFactory;

import com.soldelio.movie.movil.ui.main.MainActivity;
import com.soldelio.movie.movil.ui.splash.SplashActivity;

import com.google.common.collect.ImmutableMap;

import cache.CacheManager;

import db.DbRepository;

import factory.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import main.MainActivityMembersInjector;

import modules.RetrofitFactory;
import modules.AppModule;
import modules.BundleRepositoryFactory;
import modules.NetworkModule;
import modules.CacheManagerFactory;
import modules.RepositoryFactory;
import modules.HttpClientFactory;
import modules.M3uRepositoryFactory;
import modules.DbRepositoryFactory;
import modules.MfuApiRepositoryFactory;

import api.ApiRepository;

import splash.SplashActivityMembersInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * Component implementations wiring the application's providers.
 */
public abstract class DaggerAppComponent {

  
  /**
   * Returns a new Factory on every call.
   */
  public static AppComponent.ComponentFactory factory() {
    return new Factory();
  }

  /**
   * Holds no state. Each createComponent call builds fresh modules and a new AppComponentImpl, and
   * two such components share no memoized objects because each owns its own DoubleCheck wrappers.
   */
  public static final class Factory implements AppComponent.ComponentFactory {

    @Override
    public AppComponent createComponent(Context context) {
      // A null context stops here with NullPointerException, before any module or provider is
      // created.
      Preconditions.checkNotNull(context);
      return new DaggerAppComponent.AppComponentImpl(new AppModule(), new NetworkModule(), context);
    }
  }

  /**
   * Providers are kept in public raw-typed fields so ActivityComponentImpl can read them directly,
   * and callers cast the result of get() to the type they expect.
   */
  public static final class AppComponentImpl implements AppComponent {

    /**
     * Assigned by initialize, which the constructor runs, so these fields are filled before any
     * accessor or activity builder can read them.
     */
    public Provider contextProvider;
    public Provider preferenceStoreProvider;
    public Provider httpClientProvider;
    public Provider retrofitProvider;
    public Provider repositoryProvider;
    public Provider cacheManagerProvider;
    public Provider dbRepositoryProvider;
    public Provider mfuApiRepositoryProvider;
    public Provider bundleRepositoryProvider;
    public Provider m3uRepositoryProvider;
    /**
     * Points to this object and is handed to each ActivityComponentBuilder, so the activity
     * components it builds read these same providers.
     */
    public final AppComponentImpl appComponentImpl = this;

    /**
     * The modules and the context are not kept in fields; they reach the graph only through the
     * factories created in initialize.
     */
    public AppComponentImpl(AppModule appModule, NetworkModule networkModule, Context context) {
      this.initialize(appModule, networkModule, context);
    }

    @Override
    public PreferenceStore preferenceStore() {
      // DoubleCheck makes the first get() build the store and later calls return it, so two calls
      // here yield the same instance. The cast is needed because the field is a raw Provider.
      return (PreferenceStore)this.preferenceStoreProvider.get();
    }

    @Override
    public ApiRepository apiRepository() {
      // Backed by repositoryProvider, the same memoized instance that MainActivity receives and
      // that each API use case in the activity component wraps.
      return (ApiRepository)this.repositoryProvider.get();
    }

    @Override
    public ActivityComponent.ComponentBuilder activityComponentBuilder() {
      // Each call yields a separate builder. Activity components built from different builders are
      // distinct objects, yet all of them read this component's providers.
      return new ActivityComponentBuilder(this.appComponentImpl);
    }

    /**
     * Order matters. Each create call receives the value a field holds at that moment, so a
     * provider must be assigned before any line that passes it on. Moving retrofitProvider below
     * repositoryProvider, for example, would hand null to RepositoryFactory.
     */
    public final void initialize(AppModule appModule, NetworkModule networkModule, Context context) {
      // InstanceFactory hands back the given context on each get(), so no memoizing wrapper is
      // needed.
      this.contextProvider = InstanceFactory.create(context);
      // Every provider built here is wrapped in DoubleCheck, except contextProvider and
      // bundleRepositoryProvider.
      this.preferenceStoreProvider = DoubleCheck.provider(PreferenceStoreFactory.create(this.contextProvider));
      // Has no dependency on other providers, which is why it can come first among the network
      // ones.
      this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create(networkModule));
      // Reads httpClientProvider, so this line stays below the one above. This single Retrofit
      // provider feeds the repository, MFU API, bundle and M3U factories.
      this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule, this.httpClientProvider));
      // Needs the context, retrofit and preference store providers, so it follows all three
      // assignments.
      this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(networkModule, this.contextProvider, this.retrofitProvider, this.preferenceStoreProvider));
      // Depends on appModule and the context only. The activity-level cached list, favorite,
      // cache-refresh and clear-cache use cases receive this provider.
      this.cacheManagerProvider = DoubleCheck.provider(CacheManagerFactory.create(appModule, this.contextProvider));
      // Local database repository. The activity component passes it to the import, package,
      // group-name and cache-refresh use cases and to one paging source.
      this.dbRepositoryProvider = DoubleCheck.provider(DbRepositoryFactory.create(networkModule, this.contextProvider));
      // Takes the same inputs as repositoryProvider, so it must also sit below retrofitProvider
      // and preferenceStoreProvider.
      this.mfuApiRepositoryProvider = DoubleCheck.provider(MfuApiRepositoryFactory.create(networkModule, this.contextProvider, this.retrofitProvider, this.preferenceStoreProvider));
      // Unscoped: a new instance is created on every request.
      this.bundleRepositoryProvider = BundleRepositoryFactory.create(networkModule, this.contextProvider, this.retrofitProvider, this.preferenceStoreProvider);
      // Needs only networkModule and retrofitProvider; both the M3U list use case and the M3U
      // import use case read it.
      this.m3uRepositoryProvider = DoubleCheck.provider(M3uRepositoryFactory.create(networkModule, this.retrofitProvider));
    }
  }

  /**
   * The dependency graph for one activity. Its providers are created anew for each instance, and
   * none is wrapped in DoubleCheck.
   */
  public static final class ActivityComponentImpl implements ActivityComponent {

    /**
     * Suffixes 2 to 8 mark separate provider instances built by the same factories.
     * cachedPagingSourceProvider7 reads dbRepositoryProvider instead of repositoryProvider, and
     * cachedPagingSourceProvider8 reuses cachedListUseCaseProvider3 rather than a list provider of
     * its own.
     */
    public Provider cachedListUseCaseProvider;
    public Provider cachedPagingSourceProvider;
    public Provider recentListViewModelProvider;
    public Provider m3uImportUseCaseProvider;
    public Provider importViewModelProvider;
    public Provider cachedListUseCaseProvider2;
    public Provider cachedPagingSourceProvider2;
    public Provider favoriteVideoUseCaseProvider;
    public Provider removeFromBundleUseCaseProvider;
    public Provider homeCacheRefreshUseCaseProvider;
    public Provider favoriteViewModelProvider;
    public Provider cachedListUseCaseProvider3;
    public Provider cachedPagingSourceProvider3;
    public Provider popularListViewModelProvider;
    public Provider featuredListViewModelProvider;
    public Provider firstPageViewModelProvider;
    public Provider recentPageViewModelProvider;
    public Provider initCacheViewModelProvider;
    public Provider fetchApiUseCaseProvider;
    public Provider checkLinkUseCaseProvider;
    public Provider clearM3uCacheUseCaseProvider;
    public Provider fetchVideoListUseCaseProvider;
    public Provider fetchVideoDetailUseCaseProvider;
    public Provider homeViewModelProvider;
    public Provider cachedListUseCaseProvider4;
    public Provider cachedPagingSourceProvider4;
    public Provider seriesViewModelProvider;
    public Provider cachedListUseCaseProvider5;
    public Provider cachedPagingSourceProvider5;
    public Provider playlistViewModelProvider;
    public Provider cachedListUseCaseProvider6;
    public Provider cachedPagingSourceProvider6;
    public Provider pageModelViewModelProvider;
    public Provider bundleDetailUseCaseProvider;
    public Provider uriExistsUseCaseProvider;
    public Provider mfuApiUseCaseProvider;
    public Provider groupNamesUseCaseProvider;
    public Provider localBundleIdUseCaseProvider;
    public Provider packageViewModelProvider;
    public Provider saveM3uUseCaseProvider;
    public Provider mfuPackageUseCaseProvider;
    public Provider cachedListUseCaseProvider7;
    public Provider cachedPagingSourceProvider7;
    public Provider linkResolverViewModelProvider;
    public Provider m3uListUseCaseProvider;
    public Provider cachedPagingSourceProvider8;
    public Provider favoritePageViewModelProvider;
    public final ActivityComponentImpl activityComponentImpl = this;
    /**
     * The parent graph; every repository, cache and preference provider used below is read through
     * this field.
     */
    public final AppComponentImpl appComponentImpl;
    /**
     * Holds the activity given to the builder; dialogManager reads it on each call.
     */
    public final ActivityModule activityModule;

    /**
     * Both fields are assigned before initialize runs because initialize reads appComponentImpl.
     * Calling it first would throw NullPointerException on its first factory line.
     */
    public ActivityComponentImpl(AppComponentImpl appComponentImpl, ActivityModule activityModule) {
      this.appComponentImpl = appComponentImpl;
      this.activityModule = activityModule;
      this.initialize(activityModule);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      this.injectMainActivityMembers(mainActivity);
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      // Fills only the three base fields. A MainActivity or SplashActivity passed here would not
      // get the extra fields that its own inject method sets.
      this.injectBaseActivityMembers(baseActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      this.injectSplashActivityMembers(splashActivity);
    }

    public final DialogManager dialogManager() {
      // Each call builds a new DialogManager, so MainActivity and SplashActivity each get their
      // own, built over this component's module.
      return new DialogManager(this.activityModule);
    }

    /**
     * Uses the same ordering rule as the app-level initialize: a use case must be assigned before
     * the view model that takes it. One favoriteVideoUseCaseProvider is shared by seven view
     * models, and cachedPagingSourceProvider3 is shared by the popular, featured, recent-list and
     * favorite-page view models.
     */
    public final void initialize(ActivityModule activityModule) {
      // Use cases and view models here wrap app-level providers, so the repositories and
      // CacheManager inside them come from the memoized app providers that other activities also
      // use.
      this.cachedListUseCaseProvider = CachedListUseCaseFactory.create(this.appComponentImpl.cacheManagerProvider);
      this.cachedPagingSourceProvider = CachedPagingSourceFactory.create(this.appComponentImpl.repositoryProvider, this.cachedListUseCaseProvider);
      // RecentPageViewModel has its own CachedListUseCase and CachedPagingSource pair. The
      // later numbered pairs follow the same pattern, one per view model.
      this.recentPageViewModelProvider = RecentPageViewModelFactory.create(this.cachedPagingSourceProvider);
      // Needs the cache manager, preference store and database providers, and feeds only
      // InitCacheViewModel.
      this.homeCacheRefreshUseCaseProvider = HomeCacheRefreshUseCaseFactory.create(this.appComponentImpl.cacheManagerProvider, this.appComponentImpl.preferenceStoreProvider, this.appComponentImpl.dbRepositoryProvider);
      this.initCacheViewModelProvider = InitCacheViewModelFactory.create(this.homeCacheRefreshUseCaseProvider);
      this.cachedListUseCaseProvider2 = CachedListUseCaseFactory.create(this.appComponentImpl.cacheManagerProvider);
      this.cachedPagingSourceProvider2 = CachedPagingSourceFactory.create(this.appComponentImpl.repositoryProvider, this.cachedListUseCaseProvider2);
      // Both MFU use cases wrap the same MFU API repository provider; the package one also reads
      // the preference store.
      this.mfuApiUseCaseProvider = MfuApiUseCaseFactory.create(this.appComponentImpl.mfuApiRepositoryProvider);
      this.mfuPackageUseCaseProvider = MfuPackageUseCaseFactory.create(this.appComponentImpl.mfuApiRepositoryProvider, this.appComponentImpl.preferenceStoreProvider);
      // Must be assigned before HomeViewModel and every later view model that takes it, including
      // SeriesViewModel at the very end.
      this.favoriteVideoUseCaseProvider = FavoriteVideoUseCaseFactory.create(this.appComponentImpl.cacheManagerProvider);
      // Argument order follows HomeViewModel's factory signature: the paging source, then the two
      // MFU use cases, then the favorite use case.
      this.homeViewModelProvider = HomeViewModel_Factory.create(this.cachedPagingSourceProvider2, this.mfuApiUseCaseProvider, this.mfuPackageUseCaseProvider, this.favoriteVideoUseCaseProvider);
      this.cachedListUseCaseProvider3 = CachedListUseCaseFactory.create(this.appComponentImpl.cacheManagerProvider);
      this.cachedPagingSourceProvider3 = CachedPagingSourceFactory.create(this.appComponentImpl.repositoryProvider, this.cachedListUseCaseProvider3);
      // The popular, featured, recent-list and favorite-page view models take the same two
      // arguments in the same order: the paging source, then the favorite use case.
      this.popularListViewModelProvider = PopularListViewModel_Factory.create(this.cachedPagingSourceProvider3, this.favoriteVideoUseCaseProvider);
      this.featuredListViewModelProvider = FeaturedListViewModelFactory.create(this.cachedPagingSourceProvider3, this.favoriteVideoUseCaseProvider);
      this.recentListViewModelProvider = RecentListViewModel_Factory.create(this.cachedPagingSourceProvider3, this.favoriteVideoUseCaseProvider);
      this.favoritePageViewModelProvider = FavoritePageViewModelFactory.create(this.cachedPagingSourceProvider3, this.favoriteVideoUseCaseProvider);
      // Takes only the favorite use case, with no paging source.
      this.favoriteViewModelProvider = FavoriteViewModel_Factory.create(this.favoriteVideoUseCaseProvider);
      // The four API use cases and the clear-cache one feed only linkResolverViewModelProvider.
      // The LinkResolverViewModel injected into MainActivity uses separate instances from the
      // methods at the end of this class.
      this.fetchApiUseCaseProvider = FetchApiUseCaseFactory.create(this.appComponentImpl.repositoryProvider);
      this.clearM3uCacheUseCaseProvider = ClearM3uCacheUseCaseFactory.create(this.appComponentImpl.cacheManagerProvider, this.appComponentImpl.repositoryProvider);
      this.checkLinkUseCaseProvider = CheckLinkUseCaseFactory.create(this.appComponentImpl.repositoryProvider);
      this.fetchVideoListUseCaseProvider = FetchVideoListUseCaseFactory.create(this.appComponentImpl.repositoryProvider);
      this.fetchVideoDetailUseCaseProvider = FetchVideoDetailUseCaseFactory.create(this.appComponentImpl.repositoryProvider);
      // Five arguments in constructor order: check link, clear cache, fetch API, video detail,
      // video list.
      this.linkResolverViewModelProvider = LinkResolverViewModel_Factory.create(this.checkLinkUseCaseProvider, this.clearM3uCacheUseCaseProvider, this.fetchApiUseCaseProvider, this.fetchVideoDetailUseCaseProvider, this.fetchVideoListUseCaseProvider);
      this.cachedListUseCaseProvider4 = CachedListUseCaseFactory.create(this.appComponentImpl.cacheManagerProvider);
      this.cachedPagingSourceProvider4 = CachedPagingSourceFactory.create(this.appComponentImpl.repositoryProvider, this.cachedListUseCaseProvider4);
      // The first-page, playlist and page-model view models each take just one paging source, from
      // their own numbered pair.
      this.firstPageViewModelProvider = FirstPageViewModelFactory.create(this.cachedPagingSourceProvider4);
      this.cachedListUseCaseProvider5 = CachedListUseCaseFactory.create(this.appComponentImpl.cacheManagerProvider);
      this.cachedPagingSourceProvider5 = CachedPagingSourceFactory.create(this.appComponentImpl.repositoryProvider, this.cachedListUseCaseProvider5);
      this.playlistViewModelProvider = PlaylistViewModel_Factory.create(this.cachedPagingSourceProvider5);
      this.cachedListUseCaseProvider6 = CachedListUseCaseFactory.create(this.appComponentImpl.cacheManagerProvider);
      this.cachedPagingSourceProvider6 = CachedPagingSourceFactory.create(this.appComponentImpl.repositoryProvider, this.cachedListUseCaseProvider6);
      this.pageModelViewModelProvider = PageModelViewModelFactory.create(this.cachedPagingSourceProvider6);
      // The five import use cases read the database, bundle and M3U repositories, and all of them
      // must exist before ImportViewModel is created.
      this.uriExistsUseCaseProvider = UriExistsUseCaseFactory.create(this.appComponentImpl.dbRepositoryProvider);
      this.bundleDetailUseCaseProvider = BundleDetailUseCaseFactory.create(this.appComponentImpl.bundleRepositoryProvider);
      this.m3uListUseCaseProvider = M3uListUseCaseFactory.create(this.appComponentImpl.m3uRepositoryProvider);
      this.saveM3uUseCaseProvider = SaveM3uUseCaseFactory.create(this.appComponentImpl.dbRepositoryProvider);
      this.localBundleIdUseCaseProvider = LocalBundleIdUseCaseFactory.create(this.appComponentImpl.dbRepositoryProvider);
      this.importViewModelProvider = ImportViewModelFactory.create(this.uriExistsUseCaseProvider, this.bundleDetailUseCaseProvider, this.m3uListUseCaseProvider, this.saveM3uUseCaseProvider, this.localBundleIdUseCaseProvider);
      // PackageViewModel takes the removal use case and the import use case, then a paging source.
      this.removeFromBundleUseCaseProvider = RemoveFromBundleUseCaseFactory.create(this.appComponentImpl.dbRepositoryProvider, this.appComponentImpl.preferenceStoreProvider);
      this.m3uImportUseCaseProvider = M3uImportUseCaseFactory.create(this.appComponentImpl.m3uRepositoryProvider, this.appComponentImpl.dbRepositoryProvider);
      this.cachedListUseCaseProvider7 = CachedListUseCaseFactory.create(this.appComponentImpl.cacheManagerProvider);
      // The only paging source built over dbRepositoryProvider; every other one reads
      // repositoryProvider.
      this.cachedPagingSourceProvider7 = CachedPagingSourceFactory.create(this.appComponentImpl.dbRepositoryProvider, this.cachedListUseCaseProvider7);
      this.packageViewModelProvider = PackageViewModel_Factory.create(this.removeFromBundleUseCaseProvider, this.m3uImportUseCaseProvider, this.cachedPagingSourceProvider7);
      // SeriesViewModel needs this provider, so it is assigned before that view model.
      this.groupNamesUseCaseProvider = GroupNamesUseCaseFactory.create(this.appComponentImpl.dbRepositoryProvider);
      // Reuses cachedListUseCaseProvider3, which is assigned above. The series grid pages the
      // API, so its paging source reads repositoryProvider.
      this.cachedPagingSourceProvider8 = CachedPagingSourceFactory.create(this.appComponentImpl.repositoryProvider, this.cachedListUseCaseProvider3);
      // Comes last because it needs groupNamesUseCaseProvider, cachedPagingSourceProvider8 and
      // favoriteVideoUseCaseProvider, all of which are assigned earlier.
      this.seriesViewModelProvider = SeriesViewModel_Factory.create(this.groupNamesUseCaseProvider, this.cachedPagingSourceProvider8, this.favoriteVideoUseCaseProvider);
    }

    /**
     * Sets the component itself, the shared PreferenceStore and a new ViewModelFactory. Main and
     * splash injection repeat these same three steps before their own, so a change to base
     * injection must be made in all three methods.
     */
    public final BaseActivity injectBaseActivityMembers(BaseActivity baseActivity) {
      BaseActivityInjector.injectActivityComponent(baseActivity, this);
      BaseActivityInjector.injectPreferenceStore(baseActivity, (PreferenceStore) this.appComponentImpl.preferenceStoreProvider.get());
      // viewModelFactory builds a fresh ImmutableMap on each call, so every injected activity gets
      // its own factory over this component's providers.
      BaseActivityInjector.injectViewModelFactory(baseActivity, this.viewModelFactory());
      return baseActivity;
    }

    public final MainActivity injectMainActivityMembers(MainActivity mainActivity) {
      BaseActivityInjector.injectActivityComponent(mainActivity, this);
      BaseActivityInjector.injectPreferenceStore(mainActivity, (PreferenceStore) this.appComponentImpl.preferenceStoreProvider.get());
      BaseActivityInjector.injectViewModelFactory(mainActivity, this.viewModelFactory());
      // This LinkResolverViewModel is constructed directly with new use cases, not obtained
      // through linkResolverViewModelProvider.
      MainActivityMembersInjector.injectViewModel(mainActivity, this.linkResolverViewModel());
      // CacheManager, DbRepository and ApiRepository come from memoized app providers, so these
      // are the same objects that other activities and the use cases receive.
      MainActivityMembersInjector.injectCacheManager(mainActivity, (CacheManager) this.appComponentImpl.cacheManagerProvider.get());
      MainActivityMembersInjector.injectDbRepository(mainActivity, (DbRepository) this.appComponentImpl.dbRepositoryProvider.get());
      MainActivityMembersInjector.injectApiRepository(mainActivity, (ApiRepository) this.appComponentImpl.repositoryProvider.get());
      MainActivityMembersInjector.injectDialogManager(mainActivity, this.dialogManager());
      return mainActivity;
    }

    public final SplashActivity injectSplashActivityMembers(SplashActivity splashActivity) {
      BaseActivityInjector.injectActivityComponent(splashActivity, this);
      BaseActivityInjector.injectPreferenceStore(splashActivity, (PreferenceStore) this.appComponentImpl.preferenceStoreProvider.get());
      BaseActivityInjector.injectViewModelFactory(splashActivity, this.viewModelFactory());
      // Beyond the base fields, the splash activity gets only a dialog manager; no view model or
      // repository is injected into it directly.
      SplashActivityMembersInjector.injectDialogManager(splashActivity, this.dialogManager());
      return splashActivity;
    }

    /**
     * Creates a new use case on every call, over the shared CacheManager and ApiRepository.
     */
    public final ClearM3uCacheUseCase clearM3uCacheUseCase() {
      return new ClearM3uCacheUseCase((CacheManager) this.appComponentImpl.cacheManagerProvider.get(), (ApiRepository) this.appComponentImpl.repositoryProvider.get());
    }

    /**
     * Each call yields a distinct view model with five new use cases; only the ApiRepository and
     * CacheManager inside them are shared.
     */
    public final LinkResolverViewModel linkResolverViewModel() {
      // The arguments must stay in the order of LinkResolverViewModel's constructor, which is the
      // same order passed to LinkResolverViewModel_Factory.create in initialize.
      return new LinkResolverViewModel(this.checkLinkUseCase(), this.clearM3uCacheUseCase(), this.fetchApiUseCase(), this.fetchVideoDetailUseCase(), this.fetchVideoListUseCase());
    }

    // Maps each ViewModel class to the provider that creates it.
    public final Map viewModelProviderMap() {
      // The expected size of 15 matches the number of entries. ImmutableMap's build throws
      // IllegalArgumentException on a duplicate key, so listing one class twice fails whenever a
      // factory is built, and every value must be non-null, which initialize provides.
      return ImmutableMap.builderWithExpectedSize(15).put(RecentListViewModel.class, this.recentListViewModelProvider)
          .put(ImportViewModel.class, this.importViewModelProvider).put(FavoriteViewModel.class, this.favoriteViewModelProvider)
          .put(PopularListViewModel.class, this.popularListViewModelProvider).put(FeaturedListViewModel.class, this.featuredListViewModelProvider)
          .put(FirstPageViewModel.class, this.firstPageViewModelProvider).put(RecentPageViewModel.class, this.recentPageViewModelProvider)
          .put(InitCacheViewModel.class, this.initCacheViewModelProvider).put(HomeViewModel.class, this.homeViewModelProvider)
          .put(SeriesViewModel.class, this.seriesViewModelProvider).put(PlaylistViewModel.class, this.playlistViewModelProvider)
          .put(PageModelViewModel.class, this.pageModelViewModelProvider).put(PackageViewModel.class, this.packageViewModelProvider)
          .put(LinkResolverViewModel.class, this.linkResolverViewModelProvider)
          .put(FavoritePageViewModel.class, this.favoritePageViewModelProvider).build();
    }

    public final CheckLinkUseCase checkLinkUseCase() {
      // Each of these four methods builds a new use case on every call, around the single memoized
      // ApiRepository.
      return new CheckLinkUseCase((ApiRepository) this.appComponentImpl.repositoryProvider.get());
    }

    public final FetchApiUseCase fetchApiUseCase() {
      return new FetchApiUseCase((ApiRepository) this.appComponentImpl.repositoryProvider.get());
    }

    public final FetchVideoDetailUseCase fetchVideoDetailUseCase() {
      return new FetchVideoDetailUseCase((ApiRepository) this.appComponentImpl.repositoryProvider.get());
    }

    public final FetchVideoListUseCase fetchVideoListUseCase() {
      return new FetchVideoListUseCase((ApiRepository) this.appComponentImpl.repositoryProvider.get());
    }

    public final ViewModelFactory viewModelFactory() {
      // Called once per injection, so the map and the factory are rebuilt each time; the providers
      // inside them are this component's own fields.
      return new ViewModelFactory(this.viewModelProviderMap());
    }
  }


  /**
   * Holds the parent component from construction and the module once activity() is called.
   */
  public static final class ActivityComponentBuilder implements ActivityComponent.ComponentBuilder {

    /**
     * Null until activity() is called, which build() checks.
     */
    public ActivityModule activityModule;
    public final DaggerAppComponent.AppComponentImpl componentImpl;

    @Override
    public ActivityComponentBuilder activity(BaseActivity activity) {
      // A null activity throws NullPointerException here. A second call replaces the stored
      // module, so the last activity given wins.
      this.activityModule = new ActivityModule(Preconditions.checkNotNull(activity));
      return this;
    }

    @Override
    public ActivityComponent build() {
      // activity(...) must have been called before this point. checkBuilderRequirement is
      // applied to the stored module before the component is created.
      Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
      // Every build() creates a new ActivityComponentImpl, even on a reused builder, and all of
      // them share componentImpl.
      return new DaggerAppComponent.ActivityComponentImpl(this.componentImpl, this.activityModule);
    }

    public ActivityComponentBuilder(DaggerAppComponent.AppComponentImpl componentImpl) {
      // Set from the AppComponentImpl that created this builder and never changed afterwards.
      this.componentImpl = componentImpl;
    }
  }
}
