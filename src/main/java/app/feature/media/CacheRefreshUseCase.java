/*
 * Runs a subclass's refreshCache inside an Observable built by Async.fromProducer and emits this
 * instance's cache store once the hook returns. execute casts its input to UserInput, and
 * buildFlow null-checks it and wraps a RefreshAction, so subclasses supply only refreshCache.
 */
package app.feature.media;

import util.Async;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import usecase.CacheStore;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;
import usecase.UserInput;

public abstract class CacheRefreshUseCase extends UseCase {

    /**
     * One store per instance, created with it and emitted unchanged by every RefreshAction.
     */
    public final CacheStore cache = new CacheStore();

    @Override
    public Object execute(UseCaseInput input) {
        return buildFlow((UserInput) input);
    }

    public Observable buildFlow(UserInput input) {
        Intrinsics.checkNotNullParameter(input, "input");
        return Async.INSTANCE.fromProducer(new RefreshAction());
    }

    public abstract void refreshCache();

    /**
     * Zero-argument action whose invoke calls refreshCache first, so the store is emitted only
     * after the refresh completes.
     */
    private final class RefreshAction extends Lambda implements Function0 {
        RefreshAction() {
            super(0);
        }

        @Override
        public final CacheStore invoke() {
            CacheRefreshUseCase.this.refreshCache();
            return cache;
        }
    }


    public static final CacheStore getCache(CacheRefreshUseCase cacheRefreshUseCase) {
        return cacheRefreshUseCase.cache;
    }
}
