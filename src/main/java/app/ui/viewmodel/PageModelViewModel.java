/*
 * A paged view model that replaces the base input with seasonPageInput, which also carries a
 * series id. It fetches through fetchSeasons using that id plus the page index, size and query.
 */
package app.ui.viewmodel;

import io.reactivex.Observable;
import javax.inject.Inject;

import api.ApiRepository;
import repository.Repository;
import app.feature.media.CachedPagingSource;

public final class PageModelViewModel extends PageViewModel {
   /**
    * Mask 15 defaults every argument (page 0, size 21, null query, series id 0). getPageInput
    * returns this input instead of the base one.
    */
   public usecase.PageInput seasonPageInput = new PageInput(0, 0, null, 0L, 15, null);

   /**
    * The base constructor never calls getPageInput, so this field, which is initialized after the
    * base constructor runs, is ready in time. A call added there would see null.
    */
   @Override
   public usecase.PageInput getPageInput() {
      return this.seasonPageInput;
   }

   @Override
   public Observable loadPageData(Repository repository, usecase.PageInput input) {
      return this.loadFavoritePages((ApiRepository) repository, input);
   }

   public Observable loadFavoritePages(ApiRepository repository, usecase.PageInput input) {
      // This cast needs the app.ui.viewmodel.PageInput subtype, which loadPage and loadPages pass
      // to execute through the overridden getPageInput.
      return repository.fetchSeasons(((PageInput) input).getSeriesId(), input.getPageIndex(), input.getPageSize(), input.getQuery());
   }

   @Inject
   public PageModelViewModel(CachedPagingSource pageModelUserCase) {
      super(pageModelUserCase);
   }
}
