/*
 * Deletes a bundle's stored items and its bundle record for the timestamp in the input, updates
 * the stored has-bundle flag, and reports 2 when rows were removed and 0 otherwise.
 */
package app.feature.media;

import io.reactivex.Observable;
import app.storage.PreferenceStore;
import db.DbRepository;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;
import util.Async;

public final class RemoveFromBundleUseCase extends UseCase {
    public final DbRepository dbRepository;
    public final PreferenceStore sharedPrefStorage;

    public RemoveFromBundleUseCase(final DbRepository dbRepository, final PreferenceStore sharedPrefStorage) {
        this.dbRepository = dbRepository;
        this.sharedPrefStorage = sharedPrefStorage;
    }


    public Observable removeFromBundle(final TimedUriInput input) {
        return Async.INSTANCE.fromProducer(() -> {
            final int rowsAffected = dbRepository.removeFromBundle(input.getTimestamp());
            // The bundle record goes after its items, and the count is read only after both
            // deletions so it reflects them.
            dbRepository.deleteBundle(input.getTimestamp());
            // The hasBundle flag is recomputed after every removal. Example: 0 bundles left stores
            // false.
            final int totalRows = dbRepository.getBundleCount();
            sharedPrefStorage.setHasBundle(totalRows > 0);
            // The result depends only on the item removal: a bundle with no items gives 0 even
            // though deleteBundle still ran.
            if (rowsAffected > 0) {
                return 2;
            }
            return 0;
        });
    }

    @Override
    public Object execute(final UseCaseInput input) {
        return removeFromBundle((TimedUriInput)input);
    }
}
