/*
 * Abstract binding for the start screen; it forwards only the component, root and field count,
 * keeping neither the image view nor the logo text view.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityStartBinding extends ViewDataBinding {

    protected ActivityStartBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView logoTextView) {
        super(bindingComponent, root, localFieldCount);
    }
}
