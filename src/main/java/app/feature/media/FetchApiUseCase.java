/*
 * Turns a UriInput into the Observable that ApiRepository.fetch returns for its URI. execute casts
 * the generic input to UriInput, so any other input type throws ClassCastException, and fetchApi
 * rejects a null input.
 */
package app.feature.media;

import io.reactivex.Observable;
import api.ApiRepository;
import kotlin.jvm.internal.Intrinsics;
import usecase.UriInput;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;

public final class FetchApiUseCase extends UseCase {

    public final ApiRepository apiRepository;

    public FetchApiUseCase(ApiRepository apiRepository) {
        Intrinsics.checkNotNullParameter(apiRepository, "apiRepository");
        this.apiRepository = apiRepository;
    }

    @Override
    public Object execute(UseCaseInput input) {
        return fetchApi((UriInput) input);
    }

    public Observable fetchApi(UriInput input) {
        Intrinsics.checkNotNullParameter(input, "input");
        return this.apiRepository.fetch(input.getUri());
    }
}
