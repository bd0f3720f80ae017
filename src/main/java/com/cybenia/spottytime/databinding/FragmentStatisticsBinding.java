/*
 * Declares the binding for the statistics layout, exposing the summary text, the tab strip and the
 * lockable pager as public views and holding a title string as protected state. Callers get an
 * instance through inflate, which inflates R.layout.fragment_statistics without a parent, then set
 * the title through the abstract setter and read it back with getTitle.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.LockableViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * The type Fragment statistics binding.
 */
public abstract class FragmentStatisticsBinding extends ViewDataBinding {
    /**
     * The Summary.
     */
    public final android.widget.TextView summary;
    /**
     * The Tabs.
     */
    public final com.google.android.material.tabs.TabLayout tabs;
    /**
     * The View pager.
     */
    public final com.cybenia.spottytime.ui.customViews.LockableViewPager pager;
    /**
     * The Title.
     */
    protected String title;

    /**
     * Fields are filled by position: pager from displayGridView, summary from imageView and tabs
     * from textViewName.
     */
    protected FragmentStatisticsBinding(
            final Object _bindingComponent, final View _root, final int _localFieldCount,
            final View rippleView, final LockableViewPager displayGridView,
            final FrameLayout containerForAllContent, final TextView imageView,
            final TabLayout textViewName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = displayGridView;
        this.summary = imageView;
        this.tabs = textViewName;
    }

    public static FragmentStatisticsBinding inflate(
            final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStatisticsBinding inflate(
            final LayoutInflater layoutInflater, final Object _bindingComponent) {
        return (FragmentStatisticsBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.fragment_statistics, null, false, _bindingComponent);
    }

    /**
     * Returns the protected field directly, so it is null until an implementation of setTitle
     * assigns it.
     */
    public String getTitle() {
        return title;
    }

    public abstract void setTitle(String title);
}
