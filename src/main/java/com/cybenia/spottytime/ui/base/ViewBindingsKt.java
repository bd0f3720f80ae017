/*
 * Static helpers that set backgrounds, compound drawables, images, visibility and a click toggle
 * on views. Each one takes the view first and changes only that view.
 */
package com.cybenia.spottytime.ui.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;

import com.cybenia.spottytime.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapters and bindings for views.
 */
public final class ViewBindingsKt {
    /**
     * A null drawable removes the background.
     */
    public static final void setBackgroundDrawable(View view, Drawable drawable) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackground(drawable);
    }

    /**
     * Does nothing unless all three flags are non-null. switchableMark picks the grey drawables
     * when true and the primary-colour ones when false. oval is checked before circle, so when
     * both are true the oval shape wins, and when both are false the background is cleared.
     * Example: switchableMark false, oval false and circle true set bg_circle_primary_color.
     */
    public static final void setCircleBackground(TextView view, Boolean oval, Boolean circle, Boolean switchableMark) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (oval != null && circle != null && switchableMark != null) {
            boolean switchable = switchableMark;
            Drawable drawable;
            if (switchable) {
                if (oval) {
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_oval_grey);
                } else if (circle) {
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_circle_grey_color);
                } else {
                    drawable = null;
                }
            } else if (oval) {
                drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_oval_primary_color);
            } else if (circle) {
                drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_circle_primary_color);
            } else {
                drawable = null;
            }

            view.setBackground(drawable);
        }
    }

    public static final void setRightDrawable(TextView textView, Drawable drawable) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        // All four compound drawables are replaced, so any left, top or bottom drawable is
        // cleared; setLeftDrawable clears the other three in the same way.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public static final void setLeftDrawable(TextView textView, Drawable drawable) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public static final void setImageRes(ImageView imageView, int imageRes) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        imageView.setImageResource(imageRes);
    }

    // Unknown conditions leave the current image unchanged.
    public static final void setStatusIcon(ImageView view, int condition) {
        Intrinsics.checkNotNullParameter(view, "view");
        int res;
        switch (condition) {
            case 1:
                res = R.drawable.level_badge_1;
                break;
            case 2:
                res = R.drawable.level_badge_2;
                break;
            case 3:
                res = R.drawable.level_badge_3;
                break;
            case 4:
                res = R.drawable.level_badge_4;
                break;
            default:
                return;
        }

        view.setImageResource(res);
    }

    public static final void setVisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "view");
        // False gives INVISIBLE, not GONE, so the view keeps its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static final void bindToggleOnClick(View view, final ObservableBoolean booleanObservable) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(booleanObservable, "booleanObservable");
        // Replaces any click listener set earlier on the view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // XOR with true flips the value: true becomes false and false becomes true.
                booleanObservable.set(booleanObservable.get() ^ true);
            }
        });
    }
}
