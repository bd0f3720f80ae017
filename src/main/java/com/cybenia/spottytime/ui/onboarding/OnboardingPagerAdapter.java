/*
 * Supplies the four onboarding pages to a ViewPager. Each page's key object is its own root view,
 * so isViewFromObject is a plain equality check and destroyItem removes that view from the
 * container.
 */
package com.cybenia.spottytime.ui.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.cybenia.spottytime.databinding.ViewOnboarding1Binding;
import com.cybenia.spottytime.databinding.ViewOnboarding2Binding;
import com.cybenia.spottytime.databinding.ViewOnboarding3Binding;
import com.cybenia.spottytime.databinding.ViewOnboarding4Binding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter for onboarding ViewPager
 */
public final class OnboardingPagerAdapter extends PagerAdapter {
    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return 4;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        return Intrinsics.areEqual(view, obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Position 0 inflates the fourth layout and positions 1 and 2 the first and second;
        // position 3, and any other position, inflates the third.
        ViewDataBinding viewDataBinding = position != 0 ? position != 1 ? position != 2 ? ViewOnboarding3Binding.inflate(from, viewGroup, false) : ViewOnboarding2Binding.inflate(from, viewGroup, false) : ViewOnboarding1Binding.inflate(from, viewGroup, false) : ViewOnboarding4Binding.inflate(from, viewGroup, false);
        // Inflated without attaching, so the adapter adds the root to the container itself before
        // returning it as the page's key.
        viewGroup.addView(viewDataBinding.getRoot());
        View root = viewDataBinding.getRoot();
        return root;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }
}
