/*
 * Abstract binding for the view_onboarding_3 layout. Its two static inflate methods inflate that
 * layout through the data binding runtime and return the binding it builds, cast to this type. The
 * constructor passes the binding component, root view and observed-field count on to
 * ViewDataBinding.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ViewOnboarding3Binding extends ViewDataBinding {
    protected ViewOnboarding3Binding(final Object data, final View root, final int n, final Guideline guideline, final Guideline guideline2, final TextView textView, final TextView textView2, final PlayerView playerView, final FrameLayout frameLayout) {
        super(data, root, n);
    }

    @NonNull
    public static ViewOnboarding3Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Delegates to the four-argument overload with the process-wide default
        // DataBindingComponent, which is null when none has been set.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewOnboarding3Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // inflateInternal inflates R.layout.view_onboarding_3 into viewGroup (attaching it when b
        // is true) and builds its binding; the cast holds because ViewOnboarding3BindingImpl
        // extends this class.
        return (ViewOnboarding3Binding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_onboarding_3, viewGroup, b, o);
    }
}
