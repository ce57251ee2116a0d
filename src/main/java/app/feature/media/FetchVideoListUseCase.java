/*
 * Use case that forwards the id from an IdInput to the API repository's video-list fetch and
 * returns that stream as is; execute casts its input to IdInput before delegating.
 */
package app.feature.media;

import io.reactivex.Observable;
import api.ApiRepository;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;

public final class FetchVideoListUseCase extends UseCase {
    // An implemented or injected repository
    public final ApiRepository apiRepository;

    public FetchVideoListUseCase(final ApiRepository apiRepository) {
        super();
        this.apiRepository = apiRepository;
    }

    // Build the Stream
    public Observable fetchVideoList(final IdInput input) {
        return apiRepository.fetchVideoList(input.getId());

    }

    @Override
    public Object execute(final UseCaseInput input) {
        return fetchVideoList((IdInput)input);
    }
}
