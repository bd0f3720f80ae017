/*
 * Dialog of the week's results, drawn from the activity-scoped WeeklyProgressViewModel. First
 * creation records the display time, and the view starts with its rewards area loading. Each state
 * the view model publishes fills in the trophy, the congratulation texts and the level progress.
 * The single button leaves the dialog and opens the statistics tab on MainActivity.
 */
package com.cybenia.spottytime.ui.dialogs.weekly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.cybenia.spottytime.databinding.FragmentWeeklyResultsBinding
import com.cybenia.spottytime.ui.dialogs.BaseDialogFragment
import com.cybenia.spottytime.ui.dialogs.weeklyResults.WeeklyResultsNavigator
import com.cybenia.spottytime.ui.dialogs.weekly_results.WeeklyProgressViewModel
import com.cybenia.spottytime.ui.mainScreen.MainActivity

/**
 * The week's results: level icon, level progress, and today's locked time and points. Showing it
 * stores the time it was shown.
 */
class WeeklyResultsFragment : BaseDialogFragment(), WeeklyResultsNavigator {

    // The host's view model, which loaded the results before asking for this dialog.
    private val viewModel: WeeklyProgressViewModel by activityViewModels()

    private lateinit var binding: FragmentWeeklyResultsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation, so a rotation or restore does not record the display time again.
        if (savedInstanceState == null) {
            viewModel.updateWeeklyResultsTimeStamp()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = FragmentWeeklyResultsBinding.inflateView(inflater)
        binding.setDialogResult(this)
        // Shows the rewards area as loading before any state has been observed.
        binding.includedRewards.setLoading(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            binding.trophyImage.setImageDrawable(it.drawable)
            binding.setCongratulation(it.timePointsModel)
            binding.includedRewards.setViewModel(it.progressModel)
        }
    }

    override fun openStatistics() {
        // Kept before the back press that closes the dialog, so the tab opens through the same
        // activity; on any host other than MainActivity, that step is skipped.
        val mainActivity = activity as? MainActivity

        activity?.onBackPressed()

        mainActivity?.NavigationActions()?.openStatisticsTab()
    }
}
