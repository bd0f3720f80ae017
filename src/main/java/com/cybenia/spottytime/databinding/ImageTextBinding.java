/*
 * Wraps an image view and a title text view for data binding; the concrete binding supplies both
 * through the constructor.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    protected ImageTextBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView avatarImage,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        // The avatarImage argument is stored as iconImage.
        this.iconImage = avatarImage;
        this.titleText = titleText;
    }


}
