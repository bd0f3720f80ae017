/*
 * Abstract data-binding base for a tutorial screen with a page indicator and view pager; its
 * constructor hands the component, root view and field count to ViewDataBinding.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public abstract class ActivityTutorialBindingBase extends ViewDataBinding {

    protected ActivityTutorialBindingBase(Object bindingComponent, View root, int localFieldCount
            , PageIndicatorView pageIndicatorView, ViewPager tutorialPager
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
