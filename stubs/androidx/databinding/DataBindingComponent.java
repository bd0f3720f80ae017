// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime), which Maven Central doesn't serve.
package androidx.databinding;

/**
 * Marker for the component passed to bindings; the compiler would generate one with adapter
 * getters, and this project's bindings use none.
 */
public interface DataBindingComponent {
}
