/*
 * Timers tab that keeps a selected day index and asks the activity-scoped AlarmListViewModel to
 * load it. It shows the view model's week flags in the days bar and its day result in the
 * TimersAdapter list. Clicks come from the layout through PeriodSelection: choosing a day reloads,
 * while the add button and quick locks first ask the MainScreenView host to check permissions. The
 * tutorial host drives showTooltipStep and is told when a tooltip is dismissed.
 */
package com.cybenia.spottytime.ui.mainScreen.tabFragments.spottytime

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.cybenia.spottytime.R
import com.cybenia.spottytime.core.store.AccessLevel
import com.cybenia.spottytime.databinding.FragmentTimePeriodsBinding
import com.cybenia.spottytime.extensions.TimeUtils
import com.cybenia.spottytime.ui.base.BaseFragment
import com.cybenia.spottytime.ui.base.interfaces.OptionDialogListener
import com.cybenia.spottytime.ui.mainScreen.MainActivity
import com.cybenia.spottytime.ui.mainScreen.MainScreenView
import com.cybenia.spottytime.viewmodel.AlarmListViewModel
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Timers tab: the lock periods of a day among the next seven, adding a period and the quick
 * locks. Days are indexes in the week as the locale shows it. Shows the tutorial steps 4 to 7.
 */
class TimePeriodsFragment : BaseFragment(), OptionDialogListener {

    private lateinit var binding: FragmentTimePeriodsBinding
    private lateinit var adapter: TimersAdapter

    // Shared with MainActivity, which checks new periods for overlaps
    private val alarmViewModel by activityViewModels<AlarmListViewModel>()

    /**
     * Index from 0 to 6 in the locale's week. It starts on today and outlives view recreation, but
     * a new fragment instance starts on today again.
     */
    private var selectedDay = todayIndex()

    /**
     * Null when the activity isn't a MainScreenView; every caller then does nothing.
     */
    private val host get() = activity as? MainScreenView

    companion object {
        fun newInstance() = TimePeriodsFragment()

        /**
         * Searches the seven indexes for the one TimeUtils maps to today's Calendar day; first
         * throws NoSuchElementException if no index matches.
         */
        private fun todayIndex() =
            (0..6).first { TimeUtils.getWeekDay(it) == Calendar.getInstance()[Calendar.DAY_OF_WEEK] }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTimePeriodsBinding.inflate(inflater)
        adapter = TimersAdapter(requireContext())
        binding.periodList.adapter = adapter
        binding.setFragment(PeriodSelection())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(R.string.main_timers_tab)
        alarmViewModel.weekFlags.observe(viewLifecycleOwner) { binding.setDays(it) }
        alarmViewModel.dayResult.observe(viewLifecycleOwner) { adapter.setItems(it) }
        // A limited account sees the offer of the full version instead of the list
        (activity as MainActivity).settingsViewModel.settingsLiveData.observe(viewLifecycleOwner) {
            // setPurchased gets true exactly when the account is LIMITED and false for a null
            // settings value; the cast above throws if the host isn't MainActivity.
            binding.setPurchased(it?.getAccountState(requireContext(), System.currentTimeMillis()) == AccessLevel.LIMITED)
        }
        // Loads the kept day each time the view is created, since the observers above only show
        // what the view model loads.
        selectDay(selectedDay)
    }

    private fun selectDay(day: Int) {
        selectedDay = day
        binding.setSelectedIndex(day)
        // The view model answers through dayResult, which the list observes.
        alarmViewModel.loadDay(day)
    }

    override fun onTooltipDismissed(step: Int) {
        host?.showCurrentTooltip()
    }

    override fun showTooltipStep(step: Int) {
        val host = host ?: return
        // Steps other than 4 to 7 show nothing here.
        when (step) {
            4 -> host.showTooltip(binding.root.findViewById(R.id.daysBar), getString(R.string.tooltip_5), Gravity.BOTTOM)
            5 -> host.showTooltip(binding.addLockPeriod, getString(R.string.tooltip_6), Gravity.BOTTOM)
            6 -> host.showTooltip(binding.periodList, getString(R.string.tooltip_7), Gravity.TOP)
            7 -> host.showTooltip(binding.root.findViewById(R.id.fastLocksBar), getString(R.string.tooltip_8), Gravity.TOP)
        }
    }

    /** Clicks and day labels of the timers layout. */
    inner class PeriodSelection {
        fun onDayClick(view: View, day: Int) = selectDay(day)

        fun onFastLockClick(minutes: Int) {
            // The confirmation appears only when the host reports the permissions granted; the
            // minutes come from the layout's quick-lock button.
            if (host?.checkPermissions() == true) host?.showQuickLockConfirmation(minutes)
        }

        /**
         * Short day name from the default locale, looked up by the Calendar day that TimeUtils
         * maps the index to.
         */
        fun getLabel(day: Int): String = DateFormatSymbols.getInstance().shortWeekdays[TimeUtils.getWeekDay(day)]

        // The add-period button
        fun onClick(view: View) {
            // Opens the add dialog for the selected day, after the same permission check the quick
            // locks use.
            if (host?.checkPermissions() == true) host?.showAddLockPeriod(selectedDay)
        }
    }
}
