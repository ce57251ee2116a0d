package livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * A CombinedLiveData whose data are page results.
 */
public class PageCombinedLiveData extends CombinedLiveData {

    public PageCombinedLiveData(MutableLiveData pages, MutableLiveData state) {
        super(pages, state);
    }
}
