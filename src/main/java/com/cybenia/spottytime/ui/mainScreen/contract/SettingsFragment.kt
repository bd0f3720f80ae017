/*
 * Runs the settings tab: a data-bound form for editing name and motto, an avatar preview, and the
 * tooltip tour steps that point at these views. The fragment is its own binding presenter, and it
 * shares the host MainActivity's SettingsViewModel, which loads, observes and saves the settings.
 * The binding is created in onCreateView and the view model is attached in onActivityCreated.
 * Focus listeners are attached in onStart and removed in onStop. Tooltips are only shown or hidden
 * when the host activity implements Countable.
 */
package com.cybenia.spottytime.ui.mainScreen.contract

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.cybenia.spottytime.R
import com.cybenia.spottytime.config.SettingsViewModel
import com.cybenia.spottytime.databinding.FragmentSettingsBinding
import com.cybenia.spottytime.extensions.ImageUtils
import com.cybenia.spottytime.extensions.addTo
import com.cybenia.spottytime.extensions.hideKeyboard
import com.cybenia.spottytime.extensions.observeBooleanChanges
import com.cybenia.spottytime.extensions.sendPickImageIntent
import com.cybenia.spottytime.ui.base.BaseFragment
import com.cybenia.spottytime.ui.base.interfaces.Countable
import com.cybenia.spottytime.ui.base.interfaces.OptionDialogListener
import com.cybenia.spottytime.ui.mainScreen.MainActivity
import com.cybenia.spottytime.ui.mainScreen.MainActivityInterface
import com.squareup.picasso.Picasso
import java.io.File

/**
 * Layout binding expressions call back into the MainScreenContract methods because the binding's
 * presenter is this fragment.
 */
class SettingsFragment : BaseFragment(), MainScreenContract, OptionDialogListener {
    /**
     * Assigned in onCreateView; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Assigned only in onActivityCreated, so onSettingsClose must not run before that.
     */
    private lateinit var viewModel: SettingsViewModel

    companion object {
        fun create(): SettingsFragment {
            return SettingsFragment()
        }
    }

    /**
     * Each field's border turns orange while the field has focus and grey when it loses it; the
     * context check skips the swap once the fragment is detached.
     */
    private fun bindFocusListeners() {
        binding.nameEditText.setOnFocusChangeListener { _, hasFocus ->
            context?.let {
                binding.borderName.setImageDrawable(if (hasFocus) ContextCompat.getDrawable(it, R.drawable.border_rectangle_orange)
                else ContextCompat.getDrawable(it, R.drawable.border_rectangle_grey))
            }
        }
        binding.mottoEditText.setOnFocusChangeListener { _, hasFocus ->
            context?.let {
                binding.borderMotto.setImageDrawable(if (hasFocus) ContextCompat.getDrawable(it, R.drawable.border_rectangle_orange)
                else ContextCompat.getDrawable(it, R.drawable.border_rectangle_grey))
            }
        }
    }

    /**
     * Paired with bindFocusListeners in onStart, so border swapping happens only while the
     * fragment is started.
     */
    private fun unbindFocusListeners() {
        binding.nameEditText.onFocusChangeListener = null
        binding.mottoEditText.onFocusChangeListener = null
    }


