/*
 * Binds the trial view. The constructor puts the inflated views into array slots, passes them to
 * the base class, creates one click listener with source id 1 and marks the bindings dirty. The
 * first executeBindings pass attaches that listener to the action button and sets the root's
 * background drawable. A click comes back through onItemClick, which forwards it to whichever view
 * model is set at that moment.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.OnItemClickListener;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;
import com.cybenia.spottytime.ui.common.title.Titled;

public class ViewTrialBindingImpl extends ViewTrialBinding implements OnItemClickListener.Listener {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 2 and 3 hold the title and subtitle. The constructor reads slot 0 as the root layout
    // and slot 1 as the button, four slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text_view, 2);
    sViewsWithIds.put(R.id.subtitle_text_view, 3);
  }

  private final android.view.View.OnClickListener mCallback1;

  private long mDirtyFlags = -1;

  public ViewTrialBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private ViewTrialBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (android.widget.Button) _bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]
        , (android.widget.TextView) _bindings[3]
        , (android.widget.TextView) _bindings[2]
        );
    this.actionButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(_root);
    // listeners
    mCallback1 = new OnItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the only bit executeBindings checks, so it stands for the one-time setup of
        // the listener and the background.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags under the lock means an invalidateAll that lands after this
    // step schedules a fresh pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x2L) != 0) {
      this.actionButton.setOnClickListener(mCallback1);
      ViewBindingsKt.setBackgroundDrawable(this.rootLayout, AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.ic_ellipse_top));
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int pos, View v) {

    Titled viewModel = mViewModel;

    boolean viewModelNotNull = viewModel != null;
    if (viewModelNotNull) {
      viewModel.onActionClick();
    }

  }
}
