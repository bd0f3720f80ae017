// Stands in for the data-binding runtime (androidx.databinding:databinding-adapters), which Maven Central doesn't serve.
package androidx.databinding.adapters;

import android.view.View;

/** Attribute binding for View. */
public class ViewBindingAdapter {
    /** Sets all four paddings, rounding the dimension to whole pixels. */
    public static void setPadding(View view, float paddingFloat) {
        int padding = Math.round(paddingFloat);
        view.setPadding(padding, padding, padding, padding);
    }
}
