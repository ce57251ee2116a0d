/*
 * Loads the groups stored for a series id and reduces them to their names inside an Async
 * producer.
 */
package app.feature.media;

import io.reactivex.Observable;
import app.ui.viewmodel.SeriesUrlInput;
import com.app.data.model.NMGroupModel;
import db.DbRepository;
import java.util.ArrayList;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;
import util.Async;

public final class GroupNamesUseCase extends UseCase {
    public final DbRepository dbRepository;

    public GroupNamesUseCase(final DbRepository dbRepository) {
        this.dbRepository = dbRepository;
    }

    public Observable loadGroupNames(final SeriesUrlInput input) {
        return Async.INSTANCE.fromProducer(() -> {

            final ArrayList<NMGroupModel> listModels = dbRepository.loadGroups(input.getSeriesId());
            final ArrayList<String> groupNames = new ArrayList<String>();
            // Names that are null or empty are skipped, while order and duplicates are kept, so
            // names "A", "", null, "A" give ["A", "A"]; an empty group list yields an empty list.
            if (!listModels.isEmpty()) {
                for (final NMGroupModel list : listModels) {
                    if (list.getName() != null && list.getName().length() > 0) {
                        groupNames.add(list.getName());
                    }
                }
            }
            return groupNames;
        });
    }

    @Override
    public Object execute(final UseCaseInput input) {
        return loadGroupNames((SeriesUrlInput)input);
    }
}
