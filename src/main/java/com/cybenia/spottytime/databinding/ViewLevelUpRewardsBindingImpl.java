/*
 * Binds a RewardsSet to the level-up rewards view: four reward images, a subtitle and the root's
 * visibility. setViewModel stores the set, sets bit 0x1, notifies listeners and requests a rebind,
 * while invalidateAll sets 0x2. executeBindings clears the bits under the lock and, when either
 * bit is set, reads the helmet, suit, pet and bicycle rewards, turns each into a drawable value
 * and pushes all six outputs together, since they share one mask.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardViews;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsSet;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;

public class ViewLevelUpRewardsBindingImpl extends ViewLevelUpRewardsBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the title lacks a binding tag, so it is found by id and placed in slot 6, the last of
    // the seven slots mapped below.
    sViewsWithIds.put(R.id.title, 6);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  public ViewLevelUpRewardsBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
  }

  private ViewLevelUpRewardsBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // Slots go bicycle 4, helmet 2, pet 5, subtitle 1, suit 3, title 6 and root 0; a cast that
    // does not match the layout's view throws ClassCastException.
    super(_bindingComponent, _root, 0
        , (android.widget.ImageView) _bindings[4]
        , (android.widget.ImageView) _bindings[2]
        , (android.widget.ImageView) _bindings[5]
        , (android.widget.TextView) _bindings[1]
        , (android.widget.ImageView) _bindings[3]
        , (android.widget.TextView) _bindings[6]
        );
    this.bicycleImage.setTag(null);
    this.helmetImage.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.petImage.setTag(null);
    this.subtitleText.setTag(null);
    this.suitImage.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 falls within the 0x3 mask, so a full invalidation rewrites every bound view.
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
  public void setViewModel(@Nullable RewardsSet ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // OR keeps a pending invalidation bit so it is not dropped before the next bind.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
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
      // Taking and zeroing the flags under the lock lets a setter that runs mid-bind schedule its
      // own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so every view in this pass is bound from the same set.
    com.cybenia.spottytime.ui.mainScreen.rewards.RewardsSet viewModel = mViewModel;
    int viewModelBicycleImageRes = 0;
    int viewModelHelmetImageRes = 0;
    int viewModelPetImageRes = 0;
    int viewModelSuitImageRes = 0;
    int viewModelNotNullViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        SingleReward viewModelHelmet = null;
        SingleReward viewModelSuit = null;
        SingleReward viewModelPet = null;
        SingleReward viewModelBicycle = null;

        if (viewModel != null) {
            viewModelHelmet = viewModel.getHelmet();
            viewModelSuit = viewModel.getSuit();
            viewModelPet = viewModel.getPet();
            viewModelBicycle = viewModel.getBicycle();
        }

        boolean viewModelNotNull = viewModel != null;
        if((dirtyFlags & 0x3L) != 0) {
            if(viewModelNotNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // A missing reward gives 0, so with no set bound every image receives 0 and the root is
        // GONE.
        viewModelHelmetImageRes = (viewModelHelmet != null) ? viewModelHelmet.getDrawableName() : 0;
        viewModelSuitImageRes = (viewModelSuit != null) ? viewModelSuit.getDrawableName() : 0;
        viewModelPetImageRes = (viewModelPet != null) ? viewModelPet.getDrawableName() : 0;
        viewModelBicycleImageRes = (viewModelBicycle != null) ? viewModelBicycle.getDrawableName() : 0;
        // the item is hidden while no rewards set is bound
        viewModelNotNullViewVISIBLEViewGONE = viewModelNotNull ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBindingsKt.setImageRes(this.bicycleImage, viewModelBicycleImageRes);
      ViewBindingsKt.setImageRes(this.helmetImage, viewModelHelmetImageRes);
      this.rootLayout.setVisibility(viewModelNotNullViewVISIBLEViewGONE);
      ViewBindingsKt.setImageRes(this.petImage, viewModelPetImageRes);
      // The subtitle helper gets the whole set, which is null when none is bound.
      RewardViews.bindSubtitle(this.subtitleText, viewModel);
      ViewBindingsKt.setImageRes(this.suitImage, viewModelSuitImageRes);
    }
  }
}
