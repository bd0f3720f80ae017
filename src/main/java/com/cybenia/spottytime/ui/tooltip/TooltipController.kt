package com.cybenia.spottytime.ui.tooltip

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

/**
 * The tour's tooltip on a screen of [activity]. Shown without [inflate] it only outlines its view,
 * and a tap on it moves the tour on through the activity's tooltip clicks.
 */
class TooltipController private constructor(private val activity: Activity) {

    private val tooltip = Tooltip.create(activity)
    private var inflated = false

    companion object {
        fun createFor(activity: Activity) = TooltipController(activity)
    }

    fun inflate(inflater: LayoutInflater, block: ContentBuilder.() -> Unit) {
        tooltip.inflate(inflater, block)
        inflated = true
    }

    fun setOffsets(start: Int, top: Int, end: Int) = tooltip.setOffsets(start, top, end)

    fun show(view: View) {
        // The content is built once, on the first show. Later shows reuse it, even on another
        // view.
        if (!inflated) inflate(activity.layoutInflater) { activity { this@TooltipController.activity } }
        tooltip.attachTo(view)
    }

    fun hide() = tooltip.dismiss()
}
