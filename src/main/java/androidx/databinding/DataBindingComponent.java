/*
 * androidx.databinding.DataBindingComponent, which the data-binding compiler generates into the app
 * (the data-binding runtime leaves it out of its own classes).
 */
package androidx.databinding;

/**
 * Supplies instances of the binding-adapter classes to the bindings. The app's generated
 * interface would list one getter per adapter class; the sources call none, so it is a marker.
 */
public interface DataBindingComponent {
}
