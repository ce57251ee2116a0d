package app.ui.viewmodel;

import usecase.PageInput;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A page input for one series: seriesId picks the playlist.
 */
public final class PlaylistInput extends PageInput {
	public long seriesId;

	public final long getSeriesId() {
		return this.seriesId;
	}

	public final void setSeriesId(long seriesId) {
		this.seriesId = seriesId;
	}

	// Each set bit of mask replaces the matching argument with its default value
	public PlaylistInput(int offset, int limit, String query, long seriesId, int mask, DefaultConstructorMarker marker) {
		// Mask 15 gives offset 0, limit 21, query null and seriesId 0. Bit 8 on its own clears
		// only seriesId.
		this((mask & 1) != 0 ? 0 : offset, (mask & 2) != 0 ? 21 : limit, (mask & 4) != 0 ? null : query, (mask & 8) != 0 ? 0L : seriesId);
	}

	public PlaylistInput(int offset, int limit, String query, long seriesId) {
		super(offset, limit, query);
		this.seriesId = seriesId;
	}
}
