/*
 * Input read by LocalBundleIdUseCase and SaveM3uUseCase: a required bundle plus an optional,
 * mutable list of models. The bundle is null-checked on construction, while models may stay null,
 * which SaveM3uUseCase treats as nothing to save.
 */
package app.feature.media;

import com.app.data.repository.database.model.LocalPackageModel;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import usecase.UseCaseBase.UseCaseInput;

public final class M3uSaveInput extends UseCaseInput {
    public LocalPackageModel bundle;
    public ArrayList models;

    public M3uSaveInput(LocalPackageModel bundle, ArrayList models) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        this.bundle = bundle;
        this.models = models;
    }

    public M3uSaveInput(LocalPackageModel bundle) {
        this(bundle, null);
    }

    public final LocalPackageModel getBundle() {
        return this.bundle;
    }

    /**
     * Kotlin default-argument form: when mask bit 2 is set, the list becomes null.
     */
    public M3uSaveInput(LocalPackageModel localPackageModel, ArrayList arrayList, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(localPackageModel, (i & 2) != 0 ? null : arrayList);
    }

    public final ArrayList getModels() {
        return this.models;
    }

    public final void setModels(ArrayList arrayList) {
        this.models = arrayList;
    }
}
