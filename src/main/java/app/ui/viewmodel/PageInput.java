package app.ui.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A page input with a series id; page index, size and query are usecase.PageInput's.
 */
public final class PageInput extends usecase.PageInput {
   public long seriesId;

   public final long getSeriesId() {
      return this.seriesId;
   }

   public final void setSeriesId(long seriesId) {
      this.seriesId = seriesId;
   }

   public PageInput(int pageIndex, int pageSize, String query, long seriesId) {
      super(pageIndex, pageSize, query);
      this.seriesId = seriesId;
   }

   // Default-arguments constructor: each set bit in defaultsMask replaces that argument with its default.
   public PageInput(int pageIndex, int pageSize, String query, long seriesId, int defaultsMask, DefaultConstructorMarker marker) {
      // Mask 15 sets all four bits, giving page 0, size 21, a null query and series id 0.
      this((defaultsMask & 1) != 0 ? 0 : pageIndex, (defaultsMask & 2) != 0 ? 21 : pageSize, (defaultsMask & 4) != 0 ? null : query, (defaultsMask & 8) != 0 ? 0L : seriesId);
   }
}
