/*
 * Binds the trial days-left layout. Each setter records its own dirty bit, notifies property
 * observers and requests a rebind. executeBindings then takes and clears the bits under the lock,
 * rewrites the label, and on a full invalidate attaches the click listeners. Clicks on the root
 * layout and on the action button both go to onItemClick, which calls the dialog's onClose.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.OnItemClickListener;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.TrialDialogListener;

public class FragmentTrialsDaysLeftBindingImpl extends FragmentTrialsDaysLeftBinding implements OnItemClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the card and the two guidelines are looked up by id. Slots 0 to 2 (the root, the
        // label and the button) are filled without an entry here, and the constructor resets their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.start_guideline, 4);
        sViewsWithIds.put(R.id.end_guideline, 5);
    }
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks daysLeft, 0x2 marks dialog and 0x4 marks a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public FragmentTrialsDaysLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentTrialsDaysLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[3], (Guideline) bindings[5],
                (TextView) bindings[1], (Button) bindings[2], (Guideline) bindings[4]);
        this.daysLeftLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 let onItemClick tell a button click from a root click. These listeners are
        // made once and attached only in executeBindings.
        mCallback5 = new OnItemClickListener(this, 2);
        mCallback6 = new OnItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate bit, because executeBindings' 0x5 mask also refreshes the
            // label when this bit is set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        switch (callbackId) {
            case 1: {
                // The dialog is read at click time, so a dialog set after the listeners are
                // attached still receives the click.
                TrialDialogListener dialog = this.dialog;
                boolean dialogJavaLangObjectNull = false;

                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onClose();
                }
                break;
            }
            case 2: {
                TrialDialogListener dialog = this.dialog;
                boolean dialogJavaLangObjectNull = false;

                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onClose();
                }
                break;
            }
        }
    }

    @Override
    public void setDialog(@Nullable TrialDialogListener Dialog) {
        // Bit 0x2 is not tested by executeBindings, because the listeners read the dialog when
        // clicked.
        this.dialog = Dialog;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setDaysLeft(@Nullable String DaysLeft) {
        // For example, setDaysLeft("3") sets 0x1. Since 0x1 & 0x5 is non-zero, the label is
        // rewritten, and since 0x1 & 0x4 is zero, the listeners are left as they are.
        this.daysLeft = DaysLeft;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means that bits set by a setter during
            // this rebind remain for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String daysLeft = this.daysLeft;
        String daysLeftDaysLeftTextViewAndroidStringTrialDaysLeftTextDaysLeft = null;
        if ((dirtyFlags & 0x5L) != 0) {
            daysLeftDaysLeftTextViewAndroidStringTrialDaysLeftTextDaysLeft = getRoot().getContext().getString(R.string.trial_days_left_text, daysLeft);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback6);
            this.actionButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.daysLeftLabel, daysLeftDaysLeftTextViewAndroidStringTrialDaysLeftTextDaysLeft);
        }
    }
}
