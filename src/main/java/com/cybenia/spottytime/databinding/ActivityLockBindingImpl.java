/*
 * Applies the lock screen's binding variables to its views. Each setter stores a value, sets one
 * dirty bit and requests a rebind; executeBindings then snapshots the bits and the values, derives
 * colors, drawables, visibility, click listeners and timer text, and writes only to the views
 * whose bits changed. Bit 0x1 is the click handler, 0x2 paused, 0x4 completed, 0x8 the
 * locked/enabled flag and 0x10 the timer state, while 0x20, set by invalidateAll, forces every
 * group. Two small adapter classes turn the click handler into View.OnClickListener instances and
 * are cached between passes.
 */
package com.cybenia.spottytime.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;
import com.cybenia.spottytime.ui.customViews.TimerView;
import com.cybenia.spottytime.ui.lockactivities.LockActivity;
import com.cybenia.spottytime.viewmodel.TimerDisplay;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityLockBindingImpl extends ActivityLockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.logo, 12);
        viewsWithIds.put(R.id.scrollView, 13);
        viewsWithIds.put(R.id.imageView, 14);
        viewsWithIds.put(R.id.timerContainer, 15);
        viewsWithIds.put(R.id.guideline_center, 16);
        viewsWithIds.put(R.id.bottom_guideline, 17);
        viewsWithIds.put(R.id.modalContainer, 18);
    }

    /**
     * The listener adapters are kept between passes, so a new handler is rebound into the existing
     * objects instead of allocating new ones.
     */
    private PrimaryClickListener callListener;
    private SecondaryClickListener lockListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20.
     */
    private long dirtyFlags = -1L;
    private final TextView skipText;
    private final View divider2;
    private final ImageView lockIcon;

    public ActivityLockBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    private ActivityLockBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each index must match the layout's slot assignment; skipText, divider2 and lockIcon
        // (slots 1, 5 and 7) are held only by this class.
        super(bindingComponent, root, 0, (Guideline) bindings[17], (TextView) bindings[11], (View) bindings[4], (TextView) bindings[6], (TextView) bindings[8], (TimerView) bindings[9], (Guideline) bindings[16], (View) bindings[3], (CircleImageView) bindings[14], (TextView) bindings[2], (ImageView) bindings[12], (FrameLayout) bindings[18], (ScrollView) bindings[13], (TimerView) bindings[10], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[0]);
        // Clears the binding tags that mapBindings used to find these views.
        this.titleText.setTag(null);
        this.overlayView.setTag(null);
        this.subtitleText.setTag(null);
        this.timerLabel.setTag(null);
        this.timerView.setTag(null);
        this.divider.setTag(null);
        this.statusText.setTag(null);
        this.skipText = (TextView) bindings[1];
        this.skipText.setTag(null);
        this.divider2 = (View) bindings[5];
        this.divider2.setTag(null);
        this.lockIcon = (ImageView) bindings[7];
        this.lockIcon.setTag(null);
        this.secondTimerView.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Example of the first pass with default values: a null handler gives null listeners,
        // paused false leaves skipText VISIBLE, completed false picks the white/cyan-blue palette
        // and background_lock_night, locked false makes the title INVISIBLE, and a null timer sets
        // both timer texts to null.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings (0x21, 0x22, 0x24, 0x28 and 0x30), so
            // a single pass rebinds every view group.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable objects are registered, so this never requests a rebind; the views change
        // only through the setters or invalidateAll.
        return false;
    }

    @Override
    public void setLocked(@Nullable final boolean isEnabled) {
        this.isEnabled = isEnabled;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        // Notifies property-change callbacks with this variable's id before the pass is scheduled;
        // the other setters follow the same order.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setCompleted(@Nullable final boolean isCompleted) {
        this.isCompleted = isCompleted;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLockState(@Nullable final LockActivity.ClickHandler lockState) {
        this.lockState = lockState;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setPaused(@Nullable final boolean isPaused) {
        this.isPaused = isPaused;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setTimerState(@Nullable final TimerDisplay timerState) {
        this.timerState = timerState;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and resets the bits under the lock, so a setter that runs during the pass sets
        // fresh bits for the next pass and its update is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LockActivity.ClickHandler lockState = this.lockState;
        final boolean isPaused = this.isPaused;
        final boolean isCompleted = this.isCompleted;
        final boolean isEnabled = this.isEnabled;
        final TimerDisplay timerState = this.timerState;
        SecondaryClickListener lockListener;
        PrimaryClickListener bind;
        // Listeners are rebuilt when the handler bit or the full-invalidate bit is set; with a
        // null handler both stay null and are still installed later under the same mask.
        if ((0x21L & dirtyFlags) != 0x0L && lockState != null) {
            PrimaryClickListener callListener = this.callListener;
            if (callListener == null) {
                callListener = new PrimaryClickListener();
                this.callListener = callListener;
            }
            // bind returns the cached adapter itself, now pointing at the new handler; both
            // adapters forward to the same handler.
            bind = callListener.bind(lockState);
            SecondaryClickListener cachedLockListener = this.lockListener;
            if (cachedLockListener == null) {
                cachedLockListener = new SecondaryClickListener();
                this.lockListener = cachedLockListener;
            }
            lockListener = cachedLockListener.bind(lockState);
        }
        else {
            lockListener = null;
            bind = null;
        }
        boolean hasHours = false;
        // 0x22 means a paused change or a full invalidate.
        final long pausedFlags = dirtyFlags & 0x22L;
        int skipVisibility;
        if (pausedFlags != 0x0L) {
            if (pausedFlags != 0x0L) {
                if (isPaused) {
                    // These high bits exist only on the local copy to mark which branch ran; they
                    // are never written back to the field.
                    dirtyFlags |= 2097152L;
                }
                else {
                    dirtyFlags |= 1048576L;
                }
            }
            if (isPaused) {
                // When paused, skipText is INVISIBLE, which hides it but keeps its space in the
                // layout.
                skipVisibility = View.INVISIBLE;
            }
            else {
                skipVisibility = View.VISIBLE;
            }
        }
        else {
            skipVisibility = View.VISIBLE;
        }
        // 0x24 means a completed change or a full invalidate; every color and drawable in this
        // group depends on isCompleted alone.
        final long completedFlags = dirtyFlags & 0x24L;
        int dividerTint;
        int overlayTint;
        Drawable titleBackground;
        Drawable lockIconDrawable;
        int statusTextColor;
        int titleTextColor;
        int subtitleTextColor;
        int timerLabelColor;
        int subtitleTint;
        int secondTimerColor;
        int timerViewColor;
        int divider2Tint;
        Drawable rootBackground;
        if (completedFlags != 0x0L) {
            if (completedFlags != 0x0L) {
                if (isCompleted) {
                    dirtyFlags = (dirtyFlags | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x200000000L | 0x2000000000L | 0x8000000000L);
                }
                else {
                    dirtyFlags = (dirtyFlags | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x100000000L | 0x1000000000L | 0x4000000000L);
                }
            }
            // Loads the lock icon picked by the completed state.
            lockIconDrawable = AppCompatResources.getDrawable(this.lockIcon.getContext(), isCompleted ? R.drawable.lock_icon_completed : R.drawable.lock_icon_active);
            // Example: isCompleted true gives black subtitle text, colorWoodsmoke timer, title,
            // label and status text, colorLightYellow tints and round_button_black; false gives
            // white text, colorCyanBlue tints and round_button_white.
            subtitleTextColor = isCompleted ? ViewDataBinding.getColorFromResource(this.subtitleText, android.R.color.black) : ViewDataBinding.getColorFromResource(this.subtitleText, android.R.color.white);
            divider2Tint = isCompleted ? ViewDataBinding.getColorFromResource(this.divider2, R.color.colorLightYellow)
                    : ViewDataBinding.getColorFromResource(this.divider2, R.color.colorCyanBlue);
            secondTimerColor = isCompleted ? ViewDataBinding.getColorFromResource(this.secondTimerView, R.color.colorWoodsmoke)
                    : ViewDataBinding.getColorFromResource(this.secondTimerView, android.R.color.white);
            timerViewColor = isCompleted ? ViewDataBinding.getColorFromResource(this.timerView, R.color.colorWoodsmoke)
                    : ViewDataBinding.getColorFromResource(this.timerView, android.R.color.white);
            // The test is inverted here (!isCompleted picks white), but the result still matches
            // the other text colors: white when not completed, colorWoodsmoke when completed.
            statusTextColor = ViewDataBinding.getColorFromResource(this.statusText, !isCompleted ? android.R.color.white : R.color.colorWoodsmoke);
            if (isCompleted) {
                rootBackground = AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.background_lock_day);
            }
            else {
                rootBackground = AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.background_lock_night);
            }
            dividerTint = ViewDataBinding.getColorFromResource(this.divider,
                    isCompleted ? R.color.colorLightYellow : R.color.colorCyanBlue);
            if (isCompleted) {
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.colorWoodsmoke);
            }
            else {
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, android.R.color.white);
            }
            overlayTint = ViewDataBinding.getColorFromResource(this.overlayView,
                    isCompleted ? R.color.colorLightYellow : R.color.colorCyanBlue);
            if (isCompleted) {
                timerLabelColor = ViewDataBinding.getColorFromResource(this.timerLabel, R.color.colorWoodsmoke);
            }
            else {
                timerLabelColor = ViewDataBinding.getColorFromResource(this.timerLabel, android.R.color.white);
            }
            if (isCompleted) {
                titleBackground = AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.round_button_black);
            }
            else {
                titleBackground = AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.round_button_white);
            }
            subtitleTint = ViewDataBinding.getColorFromResource(this.subtitleText,
                    isCompleted ? R.color.colorLightYellow : R.color.colorCyanBlue);
        }
        else {
            statusTextColor = 0;
            rootBackground = null;
            timerLabelColor = 0;
            lockIconDrawable = null;
            titleBackground = null;
            subtitleTint = 0;
            divider2Tint = 0;
            secondTimerColor = 0;
            titleTextColor = 0;
            subtitleTextColor = 0;
            timerViewColor = 0;
            dividerTint = 0;
            overlayTint = 0;
        }
        // 0x28 means a locked-flag change or a full invalidate.
        final long enabledFlags = dirtyFlags & 0x28L;
        int titleVisibility;
        if (enabledFlags != 0x0L) {
            if (enabledFlags != 0x0L) {
                if (isEnabled) {
                    dirtyFlags |= 0x800000000L;
                }
                else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            if (isEnabled) {
                titleVisibility = View.VISIBLE;
            }
            else {
                // A disabled state makes the title INVISIBLE.
                titleVisibility = View.INVISIBLE;
            }
        }
        else {
            titleVisibility = View.VISIBLE;
        }
        // 0x30 means a timer change or a full invalidate. A null timerState leaves hasHours false
        // and skips every getter, so both timer texts end up null.
        final long timerFlags = dirtyFlags & 0x30L;
        if (timerFlags != 0x0L) {
            if (timerState != null) {
                hasHours = timerState.hasHours();
            }
            if (timerFlags != 0x0L) {
                if (hasHours) {
                    dirtyFlags = (dirtyFlags | 0x80000L | 0x80000000L);
                }
                else {
                    dirtyFlags = (dirtyFlags | 0x40000L | 0x40000000L);
                }
            }
        }
        // Only the getters the chosen display needs are called: getHours only with hours,
        // getSeconds only without hours, and getMinutes in both cases because the mask 0x80040000
        // covers one bit from each branch.
        final String hours = (dirtyFlags & 0x80000L) != 0x0L && timerState != null ? timerState.getHours() : null;
        final String seconds = (dirtyFlags & 0x40000000L) != 0x0L && timerState != null ? timerState.getSeconds() : null;
        String minutes;
        if ((dirtyFlags & 0x80040000L) != 0x0L && timerState != null) {
            minutes = timerState.getMinutes();
        }
        else {
            minutes = null;
        }
        final long timerTextFlags = dirtyFlags & 0x30L;
        String timerText;
        String secondTimerText;
        if (timerTextFlags != 0x0L) {
            // Example: with hasHours true, timerView shows the hours and secondTimerView the
            // minutes; with hasHours false, timerView shows the minutes and secondTimerView the
            // seconds.
            timerText = !hasHours ? minutes : hours;
            secondTimerText = hasHours ? minutes : seconds;
        }
        else {
            timerText = null;
            secondTimerText = null;
        }
        // Views are written only for the groups whose bits were set; for example, a pass triggered
        // by setPaused alone (bit 0x2) passes only the 0x22 mask and touches skipText only.
        if ((dirtyFlags & 0x24L) != 0x0L) {
            ViewBindingsKt.setBackgroundDrawable(this.titleText, titleBackground);
            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.timerLabel.setTextColor(timerLabelColor);
            this.timerView.setTextColor(timerViewColor);
            this.statusText.setTextColor(statusTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.lockIcon, lockIconDrawable);
            this.secondTimerView.setTextColor(secondTimerColor);
            ViewBindingsKt.setBackgroundDrawable(this.rootLayout, rootBackground);
            // setBackgroundTintList is available from API 21, so older platforms keep the views'
            // existing backgrounds untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.overlayView.setBackgroundTintList(Converters.convertColorToColorStateList(overlayTint));
                this.subtitleText.setBackgroundTintList(Converters.convertColorToColorStateList(subtitleTint));
                this.divider.setBackgroundTintList(Converters.convertColorToColorStateList(dividerTint));
                this.divider2.setBackgroundTintList(Converters.convertColorToColorStateList(divider2Tint));
            }
        }
        if ((0x21L & dirtyFlags) != 0x0L) {
            // Passing a null listener removes any earlier one, so a null handler leaves the title
            // and the skip text without click handling.
            this.titleText.setOnClickListener(bind);
            this.skipText.setOnClickListener(lockListener);
        }
        if ((dirtyFlags & 0x28L) != 0x0L) {
            this.titleText.setVisibility(titleVisibility);
        }
        if (timerTextFlags != 0x0L) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text, so an unchanged timer value does not reset the view.
            TextViewBindingAdapter.setText(this.timerView, timerText);
            TextViewBindingAdapter.setText(this.secondTimerView, secondTimerText);
        }
        if ((dirtyFlags & 0x22L) != 0x0L) {
            this.skipText.setVisibility(skipVisibility);
        }
    }

    /**
     * Adapts View.OnClickListener to the handler's onCallClick and is installed on the title; bind
     * returns null for a null handler, so the result can go straight to setOnClickListener.
     */
    public static class PrimaryClickListener implements View.OnClickListener
    {
        private LockActivity.ClickHandler listener;

        public PrimaryClickListener bind(final LockActivity.ClickHandler listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(final View view) {
            // In this binding it is reached only while a non-null handler is bound, because bind
            // hands out null otherwise.
            this.listener.onCallClick(view);
        }
    }

    /**
     * Same pattern as PrimaryClickListener, but it forwards to onUpgradeClick and is installed on
     * skipText.
     */
    public static class SecondaryClickListener implements View.OnClickListener
    {
        private LockActivity.ClickHandler listener;

        public SecondaryClickListener bind(final LockActivity.ClickHandler listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(final View view) {
            this.listener.onUpgradeClick(view);
        }
    }

}
