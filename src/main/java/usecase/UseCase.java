package usecase;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A use case builds an Observable for its input. execute(input, observer) runs it on the io
 * scheduler and delivers to the observer on the main thread.
 */
public abstract class UseCase extends UseCaseBase {

    public UseCase() {
        super();
    }

    public abstract Object execute(UseCaseInput input);

    @SuppressWarnings("unchecked")
    public final void execute(UseCaseInput input, Observer observer) {
        Observable<Object> flow = (Observable<Object>) execute(input);
        flow.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this.disposables::add)
                .subscribe(observer);
    }
}
