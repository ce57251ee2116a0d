/*
 * Inserts the bundle from an M3uSaveInput into the database and emits the Long that
 * DbRepository.insertBundle returns. getBundleId only builds an Observable around a BundleIdAction
 * through Async.fromProducer, and the insert itself happens in that action's invoke. The input's
 * models list is not read here.
 */
package app.feature.media;

import util.Async;
import io.reactivex.Observable;
import db.DbRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;

public final class LocalBundleIdUseCase extends UseCase {

    public final DbRepository dbRepository;

    public LocalBundleIdUseCase(DbRepository dbRepository) {
        Intrinsics.checkNotNullParameter(dbRepository, "dbRepository");
        this.dbRepository = dbRepository;
    }

    @Override
    public Object execute(UseCaseInput input) {
        // Casts to M3uSaveInput; any other input type throws ClassCastException.
        return getBundleId((M3uSaveInput) input);
    }

    public Observable getBundleId(M3uSaveInput input) {
        Intrinsics.checkNotNullParameter(input, "input");
        return Async.INSTANCE.fromProducer(new BundleIdAction(input));
    }

    private final class BundleIdAction extends Lambda implements Function0 {
        final M3uSaveInput $input;

        BundleIdAction(M3uSaveInput m3uSaveInput) {
            super(0);
            this.$input = m3uSaveInput;
        }

        @Override
        public final Long invoke() {
            return LocalBundleIdUseCase.this.dbRepository.insertBundle(this.$input.getBundle());
        }
    }


    public static final DbRepository getDbRepository(LocalBundleIdUseCase useCase) {
        return useCase.dbRepository;
    }
}
