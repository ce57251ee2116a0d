/*
 * Use case that turns a URI input into the bundle repository's fetch stream; execute casts the
 * generic input to UriInput, so passing any other input type throws ClassCastException.
 */
package app.feature.media;

import io.reactivex.Observable;
import bundle.BundleRepository;
import usecase.UriInput;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;

public final class BundleDetailUseCase extends UseCase {
    public final BundleRepository bundleRepos;

    public BundleDetailUseCase(final BundleRepository bundleRepos) {
        super();
        this.bundleRepos = bundleRepos;
    }

    public Observable loadBundle(final UriInput input) {
        return bundleRepos.fetchBundle(input.getUrl());

    }

    @Override
    public Object execute(final UseCaseInput input) {
        return loadBundle((UriInput)input);
    }
}
