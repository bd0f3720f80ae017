package com.cybenia.spottytime.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cybenia.spottytime.databinding.FragmentAddLockPeriodBinding
import com.cybenia.spottytime.ui.base.views.LockPeriodHost
import com.cybenia.spottytime.ui.dialogs.BaseDialogFragment

/**
 * Picks the start and end of a lock period for one weekday and hands it to the host, which checks
 * it for overlaps before asking for confirmation.
 */
class AddLockPeriodFragment : BaseDialogFragment(), LockPeriodActions {

    private lateinit var binding: FragmentAddLockPeriodBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = FragmentAddLockPeriodBinding.inflate(inflater)
        binding.setHandler(this)

        return binding.root
    }

    // The dialog stays open: the host replaces it with the confirmation, or shows the overlap
    // message over it.
    override fun confirm() {
        (activity as? LockPeriodHost)?.confirmLockPeriod(
                binding.timeChooseView.getSelectedTime(), requireArguments().getInt(KEY_WEEKDAY))
    }

    /**
     * Cancel goes through the activity's back handling rather than dismissing the dialog directly.
     */
    override fun cancel() {
        activity?.onBackPressed()
    }

    companion object {
        /**
         * Prefixed with the package to keep the key unique in the arguments bundle.
         */
        private const val KEY_WEEKDAY = "com.cybenia.spottytime.ui.weekday"

        /**
         * The weekday is the index in the week as the locale shows it (0 is its first day).
         */
        fun newInstance(weekday: Int) = AddLockPeriodFragment().apply {
            // Arguments survive recreation by the system. Without them, confirm throws from
            // requireArguments.
            arguments = Bundle().apply { putInt(KEY_WEEKDAY, weekday) }
        }
    }
}
