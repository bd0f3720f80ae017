/*
 * Binds the gender selection layout: it maps the views found in the inflated hierarchy, attaches
 * two click listeners to the male and female views, and turns their ids into calls on the
 * GenderSelectionListener held in mViewModel. The constructor calls invalidateAll, which sets
 * dirty bit 0x2 and requests a rebind. executeBindings then takes and clears the dirty bits under
 * the lock and attaches the listeners only when that bit is set. setViewModel just stores the
 * listener and sets bit 0x1, because onItemClick reads mViewModel on each click instead of at bind
 * time.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.OnItemClickListener;
import com.cybenia.spottytime.ui.dialogs.GenderSelectionListener;

public class FragmentGenderSelectionBindingImpl extends FragmentGenderSelectionBinding implements OnItemClickListener.Listener {

  private static final IncludedLayouts sIncludes;

  /**
   * Maps layout ids of views with no binding expressions to their slot in the array filled by
   * mapBindings; slots 0 to 2 stay free for the tagged views, with the root at slot 0.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card, 3);
    sViewsWithIds.put(R.id.header, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.bot_of_header, 6);
    sViewsWithIds.put(R.id.subtitle, 7);
    sViewsWithIds.put(R.id.maleImageView, 8);
    sViewsWithIds.put(R.id.femaleImageView, 9);
    sViewsWithIds.put(R.id.hint, 10);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Built with id 1, the id that onItemClick maps to onMaleSelected; it is attached to maleView.
   */
  private final android.view.View.OnClickListener mCallback4;

  /**
   * Built with id 2, which onItemClick maps to onFemaleSelected; it is attached to femaleView.
   */
  private final android.view.View.OnClickListener mCallback5;

  /**
   * Starts at -1 with every bit set, so the binding reads as pending until the constructor's
   * invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1;

  public FragmentGenderSelectionBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // mapBindings walks the root and fills an 11-slot array: the root, the tagged views, and slots
    // 3 to 10 from sViewsWithIds.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentGenderSelectionBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // A local field count of 0 means nothing is observed. The slots are passed in the base
    // constructor's parameter order, so each index must match the layout's id mapping.
    super(_bindingComponent, _root, 0
        , (android.view.View) _bindings[6]
        , (com.cybenia.spottytime.ui.customViews.constraintCardView.CardView) _bindings[3]
        , (android.view.View) _bindings[2]
        , (android.widget.ImageView) _bindings[9]
        , (android.view.View) _bindings[4]
        , (android.widget.TextView) _bindings[10]
        , (android.view.View) _bindings[1]
        , (android.widget.ImageView) _bindings[8]
        , (android.widget.TextView) _bindings[7]
        , (android.widget.TextView) _bindings[5]
        );
    this.femaleView.setTag(null);
    this.maleView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
    this.rootLayout.setTag(null);
    // Links the root view to this binding so it can be looked up from the view later.
    setRootTag(_root);
    // listeners
    mCallback4 = new OnItemClickListener(this, 1);
    mCallback5 = new OnItemClickListener(this, 2);
    // Marks the binding fully dirty so the first executeBindings attaches the click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns instead of ORing, so a full invalidate replaces any pending bits with 0x2,
        // the only bit that executeBindings acts on.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts, including 0x1 from setViewModel, even though executeBindings only
        // tests 0x2.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable GenderSelectionListener ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because zero local fields are observed, so no field change can dirty this
    // binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags in one locked block means a setter that runs during binding
    // sets its bit for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Listeners are attached only on a full invalidate; a new view model needs no rebind because
    // clicks read mViewModel directly.
    if ((dirtyFlags & 0x2L) != 0) {
      this.femaleView.setOnClickListener(mCallback5);
      this.maleView.setOnClickListener(mCallback4);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int pos, View v) {

    // Id 1 comes from mCallback4 on the male view and id 2 from mCallback5 on the female view; any
    // other id is ignored.
    switch(pos) {
      case 1: {
        // Reads the field into a local so the null check and the call use the same reference; if
        // no view model is set, the click does nothing.
        com.cybenia.spottytime.ui.dialogs.GenderSelectionListener viewModel = mViewModel;

        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
          viewModel.onMaleSelected();
        }

        break;
      }
      case 2: {
        com.cybenia.spottytime.ui.dialogs.GenderSelectionListener viewModel2 = mViewModel;

        boolean viewModelNotNull2 = viewModel2 != null;
        if (viewModelNotNull2) {
          viewModel2.onFemaleSelected();
        }

        break;
      }
    }

  }
}
