/*
 * Abstract binding for the lock screen layout: it keeps public references to the views callers
 * work with and declares the variables and setters that a subclass turns into colors, drawables,
 * visibility, click listeners and timer text. The subclass constructor passes every mapped view in
 * a fixed order, and construction must finish before any setter runs. Callers set the variables,
 * and the subclass applies them on its next bind pass.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.viewmodel.TimerDisplay;
import com.cybenia.spottytime.ui.customViews.TimerView;
import com.cybenia.spottytime.ui.lockactivities.LockActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityLockBinding
        extends ViewDataBinding {
    public final TextView titleText;

    public final View overlayView;

    public final TextView subtitleText;

    public final TextView timerLabel;

    public final TimerView timerView;

    public final View divider;

    public final CircleImageView avatarImage;

    public final TextView statusText;

    public final TimerView secondTimerView;

    /**
     * Binding variables; the subclass setters write them, and executeBindings copies all five into
     * locals before using them.
     */
    protected TimerDisplay timerState;
    protected boolean isPaused;
    protected boolean isEnabled;
    protected LockActivity.ClickHandler lockState;
    protected boolean isCompleted;
    public final ConstraintLayout rootLayout;


    /**
     * The parameter order must match the casts in the subclass constructor; firstTimer is stored
     * as timerView and vieBckgd as overlayView.
     */
    protected ActivityLockBinding(Object bindingComponent, View root, int localFieldCount,
                                  Guideline guideLine
            , TextView titleText
            , View vieBckgd
            , TextView subtitleText
            , TextView timerLabel
            , TimerView firstTimer
            , Guideline center
            , View divider
            , CircleImageView avatarImage
            , TextView statusText
            , ImageView backArrow
            , FrameLayout firstTimerPlaceholder
            , ScrollView scrollView
            , TimerView secondTimerView
            , ConstraintLayout mainContent
            , ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.overlayView = vieBckgd;
        this.subtitleText = subtitleText;
        this.timerLabel = timerLabel;
        this.timerView = firstTimer;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.statusText = statusText;
        this.secondTimerView = secondTimerView;
        this.rootLayout=rootLayout;

    }


    /**
     * In the subclass, setLocked stores its value in isEnabled, which drives the title's
     * visibility.
     */
    public abstract void setLocked(boolean b);
    public abstract void setCompleted(boolean b);
    public abstract void setLockState(LockActivity.ClickHandler clickHandler);
    public abstract void setPaused(boolean b);
    public abstract void setTimerState(TimerDisplay timerViewModel);
}
