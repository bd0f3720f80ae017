/*
 * Binds the purchase card layout: it finds the views by tag and id, sets the step circle drawables
 * and the click listener on a full rebind, and pushes the tutorial text into contentText when it
 * changes. Setters and executeBindings share dirtyFlags under the instance lock: bit 0x1 means
 * text changed, 0x2 handler changed, 0x4 full rebind. The PositionClickListener on actionButton is
 * given this binding as its item-click listener, and onItemClick calls whichever handler is set at
 * click time.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.dialogs.TrialDialogListener;

public class ViewBuyMainBindingImpl extends ViewBuyMainBinding implements PositionClickListener.OnItemClickListener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout2;
    // listeners
    private final View.OnClickListener callback;

    // enable bindings
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views without expressions are found by id at slots 8 to 13; slots 0 to 7 are filled from
        // view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 8);
        sViewsWithIds.put(R.id.image, 9);
        sViewsWithIds.put(R.id.scrollViewChild, 10);
        sViewsWithIds.put(R.id.main_text, 11);
        sViewsWithIds.put(R.id.start_guideline, 12);
        sViewsWithIds.put(R.id.end_guideline, 13);
    }

    public ViewBuyMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into a 14-element array, which the private constructor
        // casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewBuyMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[8]
                , (Guideline) bindings[13]
                , (ImageView) bindings[9]
                , (TextView) bindings[11]
                , (Button) bindings[7]
                , (LinearLayout) bindings[10]
                , (Guideline) bindings[12]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
        );
        // views
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // Once the views are held in fields the lookup tags are no longer needed; setRootTag then
        // links the root view to this binding.
        this.rootLayout2.setTag(null);
        this.actionButton.setTag(null);
        this.step1Circle.setTag(null);
        this.step2Circle.setTag(null);
        this.step3Circle.setTag(null);
        this.step4Circle.setTag(null);
        this.step5Circle.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        // listeners
        this.callback = new PositionClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings applies the listener, drawables
        // and text.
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
            // Assigns rather than ORs, since 0x4 alone already selects both blocks in
            // executeBindings (masks 0x4 and 0x5).
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during binding sets fresh
            // bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;


        // Full rebind only: after setTutorialText the flags are 0x1, and 0x1 & 0x4 is 0, so the
        // listener and drawables are not reapplied.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(this.callback);
            com.cybenia.spottytime.ui.base.ViewBindingsKt.setLeftDrawable(this.step1Circle, AppCompatResources.getDrawable(step1Circle.getContext(), R.drawable.shape_circle_orange_8dp));
            com.cybenia.spottytime.ui.base.ViewBindingsKt.setLeftDrawable(this.step2Circle, AppCompatResources.getDrawable(step2Circle.getContext(), R.drawable.shape_circle_orange_8dp));
            com.cybenia.spottytime.ui.base.ViewBindingsKt.setLeftDrawable(this.step3Circle, AppCompatResources.getDrawable(step3Circle.getContext(), R.drawable.shape_circle_orange_8dp));
            com.cybenia.spottytime.ui.base.ViewBindingsKt.setLeftDrawable(this.step4Circle, AppCompatResources.getDrawable(step4Circle.getContext(), R.drawable.shape_circle_orange_8dp));
            com.cybenia.spottytime.ui.base.ViewBindingsKt.setLeftDrawable(this.step5Circle, AppCompatResources.getDrawable(step5Circle.getContext(), R.drawable.shape_circle_orange_8dp));
        }
        // Text changed or full rebind; flags 0x1 give 0x1 & 0x5 = 1 and update contentText, while
        // 0x2 from setHandler gives 0 and leaves it alone.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.contentText, text);
        }
    }

    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.cybenia.spottytime.ui.dialogs.TrialDialogListener handler = this.handler;



        // Reading the field once into a local means the null check and the call use the same
        // object even if setHandler runs in between; position and the view are ignored.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.onPrimaryAction();
        }
    }

    @Override
    public void setHandler(TrialDialogListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Bit 0x2 requests a rebind, but no block in executeBindings tests it; the handler
            // takes effect when onItemClick reads the field.
            dirtyFlags |= 0x2L;
        }
    notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setTutorialText(String Text) {
        this.text = Text;
        synchronized (this) {
            // Bit 0x1 selects only the contentText update in the next pass.
            dirtyFlags |= 0x1L;
        }
    notifyPropertyChanged(38);
        super.requestRebind();
    }
}
