/*
 * Declares the binding for the buy-full-version item with a Titled view model slot; its
 * constructor receives seven text views but stores none of them.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.common.title.Titled;

public abstract class ItemBuyFullVersionBinding
        extends ViewDataBinding {
    protected Titled viewModel;

    protected ItemBuyFullVersionBinding(
            Object bindingComponent, View root, int localFieldCount, TextView message, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView title) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(Titled ViewModel);
}
