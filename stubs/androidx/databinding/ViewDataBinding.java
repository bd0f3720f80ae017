// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime), which Maven Central doesn't serve.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base of the binding classes: finds the bound views of a layout by tag and id, keeps the
 * observables a binding reads, and rebinds once on the main looper after a change.
 */
public abstract class ViewDataBinding extends BaseObservable {
    /**
     * View tag key under which a root view keeps its binding. It lies outside every resource
     * package (0x01 framework, 0x7f app), so it can't collide with a resource id.
     */
    private static final int BINDING_TAG_KEY = 0x7e000001;

    private static final String BINDING_TAG_PREFIX = "binding_";

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final LocalFieldListener[] mLocalFieldListeners;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // From API 19 the library waits until the root is attached to a window; this stub runs
            // the bindings even on a detached root.
            executePendingBindings();
        }
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private ViewDataBinding mContainingBinding;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // Unlike the library, which throws IllegalStateException when the calling thread has no
        // looper, this stub makes no such check.
        mRoot = root;
        mLocalFieldListeners = new LocalFieldListener[localFieldCount];
    }

    /** Marks every binding expression dirty and requests a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Returns true when the change of the observed local field needs a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the dirty expressions into the views. */
    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Posts one rebind to the main looper; further requests before it runs are merged into it. An
     * included binding hands the request to the binding that contains it.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The library posts to the next frame through Choreographer from API 16; this stub posts
        // to the main looper's queue.
        MAIN_HANDLER.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(BINDING_TAG_KEY, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /**
     * Observes the Observable as local field localFieldId, replacing the one observed before;
     * null stops observing. Returns true when the observed object changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        LocalFieldListener listener = mLocalFieldListeners[localFieldId];
        if (listener != null && listener.target == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        listener = new PropertyListener(this, localFieldId, observable);
        mLocalFieldListeners[localFieldId] = listener;
        listener.start();
        return true;
    }

    /**
     * Like updateRegistration, for a LiveData. LiveData is observed only with a lifecycle owner,
     * and this project's code sets none, so, as in the library, a LiveData field is read at binding
     * but not observed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        // For a field bound only to LiveData this always returns false; the library returns true
        // whenever a different LiveData takes the field.
        return unregisterFrom(localFieldId);
    }

    private boolean unregisterFrom(int localFieldId) {
        LocalFieldListener listener = mLocalFieldListeners[localFieldId];
        if (listener == null) {
            return false;
        }
        mLocalFieldListeners[localFieldId] = null;
        listener.stop();
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    protected static int getColorFromResource(View view, int resourceId) {
        // The library falls back to Resources.getColor below API 23; this stub always calls
        // Context.getColor, which exists only from API 23.
        return view.getContext().getColor(resourceId);
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /** Returns null for a null list or an index outside it. */
    protected static <T> T getFromList(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the views of the layout under root into an array of numBindings slots: the root
     * (tag "layout/NAME_0") is slot 0, a view tagged "binding_N" is slot N, an untagged view whose
     * id is in viewsWithIds takes the slot given there, and an included layout found directly
     * inside an include host is bound and its binding stored at the slot given by includes.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /**
     * The same for a layout with several top-level views (a merge): each root's tag
     * "layout/NAME_N" gives its slot N.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout/")) {
            index = parseTagInt(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = parseTagInt(tag, BINDING_TAG_PREFIX.length());
        }
        boolean isBound = index >= 0;
        if (isBound) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        boolean isIncludeHost = isBound && includes != null && includes.layouts[index] != null;
        int nextInclude = 0;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (isIncludeHost && child.getTag() instanceof String) {
                int include = findInclude(includes.layouts[index], nextInclude,
                        (String) child.getTag());
                if (include >= 0) {
                    nextInclude = include + 1;
                    // The library binds an included merge layout's run of roots together; this
                    // stub binds only the child tagged with _0.
                    int includeIndex = includes.indexes[index][include];
                    if (bindings[includeIndex] == null) {
                        bindings[includeIndex] = DataBindingUtil.bind(bindingComponent, child,
                                includes.layoutIds[index][include]);
                    }
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** Index of the include whose root tag is childTag, looking from start on; -1 if none. */
    private static int findInclude(String[] layouts, int start, String childTag) {
        for (int i = start; i < layouts.length; i++) {
            if (childTag.equals("layout/" + layouts[i] + "_0")) {
                return i;
            }
        }
        return -1;
    }

    /** The non-negative number that ends the tag at start, or -1 if the rest isn't all digits. */
    private static int parseTagInt(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /**
     * The layouts included in each host slot: for host slot i, the layout names, the slots their
     * bindings take, and their layout ids, in the order they appear in the host.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Watches one local field for its binding. It holds the binding weakly, so an observable that
     * outlives the views doesn't keep them; it stops watching once the binding is gone.
     */
    private abstract static class LocalFieldListener {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Object target;

        LocalFieldListener(ViewDataBinding binding, int localFieldId, Object target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        abstract void start();

        abstract void stop();

        void onChange(int fieldId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                stop();
            } else {
                owner.handleFieldChange(localFieldId, target, fieldId);
            }
        }
    }

    private static final class PropertyListener extends LocalFieldListener {
        private final Observable.OnPropertyChangedCallback callback =
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        onChange(propertyId);
                    }
                };

        PropertyListener(ViewDataBinding binding, int localFieldId, Observable target) {
            super(binding, localFieldId, target);
        }

        @Override
        void start() {
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }

        @Override
        void stop() {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
        }
    }
}
