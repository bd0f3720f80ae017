/*
 * Declares the second onboarding screen's binding with no fields or variables; its constructor
 * takes six views and keeps none. Of the two inflate overloads, the three-argument one passes the
 * default DataBindingComponent and the four-argument one inflates R.layout.view_onboarding_2
 * through the data binding inflater and casts the result.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ViewOnboarding2Binding
        extends ViewDataBinding {

    protected ViewOnboarding2Binding(
            Object bindingComponent, View root, int localFieldCount, Guideline endGuideline, Guideline startGuideline, TextView subtitle, TextView title, PlayerView video, FrameLayout videoContainer) {
        super(bindingComponent, root, localFieldCount);
    }

    public static ViewOnboarding2Binding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewOnboarding2Binding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // A ClassCastException follows if the layout maps to a binding class that is not a
        // ViewOnboarding2Binding.
        return (ViewOnboarding2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.view_onboarding_2, root, attachToRoot, component);
    }
}
