/*
 * Binds one lock item: a LockPeriod becomes two zero-padded HH:MM texts and, through the
 * SpanFactory listener, a styled label. invalidateAll sets 0x4, which falls inside both masks
 * executeBindings tests, so a full bind refreshes the label (mask 0x7) and both time values (mask
 * 0x5). executeBindings clears the flags under the lock first and reads both inputs into locals,
 * so all views in one pass come from the same values.
 */
package com.cybenia.spottytime.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.core.store.LockPeriod;
import com.cybenia.spottytime.ui.customViews.RoundBackgroundTextView;
import com.cybenia.spottytime.ui.mainScreen.tabFragments.spottytime.SpanFactory;

public class ViewLockItemBindingImpl extends ViewLockItemBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Untagged views found by id take slots 4 to 8; slots 0 to 3 are the root and the three texts
   * whose tags the constructor clears.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.lockTimeLabel, 4);
    viewsWithIds.put(R.id.barrier, 5);
    viewsWithIds.put(R.id.dashView, 6);
    viewsWithIds.put(R.id.unlockTimeLabel, 7);
    viewsWithIds.put(R.id.dotView, 8);
  }

  private long dirtyFlags = -1L;

  public ViewLockItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
  }

  private ViewLockItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are root 0, unlock value 1, lock value 2 and label 3; each cast must match the
    // layout's view in that slot.
    super(bindingComponent, root, 0, (Barrier) bindings[5], (TextView) bindings[6], (RoundBackgroundTextView) bindings[8], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[7]);
    this.label.setTag(null);
    this.unlockTimeValue.setTag(null);
    this.rootLayout.setTag(null);
    this.lockTimeValue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock executeBindings holds while clearing it.
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These stay null when their mask bit is clear; the matching setText calls are then skipped,
    // so the nulls are never written.
    String textViewAndroidStringLockTimeLabelTimeRangeFirstString = null;
    LockPeriod timeRange = this.timeRange;
    String textViewAndroidStringLockTimeLabelTimeRangeLastString = null;
    SpanFactory systemLogEventSpanKt = this.listener;
    SpannableStringBuilder listenerCreateSpanLabelTimeRange = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if ((dirtyFlags & 0x5L) != 0) {
        // The lock value shows the start of the period and the unlock value its end. A null period
        // shows 00:00; 7 and 5 give 07:05.
        textViewAndroidStringLockTimeLabelTimeRangeFirstString = String.format("%02d:%02d", timeRange != null ? timeRange.getStartHour() : 0, timeRange != null ? timeRange.getStartMinute() : 0);
        textViewAndroidStringLockTimeLabelTimeRangeLastString = String.format("%02d:%02d", timeRange != null ? timeRange.getEndHour() : 0, timeRange != null ? timeRange.getEndMinute() : 0);
      }
      // With a listener set, the label shows the span it builds for the period.
      if (systemLogEventSpanKt != null) {
        // The factory receives the label view and the period, which may be null.
        listenerCreateSpanLabelTimeRange = systemLogEventSpanKt.createSpan(this.label, timeRange);
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
    	// Without a listener the span stays null and the label is given null in place of its
    	// earlier text.
    	TextViewBindingAdapter.setText(this.label, listenerCreateSpanLabelTimeRange);
    }
    if ((dirtyFlags & 0x5L) != 0) {
    	TextViewBindingAdapter.setText(this.unlockTimeValue, textViewAndroidStringLockTimeLabelTimeRangeLastString);
    	TextViewBindingAdapter.setText(this.lockTimeValue, textViewAndroidStringLockTimeLabelTimeRangeFirstString);
    }
  }
}
