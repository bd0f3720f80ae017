package com.cybenia.spottytime.ui.base.callbacks

import android.view.LayoutInflater
import android.view.View
import com.cybenia.spottytime.ui.tooltip.ContentBuilder

/** Host that shows a single tooltip built with [ContentBuilder]. */
interface TooltipHost {

    fun isTooltipShown(): Boolean

    /**
     * block runs with ContentBuilder as receiver to fill in the content.
     */
    fun showTooltip(view: View, layoutInflater: LayoutInflater, block: ContentBuilder.() -> Unit)
}
