/*
 * Binds the weekly results dialog: it shows congratulation data in the title text, wires the share
 * button to open statistics and drives an included progress bar binding. Setters and the nested
 * binding OR bits into dirtyFlags and request a rebind. executeBindings takes and clears the bits
 * under the lock, runs only the steps whose masks match and then runs the nested binding's pending
 * work. invalidateAll resets both this binding and the nested one, so a full rebind covers the
 * whole layout.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.congratulation.CongratulationBindingAdapter;
import com.cybenia.spottytime.ui.congratulation.CongratulationData;
import com.cybenia.spottytime.ui.customViews.SquareImageView;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.weeklyResults.WeeklyResultsNavigator;

public class FragmentWeeklyResultsBindingImpl extends FragmentWeeklyResultsBinding implements PositionClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Bits are 1 for a change reported by the nested binding, 2 for congratulation, 4 for the
     * navigator and 8 for a full rebind; -1 keeps everything pending until the constructor runs
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits inside the view at slot 1, the content layout, and its binding lands in
        // slot 4 of the binding array.
        sIncludes.setIncludes(1, new String[]{"view_custom_progress_bar"}, new int[]{4}, new int[]{R.layout.view_custom_progress_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.bot_of_header, 8);
        sViewsWithIds.put(R.id.start_guideline, 9);
        sViewsWithIds.put(R.id.end_guideline, 10);
        sViewsWithIds.put(R.id.image, 11);
    }

    public FragmentWeeklyResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentWeeklyResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is the nested progress bar binding, which onFieldChange
        // dispatches.
        super(bindingComponent, root, 1
                , (View) bindings[8]
                , (CardView) bindings[5]
                , (Guideline) bindings[10]
                , (View) bindings[6]
                , (SquareImageView) bindings[11]
                , (Button) bindings[3]
                , (ViewCustomProgressBarBinding) bindings[4]
                , (FrameLayout) bindings[1]
                , (Guideline) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareButton.setTag(null);
        // Makes includedRewards a child of this binding, so its rebind requests go through this
        // one.
        setContainedBinding(includedRewards);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // One listener with position 1; onItemClick ignores the position since only the share
        // button uses it.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Even with no bits of its own set, this binding reports pending work while the nested
        // binding has any.
        if (includedRewards.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        includedRewards.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressBarViewModel(
                        (ViewCustomProgressBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgressBarViewModel(ViewCustomProgressBarBinding ProgressBarViewModel, int fieldId) {
        // Field id 0 stands for a change of the whole object; any other id returns false, so no
        // rebind is scheduled for it.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Reads the navigator at click time; with none set the click is ignored.
        WeeklyResultsNavigator dr = dialogResult;
        boolean dialogResultJavaLangObjectNull = (dr) != null;
        if (dialogResultJavaLangObjectNull) {
            dr.openStatistics();
        }
    }

    @Override
    public void setDialogResult(WeeklyResultsNavigator DialogResult) {
        this.dialogResult = DialogResult;
        synchronized (this) {
            // No bind step tests bit 4, since the share listener reads dialogResult when clicked.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setCongratulation(CongratulationData Congratulation) {
        this.congratulation = Congratulation;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CongratulationData Congratulation = this.congratulation;
        // flag 8 is only set by invalidateAll, so the listener is attached once
        if ((dirtyFlags & 8) != 0) {
            this.shareButton.setOnClickListener(this.clickListener);
        }
        // Mask 0xa is congratulation (2) or a full rebind (8); after setCongratulation alone the
        // flags are 2, so the title is rebound but the share listener is not reattached.
        if ((dirtyFlags & 0xaL) != 0) {
            CongratulationBindingAdapter.bindCongratulation(this.titleText, Congratulation);
        }
        // Runs after this binding's own steps, whether or not any of its bits were set.
        ViewDataBinding.executeBindingsOn(includedRewards);
    }
}
