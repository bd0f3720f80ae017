// Stands in for the data-binding runtime (androidx.databinding:databinding-adapters), which Maven Central doesn't serve.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

/** Value conversions for bound attributes. */
public class Converters {
    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
