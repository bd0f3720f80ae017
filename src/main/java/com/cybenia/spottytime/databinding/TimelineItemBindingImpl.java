/*
 * Binds a timeline item layout to its view fields. The static tables map each layout position to a
 * slot in a nine-entry array that mapBindings fills, and the private constructor passes those
 * slots to the parent class. A progress bar layout is included inside the frame at slot 1, and its
 * binding lands in slot 2. Invalidation, change notices from that included binding and rebinding
 * all go through the dirtyFlags bitmask. Executing bindings only clears the mask and runs the
 * included binding, so this class sets no view values of its own.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;

public class TimelineItemBindingImpl extends ToolbarFrameBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;

    // enable bindings
    private long dirtyFlags = -1L;

    static {
        // The nine slots are: 0 for the root, 1 for the frame, 2 for the included progress bar,
        // and 3 to 8 for the views with ids.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(
                1
                , new String[] {"view_custom_progress_bar"}
                , new int[] {2}
                , new int[] {R.layout.view_custom_progress_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.circle, 5);
        sViewsWithIds.put(R.id.start_time, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.saved_time, 8);
    }

    public TimelineItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TimelineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
                , (ImageView) bindings[7]
                , (View) bindings[4]
                , (ViewCustomProgressBarBinding) bindings[2]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
        );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbar);
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so the first frame gets bound.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a clear own mask alone does not
        // mean nothing is pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full invalidation, while value 1 is set only by changes from the
            // included progress bar.
            dirtyFlags = 2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included progress bar binding, and any other id reports no
            // change.
            case 0 :
                return onChangeIncludedProgressBar((ViewCustomProgressBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedProgressBar(ViewCustomProgressBarBinding IncludedProgressBar, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared under the lock before rebinding, so a change that arrives during
            // execution sets a fresh bit and leaves work pending.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

}
