/*
 * Applies the congratulations screen's variables to its views. Each setter stores its value, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * and redoes only the updates they select: day mode picks the background and text colours, the
 * view model sets the message, and a full refresh also attaches the click listener. The included
 * progress bar binding refreshes in the same pass.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import com.cybenia.spottytime.BR;
import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.OnItemClickListener;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;
import com.cybenia.spottytime.ui.congratulation.CongratulationData;
import com.cybenia.spottytime.ui.congratulation.CongratulationListener;

public class ActivityCongratulationsBindingImpl extends ActivityCongratulationsBinding implements OnItemClickListener.Listener {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 13 binding slots. Slot 2, the progress container, includes
    // view_custom_progress_bar, whose binding takes slot 5. The ids below fill slots 6 to 12, and
    // slots 0 to 4 are the views that carry binding tags.
    sIncludes = new IncludedLayouts(13);
    sIncludes.setIncludes(2, 
            new String[] {"view_custom_progress_bar"},
            new int[] {5},
            new int[] {R.layout.view_custom_progress_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_guideline, 6);
    sViewsWithIds.put(R.id.logo, 7);
    sViewsWithIds.put(R.id.image, 8);
    sViewsWithIds.put(R.id.start_guideline, 9);
    sViewsWithIds.put(R.id.end_guideline, 10);
    sViewsWithIds.put(R.id.bottom_button_bottom_guideline, 11);
    sViewsWithIds.put(R.id.modalContainer, 12);
  }

  private final View.OnClickListener mCallback2;

  /**
   * Bits: 0x1 progress bar changed, 0x2 listener, 0x4 view model, 0x8 day mode, 0x10 full refresh.
   * Starting at -1 leaves every bit set until the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ActivityCongratulationsBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityCongratulationsBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // The 1 is the count of observed local fields. Only the included progress bar is observed, and
    // it is local field 0 in onFieldChange.
    super(_bindingComponent, _root, 1
        , (androidx.constraintlayout.widget.Guideline) _bindings[11]
        , (android.widget.TextView) _bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]
        , (androidx.constraintlayout.widget.Guideline) _bindings[10]
        , (android.widget.ImageView) _bindings[8]
        , (android.widget.ImageView) _bindings[7]
        , (android.widget.TextView) _bindings[3]
        , (android.widget.FrameLayout) _bindings[12]
        , (com.cybenia.spottytime.databinding.ViewCustomProgressBarBinding) _bindings[5]
        , (android.widget.FrameLayout) _bindings[2]
        , (androidx.constraintlayout.widget.Guideline) _bindings[9]
        , (android.widget.TextView) _bindings[1]
        , (androidx.constraintlayout.widget.Guideline) _bindings[6]
        );
    this.button.setTag(null);
    this.rootLayout.setTag(null);
    this.messageText.setTag(null);
    // Makes the progress bar binding part of this one, so rebind requests from the progress bar go
    // through this binding.
    setContainedBinding(this.progressBar);
    this.progressContainer.setTag(null);
    this.titleText.setTag(null);
    setRootTag(_root);
    // listeners
    mCallback2 = new OnItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    // The included binding is invalidated too, so a full refresh also redraws the progress bar.
    progressBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (progressBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setDayMode(boolean DayMode) {
    this.mDayMode = DayMode;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable CongratulationListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable CongratulationData ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeProgressBar((com.cybenia.spottytime.databinding.ViewCustomProgressBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgressBar(ViewCustomProgressBarBinding ProgressBar, int fieldId) {
    // Only a change of all properties (BR._all) marks the progress bar dirty and asks for a
    // rebind. A single-property change returns false and is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a setter called during binding sets bits
      // for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.cybenia.spottytime.ui.congratulation.CongratulationData viewModel = mViewModel;
    android.graphics.drawable.Drawable androidXAppCompatResourcesGetDrawableRootLayoutContextDayModel = null;
    int messageTextAndroidColorTransparent = 0;
    int androidColorWhiteTitleTextAndroidColorTransparent = 0;
    boolean dayMode = mDayMode;

    // 0x18 means day mode changed or a full refresh was requested. For example, setDayMode(true)
    // after the first bind leaves 0x8. This block then picks background_lock_day and
    // colorWoodsmoke text, while the 0x10 and 0x14 checks fail, so the listener and the message
    // stay as they were.
    if ((dirtyFlags & 0x18L) != 0) {
      if((dirtyFlags & 0x18L) != 0) {
        if(dayMode) {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
        }
        if(dayMode) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }
      androidXAppCompatResourcesGetDrawableRootLayoutContextDayModel = AppCompatResources.getDrawable(rootLayout.getContext(), dayMode ? R.drawable.background_lock_day : R.drawable.background_lock_night);
      androidColorWhiteTitleTextAndroidColorTransparent = dayMode ? getColorFromResource(titleText, R.color.colorWoodsmoke) : getColorFromResource(titleText, android.R.color.white);
      messageTextAndroidColorTransparent = dayMode ? getColorFromResource(messageText, R.color.colorWoodsmoke) : getColorFromResource(messageText, android.R.color.white);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The click listener is attached only on a full refresh. It reads mListener at click time,
      // so a listener set later is used without reattaching.
      this.button.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      ViewBindingsKt.setBackgroundDrawable(this.rootLayout, androidXAppCompatResourcesGetDrawableRootLayoutContextDayModel);
      this.messageText.setTextColor(messageTextAndroidColorTransparent);
      this.titleText.setTextColor(androidColorWhiteTitleTextAndroidColorTransparent);
    }
    // Runs when the view model changed or on a full refresh. CongratulationBindings.setMessage
    // receives the view model even when it is null.
    if ((dirtyFlags & 0x14L) != 0) {

      com.cybenia.spottytime.ui.congratulation.CongratulationBindings.setMessage(this.messageText, viewModel);
    }
    executeBindingsOn(progressBar);
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int pos, View v) {

    // mListener is read when the click happens, and with no listener set the click does nothing.
    com.cybenia.spottytime.ui.congratulation.CongratulationListener listener = mListener;

    boolean listenerNotNull = listener != null;
    if (listenerNotNull) {
      listener.onActionClick();
    }

  }
}
