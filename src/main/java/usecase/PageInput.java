package usecase;

/**
 * A page request: the item offset, the page size (limit) and a query. page and pageIndex are the
 * offset, pageSize is the limit.
 */
public class PageInput extends UseCaseBase.UseCaseInput {
    public int offset;
    public int limit;
    public String query;

    public PageInput(int offset, int limit, String query) {
        this.offset = offset;
        this.limit = limit;
        this.query = query;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getQuery() {
        return this.query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public final int getPage() {
        return getOffset();
    }

    public final int getPageIndex() {
        return getOffset();
    }

    public final void setPageIndex(int pageIndex) {
        setOffset(pageIndex);
    }

    public final int getPageSize() {
        return getLimit();
    }

    public final void setPageSize(int pageSize) {
        setLimit(pageSize);
    }
}
