/*
 * Use case that passes the LinkModel held by a LinkInput to the API repository's link verification
 * and returns its stream; execute casts its input to LinkInput.
 */
package app.feature.media;

import io.reactivex.Observable;
import api.ApiRepository;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;

public final class CheckLinkUseCase extends UseCase {
    public final ApiRepository apiRepository;

    public CheckLinkUseCase(final ApiRepository apiRepository) {
        super();
        this.apiRepository = apiRepository;
    }

    public Observable checkLink(final LinkInput input) {
        return apiRepository.verifyLink(input.getLink());
    }

    @Override
    public Object execute(final UseCaseInput input) {
        return checkLink((LinkInput)input);
    }
}
