/*
 * Looks up the input's URI with DbRepository.findByUri and emits a Long through
 * Async.fromProducer: -1 when a record is found and -3 when the lookup returns null. execute casts
 * the input to UriInput, so other types throw ClassCastException.
 */
package app.feature.media;

import util.Async;
import io.reactivex.Observable;
import db.DbRepository;
import kotlin.jvm.internal.Intrinsics;
import usecase.UriInput;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;

public final class UriExistsUseCase extends UseCase {

    public final DbRepository dbRepository;

    public UriExistsUseCase(DbRepository dbRepository) {
        Intrinsics.checkNotNullParameter(dbRepository, "dbRepository");
        this.dbRepository = dbRepository;
    }

    @Override
    public Object execute(UseCaseInput input) {
        return buildFlow((UriInput) input);
    }

    public Observable buildFlow(UriInput input) {
        Intrinsics.checkNotNullParameter(input, "input");

        return Async.INSTANCE.fromProducer(() -> dbRepository.findByUri(input.getUri()) != null ? -1L : -3L);
    }


    /**
     * Static accessor to the repository; the buildFlow lambda reads the field directly.
     */
    public static final DbRepository getDbRepository(UriExistsUseCase useCase) {
        return useCase.dbRepository;
    }
}
