package app.ui.viewmodel;

import io.reactivex.Observable;
import javax.inject.Inject;

import api.ApiRepository;
import usecase.PageInput;
import repository.Repository;
import app.feature.media.CachedPagingSource;
import app.feature.media.FavoriteVideoUseCase;

public final class FavoritePageViewModel extends BaseFavoriteViewModel {
   @Override
   public Observable loadPageData(Repository repository, PageInput input) {
      return this.loadFavoritePageData((ApiRepository) repository, input);
   }

   public Observable loadFavoritePageData(ApiRepository repository, PageInput input) {
      // The input must be a DefaultPageInput and the repository an ApiRepository, or the casts
      // throw ClassCastException. The category id is passed first.
      return repository.fetchGenreVideos(((DefaultPageInput) input).getCategoryId(), input.getPageIndex(), input.getPageSize(), input.getQuery());
   }

   @Inject
   public FavoritePageViewModel(CachedPagingSource pageModelUserCase, FavoriteVideoUseCase favoriteUserCase) {
      super(pageModelUserCase, favoriteUserCase);
   }
}
