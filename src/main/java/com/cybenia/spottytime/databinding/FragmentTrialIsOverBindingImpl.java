/*
 * Binds the trial-over dialog layout: it fills a text view with a formatted message about the
 * expired days and wires three click listeners that forward to a TrialDialogListener. Each setter
 * stores its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object lock and redoes only the steps whose bits are set. The
 * three listeners share onItemClick, which tells them apart by the position number each was
 * created with and reads the current view model at click time.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.OnItemClickListener;
import com.cybenia.spottytime.ui.dialogs.TrialDialogListener;

public class FragmentTrialIsOverBindingImpl extends FragmentTrialIsOverBinding implements OnItemClickListener.Listener {

  private static final IncludedLayouts sIncludes;

  /**
   * Views that have an id but no binding expression get fixed slots 4 to 7 in the array
   * mapBindings returns; slots 0 to 3 hold the root, the content text and the two buttons.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card, 4);
    sViewsWithIds.put(R.id.image, 5);
    sViewsWithIds.put(R.id.start_guideline, 6);
    sViewsWithIds.put(R.id.end_guideline, 7);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private final android.view.View.OnClickListener mCallback2;

  private final android.view.View.OnClickListener mCallback3;

  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bit 0x1 marks expired days, 0x2 the view model and 0x4 a full rebind; the initial -1 has every
   * bit set until the constructor's invalidateAll replaces it.
   */
  private long mDirtyFlags = -1;

  public FragmentTrialIsOverBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Eight slots cover the highest index used, 7.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentTrialIsOverBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (com.cybenia.spottytime.ui.customViews.constraintCardView.CardView) _bindings[4]
        , (androidx.constraintlayout.widget.Guideline) _bindings[7]
        , (android.widget.ImageView) _bindings[5]
        , (android.widget.TextView) _bindings[1]
        , (android.widget.Button) _bindings[2]
        , (android.widget.Button) _bindings[3]
        , (androidx.constraintlayout.widget.Guideline) _bindings[6]
        );
    this.contentText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    setRootTag(_root);
    // listeners
    mCallback2 = new OnItemClickListener(this, 2);
    mCallback3 = new OnItemClickListener(this, 3);
    mCallback1 = new OnItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so earlier bits are dropped; 0x4 alone still triggers every
        // step because it is part of both masks executeBindings tests.
        mDirtyFlags = 0x4L;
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
  public void setExpiredDays(@Nullable Integer ExpiredDays) {
    this.mExpiredDays = ExpiredDays;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable TrialDialogListener ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared in one locked step, so a setter running during the bind sets
      // fresh bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String contentTextAndroidStringTrialContentExpiredVExpiredDays = null;
    java.lang.Integer expiredDays = mExpiredDays;

    // Mask 0x5 is expired days (0x1) or a full rebind (0x4); after only setViewModel the flags are
    // 0x2, 0x2 & 0x5 is 0, and the text is left as it was.
    if ((dirtyFlags & 0x5L) != 0) {


        // read androidContext().getString(R.string.trial_content_expired_v2, expiredDays)
        contentTextAndroidStringTrialContentExpiredVExpiredDays = getRoot().getContext().getString(R.string.trial_content_expired_v2, expiredDays);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      TextViewBindingAdapter.setText(this.contentText, contentTextAndroidStringTrialContentExpiredVExpiredDays);
    }
    // Listeners are attached only on a full rebind; because they read mViewModel when clicked, a
    // later setViewModel takes effect without reattaching them.
    if ((dirtyFlags & 0x4L) != 0) {
      this.rootLayout.setOnClickListener(mCallback1);
      this.primaryButton.setOnClickListener(mCallback2);
      this.secondaryButton.setOnClickListener(mCallback3);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int pos, View v) {

    // Position 3 calls onPrimaryAction while positions 1 and 2 both call onClose; with no view
    // model set, a click does nothing.
    switch(pos) {
      case 3: {
        com.cybenia.spottytime.ui.dialogs.TrialDialogListener viewModel3 = mViewModel;

        boolean viewModelNotNull3 = viewModel3 != null;
        if (viewModelNotNull3) {
          viewModel3.onPrimaryAction();
        }

        break;
      }
      case 2: {
        com.cybenia.spottytime.ui.dialogs.TrialDialogListener viewModel2 = mViewModel;

        boolean viewModelNotNull2 = viewModel2 != null;
        if (viewModelNotNull2) {
          viewModel2.onClose();
        }

        break;
      }
      case 1: {
        com.cybenia.spottytime.ui.dialogs.TrialDialogListener viewModel1 = mViewModel;

        boolean viewModelNotNull1 = viewModel1 != null;
        if (viewModelNotNull1) {
          viewModel1.onClose();
        }

      }
    }

  }
}
