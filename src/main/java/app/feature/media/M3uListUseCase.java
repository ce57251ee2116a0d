/*
 * Loads an ArrayList of entries for a URI through M3uRepository.loadByUri and exposes it as an
 * Observable built with Async.fromProducer. execute casts the input to UriInput. buildFlow
 * null-checks it and wraps it in an M3uListAction whose invoke performs the load, reaching the
 * repository through the static getM3uRepository accessor.
 */
package app.feature.media;

import util.Async;
import io.reactivex.Observable;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import m3u.M3uRepository;
import usecase.UriInput;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;

public final class M3uListUseCase extends UseCase {
    public final M3uRepository m3uRepository;

    public M3uListUseCase(M3uRepository m3uRepository) {
        Intrinsics.checkNotNullParameter(m3uRepository, "m3uRepository");
        this.m3uRepository = m3uRepository;
    }

    @Override
    public Object execute(UseCaseInput input) {
        return buildFlow((UriInput) input);
    }

    public Observable buildFlow(UriInput input) {
        Intrinsics.checkNotNullParameter(input, "input");
        return Async.INSTANCE.fromProducer(new M3uListAction(input));
    }


    private final class M3uListAction extends Lambda implements Function0 {
        final UriInput $input;

        M3uListAction(UriInput uriInput) {
            super(0);
            this.$input = uriInput;
        }

        @Override
        public final ArrayList invoke() {
            return M3uListUseCase.getM3uRepository(M3uListUseCase.this).loadByUri(this.$input.getUri());
        }
    }

    /**
     * Static accessor that M3uListAction uses to read the repository field.
     */
    public static final M3uRepository getM3uRepository(M3uListUseCase useCase) {
        return useCase.m3uRepository;
    }
}
