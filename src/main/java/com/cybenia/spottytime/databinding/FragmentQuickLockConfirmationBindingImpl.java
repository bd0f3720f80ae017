/*
 * Concrete binding for the quick-lock confirmation. It attaches three click listeners on the first
 * full bind and forwards each click to the PermissionDialogActions set through setDialog. Setters
 * only set dirty bits and request a rebind; executeBindings takes and clears the bits under the
 * lock. onItemClick reads mDialog at click time, so a new dialog takes effect without touching any
 * view.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;

/**
 * Binding for the quick-lock confirmation. Ids: 1 is the root layout and 2 is the cancel button,
 * and both dismiss the dialog; 3 is the confirm button, which opens settings.
 */
public class FragmentQuickLockConfirmationBindingImpl extends FragmentQuickLockConfirmationBinding implements PositionClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id take slots 3 to 9. Slots 0 to 2 are the tagged root, confirm and
        // cancel views, which are the three that get listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.bot_of_header, 6);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.footer, 8);
        sViewsWithIds.put(R.id.top_of_footer, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;

    public FragmentQuickLockConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots, 0 to 9. Each cast index in the private constructor must
        // match the view the layout puts in that slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentQuickLockConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (com.cybenia.spottytime.ui.customViews.constraintCardView.CardView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            );
        // The root is kept in its own field because the base class does not expose it, and it gets
        // a click listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new PositionClickListener(this, 3);
        mCallback8 = new PositionClickListener(this, 1);
        mCallback9 = new PositionClickListener(this, 2);
        // Sets the full-bind bit 0x2 and schedules the pass that attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable PermissionDialogActions Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // executeBindings acts only on 0x2, so this bit leads to no view update; the new
            // dialog is picked up by onItemClick on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // dialog
        com.cybenia.spottytime.ui.dialogs.PermissionDialogActions dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // One read of mDialog and one null check cover all three cases. With no dialog, or an id
        // other than 1 to 3, a click does nothing.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
            switch(sourceId) {
                case 2: {
                    // dialog.dismissDialog()
                    dialog.dismissDialog();
                    break;
                }
                case 1: {
                    // dialog.dismissDialog()
                    dialog.dismissDialog();
                    break;
                }
                case 3: {
                    // dialog.openSettings()
                    dialog.openSettings();
                    break;
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so a bit set during the pass waits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full bind from invalidateAll attaches the listeners. Example: after setDialog
        // alone the flags are 0x1, this test fails, and the listeners set earlier stay in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback8);
            // The confirm button gets id 3, which calls openSettings.
            this.confirmButton.setOnClickListener(mCallback10);
            this.cancelButton.setOnClickListener(mCallback9);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
