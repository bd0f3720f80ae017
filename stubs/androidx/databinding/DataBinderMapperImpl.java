// Stands in for the data-binding runtime (the mapper the data-binding compiler generates into the app), which Maven Central doesn't serve.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's mapper and the mappers it depends on, asked in turn until one makes the binding.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    /** The app's mapper, found by name as the library finds the mappers of feature modules. */
    private static final String APP_MAPPER = "com.cybenia.spottytime.DataBinderMapperImpl";

    private final List<DataBinderMapper> mMappers = new ArrayList<>();

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor()
                    .newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data binder mapper " + APP_MAPPER, e);
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        for (DataBinderMapper added : mMappers) {
            if (added.getClass() == mapper.getClass()) {
                return;
            }
        }
        mMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }
}
