/*
 * UriInput that also carries a mutable timestamp. The marker constructor applies Kotlin defaults:
 * a timestamp of 0 when mask bit 1 is set, and an empty uri when bit 2 is set.
 */
package app.feature.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import usecase.UriInput;

public final class TimedUriInput extends UriInput {

    public long timestamp;

    public TimedUriInput(long timestamp, String uri) {
        super(uri);
        // Runs after super(uri), so a null uri has already reached the parent constructor before
        // this check throws.
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long j) {
        this.timestamp = j;
    }


    public TimedUriInput(long j, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 0L : j, (i & 2) != 0 ? "" : str);
    }

}
