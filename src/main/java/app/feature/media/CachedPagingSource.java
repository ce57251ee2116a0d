/*
 * Serves paged lists by combining a local cache use case with a remote PageFetcher and reports
 * each page to an optional PageListener. For page 1, the cached list is loaded first. LocalLoader
 * then either swaps it for a remote fetch or wraps it as an offline result. ResultHandler saves
 * accepted results and reports them, and ErrorHandler reports the cache on failure. Later pages go
 * straight to the fetcher and SuccessHandler. The setters for pageConfig and refreshing also
 * update cacheUserCase.
 */
package app.feature.media;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import com.app.domain.entity.AppResult;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import livedata.PageListener;
import repository.Repository;
import app.ui.ConfigModel;
import usecase.PageInput;
import usecase.UseCase;
import usecase.UseCaseBase;

public final class CachedPagingSource extends UseCase {

    /**
     * Handed to the PageFetcher on every remote fetch; this class never reads from it directly.
     */
    public final Repository repository;

    /**
     * Local cache side: loadList feeds page 1, saveList stores accepted remote results,
     * getCachedList backs the fallbacks, and clear on this source clears it too.
     */
    public final CachedListUseCase cacheUserCase;

    /**
     * Must be set before a page-1 load, since LocalLoader, ResultHandler and ErrorHandler all
     * null-check it and throw without it.
     */
    public ConfigModel pageConfig;
    public PageListener listener;
    /**
     * Needed for any page above 1, and for page 1 whenever LocalLoader decides to fetch; otherwise
     * it may stay null.
     */
    public PageFetcher fetcher;

    /**
     * Both flags default to false; emptyCacheAllowed matters only when the cached list is empty,
     * while refreshing allows a page-1 fetch for any cache size.
     */
    public boolean emptyCacheAllowed;
    public boolean refreshing;

