package com.cybenia.spottytime.ui.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off; pages can still be changed in code.
 */
class LockableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * While true, the pager neither intercepts nor handles touches, so swipes reach its children;
     * setCurrentItem still works.
     */
    var isLocked = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Checked first so that, while locked, the pager's drag tracking never sees the event.
        return !isLocked && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return !isLocked && super.onTouchEvent(ev)
    }
}
