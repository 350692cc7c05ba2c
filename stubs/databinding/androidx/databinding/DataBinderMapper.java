// Stands in for the data-binding runtime's (androidx.databinding:databinding-runtime)
// DataBinderMapper: what the app's DataBinderMapperImpl extends.
package androidx.databinding;

import android.view.View;

/**
 * The library class also declares getDataBinder for a View array, and getLayoutId.
 */
public abstract class DataBinderMapper {
    /** The binding of the layout whose root view is given, or null for a layout without one. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
