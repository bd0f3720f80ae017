/*
 * Hosts a two-page pager, with results on page 0 and history on page 1, linked to a tab strip. The
 * page is chosen from the tab passed to newInstance. onCreate subscribes to the activity-scoped
 * view models and builds the adapter, which onCreateView then attaches, so onCreate must run
 * first. Callbacks on the view models' observable flags are collected in flagCallbacks and
 * disposed in onDestroy. Tutorial steps 9 to 11 are shown on this screen, and steps 10 and 11 are
 * also passed on to the results fragment.
 */
package com.cybenia.spottytime.ui.mainScreen.statistics

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.cybenia.spottytime.R
import com.cybenia.spottytime.databinding.FragmentStatisticsBinding
import com.cybenia.spottytime.extensions.addTo
import com.cybenia.spottytime.extensions.observeBooleanChanges
import com.cybenia.spottytime.ui.base.BaseFragment
import com.cybenia.spottytime.ui.base.interfaces.Countable
import com.cybenia.spottytime.ui.base.interfaces.OptionDialogListener
import com.cybenia.spottytime.ui.base.interfaces.ViewCacheClearable
import com.cybenia.spottytime.ui.mainScreen.history.HistoryFragment
import com.cybenia.spottytime.ui.mainScreen.history.HistoryViewModel
import com.cybenia.spottytime.ui.mainScreen.purchase.MainScreenFragment
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.FragmentPagerAdapter
import io.reactivex.disposables.CompositeDisposable

class StatisticsFragment : BaseFragment(), OptionDialogListener, ViewCacheClearable {
    private lateinit var binding: FragmentStatisticsBinding

    private lateinit var resultFragmentStatistic: MainScreenFragment
    private lateinit var historyFragment: HistoryFragment

    /**
     * Both view models are scoped to the activity, so other fragments of the same activity share
     * them; resolving either before the fragment is attached throws.
     */
    private val historyViewModel by viewModels<HistoryViewModel>({ activity ?: throw Exception("Invalid Activity") })
    private val statisticsViewModel by viewModels<StatisticsViewModel>({ activity ?: throw Exception("Invalid Activity") })

    private lateinit var adapter: FragmentPagerAdapter

    // The callbacks on the view models' flags, which outlive this fragment; removed in onDestroy
    private val flagCallbacks = CompositeDisposable()

    companion object {
        // The tab is stored under the key that onViewCreated reads back. A fragment created
        // without these arguments fails that cast.
        fun newInstance(tab: MainTab): StatisticsFragment {
            val bundle = Bundle().apply {
                putSerializable("com.cybenia.spottytime.ui.mainScreen.tabFragments.tab", tab)
            }

            return StatisticsFragment().apply {
                arguments = bundle
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStatisticsBinding.inflate(inflater)
        // The adapter must be set before setupWithViewPager, because the tabs are built from its
        // page titles.
        binding.pager.adapter = adapter
        binding.tabs.setupWithViewPager(binding.pager)
        binding.pager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // The viewed count is refreshed when a drag starts, not when a page is selected.
                if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_DRAGGING) {
                    historyViewModel.refreshViewedCount()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

        })
        // Both setup calls need the tabs that setupWithViewPager just created; the history tab is
        // index 1.
        setupTabDividers(binding.tabs)
        setupHistoryTab(binding.tabs)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter and tabs are detached so that the same adapter can be attached to the pager
        // of a newly created view.
        binding.pager.adapter = null
        binding.tabs.setupWithViewPager(null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(R.string.main_statistics_tab)
        val tab = arguments?.getSerializable("com.cybenia.spottytime.ui.mainScreen.tabFragments.tab") as MainTab
        // The tab's index selects the page and must be 0 or 1, the only positions the adapter
        // accepts.
        binding.pager.currentItem = tab.index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each points transaction recomputes the points off the main thread, and the result
        // arrives through the points observer below.
        statisticsViewModel.rewards.observe(this, Observer {
            statisticsViewModel.updatePointsForCurrentTime()
        })
        // Each emitted State adds a callback that forwards the lock flag to the pager; it stays
        // registered until onDestroy.
        statisticsViewModel.state.observe(this, Observer { state: StatisticsViewModel.State ->
            state.isPageSwitchingLocked.observeBooleanChanges {
                binding.pager.isLocked = it
            }.addTo(flagCallbacks)
        })

        historyViewModel.stateLiveData.observe(this, Observer<HistoryViewModel.HistoryState> { state ->
            setBadgeVisible(state.notificationShown.get())
            // The badge is set from the flag's current value first, and the callback keeps it in
            // step afterwards.
            state.notificationShown.observeBooleanChanges { setBadgeVisible(it) }.addTo(flagCallbacks)
        })
        statisticsViewModel.points.observe(this, Observer {
            // The points are truncated for display, for example 12.7 shows as "12", and null shows
            // as "-".
            binding.title = it?.toInt()?.toString() ?: "-"
        })
        // The child fragments are created once per fragment instance, so recreated views get the
        // same page instances from getItem.
        resultFragmentStatistic = MainScreenFragment()
        historyFragment = HistoryFragment()
        // Page 0 shows the results, page 1 the history
        adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> getString(R.string.statistics_results_tab_name)
                    1 -> getString(R.string.statistics_history_tab_name)
                    else -> throw IllegalArgumentException("there is no such statistic tab")
                }
            }

