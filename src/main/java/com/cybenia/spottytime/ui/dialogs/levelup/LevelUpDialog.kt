/*
 * Level-up dialog. newInstance stores the reached level in the arguments, and onCreateView binds
 * that level and the dialog itself to the layout. Both buttons pop the parent fragment manager's
 * back stack. Through LevelUpCallbacks, the layout can also ask for a tooltip above the title.
 */
package com.cybenia.spottytime.ui.dialogs.levelup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cybenia.spottytime.R
import com.cybenia.spottytime.databinding.FragmentLevelUpCongratulationsBinding
import com.cybenia.spottytime.ui.base.callbacks.LevelUpCallbacks
import com.cybenia.spottytime.ui.congratulation.CongratulationsActivity
import com.cybenia.spottytime.ui.dialogs.BaseDialogFragment
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions

/**
 * Shown on the congratulations screen when a lock reached a new level; shows that level's icon.
 */
class LevelUpDialog : BaseDialogFragment(), PermissionDialogActions, LevelUpCallbacks {

    private lateinit var binding: FragmentLevelUpCongratulationsBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = FragmentLevelUpCongratulationsBinding.inflateView(inflater)
        // requireArguments throws when the dialog was built without newInstance; the level read
        // here is the one newInstance put in.
        binding.setLevel(requireArguments().getInt(KEY_LEVEL))
        binding.setDialog(this)

        return binding.root
    }

    // Every tap closes the dialog and leaves the congratulations screen beneath it.
    override fun openSettings() {
        parentFragmentManager.popBackStack()
    }

    override fun dismissDialog() = openSettings()

    override fun showOkButtonTooltip() {
        // The tooltip appears only when the host is the congratulations screen; on any other host
        // nothing is shown.
        val congratulations = activity as? CongratulationsActivity ?: return
        congratulations.showTooltip(binding.titleText, layoutInflater) {
            gravity { Gravity.TOP }
            // With the screen as host, the tooltip's Next ends the tour on statistics and Skip
            // ends it on the timers, as ContentBuilder.host sets up.
            host { congratulations }
            text { getString(R.string.tooltip_congratulation) }
            cancelable { true }
        }
    }

    companion object {
        private const val KEY_LEVEL = "com.cybenia.spottytime.ui.level"

        /**
         * The level is the one just reached (1 to 4).
         */
        fun newInstance(levels: Int) = LevelUpDialog().apply {
            arguments = Bundle().apply { putInt(KEY_LEVEL, levels) }
        }
    }
}
