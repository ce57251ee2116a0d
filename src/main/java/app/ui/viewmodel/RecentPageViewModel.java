package app.ui.viewmodel;

import javax.inject.Inject;

import api.ApiRepository;
import input.BaseInput;
import repository.Repository;
import app.feature.media.CachedPagingSource;

public final class RecentPageViewModel extends PageViewModel {
   @Override
   public id.f_2 loadPageData(Repository repository, BaseInput input) {
      // Throws ClassCastException unless the paging source supplies an ApiRepository.
      return this.loadRecentPages((ApiRepository) repository, input);
   }

   public id.f_2 loadRecentPages(ApiRepository repository, BaseInput input) {
      // Page index, size and query are forwarded from the input.
      return repository.getRecentPage(input.getPageIndex(), input.getPageSize(), input.getQuery());
   }

   @Inject
   public RecentPageViewModel(CachedPagingSource pageModelUserCase) {
      super(pageModelUserCase);
   }
}
