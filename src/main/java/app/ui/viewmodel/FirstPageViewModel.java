package app.ui.viewmodel;

import javax.inject.Inject;

import api.ApiRepository;
import input.BaseInput;
import repository.Repository;
import app.feature.media.CachedPagingSource;

public final class FirstPageViewModel extends PageViewModel {
   @Override
   public id.f_2 loadPageData(Repository repository, BaseInput input) {
      return this.loadFirstPages((ApiRepository) repository, input);
   }

   /**
    * Ignores the page index, size and query in input and always requests the repository's first
    * page.
    */
   public id.f_2 loadFirstPages(ApiRepository repository, BaseInput input) {
      return repository.getFirstPage();
   }

   @Inject
   public FirstPageViewModel(CachedPagingSource pageModelUserCase) {
      super(pageModelUserCase);
   }
}
