/*
 * Mutable use-case input carrying a single LinkModel for CheckLinkUseCase; the link can be
 * replaced through setLink after construction.
 */
package app.feature.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.app.data.model.LinkModel;
import usecase.UseCaseBase.UseCaseInput;

public final class LinkInput extends UseCaseInput {
    public LinkModel link;

    public final LinkModel getLink() {
        return this.link;
    }

    public LinkInput(final LinkModel link) {
        this.link = link;
    }

    // Kotlin default-arguments constructor: set bits in mask select the default values
    public LinkInput(LinkModel link, int mask, DefaultConstructorMarker marker) {
        // With mask 1 the link becomes null whatever was passed; with mask 0 it is kept.
        this((mask & 1) != 0 ? null : link);
    }

    public final void setLink(LinkModel link) {
        this.link = link;
    }
}
