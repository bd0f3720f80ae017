package com.cybenia.spottytime.ui.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A tooltip in a popup window beside its anchor view, or over it when it only outlines the anchor.
 * Touches outside it reach the screen below, and dismiss it when it is cancelable.
 */
class Tooltip private constructor(context: Context) {

    private val popup = PopupWindow(context).apply {
        // A transparent background, so only the content's own shape shows around it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    private var content: ContentBuilder? = null
    private var startOffset = 0
    private var topOffset = 0
    private var endOffset = 0

    companion object {
        fun create(context: Context) = Tooltip(context)
    }

    fun inflate(inflater: LayoutInflater, block: ContentBuilder.() -> Unit) {
        val builder = ContentBuilder().apply(block)
        content = builder
        // The content gets the dismiss as a callback, so a view inside it can close the tooltip.
        popup.contentView = builder.createView(inflater) { dismiss() }
        // Outside touches dismiss the popup only when the content is cancelable.
        popup.isOutsideTouchable = builder.isCancelable
    }

    /** Moves the bubble by start minus end horizontally and away from the anchor by top. */
    fun setOffsets(start: Int, top: Int, end: Int) {
        startOffset = start
        topOffset = top
        endOffset = end
    }

    fun attachTo(view: View) {
        val builder = content ?: return
        // A popup already showing ignores another showAsDropDown, so it is dismissed first to move
        // it to the new anchor.
        dismiss()
        if (builder.isOutline) {
            popup.width = view.width
            popup.height = view.height
            // A drop-down starts at the anchor's bottom, so moving it up by the anchor's height
            // lays it over the anchor.
            popup.showAsDropDown(view, 0, -view.height)
            return
        }
        // Screen width less two thirds of the icon size (2 * size / 3). With 1080 px and a 144 px
        // icon, the bubble may be up to 984 px wide.
        val maxWidth = view.resources.displayMetrics.widthPixels - 2 * view.resources.getDimensionPixelSize(android.R.dimen.app_icon_size) / 3
        // The bubble is measured before it is shown: its width centres it and its height places it
        // above the anchor.
        popup.contentView.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val width = popup.contentView.measuredWidth
        val height = popup.contentView.measuredHeight
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Centres the bubble on the anchor. A 200 px anchor and a 300 px bubble give -50, then
        // start minus end moves it.
        val x = (view.width - width) / 2 + startOffset - endOffset
        // Above the anchor, the bubble goes up from the anchor's bottom by the anchor, by itself
        // and by the top offset. Below the anchor, the top offset moves it down.
        val y = if (builder.gravityOnAnchor and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP) {
            -(view.height + height + topOffset)
        } else {
            topOffset
        }
        popup.showAsDropDown(view, x, y)
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }
}
