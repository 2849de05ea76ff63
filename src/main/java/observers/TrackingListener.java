package observers;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives the items a tracking subject emits; onNext hands each one to onItemTracked.
 */
public abstract class TrackingListener extends DisposableObserver<Object> {

    @Override
    public final void onNext(Object item) {
        onItemTracked(item);
    }

    public abstract void onItemTracked(Object item);
}
