package livedata;

import androidx.lifecycle.MutableLiveData;

import com.app.domain.entity.AppResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives a use case's stream: each result goes to data, and the loading state (0 running,
 * 1 finished, 2 failed with the error text) goes to state when there is one.
 */
public class CombinedLiveData implements Observer {
    public final MutableLiveData data;
    public final MutableLiveData state;

    public CombinedLiveData(MutableLiveData data, MutableLiveData state) {
        this.data = data;
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (this.state != null) {
            this.state.postValue(new AppResponse(0, null));
        }
    }

    @Override
    public void onNext(Object value) {
        this.data.postValue(value);
    }

    @Override
    public void onError(Throwable e) {
        if (this.state != null) {
            this.state.postValue(new AppResponse(2, e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
        if (this.state != null) {
            this.state.postValue(new AppResponse(1, null));
        }
    }
}
