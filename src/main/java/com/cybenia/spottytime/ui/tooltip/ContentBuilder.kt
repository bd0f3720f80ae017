package com.cybenia.spottytime.ui.tooltip

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cybenia.spottytime.R
import com.cybenia.spottytime.ui.common.tooltip.SectionState
import com.ruochuan.bubblelayout.BubbleLayout

/**
 * Content of a tooltip, set through the blocks of [Tooltip.inflate] and
 * [TooltipController.inflate]: a bubble with a title, a text and Skip and Next buttons. Without a
 * text the tooltip only outlines its anchor, and a tap on it counts as Next.
 */
class ContentBuilder {

    private var gravityValue = Gravity.BOTTOM
    private var textValue: String? = null
    private var titleValue: String? = null
    private var arrowValue = 0f
    /**
     * Only the cancelable block sets it; others can only read it.
     */
    internal var isCancelable = false
        private set
    private var onNext: () -> Unit = {}
    private var onSkip: () -> Unit = {}

    internal val isOutline get() = textValue == null
    internal val gravityOnAnchor get() = gravityValue

    /** Gravity.TOP shows the bubble above its anchor, Gravity.BOTTOM below it. */
    fun gravity(block: () -> Int) {
        gravityValue = block()
    }

    fun text(block: () -> String) {
        textValue = block()
    }

    /**
     * hint and text set the same value, so the later call wins.
     */
    fun hint(block: () -> String) {
        textValue = block()
    }

    fun title(block: () -> String?) {
        titleValue = block()
    }

    /** Distance of the arrow from the bubble's start; 0 centres it. */
    fun arrow(block: () -> Float) {
        arrowValue = block()
    }

    fun cancelable(block: () -> Boolean) {
        isCancelable = block()
    }

    /** A screen that ends the tour its own way: Next goes to statistics, Skip to the timers. */
    fun host(block: () -> SectionState) {
        // The block runs once, at this call. host and activity both set Next and Skip, so the
        // later call wins.
        val host = block()
        onNext = { host.finishToStatistics() }
        onSkip = { host.finishToTimers() }
    }

    /** A screen of the tour: Next and Skip go to its tooltip clicks. */
    fun activity(block: () -> Activity) {
        // For an activity that is not a SectionState, both buttons only close the tooltip.
        val host = block() as? SectionState
        onNext = { host?.onNextTooltipClicked() }
        onSkip = { host?.onSkipTooltipsClicked() }
    }

    internal fun createView(inflater: LayoutInflater, close: () -> Unit): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        // Outline: transparent, with a 3dp light-yellow border and 8dp corners. At density 2 the
        // stroke is 6px.
        val text = textValue ?: return View(context).apply {
            background = GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                setStroke((3 * density).toInt(), ContextCompat.getColor(context, R.color.colorLightYellow))
                cornerRadius = 8 * density
            }
            // close runs before onNext, so the next tooltip appears only after this one is gone.
            setOnClickListener { close(); onNext() }
        }
        // 12dp, which is 36px at density 3.
        val padding = (12 * density).toInt()
        val bubble = BubbleLayout(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.tooltip_background)
            setOrientation(gravityValue)
            // Any nonzero arrow value turns centring off and becomes the offset, truncated to
            // whole pixels.
            setCenterArrow(arrowValue == 0f)
            setOffset(arrowValue.toInt())
        }
        // Added to the room the bubble keeps for its arrow.
        bubble.setPadding(padding, bubble.paddingTop + padding, padding, bubble.paddingBottom + padding)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        titleValue?.let { content.addView(label(inflater, it, Typeface.DEFAULT_BOLD, R.color.White)) }
        content.addView(label(inflater, text, Typeface.DEFAULT, R.color.White))
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        buttons.addView(label(inflater, context.getString(R.string.skip), Typeface.DEFAULT_BOLD, R.color.colorLightYellow).apply {
            // The double end padding keeps Skip apart from Next.
            setPadding(0, padding, padding * 2, 0)
            setOnClickListener { close(); onSkip() }
        })
        buttons.addView(label(inflater, context.getString(R.string.next), Typeface.DEFAULT_BOLD, R.color.colorLightYellow).apply {
            setPadding(0, padding, 0, 0)
            setOnClickListener { close(); onNext() }
        })
        // The row spans the full width, so END gravity puts the buttons at the end edge.
        content.addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        bubble.addView(content)
        return bubble
    }

    private fun label(inflater: LayoutInflater, value: String, typeface: Typeface, color: Int) =
        TextView(inflater.context).apply {
            text = value
            this.typeface = typeface
            setTextColor(ContextCompat.getColor(context, color))
        }
}
