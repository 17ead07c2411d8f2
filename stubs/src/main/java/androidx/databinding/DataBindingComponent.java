// Stand-in for androidx.databinding.DataBindingComponent of the data binding runtime
// (androidx.databinding:databinding-runtime), which no registry here serves.
package androidx.databinding;

/**
 * Marker for the object that generated bindings receive to look up instance binding adapters.
 * The app declares no instance adapters, so the value handed around is always null.
 */
public interface DataBindingComponent {
}
