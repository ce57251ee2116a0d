/*
 * A paged view model whose fetch calls fetchGenres on the ApiRepository and ignores the page
 * index, size and query in the input.
 */
package app.ui.viewmodel;

import io.reactivex.Observable;
import javax.inject.Inject;

import api.ApiRepository;
import usecase.PageInput;
import repository.Repository;
import app.feature.media.CachedPagingSource;

public final class FirstPageViewModel extends PageViewModel {
   @Override
   public Observable loadPageData(Repository repository, PageInput input) {
      // A repository that is not an ApiRepository makes this cast throw ClassCastException.
      return this.loadFirstPages((ApiRepository) repository, input);
   }

   public Observable loadFirstPages(ApiRepository repository, PageInput input) {
      return repository.fetchGenres();
   }

   @Inject
   public FirstPageViewModel(CachedPagingSource pageModelUserCase) {
      super(pageModelUserCase);
   }
}
