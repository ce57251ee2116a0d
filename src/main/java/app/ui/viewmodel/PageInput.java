package app.ui.viewmodel;

import input.BaseInput;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Keeps its own copies of page index, size and query alongside those passed to BaseInput. The
 * overridden accessors read only these copies.
 */
public final class PageInput extends BaseInput {
   public int pageIndex;
   public int pageSize;
   public String query;
   public long favoriteId;

   @Override
   public int getPageIndex() {
      return this.pageIndex;
   }

   @Override
   public void setPageIndex(int pageIndex) {
      this.pageIndex = pageIndex;
   }

   @Override
   public int getPageSize() {
      return this.pageSize;
   }

   @Override
   public void setPageSize(int pageSize) {
      this.pageSize = pageSize;
   }

   @Override
   public String getQuery() {
      return this.query;
   }

   @Override
   public void setQuery(String query) {
      this.query = query;
   }

   public final long getFavoriteId() {
      return this.favoriteId;
   }

   public final void setFavoriteId(long favoriteId) {
      this.favoriteId = favoriteId;
   }

   public PageInput(int pageIndex, int pageSize, String query, long favoriteId) {
      super(pageIndex, pageSize, query);
      this.pageIndex = pageIndex;
      this.pageSize = pageSize;
      this.query = query;
      this.favoriteId = favoriteId;
   }

   // Default-arguments constructor: each set bit in defaultsMask replaces that argument with its default.
   public PageInput(int pageIndex, int pageSize, String query, long favoriteId, int defaultsMask, DefaultConstructorMarker marker) {
      // Mask 15 sets all four bits, giving page 0, size 21, a null query and favorite id 0.
      this((defaultsMask & 1) != 0 ? 0 : pageIndex, (defaultsMask & 2) != 0 ? 21 : pageSize, (defaultsMask & 4) != 0 ? null : query, (defaultsMask & 8) != 0 ? 0L : favoriteId);
   }
}
