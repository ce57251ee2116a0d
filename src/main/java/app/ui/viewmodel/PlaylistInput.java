package app.ui.viewmodel;

import input.PageInput;

import pe.g_2;

/**
 * A page input for one series: seriesId picks the playlist. The accessors use this class's own
 * offset, limit and query fields.
 */
public final class PlaylistInput extends PageInput {
	public int offset;

	public int limit;

	public String query;

	public long seriesId;

	public final long getSeriesId() {
		return this.seriesId;
	}

	public final void setSeriesId(long seriesId) {
		this.seriesId = seriesId;
	}

	@Override
	public int getLimit() {
		return  this.limit;
	}

	@Override
	public int getOffset() {
		return  this.offset;
	}

	@Override
	public String getQuery() {
		return  this.query;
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
	public void setQuery(String query) { this.query = query; }

	// Each set bit of mask replaces the matching argument with its default value
	public PlaylistInput(int offset, int limit, String query, long seriesId, int mask, g_2 marker) {
		// Mask 15 gives offset 0, limit 21, query null and seriesId 0. Bit 8 on its own clears
		// only seriesId.
		this((mask & 1) != 0 ? 0 : offset, (mask & 2) != 0 ? 21 : limit, (mask & 4) != 0 ? null : query, (mask & 8) != 0 ? 0L : seriesId);
	}

	public PlaylistInput(int offset, int limit, String query, long seriesId) {
		super(offset, limit, query);
		this.offset = offset;
		this.limit = limit;
		this.query = query;
		this.seriesId = seriesId;
	}
}