    public CachedPagingSource(Repository repository, CachedListUseCase cacheUserCase) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(cacheUserCase, "cacheUserCase");
        this.repository = repository;
        this.cacheUserCase = cacheUserCase;
    }

    @Override
    public void clear() {
        super.clear();
        // Runs after the base clear, so clearing this source also clears the cache use case it
        // wraps.
        this.cacheUserCase.clear();
    }

    @Override
    public Object execute(UseCaseBase.UseCaseInput input) {
        return buildDataSource((PageInput) input);
    }

    public Observable buildDataSource(PageInput input) {
        Intrinsics.checkNotNullParameter(input, "input");
        // Any page above 1 skips the cache; page 1, 0 or a negative page all take the cache path
        // below.
        if (input.getPage() > 1) {

            PageFetcher pageFetcher = this.fetcher;
            Intrinsics.checkNotNull(pageFetcher);
            Observable source = pageFetcher.fetch(this.repository, input);
            Function1 onNext = new SuccessHandler(input);
            // Pages beyond the first are only reported, never written to the cache.
            return source.doOnNext(it -> CachedPagingSource.dispatchData(onNext, it));
        } else {

            // Pushed again on every page-1 load because the fields are public and may have been
            // assigned without the setters.
            this.cacheUserCase.setBundle(this.pageConfig);
            this.cacheUserCase.setRefreshing(this.refreshing);
            Observable source = this.cacheUserCase.loadList();
            Function1 loadLocal = new LocalLoader(input);
            // flatMap lets each cached-list emission be replaced by a remote fetch, or be passed
            // on as an offline AppResult.
            Observable withRemote = source.flatMap(it -> CachedPagingSource.dispatchMap(loadLocal, it));
            Function1 onNext2 = new ResultHandler();
            // ResultHandler sees whichever AppResult LocalLoader chose, remote or cached.
            Observable withResult = withRemote.doOnNext(it -> CachedPagingSource.dispatchFetchResult(onNext2, it));
            Function1 onError = new ErrorHandler();
            // doOnError only observes; after ErrorHandler reports the cached copy, the error still
            // reaches the subscriber.
            return withResult.doOnError(it -> CachedPagingSource.dispatchError(onError, it));

        }

    }

    public final ConfigModel getPageConfig() {
        return this.pageConfig;
    }

    public final PageListener getListener() {
        return this.listener;
    }

    public final PageFetcher getFetcher() {
        return this.fetcher;
    }

    public final boolean isEmptyCacheAllowed() {
        return this.emptyCacheAllowed;
    }

    public final boolean isRefreshing() {
        return this.refreshing;
    }

    /**
     * Also forwards to cacheUserCase so both hold the same config. setRefreshing does the same
     * for the refreshing flag.
     */
    public final void setPageConfig(ConfigModel pageConfig) {
        this.pageConfig = pageConfig;
        this.cacheUserCase.setBundle(pageConfig);
    }

    public final void setEmptyCacheAllowed(boolean emptyCacheAllowed) {
        this.emptyCacheAllowed = emptyCacheAllowed;
    }

    public final void setListener(PageListener listener) {
        this.listener = listener;
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        this.cacheUserCase.setRefreshing(refreshing);
    }

    public final void setFetcher(PageFetcher fetcher) {
        this.fetcher = fetcher;
    }


    /**
     * Supplies the remote Observable for a page; its items must be AppResult, since both result
     * handlers cast them.
     */
    public interface PageFetcher {
        Observable fetch(Repository repository, PageInput input);
    }

    /**
     * Reports a page above 1 to the listener, or does nothing when no listener is set.
     */
    private final class SuccessHandler extends Lambda implements Function1 {
        final PageInput $input;

        SuccessHandler(PageInput pageInput) {
            super(1);
            this.$input = pageInput;
        }

        public final void invoke(AppResult appResult) {
            PageListener listener = CachedPagingSource.this.getListener();
            if (listener != null) {
                ArrayList datas = appResult.getDatas();
                // Passes the requested page number and true for both flags, whereas page-1 reports
                // always use page 0 and false as the last flag.
                listener.onPageLoaded(datas, this.$input.getPage(), true, true);
            }
        }

        @Override
        public Object invoke(Object p1) {
            this.invoke((AppResult) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Picks the page-1 source from the cached list: a remote fetch when the config allows one,
     * otherwise the cache wrapped in an offline result.
     */
    private final class LocalLoader extends Lambda implements Function1 {
        final PageInput $input;

        LocalLoader(PageInput pageInput) {
            super(1);
            this.$input = pageInput;
        }

        public final ObservableSource invoke(ArrayList arrayList) {
            Intrinsics.checkNotNullParameter(arrayList, "it");
            int size = arrayList.size();
            ConfigModel pageConfig = CachedPagingSource.this.getPageConfig();
            Intrinsics.checkNotNull(pageConfig);
            // Null means no fetch was chosen, which selects the cache branch below.
            Observable repoResult = null;
            // Offline configs never fetch. Otherwise a fetch needs an enabled config and one of
            // three things: refreshing, alwaysUpdate, or emptyCacheAllowed with no cached items.
            // Example: with refreshing and alwaysUpdate false and emptyCacheAllowed true, 0
            // cached items fetch and 3 do not.
            if (!pageConfig.isOfflineData()) {
                boolean allowUpdate = CachedPagingSource.this.isRefreshing() || (CachedPagingSource.this.isEmptyCacheAllowed()
                        && size == 0);
                ConfigModel pageConfig2 = CachedPagingSource.this.getPageConfig();
                Intrinsics.checkNotNull(pageConfig2);
                if (allowUpdate || pageConfig2.isAlwaysUpdate()) {
                    ConfigModel pageConfig3 = CachedPagingSource.this.getPageConfig();
                    Intrinsics.checkNotNull(pageConfig3);
                    if (pageConfig3.isEnabled()) {
                        PageFetcher pageFetcher = CachedPagingSource.this.getFetcher();
                        // Throws when a fetch is chosen but no fetcher was set.
                        Intrinsics.checkNotNull(pageFetcher);
                        repoResult = pageFetcher.fetch(CachedPagingSource.getRepository(CachedPagingSource.this), this.$input);
                    }
                }
            }
            if (repoResult == null) {
                // Wraps the cached list. Status 1 is not 200, so ResultHandler reports it as
                // unsuccessful and never saves it back.
                AppResult resData = new AppResult(AppResult.STATUS_RESULT_OFFLINE, "Offline", null);
                resData.setDatas(arrayList);
                return Observable.just(resData);
            }
            // A remote result replaces the cached list for this emission rather than merging with
            // it.
            return repoResult;
        }

        @Override
        public Object invoke(Object p1) {
            return this.invoke((ArrayList) p1);
        }
    }

    /**
     * Saves accepted remote results, fills empty results from the cache when configured, and
     * reports page 1 to the listener.
     */
    private final class ResultHandler extends Lambda implements Function1 {

        ResultHandler() {
            super(1);
        }

        public final void invoke(AppResult appResult) {
            Object datas;
            // Saving needs status 200, non-empty data, allowReadCache and a type above 0; for
            // example, a 200 result with type 0 is reported but not saved.
            if (appResult.getStatus() == 200 && appResult.isNotEmpty()) {
                ConfigModel pageConfig = CachedPagingSource.this.getPageConfig();
                Intrinsics.checkNotNull(pageConfig);
                if (pageConfig.isAllowReadCache()) {
                    ConfigModel pageConfig2 = CachedPagingSource.this.getPageConfig();
                    Intrinsics.checkNotNull(pageConfig2);
                    if (pageConfig2.getType() > 0) {
                        CachedListUseCase cachedListUseCase = CachedPagingSource.getCacheUserCase(CachedPagingSource.this);
                        ArrayList datas2 = appResult.getDatas();
                        Intrinsics.checkNotNull(datas2);
                        cachedListUseCase.saveList(datas2);
                    }
                }
            } else {
                ConfigModel pageConfig3 = CachedPagingSource.this.getPageConfig();
                Intrinsics.checkNotNull(pageConfig3);
                if (pageConfig3.isFromCacheWhenNoData()) {
                    ArrayList datas3 = appResult.getDatas();
                    // Only an empty or null data list is replaced; a non-200 result that carries
                    // its own items keeps them.
                    if (datas3 == null || datas3.size() == 0) {
                        ArrayList list = CachedPagingSource.getCacheUserCase(CachedPagingSource.this).getCachedList();
                        if (list != null) {
                            // A shallow copy, so adding or removing items in either list later
                            // does not affect the other.
                            datas = list.clone();
                        } else {
                            datas = null;
                        }
                        // Stays null when there was no cached list, so the listener may receive
                        // null data.
                        ArrayList res = (ArrayList) ((datas instanceof ArrayList) ? datas : null);
                        appResult.setDatas(res);
                    }
                }
            }

            PageListener listener = CachedPagingSource.this.getListener();
            if (listener != null) {
                ArrayList datas4 = appResult.getDatas();

                // Success depends only on the status, so a result filled from the cache is still
                // reported as unsuccessful.
                boolean success = appResult.getStatus() == 200;
                listener.onPageLoaded(datas4, 0, success, false);
            }
        }

        @Override
        public Object invoke(Object p1) {
            this.invoke((AppResult) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * On a stream error, reports a copy of the cached list as a failed page 0 if
     * fromCacheWhenNoData is set; otherwise, or with no listener, it does nothing.
     */
    private final class ErrorHandler extends Lambda implements Function1 {
        ErrorHandler() {
            super(1);
        }

        public final void invoke(Throwable throwable) {
            ConfigModel pageConfig = CachedPagingSource.this.getPageConfig();
            Intrinsics.checkNotNull(pageConfig);
            if (pageConfig.isFromCacheWhenNoData()) {
                ArrayList list = CachedPagingSource.getCacheUserCase(CachedPagingSource.this).getCachedList();
                PageListener listener = CachedPagingSource.this.getListener();
                if (listener != null) {

                    Object arrayList = null;
                    if (list != null) {
                        arrayList = list.clone();
                    }
                    ArrayList arrayList2 = (ArrayList) ((arrayList instanceof ArrayList) ? arrayList : null);
                    listener.onPageLoaded(arrayList2, 0, false, false);
                }
            }
        }

        @Override
        public Object invoke(Object p1) {
            this.invoke((Throwable) p1);
            return Unit.INSTANCE;
        }
    }

    public static final CachedListUseCase getCacheUserCase(CachedPagingSource cachedPagingSource) {
        return cachedPagingSource.cacheUserCase;
    }

    public static final Repository getRepository(CachedPagingSource cachedPagingSource) {
        return cachedPagingSource.repository;
    }

    /**
     * Static bridges that the buildDataSource lambdas call; each null-checks the function and
     * forwards the item to it.
     */
    public static final void dispatchData(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * The cast requires the function to return an ObservableSource, which LocalLoader does.
     */
    public static final ObservableSource dispatchMap(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (ObservableSource) function1.invoke(obj);
    }

    public static final void dispatchFetchResult(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    public static final void dispatchError(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }
}
