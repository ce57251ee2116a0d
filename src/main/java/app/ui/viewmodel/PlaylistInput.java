package app.ui.viewmodel;

import usecase.PageInput;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A page input for one season: seasonId picks the episodes.
 */
public final class PlaylistInput extends PageInput {
	public long seasonId;

	public final long getSeasonId() {
		return this.seasonId;
	}

	public final void setSeasonId(long seasonId) {
		this.seasonId = seasonId;
	}

	// Each set bit of mask replaces the matching argument with its default value
	public PlaylistInput(int offset, int limit, String query, long seasonId, int mask, DefaultConstructorMarker marker) {
		// Mask 15 gives offset 0, limit 21, query null and seasonId 0. Bit 8 on its own clears
		// only seasonId.
		this((mask & 1) != 0 ? 0 : offset, (mask & 2) != 0 ? 21 : limit, (mask & 4) != 0 ? null : query, (mask & 8) != 0 ? 0L : seasonId);
	}

	public PlaylistInput(int offset, int limit, String query, long seasonId) {
		super(offset, limit, query);
		this.seasonId = seasonId;
	}
}
