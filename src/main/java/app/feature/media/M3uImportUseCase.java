/*
 * Parses an M3U source from a URI and stores its entries in the database under the bundle id given
 * by the input timestamp, reporting the outcome as 0 or 1.
 */
package app.feature.media;

import io.reactivex.Observable;
import com.app.data.repository.database.model.LocalM3uModel;
import db.DbRepository;
import m3u.M3uRepository;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;
import util.Async;

public final class M3uImportUseCase extends UseCase {
 public final M3uRepository m3uRepository;
 public final DbRepository dbRepository;

public M3uImportUseCase(final M3uRepository m3uRepository, final DbRepository dbRepository) {
    this.m3uRepository = m3uRepository;
    this.dbRepository = dbRepository;
}
public Observable importM3uList(final TimedUriInput input) {
    return Async.INSTANCE.fromProducer(() -> {
       int entries = 0;
       java.util.ArrayList<LocalM3uModel> videos = null;
       // An empty URI skips parsing and leaves the count at 0.
       if (input.getUri().length() > 0) {
           videos = this.m3uRepository.parseM3u(input.getUri());
       }
       final int videoCount = videos != null ? videos.size() : 0;
       // Nothing is written unless parsing gave items and the timestamp is positive; the bundle's
       // old rows are removed first, so a re-import replaces rather than appends. Example: 3
       // parsed items with timestamp 0 store nothing and return 0.
       if (videoCount > 0 && input.getTimestamp() > 0) {
           dbRepository.removeFromBundle(input.getTimestamp());
           for (final LocalM3uModel item : videos) {
               item.setBundleId(input.getTimestamp());
               long newId = dbRepository.insertItem(item);
               if (newId > 0) {
                   entries++;
               }
           }
       }
       // 1 when at least one item was stored, otherwise 0
       return entries <= 0 ? 0 : 1;
    });
}
    @Override
    public Object execute(final UseCaseInput input) {
        return importM3uList((TimedUriInput)input);
    }
}
