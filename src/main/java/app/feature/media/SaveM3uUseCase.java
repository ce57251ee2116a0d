/*
 * Saves an M3uSaveInput to the database and emits how many models were stored, as a Long. The
 * producer given to Async.fromProducer first inserts the bundle. It then links each model that has
 * a non-empty URI to the returned bundle id and inserts it. Only inserts that return a positive
 * value are counted.
 */
package app.feature.media;

import util.Async;
import io.reactivex.Observable;
import com.app.data.repository.database.model.LocalM3uModel;

import java.util.ArrayList;

import db.DbRepository;
import kotlin.jvm.internal.Intrinsics;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;

public final class SaveM3uUseCase extends UseCase {

    public final DbRepository dbRepository;

    public SaveM3uUseCase(DbRepository dbRepository) {
        Intrinsics.checkNotNullParameter(dbRepository, "dbRepository");
        this.dbRepository = dbRepository;
    }

    public static final DbRepository getDbRepository(SaveM3uUseCase useCase) {
        return useCase.dbRepository;
    }

    @Override
    public Object execute(UseCaseInput input) {
        return buildFlow((M3uSaveInput) input);
    }
    public Observable buildFlow(M3uSaveInput input) {
        Intrinsics.checkNotNullParameter(input, "input");
        return Async.INSTANCE.fromProducer(() -> {
            long savedCount = 0L;
            ArrayList saveItems = input.getModels();
            boolean hasUri = true;
            // A null list skips everything, including the bundle insert, and yields 0.
            if (saveItems != null) {
                // the result is not checked, so an empty list still saves the bundle
                saveItems.isEmpty();
                long bundleId = this.dbRepository.insertBundle(input.getBundle());
                // A bundle id of 0 or below stops before any model is saved, leaving the count at
                // 0.
                if (bundleId > 0) {

                    for (Object obj : saveItems) {
                        // Each element is cast to LocalM3uModel; any other type in the list throws
                        // ClassCastException.
                        LocalM3uModel item = (LocalM3uModel) obj;
                        // Example: of models with URIs "a", "" and null, only the first is linked
                        // and inserted.
                        if (item.getUri() != null && ((CharSequence) item.getUri()).length() > 0) {
                            hasUri = true;
                        } else {
                            hasUri = false;
                        }
                        if (hasUri) {
                            item.setBundleId(bundleId);
                            // Example: three valid models whose inserts return 5, 0 and 7 give a
                            // count of 2.
                            if (this.dbRepository.insertM3u(item) > 0) {
                                savedCount += 1L;
                            }
                        }
                    }
                }
            }

            return savedCount;
        });
    }
}
