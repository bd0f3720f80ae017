// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime), which Maven Central doesn't serve.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Makes the binding of a layout id; a module's generated mapper overrides getDataBinder.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /** The layout id for a "layout/NAME_0" tag, or 0 when this mapper keeps no such table. */
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
