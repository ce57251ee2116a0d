/*
 * Produces an AppResult from a locally decrypted value and falls back to the remote package fetch
 * when that result is not online-ok. The first value of the StringPairInput is used only by the
 * remote fetch; the second is both decrypted locally and sent remotely.
 */
package app.feature.media;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import app.storage.PreferenceStore;
import com.app.data.model.MorePkgModel;
import com.app.domain.entity.AppResult;
import java.util.ArrayList;
import mfu.MfuApiRepository;
import usecase.UseCase;
import usecase.UseCaseBase.UseCaseInput;
import util.Async;
import util.Crypto;

public final class MfuPackageUseCase extends UseCase {
    public final MfuApiRepository mfuApiRepository;
    public final PreferenceStore sharePref;

    public MfuPackageUseCase(final MfuApiRepository mfuApiRepository, final PreferenceStore sharePref) {
        this.mfuApiRepository = mfuApiRepository;
        this.sharePref = sharePref;
    }

    @Override
    public Object execute(final UseCaseInput input) {
        return buildDataStream((StringPairInput) input);
    }

    public Observable buildDataStream(final StringPairInput input) {
        final Observable stream = Async.INSTANCE.fromProducer(() -> {
            // Starts with status 0 and no data; status 200 and a single MorePkgModel holding the
            // decrypted text are set only when decryption returns non-empty text, and exceptions
            // are printed and leave the default result.
            AppResult result = new AppResult(0, null, null);
            try {
                // The key is read from the preference store as a String with a null default.
                String decrypt = Crypto.INSTANCE.process((String) sharePref.get("abc_xyz_iv_key", Reflection.getOrCreateKotlinClass(String.class), null), input.getSecondValue());
                if (!(decrypt == null || decrypt.length() == 0)) {
                    ArrayList items = new ArrayList();
                    items.add(new MorePkgModel(0L, null, null, decrypt));
                    result.setDatas(items);
                    result.setStatus(200);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            return result;
        });

        final Function1 mapper = result -> {
            // When the check passes, the mapper returns stream itself rather than the result
            // already produced.
            Observable resultStream = stream;
            if (!((AppResult) result).isResultOnlineOk()) {
                resultStream = mfuApiRepository.fetchPackage(
                        input.getFirstValue(),
                        input.getSecondValue()
                );
            }
            return resultStream;
        };

        Observable dataStream = stream.flatMap(result -> {
            return (ObservableSource) mapper.invoke(result);
        });

        return dataStream;
    }
}
