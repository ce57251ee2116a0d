/*
 * Dagger-style factory for MfuPackageUseCase; get resolves the remote repository and the
 * preference store from their providers on each call, casts them, and passes them to newInstance,
 * which constructs a new use case. The provider order in create and the constructor matches the
 * use case's parameter order.
 */
package app.feature.media;

import dagger.internal.Factory;
import app.storage.PreferenceStore;
import javax.inject.Provider;
import mfu.MfuApiRepository;

public final class MfuPackageUseCaseFactory implements Factory {
    public final Provider mfuApiProvider;
    public final Provider sharePrefProvider;

    public MfuPackageUseCaseFactory(Provider mfuApiProvider, Provider sharePrefProvider) {
        this.mfuApiProvider = mfuApiProvider;
        this.sharePrefProvider = sharePrefProvider;
    }

    @Override
    public MfuPackageUseCase get() {
        return newInstance(
                (MfuApiRepository) mfuApiProvider.get(),
                (PreferenceStore) sharePrefProvider.get()
        );
    }

    public static MfuPackageUseCaseFactory create(Provider mfuApiProvider, Provider sharePrefProvider) {
        return new MfuPackageUseCaseFactory(mfuApiProvider, sharePrefProvider);
    }

    public static MfuPackageUseCase newInstance(MfuApiRepository mfuApiRepository, PreferenceStore sharePref) {
        return new MfuPackageUseCase(mfuApiRepository, sharePref);
    }
}
