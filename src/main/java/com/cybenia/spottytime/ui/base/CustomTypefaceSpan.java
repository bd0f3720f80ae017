/*
 * Text span that draws and measures its text with a given Typeface object rather than a font
 * family name.
 */
package com.cybenia.spottytime.ui.base;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    private final void applyTypeface(Paint paint) {
        paint.setTypeface(this.typeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // super runs first so that the typeface set here is the one left on the paint;
        // updateMeasureState uses the same order, keeping measured and drawn widths in step.
        super.updateDrawState(ds);
        this.applyTypeface(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        super.updateMeasureState(paint);
        this.applyTypeface(paint);
    }

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        this.typeface = typeface;
    }
}
