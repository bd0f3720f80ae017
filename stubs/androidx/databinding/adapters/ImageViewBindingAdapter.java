// Stands in for the data-binding runtime (androidx.databinding:databinding-adapters), which Maven Central doesn't serve.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Image binding for ImageView. */
public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
