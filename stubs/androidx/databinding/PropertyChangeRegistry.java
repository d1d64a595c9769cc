/*
 * Stand-in for androidx.databinding.PropertyChangeRegistry of the AndroidX data-binding runtime
 * (androidx.databinding:databinding-runtime/-adapters, which the registries reachable here do not
 * serve; databinding-common, which is served, brings CallbackRegistry, Observable and @Bindable).
 * Only the members the sources and the generated binding classes in them call.
 */
package androidx.databinding;

/** Calls the property-changed callbacks registered on an {@link Observable}. */
public class PropertyChangeRegistry extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {

    private static final CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> NOTIFIER =
            new CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender, int arg, Void notUsed) {
                    callback.onPropertyChanged(sender, arg);
                }
            };

    public PropertyChangeRegistry() {
        super(NOTIFIER);
    }

    public void notifyChange(Observable observable, int propertyId) {
        notifyCallbacks(observable, propertyId, null);
    }
}
