/*
 * Static helpers that show a drawable in an ImageView through Picasso, with rounded corners.
 */
package com.cybenia.spottytime.ui.base;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the drawable into the image view through a transformation built from the given value (10 by default).
 */
public final class ImageLoaderKt {

    public static final void loadImage(Drawable drawable, ImageView imageView, int transformationArg) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // The value is the corner radius in pixels, and the margin is 0.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(transformationArg, 0);
        RequestCreator request = Picasso.get().load("nothing");
        request.fit();
        request.centerCrop();
        request.transform(transformation);
        request.noFade();
        // The given drawable is the placeholder, shown in the view while the request runs.
        request.placeholder(drawable);
        request.into(imageView);
    }

    public static void loadImage$default(Drawable drawable, ImageView imageView, int transformationArg, int mask, Object marker) {
        // Bit value 4 in mask marks the third argument as omitted. For example, mask 4 loads with
        // radius 10, while mask 0 keeps the value passed in.
        if ((mask & 4) != 0) {
            transformationArg = 10;
        }

        loadImage(drawable, imageView, transformationArg);
    }
}
