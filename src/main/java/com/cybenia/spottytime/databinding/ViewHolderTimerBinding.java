/*
 * Abstract binding for a timer list row inflated from view_holder_timer. A subclass constructor
 * passes ten views, and this base keeps four of them: three text views and the root
 * ConstraintLayout. The LockPeriod entity and a formatted SpannableStringBuilder reach the
 * subclass through two abstract setters, and both inflate overloads end in the same
 * inflateInternal call.
 */
package com.cybenia.spottytime.databinding;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.core.store.LockPeriod;
import com.cybenia.spottytime.ui.customViews.RoundBackgroundTextView;

/**
 * Base for the timer row: the lock and unlock times and a label.
 */
public abstract class ViewHolderTimerBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView unlockTimeText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView lockTimeText;
    /**
     * Stored for the subclass to read when binding; this base never reads them.
     */
    protected LockPeriod storeEntity;
    protected SpannableStringBuilder text;

    protected ViewHolderTimerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier dateBarrier
        , TextView datesText
        , View dividerEnd
        , RoundBackgroundTextView dividerStart
        , TextView hoursTextPast
        , TextView minutesText
        , TextView mPeriodDescription
        , ConstraintLayout rootLayout
        , TextView secondsText
        , TextView stringpadTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled by position: hoursTextPast becomes unlockTimeText, minutesText becomes
        // labelText and secondsText becomes lockTimeText. Swapping arguments in the subclass call
        // swaps what each field shows.
        this.unlockTimeText = hoursTextPast;
        this.labelText = minutesText;
        this.rootLayout = rootLayout;
        this.lockTimeText = secondsText;
    }

    @Deprecated
    @NonNull
    public static ViewHolderTimerBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // Inflates detached from any parent, so the caller attaches the root. The one-argument
        // overload reaches this with the default binding component.
        return (ViewHolderTimerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_timer, null, false, bindingComponent);
    }

    @NonNull
    public static ViewHolderTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setFormattedText(@Nullable SpannableStringBuilder text);

    public abstract void setStoreEntity(@Nullable LockPeriod storeEntity);
}
