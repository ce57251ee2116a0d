package app.ui.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A page input with a favorite id; page index, size and query are usecase.PageInput's.
 */
public final class PageInput extends usecase.PageInput {
   public long favoriteId;

   public final long getFavoriteId() {
      return this.favoriteId;
   }

   public final void setFavoriteId(long favoriteId) {
      this.favoriteId = favoriteId;
   }

   public PageInput(int pageIndex, int pageSize, String query, long favoriteId) {
      super(pageIndex, pageSize, query);
      this.favoriteId = favoriteId;
   }

   // Default-arguments constructor: each set bit in defaultsMask replaces that argument with its default.
   public PageInput(int pageIndex, int pageSize, String query, long favoriteId, int defaultsMask, DefaultConstructorMarker marker) {
      // Mask 15 sets all four bits, giving page 0, size 21, a null query and favorite id 0.
      this((defaultsMask & 1) != 0 ? 0 : pageIndex, (defaultsMask & 2) != 0 ? 21 : pageSize, (defaultsMask & 4) != 0 ? null : query, (defaultsMask & 8) != 0 ? 0L : favoriteId);
   }
}
