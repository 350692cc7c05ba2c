// Stands in for the data-binding runtime's (androidx.databinding) DataBindingComponent, which the
// data-binding compiler writes per app; this app's layouts need no adapter instances from it.
package androidx.databinding;

public interface DataBindingComponent {
}
