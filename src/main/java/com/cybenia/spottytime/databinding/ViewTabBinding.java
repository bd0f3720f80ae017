/*
 * Declares the binding for a single tab view holding an icon and a text label. Unlike the fragment
 * bindings, its inflate methods take a parent ViewGroup and an attach flag, so the layout can be
 * inflated straight into a tab container or kept detached for later use.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;

/**
 * The type View tab binding.
 */
public abstract class ViewTabBinding extends ViewDataBinding {
    /**
     * The Label.
     */
    public final android.widget.TextView text;
    /**
     * The Icon.
     */
    public final android.widget.ImageView icon;

    protected ViewTabBinding(
            final Object _bindingComponent, final View _root, final int _localFieldCount,
            final ImageView icon, final TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        // The label parameter is exposed under the field name text.
        this.text = label;
    }

    public static ViewTabBinding inflate(
            final LayoutInflater inflater, final ViewGroup root,
            final boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTabBinding inflate(
            final LayoutInflater inflater, final ViewGroup root,
            final boolean attachToParent, final Object component) {
        // The cast assumes R.layout.view_tab is a data-binding layout producing this binding type.
        return (ViewTabBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.view_tab, root, attachToParent, component);
    }
}
