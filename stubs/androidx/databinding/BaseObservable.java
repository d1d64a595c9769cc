/*
 * Stand-in for androidx.databinding.BaseObservable of the AndroidX data-binding runtime
 * (androidx.databinding:databinding-runtime/-adapters, which the registries reachable here do not
 * serve; databinding-common, which is served, brings CallbackRegistry, Observable and @Bindable).
 * Only the members the sources and the generated binding classes in them call.
 */
package androidx.databinding;

/** An {@link Observable} that keeps its callbacks and tells them which property changed. */
public class BaseObservable implements Observable {
    private transient PropertyChangeRegistry callbacks;

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new PropertyChangeRegistry();
            }
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.remove(callback);
    }

    /** Every property changed. */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    /** The property with this BR id changed. */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.notifyCallbacks(this, fieldId, null);
    }
}
