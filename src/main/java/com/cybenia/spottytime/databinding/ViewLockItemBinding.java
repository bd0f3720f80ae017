/*
 * Declares the lock item binding: it keeps the label, the lock and unlock value texts and the root
 * layout as public fields, plus the LockPeriod and SpanFactory the subclass reads when binding.
 * The constructor receives nine views but keeps only these four.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.core.store.LockPeriod;
import com.cybenia.spottytime.ui.customViews.RoundBackgroundTextView;
import com.cybenia.spottytime.ui.mainScreen.tabFragments.spottytime.SpanFactory;

public abstract class ViewLockItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView unlockTimeValue;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView lockTimeValue;

  protected LockPeriod timeRange;

  protected SpanFactory listener;

  protected ViewLockItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView dashView, RoundBackgroundTextView dotView, TextView label,
      TextView unlockTimeValue, TextView lockTimeLabel, ConstraintLayout rootLayout,
      TextView lockTimeValue, TextView unlockTimeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.unlockTimeValue = unlockTimeValue;
    this.rootLayout = rootLayout;
    this.lockTimeValue = lockTimeValue;
  }
}