    override fun onSettingsClose() {
        // Settings are persisted before the UI is reset, so the save sees the values as the user
        // left them.
        viewModel.saveSettings()
        activity?.hideKeyboard()
        // Clearing focus fires the focus listeners, which set both borders back to grey while they
        // are still bound.
        binding.nameEditText.clearFocus()
        binding.mottoEditText.clearFocus()
        binding.root.findViewById<View>(R.id.name_edit_text_tooltip).visibility = View.GONE
        binding.root.findViewById<View>(R.id.motto_edit_text_tooltip).visibility = View.GONE
        // A local copy is needed because the activity getter cannot be smart-cast to Countable.
        val activity = activity
        if (activity is Countable) {
            activity.hideTooltips()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsBinding.inflate(inflater)
        binding.presenter = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        bindFocusListeners()
    }

    override fun onStop() {
        super.onStop()
        unbindFocusListeners()
        activity?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports this screen under the settings tab's string resource.
        trackScreen(R.string.main_settings_tab)
    }

    override fun showTooltips() {
        // Both field tooltips are hidden first, so only the view for the activity's current step
        // is shown again.
        binding.root.findViewById<View>(R.id.name_edit_text_tooltip).visibility = View.GONE
        binding.root.findViewById<View>(R.id.motto_edit_text_tooltip).visibility = View.GONE
        if (activity is Countable) {
            (activity as Countable).showCurrentTooltip()
        }
    }

    override fun onHistoryRequested() {
        // Starts the image picker through the activity extension with request code 1234.
        activity?.sendPickImageIntent(1234)
    }

    /**
     * The cast throws ClassCastException if the host is not MainActivity.
     */
    override fun onNextTooltipClicked() = (activity as MainActivity).onNextTooltipClicked()

    // The about button
    override fun onTitleClick() = (activity as MainActivity).showAbout()

    override fun onTooltipDismissed(which: Int) {

    }

    /**
     * Steps 0 to 2 match the avatar button, name field and motto field; any other step does
     * nothing. Nothing happens unless the activity is a Countable.
     */
    override fun showTooltipStep(step: Int) {
        val activity = activity
        if (activity is Countable) {
            when (step) {
                0 -> {
                    activity.showTooltip(binding.root.findViewById(R.id.add_image_btn),
                        getString(R.string.tooltip_1),
                        Gravity.TOP,
                        arrowPaddingTop = resources.getDimension(R.dimen.tooltip_1_vertical_margin))
                }
                1 -> {
                    // During the name step, the keyboard shows a Done action for the name field.
                    binding.nameEditText.imeOptions = EditorInfo.IME_ACTION_DONE
                    binding.root.findViewById<View>(R.id.name_edit_text_tooltip).visibility = View.VISIBLE
                    // Only the clickable area is passed, so the activity's default text, gravity
                    // and padding apply.
                    activity.showTooltip(binding.root.findViewById(R.id.nameTooltipClickableArea))
                }
                2 -> {
                    binding.root.findViewById<View>(R.id.motto_edit_text_tooltip).visibility = View.VISIBLE
                    activity.showTooltip(binding.root.findViewById(R.id.mottoTooltipClickableArea))
                }
            }
        }
    }

    override fun onTabSelected() {
        if (activity is MainActivityInterface) {
            (activity as MainActivityInterface).refreshTabs()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The same instance as the activity's settingsViewModel, so both sides see the same
        // settings state.
        viewModel = (activity as MainActivity).settingsViewModel
        binding.settings = viewModel
        // Cached settings are loaded before observation starts, so the form is filled before any
        // update arrives.
        viewModel.loadCachedSettings()
        viewModel.observeSettings()

        viewModel
            .state
            .observe(viewLifecycleOwner) {
                // Each emitted state subscribes to changes of isSaveButtonEnabled and hides the
                // keyboard on each change; the subscription is held in the base fragment's
                // disposables.
                it.isSaveButtonEnabled.observeBooleanChanges {
                    activity?.hideKeyboard()
                }
                    .addTo(disposables)
            }

        // show the stored avatar image or the default logo
        viewModel
            .settingsLiveData
            .observe(viewLifecycleOwner) { successEntity ->
                val ctx = context
                // No entity yet, or the fragment is detached, so there is nothing to draw.
                if (successEntity == null || ctx == null) {
                    return@observe
                }

                // An empty imagePath means no avatar has been stored.
                if (successEntity.imagePath.isNotEmpty()) {
                    // The stored path is resolved against the context by ImageUtils before it is
                    // opened as a File.
                    val fullPath = ImageUtils.buildFilePath(successEntity.imagePath, ctx)
                    val imageFile = File(fullPath)
                    // fit() sizes the decoded image to the avatar view's measured bounds, and
                    // centerCrop() fills those bounds without distortion.
                    Picasso.get()
                        .load(imageFile)
                        .centerCrop()
                        .fit()
                        .into(binding.avatarImageView)
                } else {
                    // The logo is set as the view's background rather than its image drawable.
                    binding.avatarImageView.background = ContextCompat.getDrawable(ctx, R.drawable.ic_logo_round)
                }
            }
    }
}
