/*
 * Binds the lock confirmation layout by attaching click listeners to the root layout, the cancel
 * button and the confirm button, then routing their ids to the stored PermissionDialogActions.
 * Root and cancel clicks dismiss the dialog, and confirm opens settings. setViewModel only stores
 * the actions and sets dirty bit 1, because clicks read dialogViewModel when they happen. The
 * listeners are attached in executeBindings only when bit 2 is present; invalidateAll sets that
 * bit, and the constructor calls invalidateAll.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;

public class FragmentLockConfirmationBindingImpl extends FragmentLockConfirmationBinding implements PositionClickListener.OnItemClickListener {

    /**
     * There are no included layouts. sViewsWithIds gives slots 3 to 9 to views without
     * expressions, leaving 0 to 2 for the root and the two buttons.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener confirmListener;
    private final View.OnClickListener rootListener;
    private final View.OnClickListener cancelListener;
    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets the value to 2.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.bot_of_header, 6);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.footer, 8);
        sViewsWithIds.put(R.id.top_of_footer, 9);
    }

    public FragmentLockConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root, the two buttons, and the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentLockConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (CardView) bindings[3]
                , (View) bindings[8]
                , (View) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (View) bindings[9]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Ids 3, 1 and 2 must stay in step with the cases of the switch in onItemClick.
        confirmListener = new PositionClickListener(this, 3);
        rootListener = new PositionClickListener(this, 1);
        cancelListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting the bits drops any bit 1 from an earlier setViewModel; that bit drives
            // no view update anyway.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change can mark this binding dirty.
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Each case copies the field into dvm before the null check; if no actions are set, the
        // click does nothing.
        PermissionDialogActions dvm;
        switch (id) {
            case 1: {
                dvm = dialogViewModel;
                boolean dialogViewModelJavaLangObjectNull = (dvm) != null;
                if (dialogViewModelJavaLangObjectNull) {
                    dvm.dismissDialog();
                }
                break;
            }
            case 2: {
                dvm = dialogViewModel;
                boolean dialogViewModelJavaLangObjectNull = (dvm) != null;
                if (dialogViewModelJavaLangObjectNull) {
                    dvm.dismissDialog();
                }
                break;
            }
            // Only the confirm button opens settings; the root and cancel cases both dismiss.
            case 3: {
                dvm = dialogViewModel;
                boolean dialogViewModelJavaLangObjectNull = (dvm) != null;
                if (dialogViewModelJavaLangObjectNull) {
                    dvm.openSettings();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(com.cybenia.spottytime.ui.dialogs.PermissionDialogActions ViewModel) {
        this.dialogViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is not tested in executeBindings; it only makes hasPendingBindings report true
            // until the next pass.
            dirtyFlags |= 1;
        }
        // Notifies property listeners under id 16, the id this binding uses for its view model.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that races with binding sets its bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            // The root gets id 1, the cancel button id 2 and the confirm button id 3, all routed to
            // onItemClick.
            this.rootLayout.setOnClickListener(this.rootListener);
        }
        // Each listener is attached under the same bit-2 test, so all three are set together on a
        // full invalidate.
        if ((dirtyFlags & 2) != 0) {
            this.cancelButton.setOnClickListener(this.cancelListener);
        }
        if ((dirtyFlags & 2) != 0) {
            this.confirmButton.setOnClickListener(this.confirmListener);
        }
    }
}
