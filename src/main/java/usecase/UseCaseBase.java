package usecase;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the input base type and the subscriptions of a use case. clear() cancels running work and
 * keeps the use case usable; dispose() cancels it for good.
 */
public abstract class UseCaseBase {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public void clear() {
        this.disposables.clear();
    }

    public final void dispose() {
        this.disposables.dispose();
    }

    /**
     * Base of every use-case input.
     */
    public abstract static class UseCaseInput {
        public UseCaseInput() {
        }
    }
}
