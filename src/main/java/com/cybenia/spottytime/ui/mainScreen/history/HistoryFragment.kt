/*
 * Shows the history list in a RecyclerView fed by an activity-scoped view model, with a floating
 * button that scrolls back to the top. onCreate registers the item binder and starts observing
 * history with the fragment as owner, so items can reach the adapter whether or not the view
 * exists yet. onCreateView attaches that same adapter. A scroll listener shows the button and its
 * label only while the first item is out of view.
 */
package com.cybenia.spottytime.ui.mainScreen.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cybenia.spottytime.databinding.FragmentHistoryBinding
import com.cybenia.spottytime.ui.base.BaseFragment
import com.cybenia.spottytime.ui.base.DelegateAdapter

class HistoryFragment : BaseFragment() {
    // The view model is shared with the host activity
    private val viewModelLazy: HistoryViewModel by viewModels({
        // Throws if the view model is first used while the fragment is not attached to an
        // activity.
        activity ?: throw Exception("Invalid Activity")
    })

    private val adapter = DelegateAdapter()

    lateinit var binding: FragmentHistoryBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the binding is replaced each time the view is recreated.
        binding = FragmentHistoryBinding.inflate(inflater)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@HistoryFragment.adapter
        }

        binding.fab.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    binding.recyclerView.smoothScrollToPosition(0)
                }
            })
            // The button and its label start hidden, since a freshly built list shows its first
            // item.
            hide()
        }

        binding.fabText.visibility = View.INVISIBLE

        binding.recyclerView.layoutManager

        // The fab is shown only when the list is scrolled away from its first item
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Checked only when the scroll state changes, not on every scrolled pixel. The
                // cast fails unless the list uses a LinearLayoutManager.
                if (recyclerView.adapter?.itemCount == 0 || (recyclerView
                                .layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
                    binding.fab.hide()
                    binding.fabText.visibility = View.INVISIBLE
                } else {
                    binding.fab.show()
                    binding.fabText.visibility = View.VISIBLE
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter.addDelegate(HistoryItemBinder())

        viewModelLazy.historyLiveData.observe(this) {
            adapter.setItems(it)
        }
    }
}
