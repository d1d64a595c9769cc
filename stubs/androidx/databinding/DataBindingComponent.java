/*
 * Stand-in for androidx.databinding.DataBindingComponent of the AndroidX data-binding runtime
 * (androidx.databinding:databinding-runtime/-adapters, which the registries reachable here do not
 * serve; databinding-common, which is served, brings CallbackRegistry, Observable and @Bindable).
 * Only the members the sources and the generated binding classes in them call.
 */
package androidx.databinding;

/**
 * Supplies instances of the binding-adapter classes to the bindings. The app's generated
 * interface would list one getter per adapter class; the sources call none, so it is a marker.
 */
public interface DataBindingComponent {
}
