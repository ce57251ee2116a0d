/*
 * Use case that forwards the id from an IdInput to the API repository's video-detail fetch and
 * returns its stream unchanged; execute casts the generic input to IdInput, so other input types
 * throw ClassCastException.
 */
package app.feature.media;

import io.reactivex.Observable;
import api.ApiRepository;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;

public final class FetchVideoDetailUseCase extends UseCase {
    // An implemented or injected repository
    public final ApiRepository apiRepository;

    public FetchVideoDetailUseCase(final ApiRepository apiRepository) {
        super();
        this.apiRepository = apiRepository;
    }

    // Build the Stream
    public Observable fetchVideoDetail(final IdInput input) {
        return apiRepository.fetchVideoDetail(input.getId());

    }

    @Override
    public Object execute(final UseCaseInput input) {
        return fetchVideoDetail((IdInput)input);
    }
}
