/*
 * Concrete binding for the add-lock-period screen. mapBindings fills a 14-slot array of views, and
 * the constructor hands it to the base class. The constructor then builds three click listeners
 * and calls invalidateAll, so the first executeBindings pass attaches them to the root layout, the
 * left button and the success text. The two bits in mDirtyFlags are guarded by synchronized(this)
 * and decide what a pass does: only the 0x2 bit, set by invalidateAll, does any work. Clicks come
 * back through onItemClick, which calls cancel or confirm on whatever handler is current.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.LockPeriodActions;
import com.cybenia.spottytime.ui.customViews.TimeChooseView;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;

public class FragmentAddLockPeriodBindingImpl extends FragmentAddLockPeriodBinding implements PositionClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives slots 3 to 13 of the bindings array; for example R.id.title goes to slot 5, which
        // the constructor passes on as titleText. Slots 0 to 2 (root, left button, success text)
        // are not listed here, and those are the three views whose tags the constructor resets.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.bot_of_header, 6);
        sViewsWithIds.put(R.id.lock_title, 7);
        sViewsWithIds.put(R.id.unlock_title, 8);
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.timeSelectView, 10);
        sViewsWithIds.put(R.id.max_title, 11);
        sViewsWithIds.put(R.id.footer, 12);
        sViewsWithIds.put(R.id.top_of_footer, 13);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Starts as -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentAddLockPeriodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, covering slots 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAddLockPeriodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Barrier) bindings[9]
            , (View) bindings[6]
            , (TextView) bindings[2]
            , (View) bindings[12]
            , (View) bindings[4]
            , (TextView) bindings[7]
            , (CardView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TimeChooseView) bindings[10]
            , (TextView) bindings[5]
            , (View) bindings[13]
            , (TextView) bindings[8]
        );
        // initialize components

        rootLayout.setTag(null);
        // Resets the tags that mapBindings used on the bound views.
        successText.setTag(null);
        leftButton.setTag(null);

        // Registers this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        // Sets the flags to 0x2 and asks for a rebind, which later attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any nonzero value counts, including the starting -1.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them in, so a pending 0x1 bit is
                // replaced. executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(@Nullable LockPeriodActions Handler) {
        // Only this field matters for clicks. The 0x1 bit set below makes executeBindings do
        // nothing further.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set by a concurrent
            // setHandler wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // This is true after invalidateAll but not after setHandler alone, which sets only 0x1.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
            this.successText.setOnClickListener(mCallback3);
            this.leftButton.setOnClickListener(mCallback2);
        }
    }
    // Listeners
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        LockPeriodActions handler = mHandler;
        // The handler is copied into a local above, so a setHandler during the click cannot swap
        // it between the null check and the call.
        boolean handlerJavaLangObjectNull = false;

        // An id other than 1, 2 or 3 does nothing.
        switch(sourceId) {
            // A click on the root cancels, the same as the left button in case 2.
            case 1: {
                // Before any handler is set, the click is silently ignored.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.cancel();
                }
                break;
            }
            // The left button cancels.
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.cancel();
                }
                break;
            }
            // Only the success text confirms.
            case 3: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.confirm();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
