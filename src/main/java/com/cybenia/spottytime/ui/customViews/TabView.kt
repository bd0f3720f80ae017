/*
 * A tab item that reads a label and two icon resource ids from XML attributes and switches between
 * them when its selection changes. Selecting shows the label and the selected icon. Deselecting
 * hides the label and shows the default icon.
 */
package com.cybenia.spottytime.ui.customViews

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cybenia.spottytime.R
import com.cybenia.spottytime.databinding.ViewTabBinding

class TabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var selectedIcon = 0
    private var unselectedIcon = 0

    lateinit var binding: ViewTabBinding

    init {
        binding = ViewTabBinding.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
            this, true)

        // Animates the label appearing and disappearing when setSelected changes its visibility.
        layoutTransition = LayoutTransition()
        // Without attrs, or when an icon attribute is missing, the icon ids stay 0.
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(it, R.styleable.TabView, defStyleAttr, 0)
            // tab label
            binding.text.text = typedArray.getString(R.styleable.TabView_tabLabel)
            // icons for the selected and unselected states
            selectedIcon = typedArray.getResourceId(R.styleable.TabView_tabIconSelected, 0)
            unselectedIcon = typedArray.getResourceId(R.styleable.TabView_tabIconDefault, 0)
            // A TypedArray must be recycled once its values have been read.
            typedArray.recycle()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.text.visibility = if (selected) View.VISIBLE else GONE
        // Nothing in init sets the icon, so it changes only once setSelected is called.
        binding.icon.setImageResource(if (selected) selectedIcon else unselectedIcon)
    }

}
