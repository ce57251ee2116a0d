package app.ui.viewmodel;

import usecase.PageInput;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A page input with a cursor; offset, limit and query are PageInput's.
 */
public final class DefaultPageInput extends PageInput {
	public long cursor;

	public final long getCursor() {
		return this.cursor;
	}

	public final void setCursor(long cursor) {
		this.cursor = cursor;
	}

	public DefaultPageInput(int offset, int limit, String query, long cursor) {
		super(offset, limit, query);
		this.cursor = cursor;
	}

	// Each set bit of mask replaces the matching argument with its default value
	public DefaultPageInput(int offset, int limit, String query, long cursor, int mask, DefaultConstructorMarker marker) {
		// For example, mask 15 sets every bit and gives offset 0, limit 21, query null and cursor
		// 0. Mask 2 resets only limit to 21.
		this((mask & 1) != 0 ? 0 : offset, (mask & 2) != 0 ? 21 : limit, (mask & 4) != 0 ? null : query, (mask & 8) != 0 ? 0L : cursor);
	}
}
