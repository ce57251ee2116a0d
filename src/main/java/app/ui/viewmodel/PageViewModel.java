/*
 * Shared base for paged lists. Subclasses supply loadPageData, while this class owns the page
 * input, the page limits and the LiveData. loadPage and loadPages set fields on the input from
 * getPageInput, then run the CachedPagingSource with that input and pagingHelper. Call
 * setPageConfig before paging, because hasMorePages reads pageConfig.
 */
package app.ui.viewmodel;

import io.reactivex.Observable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.app.domain.entity.AppResponse;
import com.app.domain.entity.AppResult;
import app.ui.ConfigModel;
import usecase.PageInput;
import livedata.PageCombinedLiveData;
import livedata.PageListener;
import repository.Repository;
import app.feature.media.CachedPagingSource;

/**
 * Base for paged lists. The paging source calls back into loadPageData through the fetcher set in
 * the constructor, and results flow to pagesLiveData and loadingState.
 */
public abstract class PageViewModel extends ViewModel {
   public final CachedPagingSource pageUserCase;
   public MutableLiveData<AppResult<?>> pagesLiveData;
   public MutableLiveData<AppResponse> loadingState;
   public ConfigModel pageConfig;
   public final PageCombinedLiveData pagingHelper;
   public PageListener pageNotifier;
   /**
    * Starts at 10 in the constructor until setPageConfig copies in the config's max page.
    */
   public int maxPages;
   /**
    * Private, so subclasses swap inputs by overriding getPageInput. Every base method that touches
    * the input goes through that getter.
    */
   private PageInput pageInput;

   public final MutableLiveData<AppResponse> getLoadingState() {
      return this.loadingState;
   }

   public abstract Observable loadPageData(Repository repository, PageInput input);

   public final MutableLiveData<AppResult<?>> getPagesLiveData() {
      return this.pagesLiveData;
   }

   /**
    * True once a page after the first is the current index; for example, after loadPage(1).
    * loadPages resets it to false.
    */
   public final boolean hasPages() {
      return this.getPageInput().getPageIndex() > 0;
   }

   public final ConfigModel getPageConfig() {
      return this.pageConfig;
   }

   public PageInput getPageInput() {
      return this.pageInput;
   }

   /**
    * Copies the max page and page size out of value, then forwards value to the paging source. A
    * null value throws NullPointerException.
    */
   public final void setPageConfig(ConfigModel value) {
      this.pageConfig = value;
      this.maxPages = value.getMaxPage();
      this.getPageInput().setPageSize(value.getNumberPerPage());
      this.pageUserCase.setPageConfig(value);
   }

   public final void setPagingCallback(PageListener pageCallback) {
      this.pageNotifier = pageCallback;
      this.pageUserCase.setListener(pageCallback);
   }

   public final PageListener getPagingCallback() {
      return this.pageNotifier;
   }

   /**
    * Only the index changes. The query, the size and the paging source's flags keep whatever the
    * last call set.
    */
   public final void loadPage(int index) {
      this.getPageInput().setPageIndex(index);
      this.pageUserCase.execute(this.getPageInput(), this.pagingHelper);
   }

   /**
    * Always restarts from page 0. The two flags are set on the paging source before execute, so
    * this run sees them.
    */
   public final void loadPages(boolean refreshing, boolean emptyCacheAllowed, String query) {
      this.pageUserCase.setRefreshing(refreshing);
      this.pageUserCase.setEmptyCacheAllowed(emptyCacheAllowed);
      this.getPageInput().setPageIndex(0);
      this.getPageInput().setQuery(query);
      this.pageUserCase.execute(this.getPageInput(), this.pagingHelper);
   }

   /**
    * An overridable hook. By default, only the result's size and the page index decide.
    */
   public boolean canLoadMore(AppResult resultModel, int pageIndex) {
      return this.hasMorePages(resultModel.getResultSize(), pageIndex);
   }

   // True while the page limit (0 = unlimited) is not reached and the last result filled a whole page.
   public final boolean hasMorePages(int resultSize, int page) {
      // Needs setPageConfig first, since pageConfig starts null. Example: page 2,
      // resultSize 21, 21 per page gives floor(23/21) = 1; with max 10 pages and a full page, this
      // returns true.
      int loadedPages = (int) Math.floor((float) (page + resultSize) / pageConfig.getNumberPerPage());
      // A negative maxPages satisfies neither branch, so the method returns false. With resultSize
      // 20 and 21 per page, it is false whatever the page count.
      return (maxPages > 0 && loadedPages < maxPages || maxPages == 0) && resultSize >= pageConfig.getNumberPerPage();
   }

   @Override
   public void onCleared() {
      super.onCleared();
      this.pageUserCase.dispose();
   }

   public PageViewModel(CachedPagingSource pageUserCase) {
      super();
      this.pageUserCase = pageUserCase;
      this.pagesLiveData = new MutableLiveData();
      this.loadingState = new MutableLiveData();
      // Built after both LiveData, so it wraps them rather than null.
      this.pagingHelper = new PageCombinedLiveData(this.pagesLiveData, this.loadingState);
      // These defaults hold until setPageConfig: at most 10 pages, starting at page 0, with 21 per
      // page and no query.
      this.maxPages = 10;
      this.pageInput = new PageInput(0, 21, null);
      // The anonymous fetcher calls loadPageData virtually, so the subclass override runs.
      this.pageUserCase.setFetcher(new CachedPagingSource.PageFetcher() {
         @Override
         public Observable fetch(Repository repository, PageInput input) {
            return PageViewModel.this.loadPageData(repository, input);
         }
      });
   }
}
