// Stand-in for com.rd.PageIndicatorView (the PageIndicatorView library, not served by Maven
// Central). The layouts only declare it beside a ViewPager and the code calls nothing on it, so
// this one follows the first ViewPager among its siblings: one dot per page, the current one filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Finds its pager and page count only when attached, then follows page selection until detached;
 * it reads no XML attributes beyond those View reads, unlike the library's piv_ options.
 */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private final float spacing = 16 * getResources().getDisplayMetrics().density;
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelection(position);
        }
    };
    private ViewPager pager;
    private int count;
    private int selection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Private here, where the library's setCount and setSelection are public.
     */
    private void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    private void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pager == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount() && pager == null; i++) {
                if (parent.getChildAt(i) instanceof ViewPager) {
                    pager = (ViewPager) parent.getChildAt(i);
                }
            }
        }
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            setCount(pager.getAdapter() != null ? pager.getAdapter().getCount() : 0);
            setSelection(pager.getCurrentItem());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - count * spacing) / 2 + spacing / 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * spacing, centerY, radius, paint);
        }
    }
}
