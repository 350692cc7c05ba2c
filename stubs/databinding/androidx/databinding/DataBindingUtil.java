// Stands in for the data-binding runtime's (androidx.databinding:databinding-runtime)
// DataBindingUtil. It binds through the app's mapper, `<application package>.DataBinderMapperImpl`.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;

    /** No default component is set in this app. */
    public static DataBindingComponent getDefaultComponent() {
        // Unlike the library, there is no setDefaultComponent.
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        // Only the last added child is bound; the library also binds the several roots a merge
        // layout adds.
        return bind(bindingComponent, parent != null && attachToParent
                ? parent.getChildAt(parent.getChildCount() - 1) : root, layoutId);
    }

    /** Sets the layout as the activity's content and binds it. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) mapper(root.getContext()).getDataBinder(bindingComponent, root, layoutId);
    }

    private static DataBinderMapper mapper(Context context) {
        if (sMapper == null) {
            try {
                // The library instead creates androidx.databinding.DataBinderMapperImpl.
                sMapper = (DataBinderMapper) Class.forName(context.getPackageName() + ".DataBinderMapperImpl")
                        .getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return sMapper;
    }
}
