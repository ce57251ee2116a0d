/*
 * A paged view model that fetches with getRecentPage, passing the input's page index, size and
 * query straight to the ApiRepository.
 */
package app.ui.viewmodel;

import io.reactivex.Observable;
import javax.inject.Inject;

import api.ApiRepository;
import usecase.PageInput;
import repository.Repository;
import app.feature.media.CachedPagingSource;

public final class RecentPageViewModel extends PageViewModel {
   @Override
   public Observable loadPageData(Repository repository, PageInput input) {
      // The cast throws ClassCastException for any repository other than an ApiRepository.
      return this.loadRecentPages((ApiRepository) repository, input);
   }

   public Observable loadRecentPages(ApiRepository repository, PageInput input) {
      return repository.getRecentPage(input.getPageIndex(), input.getPageSize(), input.getQuery());
   }

   @Inject
   public RecentPageViewModel(CachedPagingSource pageModelUserCase) {
      super(pageModelUserCase);
   }
}
