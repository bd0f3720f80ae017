/*
 * An abstract data-binding class for a layout with a nested binding and a frame container; it
 * exposes those two as final fields for subclasses and callers.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarFrameBinding extends ViewDataBinding {
    public final ViewCustomProgressBarBinding toolbar;
    public final FrameLayout contentFrame;

    protected ToolbarFrameBinding(final Object data, final View root, final int n, final ImageView imageView, final TextView textView, final ImageView imageView2, final View view, final ViewCustomProgressBarBinding toolbar, final FrameLayout contentFrame, final TextView textView2, final TextView textView3) {
        // Java requires the superclass constructor to run first, so data, root and n go to
        // ViewDataBinding before the two fields are assigned.
        super(data, root, n);
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
    }
}
