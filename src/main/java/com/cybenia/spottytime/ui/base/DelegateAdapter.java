/*
 * RecyclerView adapter that hands each item to the first registered delegate that claims it.
 * Delegates are added in order with addDelegate, and a delegate's index in that list serves as the
 * view type. getItemViewType finds that index, onCreateViewHolder asks that delegate for a
 * binding, and onBindViewHolder lets the matching delegate bind the item. setItems replaces the
 * whole item list and refreshes every row.
 */
package com.cybenia.spottytime.ui.base;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class DelegateAdapter extends RecyclerView.Adapter<DelegateAdapter.BindingViewHolder> {

    private final ArrayList<Object> items;
    private final ArrayList<Delegate> delegates;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        Object element = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(element, "items[position]");
        Object currentItem = element;
        Iterator iterator = ((Iterable) this.delegates).iterator();

        do {
            if (!iterator.hasNext()) {
                return super.getItemId(position);
            }

            Object next = iterator.next();
            Delegate it = (Delegate) next;
            if (it.isForItem(currentItem, position)) {
                return it.getItemId(currentItem);
            }
        } while (true);
    }

    @Override
    public int getItemViewType(int position) {
        Object element = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(element, "items[position]");
        Object currentItem = element;
        int i = 0;

        for (int size = this.delegates.size(); i < size; ++i) {
            Object delegate = this.delegates.get(i);
            Intrinsics.checkNotNullExpressionValue(delegate, "delegates[i]");
            if (((Delegate) delegate).isForItem(currentItem, position)) {
                return i;
            }
        }

        // Example: with delegates [A, B] and an item only B claims, the loop returns 1 and
        // onCreateViewHolder later calls B.createBinding. An item that no delegate claims also
        // gets 0, so it is inflated with the first delegate's layout.
        return 0;
    }

    public final DelegateAdapter addDelegate(Delegate newDelegate) {
        Intrinsics.checkNotNullParameter(newDelegate, "newDelegate");
        this.delegates.add(newDelegate);
        return this;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object element = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(element, "items[position]");
        Object item = element;
        Iterator iterator = ((Iterable) this.delegates).iterator();

        // As in the other lookups, the first delegate that claims the item binds it.
        while (true) {
            Delegate candidate;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                candidate = (Delegate) iterator.next();
            } while (!candidate.isForItem(item, position));

            Delegate delegate = candidate;
            delegate.bind(holder, position, item);
            // Forces the binding to apply now instead of on the next frame, so the view is
            // measured with the new data.
            holder.getBinding().executePendingBindings();
            return;
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is an index into delegates, so delegates must be registered before items are
        // shown; with none registered this get throws IndexOutOfBoundsException.
        Object delegate = this.delegates.get(viewType);
        Intrinsics.checkNotNullExpressionValue(delegate, "delegates[viewType]");
        ViewDataBinding binding = ((Delegate) delegate).createBinding(parent);
        Intrinsics.checkNotNull(binding);

        return new BindingViewHolder(binding);
    }

    public final void setItems(ArrayList<? extends Object> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        // Items are copied into the adapter's own list, so later changes to the caller's list are
        // not seen until setItems is called again.
        this.items.addAll((Collection) items);
        this.notifyDataSetChanged();
    }

    public DelegateAdapter() {
        this.items = new ArrayList(10);
        this.delegates = new ArrayList(5);
        // Stable ids let RecyclerView keep views matched to items across notifyDataSetChanged; the
        // ids come from getItemId.
        this.setHasStableIds(true);
    }

    public static final class BindingViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        public final ViewDataBinding getBinding() {
            return this.binding;
        }

        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    /**
     * One kind of row. isForItem decides which delegate owns an item, and getItemId and bind are
     * called only for items that delegate accepted.
     */
    public interface Delegate {
        boolean isForItem(Object item, int position);

        long getItemId(final Object item);

        public ViewDataBinding createBinding(ViewGroup parent);

        void bind(BindingViewHolder holder, int pos, Object item);
    }
}
