package app.ui.viewmodel;

import input.PageInput;

import pe.g_2;

/**
 * The overridden accessors read and write only this class's own offset, limit and query fields.
 * These start as copies of the constructor values.
 */
public final class DefaultPageInput extends PageInput {
	public int offset;

	public int limit;

	public String query;

	public long cursor;

	public final long getCursor() {
		return this.cursor;
	}

	public final void setCursor(long cursor) {
		this.cursor = cursor;
	}

	@Override
	public int getLimit() {
		return this.limit;
	}

	@Override
	public int getOffset() {
		return this.offset;
	}

	@Override
	public String getQuery() {
		return this.query;
	}

	@Override
	public void setLimit(int limit) {
		this.limit = limit;
	}

	@Override
	public void setOffset(int offset) {
		this.offset = offset;
	}

	@Override
	public void setQuery(String query) {
		this.query = query;
	}

	public DefaultPageInput(int offset, int limit, String query, long cursor) {
		super(offset, limit, query);
		this.offset = offset;
		this.limit = limit;
		this.query = query;
		this.cursor = cursor;
	}

	// Each set bit of mask replaces the matching argument with its default value
	public DefaultPageInput(int offset, int limit, String query, long cursor, int mask, g_2 marker) {
		// For example, mask 15 sets every bit and gives offset 0, limit 21, query null and cursor
		// 0. Mask 2 resets only limit to 21.
		this((mask & 1) != 0 ? 0 : offset, (mask & 2) != 0 ? 21 : limit, (mask & 4) != 0 ? null : query, (mask & 8) != 0 ? 0L : cursor);
	}
}
