/*
 * Fetches one page from MfuApiRepository using the page number and query of a PageInput, returning
 * the repository's Observable unchanged. execute casts the generic input to PageInput, so other
 * input types throw ClassCastException.
 */
package app.feature.media;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import mfu.MfuApiRepository;
import usecase.PageInput;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;

public final class MfuApiUseCase extends UseCase {

    public final MfuApiRepository mfuApiRepository;

    public MfuApiUseCase(MfuApiRepository mfuApiRepository) {
        Intrinsics.checkNotNullParameter(mfuApiRepository, "mfuApiRepository");
        this.mfuApiRepository = mfuApiRepository;
    }

    @Override
    public Object execute(UseCaseInput input) {
        return buildFlow((PageInput) input);
    }

    public Observable buildFlow(PageInput input) {
        Intrinsics.checkNotNullParameter(input, "input");

        return this.mfuApiRepository.fetchPage(input.getPage(), input.getQuery());
    }
}
