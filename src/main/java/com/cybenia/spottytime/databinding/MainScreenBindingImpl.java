/*
 * Binds the main screen: a scroll view root holding a constraint layout with two tooltip includes
 * and a rewards gallery include, plus a progress container holding a progress bar include. Setters
 * for the two SectionState listeners and the RewardsViewModel, and observers on six slots, OR bits
 * into pendingFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock and reads the view model's two ObservableBoolean values, re-registering observers on them.
 * It then pushes listeners, models and fixed tooltip texts into the included bindings, binds the
 * image and share button toggles, and finally runs each included binding's own pending work.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;
import com.cybenia.spottytime.ui.common.tooltip.SectionState;
import com.cybenia.spottytime.ui.customViews.SquareImageView;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsViewModel;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The type Player statistics binding.
 */
public class MainScreenBindingImpl extends MainScreenBinding {

    /**
     * The Includes.
     */
    private static final ViewDataBinding.IncludedLayouts includes =
            new ViewDataBinding.IncludedLayouts(11);
    /**
     * The Views with ids.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        // These three includes sit inside the view at slot 1 and land in slots 5, 7 and 8: the
        // progress tooltip, the rewards tooltip and the rewards gallery.
        includes.setIncludes(1, new String[] {"view_tooltip", "view_tooltip",
                "view_rewards_gallery"}, new
                int[] {5, 7, 8}, new int[] {R.layout.view_tooltip, R.layout.view_tooltip,
                R.layout.view_rewards_gallery});
        // The progress bar include sits inside the progress container at slot 4 and lands in slot
        // 6.
        includes.setIncludes(4, new String[] {"view_custom_progress_bar"}, new
                int[] {6}, new int[] {R.layout.view_custom_progress_bar});
        // Views that have an id but no binding expression still need a slot; the player view is
        // given index 9 and its container index 10 so mapBindings returns them.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.video, 9);
        viewsWithIds.put(R.id.video_container, 10);
    }
    /**
     * The Pending flags.
     */
    private long pendingFlags = -1;
    /**
     * The Root layout.
     */
    private final ConstraintLayout rootLayout;

