/*
 * Use-case input carrying one numeric id; the marker constructor follows Kotlin's default-argument
 * form, setting id to 0 when mask bit 1 is set.
 */
package app.feature.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import usecase.UseCaseBase.UseCaseInput;

public final class IdInput extends UseCaseInput {
    public long id;

    public IdInput(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }

    public IdInput(long j, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 0L : j);
    }
}
