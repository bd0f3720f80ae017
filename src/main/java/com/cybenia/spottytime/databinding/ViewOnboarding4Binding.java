/*
 * Abstract binding for the view_onboarding_4 layout. inflate passes the process-wide default
 * DataBindingComponent to inflateWithComponent, which inflates R.layout.view_onboarding_4 into
 * root, attaching it when attachToRoot is true, and casts the binding the runtime builds. The
 * constructor hands the component, root view and observed-field count to ViewDataBinding.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ViewOnboarding4Binding extends ViewDataBinding {

    protected ViewOnboarding4Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                      Guideline endGuideline, Guideline startGuideline, TextView subtitle,
                                      TextView title, PlayerView video, FrameLayout videoContainer) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ViewOnboarding4Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null when no default component has been set.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewOnboarding4Binding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds because ViewOnboarding4BindingImpl extends this class.
        return (ViewOnboarding4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.view_onboarding_4, root, attachToRoot, component);
    }
}