    public MainScreenBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // The array size of 11 must cover the highest index used, which is 10; lowering it would
        // make the cast of the video container fail.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes,
                viewsWithIds));
    }

    private MainScreenBindingImpl(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Six observer slots, 0 to 5, match the cases in onFieldChange; the scroll view in slot 0
        // is the real root, while the constraint layout in slot 1 is its child.
        super(bindingComponent, root, 6
                , (SquareImageView) bindings[2], (ViewCustomProgressBarBinding) bindings[6],
                (FrameLayout) bindings[4], (ViewTooltipBinding) bindings[5],
                (ViewRewardsGalleryBinding) bindings[8], (ViewTooltipBinding) bindings[7],
                (ScrollView) bindings[0], (TextView) bindings[3],
                (PlayerView) bindings[9], (FrameLayout) bindings[10]);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setContainedBinding(progressBar);
        this.progressContainer.setTag(null);
        setContainedBinding(progressTooltip);
        setContainedBinding(rewards);
        setContainedBinding(rewardsTooltip);
        this.scrollView.setTag(null);
        this.shareBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each onChange handler below accepts only field id 0, a change of the whole object, ORs in
     * its own bit and returns true so the library schedules a rebind.
     */
    private boolean onChangeProgressBar(final ViewCustomProgressBarBinding object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTooltip(final ViewTooltipBinding object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRewardsGallery(final ViewRewardsGalleryBinding object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRewardsTooltip(final ViewTooltipBinding object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is registered with the view model's tooltip-visible value, so its bit 0x2 drives the
     * share button step.
     */
    private boolean onChangeTitle(final androidx.databinding.ObservableBoolean object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is registered with the rewards-visible value; its bit 0x8 drives the image step.
     */
    private boolean onChangeSubtitle(final androidx.databinding.ObservableBoolean object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the four included bindings counts as pending for the whole
        // screen.
        if (progressTooltip.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        if (rewardsTooltip.hasPendingBindings()) {
            return true;
        }
        if (rewards.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x200 is part of every mask executeBindings tests, so a
            // full rebind runs all steps. Other bits: 0x1 progress bar, 0x2 tooltip visible, 0x4
            // rewards gallery, 0x8 rewards visible, 0x10 and 0x20 the two tooltips.
            pendingFlags = 0x200;
        }
        progressTooltip.invalidateAll();
        progressBar.invalidateAll();
        rewardsTooltip.invalidateAll();
        rewards.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Maps each observer slot to its handler: 0, 2, 4 and 5 are included bindings, 1 and 3 the
        // two visibility values.
        switch (localFieldId) {
            case 0:
                return onChangeProgressBar((ViewCustomProgressBarBinding) object, fieldId);
            case 1:
                return onChangeTitle((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeRewardsGallery((ViewRewardsGalleryBinding) object, fieldId);
            case 3:
                return onChangeSubtitle((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeTooltip((ViewTooltipBinding) object, fieldId);
            case 5:
                return onChangeRewardsTooltip((ViewTooltipBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setListener(
            final SectionState Presenter) {
        // Listener is 0x100, click listener 0x40, view model 0x80; the numbers passed to
        // notifyPropertyChanged are generated property ids and must match the BR values.
        this.listener = Presenter;
        synchronized (this) {
            pendingFlags |= 0x100;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setClickListener(
            final SectionState Listener) {
        this.clickListener = Listener;
        synchronized (this) {
            pendingFlags |= 0x40;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setViewModel(
            final RewardsViewModel viewModel) {
        // Bit 0x80 is in the share, image and gallery masks, so a new view model rereads both
        // visibility values and updates the gallery.
        this.viewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 0x80;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // The local named listener holds the clickListener field, and presenter holds the listener
        // field.
        final SectionState listener = this.clickListener;
        final RewardsViewModel viewModel = this.viewModel;
        final SectionState presenter = this.listener;
        androidx.databinding.ObservableBoolean pixels = null;
        androidx.databinding.ObservableBoolean interval = null;

        // 0x28a is the union of the share (0x282) and image (0x288) masks, so the view model is
        // read only when one of them needs it.
        if ((dirtyFlags & 0x28a) != 0) {
            // Example: when tooltip visibility changes, slot 1 sets 0x2; 0x2 & 0x28a and 0x2 &
            // 0x282 are nonzero, so the value is reread and the share button rebound, while 0x2 &
            // 0x288 is 0 and the image step is skipped.
            if ((dirtyFlags & 0x282) != 0) {

                if (viewModel != null) {
                    pixels = viewModel.getTooltipVisible();
                }
                // Re-registering under id 1 moves the observer from the old object to the new one;
                // passing null drops it.
                updateRegistration(1, pixels);


                if (pixels != null) {
                    pixels.get();
                }
            }
            if ((dirtyFlags & 0x288) != 0) {

                if (viewModel != null) {
                    interval = viewModel.getRewardsVisible();
                }
                updateRegistration(3, interval);


                if (interval != null) {
                    interval.get();
                }
            }
        }
        if ((dirtyFlags & 0x288) != 0) {
            // With no view model, interval is still null here and the image toggle is bound with
            // null.
            ViewBindingsKt.bindToggleOnClick(this.image, interval);
        }
        // Mask 0x240 is the click listener (0x40) or a full rebind.
        if ((dirtyFlags & 0x240) != 0) {
            this.progressTooltip.setTooltipModel(listener);
        }
        if ((dirtyFlags & 0x200) != 0) {

            // Fixed tooltip offsets, titles, visibility and button text are set only on a full
            // rebind, read from the root view's resources.
            this.progressTooltip.setOffset(3);
            this.progressTooltip.setTitle(getRoot().getResources().getString(R.string.tooltip_statistics_progress));
            this.progressTooltip.setVisible(false);
            this.progressTooltip.setText(getRoot().getResources().getString(android.R.string.ok));


            this.rewardsTooltip.setOffset(3);
            this.rewardsTooltip.setTitle(getRoot().getResources().getString(R.string.tooltip_11));
        }
        // Mask 0x280 is the view model (0x80) or a full rebind; the gallery gets the view model
        // itself as its selected item.
        if ((dirtyFlags & 0x280) != 0) {
            this.rewards.setSelectedItem(viewModel);
        }
        // Listener (0x100) or a full rebind (0x200) makes up mask 0x300.
        if ((dirtyFlags & 0x300) != 0) {
            this.rewards.setSectionState(presenter);
            this.rewardsTooltip.setTooltipModel(presenter);
        }
        if ((dirtyFlags & 0x282) != 0) {
            ViewBindingsKt.bindToggleOnClick(this.shareBtn, pixels);
        }
        // Included bindings run last, so in this same pass they bind the values just pushed into
        // them.
        ViewDataBinding.executeBindingsOn(progressTooltip);
        ViewDataBinding.executeBindingsOn(progressBar);
        ViewDataBinding.executeBindingsOn(rewardsTooltip);
        ViewDataBinding.executeBindingsOn(rewards);
    }
}
