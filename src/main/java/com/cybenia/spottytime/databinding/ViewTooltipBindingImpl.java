/*
 * Binds a tooltip bubble: its hint text, a label that falls back to a string resource, the skip
 * text's visibility, the bubble's offset, arrow centring and orientation, and clicks on skip and
 * next, which are forwarded to a SectionState model. Each setter stores its value, sets one bit in
 * dirtyFlags and requests a rebind. executeBindings snapshots and clears the bits and updates only
 * the views whose bit, or the full-invalidate bit 0x80, is set. The model is read only on click,
 * so setting it changes no views.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;
import com.cybenia.spottytime.ui.common.tooltip.SectionState;
import com.ruochuan.bubblelayout.BubbleLayout;

public class ViewTooltipBindingImpl extends ViewTooltipBinding
        implements PositionClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 title, 0x2 enabled, 0x4 visible, 0x8 offset, 0x10 tooltipModel, 0x20 text, 0x40
     * gravity, 0x80 full invalidate.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final TextView labelView;
    // listeners
    private final View.OnClickListener arrowClickListener;
    private final View.OnClickListener bubbleClickListener;

    public ViewTooltipBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the bubble, 1 and 2 text views, 3 a frame layout and 4 the label, matching
        // the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewTooltipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (BubbleLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.labelView = (TextView) bindings[4];
        this.labelView.setTag(null);
        this.nextButton.setTag(null);
        // this.root is the BubbleLayout field taken from slot 0, not the constructor parameter of
        // the same name that setRootTag uses.
        this.root.setTag(null);
        this.skipText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        this.arrowClickListener = new PositionClickListener(this, 2);
        this.bubbleClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so a full invalidate rewrites all
                // views and attaches both click listeners.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // tooltipModel
        SectionState tooltipModel = this.tooltipModel;
        // tooltipModel != null
        boolean tooltipModelJavaLangObjectNull = false;



        // Without a model, a click does nothing.
        tooltipModelJavaLangObjectNull = (tooltipModel) != (null);
        if (tooltipModelJavaLangObjectNull) {




            // Id 1 comes from bubbleClickListener on skipText and calls the skip handler; id 2
            // comes from arrowClickListener on nextButton and calls the next handler; any other id
            // is ignored.
            switch(sourceId) {
                case 1: {
                    tooltipModel.onSkipTooltipsClicked();
                    break;
                }
                case 2: {
                    tooltipModel.onNextTooltipClicked();
                    break;
                }
            }
        }
    }
    @Override
    public void setText(@Nullable String text) {
        // A null value later shows the next string resource.
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean visible) {
        // Controls the skip text's visibility.
        this.visible = visible;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        // Drives the bubble's setCenterArrow.
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTooltipModel(@Nullable SectionState tooltipModel) {
        this.tooltipModel = tooltipModel;
        synchronized(this) {
            // Bit 0x10 has no branch in executeBindings, since the model is read only inside
            // onItemClick.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setOffset(int offset) {
        this.offset = offset;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
        synchronized(this) {
            // The gravity is applied as the bubble's orientation under mask 0xc0.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during binding leaves its bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // hint
        java.lang.String hint = this.title;
        // enabled
        java.lang.Boolean enabled = this.enabled;
        // text != null ? text : @string/next
        java.lang.String textTextResourcesGetStringNext = null;
        // visible
        java.lang.Boolean visible = this.visible;
        // offset
        int offset = this.offset;
        // text
        java.lang.String text = this.text;
        // orientation
        int orientation = this.gravity;
        // enabled == null
        boolean enabledJavaLangObjectNull = false;
        // visible == null
        boolean visibleJavaLangObjectNull = false;
        // text != null
        boolean textJavaLangObjectNotNull = false;
        // enabled == null ? true : enabled.booleanValue()
        boolean enabledOrTrue = false;
        // visible == null ? true : visible.booleanValue()
        boolean visibleOrTrue = false;

        // Example: setEnabled(null) sets 0x2, and 0x2 & 0x82 is nonzero; enabled is null, so
        // enabledOrTrue becomes true and setCenterArrow receives true. setEnabled(false) gives
        // false.
        if ((dirtyFlags & 0x82L) != 0) {
            // read enabled == null
            enabledJavaLangObjectNull = (enabled) == (null);
            if(enabledJavaLangObjectNull) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        // Same pattern as enabled: a null visible counts as true, so skipText receives true unless
        // visible is explicitly false.
        if ((dirtyFlags & 0x84L) != 0) {
            // read visible == null
            visibleJavaLangObjectNull = (visible) == (null);
            if(visibleJavaLangObjectNull) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // read text != null
            textJavaLangObjectNotNull = (text) != (null);
            if(textJavaLangObjectNotNull) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        // getResources is reached only when text is null, through the ternary.
        if ((dirtyFlags & 0xa0L) != 0) {
            // read text != null ? text : @string/next
            textTextResourcesGetStringNext = ((textJavaLangObjectNotNull) ? (text) : (labelView.getResources().getString(R.string.next)));
        }
        // The null test above guards the unboxing, so booleanValue is never called on null.
        if ((dirtyFlags & 0x82L) != 0) {
            // read enabled == null ? true : enabled.booleanValue()
            enabledOrTrue = enabledJavaLangObjectNull ? true : enabled.booleanValue();
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // read visible == null ? true : visible.booleanValue()
            visibleOrTrue = visibleJavaLangObjectNull ? true : visible.booleanValue();
        }

        if ((dirtyFlags & 0xa0L) != 0) {

            TextViewBindingAdapter.setText(this.labelView, textTextResourcesGetStringNext);
        }
        // The listeners are fixed at construction, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x80L) != 0) {

            this.nextButton.setOnClickListener(this.arrowClickListener);
            this.skipText.setOnClickListener(this.bubbleClickListener);
        }
        // Example: setOffset(12) alone gives flags 0x8, and only this block matches (0x8 & 0x88),
        // so just the bubble offset changes.
        if ((dirtyFlags & 0x88L) != 0) {

            this.root.setOffset(offset);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.root.setCenterArrow(enabledOrTrue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.root.setOrientation(orientation);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            ViewBindingsKt.setVisible(this.skipText, visibleOrTrue);
        }
        // The title goes to hintText unchanged, null included.
        if ((dirtyFlags & 0x81L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, hint);
        }
    }
}
