package app.ui.viewmodel;

import usecase.PageInput;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Offset, limit and query are handed to PageInput. This class keeps just seriesId and url.
 */
public final class SeriesUrlInput extends PageInput {
	public long seriesId;

	public String url;

	public final long getSeriesId() {
		return this.seriesId;
	}

	public final String getUrl() { return this.url; }

	public final void setSeriesId(long seriesId) {
		this.seriesId = seriesId;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	// Each set bit of mask replaces the matching argument with its default value
	public SeriesUrlInput(long seriesId, String url, int offset, int limit, String query, int mask, DefaultConstructorMarker marker) {
		// Bits 1, 2, 4, 8 and 16 map to seriesId, url, offset, limit and query. Mask 31 gives 0,
		// null, 0, 21, null.
		this((mask & 1) != 0 ? 0L : seriesId, (mask & 2) != 0 ? null : url,
				(mask & 4) != 0 ? 0 : offset, (mask & 8) != 0 ? 21 : limit, (mask & 16) != 0 ? null : query);
	}

	public SeriesUrlInput(long seriesId, String url, int offset, int limit, String query) {
		super(offset, limit, query);
		this.seriesId = seriesId;
		this.url = url;
	}
}
