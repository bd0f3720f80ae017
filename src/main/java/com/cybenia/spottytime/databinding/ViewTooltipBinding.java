/*
 * Abstract binding for a tooltip bubble. It is attached through bind to a view already inflated
 * from view_tooltip, rather than being inflated itself. It keeps four views and seven bindable
 * values. Every setter is abstract, and only enabled has a getter here.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.common.tooltip.SectionState;
import com.ruochuan.bubblelayout.BubbleLayout;

public abstract class ViewTooltipBinding extends ViewDataBinding {

    /**
     * enabled and visible are Boolean objects that stay null until set, while gravity and offset
     * are primitives that start at 0.
     */
    protected Boolean enabled;

    protected int gravity;

    protected int offset;

    protected String text;

    protected SectionState tooltipModel;

    protected String title;

    protected Boolean visible;

    @NonNull
    public final BubbleLayout root;
    @NonNull
    public final TextView hintText;

    @NonNull
    public final FrameLayout nextButton;
    @NonNull
    public final TextView skipText;

    protected ViewTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout
        , BubbleLayout bubbleLayout
        , TextView titleText
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled by position: the FrameLayout named rootLayout becomes nextButton, the
        // BubbleLayout becomes root, titleText becomes skipText and messageText becomes hintText.
        this.nextButton = rootLayout;
        this.root = bubbleLayout;
        this.skipText = titleText;
        this.hintText = messageText;
    }

    @Deprecated
    @NonNull
    public static ViewTooltipBinding bind(@NonNull View view
            , @Nullable Object bindingComponent) {
        // Binds an existing view instead of inflating one; the cast relies on the view coming from
        // view_tooltip with a binding class that extends this one.
        return (ViewTooltipBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_tooltip);
    }

    @NonNull
    public static ViewTooltipBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Boolean getEnabled() {
        // Returns the stored value as is, which may be null before setEnabled runs.
        return this.enabled;
    }

    public abstract void setText(@Nullable String text);

    public abstract void setTitle(@Nullable String title);

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setTooltipModel(@Nullable SectionState tooltipModel);

    public abstract void setOffset(int offset);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setGravity(int gravity);
}