            override fun getItem(position: Int): androidx.fragment.app.Fragment {
                return when (position) {
                    0 -> resultFragmentStatistic
                    1 -> historyFragment
                    else -> throw IllegalArgumentException("there is no such statistic tab")
                }
            }

            // The count must match the two branches of getItem and getPageTitle; any other
            // position throws.
            override fun getCount(): Int = 2
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        flagCallbacks.dispose()
    }

    override fun refreshResults() {
        resultFragmentStatistic.refreshResults()
    }

    /**
     * The step is ignored, and the activity's tooltips are hidden only if it implements Countable.
     */
    override fun onTooltipDismissed(step: Int) {
        (activity as? Countable)?.hideTooltips()

    }

    override fun showTooltipStep(step: Int) {
        val countable = (activity as? Countable)

        countable?.run {

            // Tutorial steps handled by this screen
            when (step) {
                // Step 9 anchors below the summary, using the arrow position and end padding from
                // dimension resources.
                9 -> {
                    showTooltip(binding.summary,
                            getString(R.string.tooltip_10), Gravity.BOTTOM, resources.getDimension(R.dimen.tooltip_10_arrow_position), arrowPaddingEnd = resources.getDimension(R.dimen.tooltip_10_margin_end))

                }
                // These steps set the lock flag, which the state callback in onCreate turns into
                // pager.isLocked, and then let the results fragment continue.
                10, 11 -> {
                    countable.showTooltip(binding.pager)
                    statisticsViewModel.state.value?.isPageSwitchingLocked?.set(true)
                    resultFragmentStatistic.showTooltipStep(step)
                }
            }
        }
    }

    private fun setupHistoryTab(tabs: TabLayout) {
        // This custom view holds the badge view that setBadgeVisible toggles.
        tabs.getTabAt(1)?.setCustomView(R.layout.view_history_tab)
    }

    private fun setupTabDividers(tabs: TabLayout) {
        // The tab strip is taken to be the TabLayout's first child; if it is not a LinearLayout,
        // no dividers are drawn.
        val tabStrip = tabs.getChildAt(0)
        if (tabStrip is LinearLayout) {
            tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

            val drawable = GradientDrawable()
            drawable.setColor(resources.getColor(R.color.colorAlto))
            // The divider is 2 by 1 pixels, and the padding of 16 is in raw pixels, not dp.
            drawable.setSize(2, 1)
            tabStrip.dividerPadding = 16
            tabStrip.dividerDrawable = drawable

        }
    }

    private fun setBadgeVisible(visible: Boolean) {
        // Nothing happens if the tab, its custom view or the badge is missing, and INVISIBLE keeps
        // the badge's space in the layout.
        binding.tabs.getTabAt(1)?.customView?.findViewById<View>(R.id.badge)?.visibility =
                if (visible) View.VISIBLE else View.INVISIBLE
    }
}
