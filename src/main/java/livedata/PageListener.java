package livedata;

import java.util.ArrayList;

/**
 * Told of each page a paging source loads: success is true for a result with status 200, and
 * morePage is true for a page after the first.
 */
public interface PageListener {
    void onPageLoaded(ArrayList list, int page, boolean success, boolean morePage);
}
