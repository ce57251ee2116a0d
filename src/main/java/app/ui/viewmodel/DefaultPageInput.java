package app.ui.viewmodel;

import usecase.PageInput;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A page input with a category id; offset, limit and query are PageInput's.
 */
public final class DefaultPageInput extends PageInput {
	public long categoryId;

	public final long getCategoryId() {
		return this.categoryId;
	}

	public final void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public DefaultPageInput(int offset, int limit, String query, long categoryId) {
		super(offset, limit, query);
		this.categoryId = categoryId;
	}

	// Each set bit of mask replaces the matching argument with its default value
	public DefaultPageInput(int offset, int limit, String query, long categoryId, int mask, DefaultConstructorMarker marker) {
		// For example, mask 15 sets every bit and gives offset 0, limit 21, query null and categoryId
		// 0. Mask 2 resets only limit to 21.
		this((mask & 1) != 0 ? 0 : offset, (mask & 2) != 0 ? 21 : limit, (mask & 4) != 0 ? null : query, (mask & 8) != 0 ? 0L : categoryId);
	}
}
