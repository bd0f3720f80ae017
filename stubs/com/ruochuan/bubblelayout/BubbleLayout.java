// Stand-in for com.ruochuan.bubblelayout.BubbleLayout (a speech-bubble FrameLayout; no registry here
// serves it): its background is drawn as the bubble's body, and a small arrow in the same colour is
// drawn on the side that faces the anchor, centred or at an offset from the start edge.
package com.ruochuan.bubblelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    private final int arrowSize;
    private Drawable body;
    private int orientation = Gravity.BOTTOM;
    private int offset;
    private boolean centerArrow = true;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arrowSize = Math.round(8 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        // The background becomes the body, drawn beside the room kept for the arrow.
        body = getBackground();
        super.setBackground(null);
        arrowPaint.setColor(colorOf(body));
        setPadding(getPaddingLeft(), getPaddingTop() + arrowSize, getPaddingRight(), getPaddingBottom());
    }

    private static int colorOf(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        if (drawable instanceof GradientDrawable && Build.VERSION.SDK_INT >= 24
                && ((GradientDrawable) drawable).getColor() != null) {
            return ((GradientDrawable) drawable).getColor().getDefaultColor();
        }
        return Color.DKGRAY;
    }

    @Override
    public void setBackground(Drawable background) {
        if (arrowPaint == null) {
            // Called by View's constructor before this class's fields exist.
            super.setBackground(background);
            return;
        }
        body = background;
        arrowPaint.setColor(colorOf(background));
        invalidate();
    }

    /** The side of the anchor the bubble sits on: Gravity.TOP puts the arrow at the bottom edge. */
    public void setOrientation(int gravity) {
        int top = getPaddingTop() - (arrowOnTop() ? arrowSize : 0);
        int bottom = getPaddingBottom() - (arrowOnTop() ? 0 : arrowSize);
        orientation = gravity;
        setPadding(getPaddingLeft(), top + (arrowOnTop() ? arrowSize : 0), getPaddingRight(),
                bottom + (arrowOnTop() ? 0 : arrowSize));
        invalidate();
    }

    /** Distance of the arrow from the start edge, used while the arrow is not centred. */
    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    public void setCenterArrow(boolean centerArrow) {
        this.centerArrow = centerArrow;
        invalidate();
    }

    private boolean arrowOnTop() {
        return (orientation & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.TOP;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        boolean onTop = arrowOnTop();
        if (body != null) {
            body.setBounds(0, onTop ? arrowSize : 0, width, onTop ? height : height - arrowSize);
            body.draw(canvas);
        }
        float x = centerArrow ? width / 2f : Math.min(Math.max(offset, arrowSize), width - arrowSize);
        float edge = onTop ? arrowSize : height - arrowSize;
        float tip = onTop ? 0 : height;
        arrowPath.reset();
        arrowPath.moveTo(x - arrowSize, edge);
        arrowPath.lineTo(x, tip);
        arrowPath.lineTo(x + arrowSize, edge);
        arrowPath.close();
        canvas.drawPath(arrowPath, arrowPaint);
        super.onDraw(canvas);
    }
}
