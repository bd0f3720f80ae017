/*
 * Callers show the current tutorial tooltip, or one anchored to a view, and hide them all.
 */
package com.cybenia.spottytime.ui.base.interfaces

import android.view.View

/** Host that shows the tutorial tooltips over its screen. */
interface Countable {

    fun showCurrentTooltip()

    fun showTooltip(view: View)

    /**
     * Only the view, hint and gravity are required; the arrow offsets default to 0 and the tag to
     * null.
     */
    fun showTooltip(view: View, hint: String,
                    gravity: Int, arrowPosition: Float = 0f,
                    arrowPaddingStart: Float = 0f, arrowPaddingTop: Float = 0f,
                    arrowPaddingEnd: Float = 0f, tag: String? = null)

    fun hideTooltips()
}
