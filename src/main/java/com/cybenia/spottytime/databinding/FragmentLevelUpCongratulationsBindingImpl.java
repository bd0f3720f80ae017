/*
 * Binds the level-up congratulations layout: it wires click listeners to the left icon, root
 * layout and title text, shows a status icon for the level on the right icon, and passes the
 * rewards state to the included rewards binding. Each setter stores its value, sets one dirty bit
 * and requests a rebind. executeBindings takes and clears the bits under the lock, updates only
 * the views whose bits are set, then runs the included binding. The included binding is observed
 * as local field 0, so its changes reach onFieldChange and set bit 0x1.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.OnItemClickListener;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsSet;

public class FragmentLevelUpCongratulationsBindingImpl extends FragmentLevelUpCongratulationsBinding implements OnItemClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewsWithIds;
  static {
    // Nine slots in all; slot 5 holds the binding of the view_level_up_rewards layout, included
    // under the view in slot 1.
    includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    includedLayouts.setIncludes(1, new String[] {"view_level_up_rewards"}, new int[] {5}, new int[] {R.layout.view_level_up_rewards});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.header, 6);
    viewsWithIds.put(R.id.title, 7);
    viewsWithIds.put(R.id.bot_of_header, 8);
  }
  private final View.OnClickListener closeClickListener;
  private final View.OnClickListener shareClickListener;
  @NonNull
  private final ConstraintLayout rootLayout;
  private final View.OnClickListener continueClickListener;

  /**
   * Starts at -1, so the binding counts as pending until the constructor's invalidateAll replaces
   * the value with 0x10.
   */
  private long dirtyFlags = -1L;

  public FragmentLevelUpCongratulationsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
  }

  private FragmentLevelUpCongratulationsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 leaves room for one observed field, which setContainedBinding below
    // fills with the included rewards binding.
    super(bindingComponent, root, 1
        , (View) bindings[8]
        , (CardView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (View) bindings[6]
        , (TextView) bindings[4]
        , (ViewLevelUpRewardsBinding) bindings[5]
        , (TextView) bindings[7]
        );
    this.cardView.setTag(null);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    // Must come after super assigns rewardsBinding; from here on, changes reported by the child
    // reach onChangeRewards.
    setContainedBinding(rewardsBinding);
    setRootTag(root);
    // Ids 2, 3 and 1 identify clicks on the left icon, the title text and the root layout in
    // onItemClick.
    closeClickListener = new OnItemClickListener(this, 2);
    shareClickListener = new OnItemClickListener(this, 3);
    continueClickListener = new OnItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts, because executeBindings runs that binding
    // too.
    if (rewardsBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x10 and fully invalidates the included binding as well,
        // so both redraw on the next pass.
        dirtyFlags = 0x10L;
    }
    rewardsBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRewards((ViewLevelUpRewardsBinding) variable, fieldId);
    }
    return false;
  }
  private boolean onChangeRewards(ViewLevelUpRewardsBinding Rewards, int fieldId) {
    // Only field id 0 sets bit 0x1; executeBindings rebinds the included layout on every pass
    // whatever bits are set, so the bit mainly schedules that pass.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onItemClick(int callbackId, View view) {
    // Id 1 is the root layout, 2 the left icon and 3 the title text; each case calls openSettings
    // on the dialog when one is set, and other ids are ignored.
    switch (callbackId) {
      case 1: {
        PermissionDialogActions dialog = this.dialog;
        boolean dialogJavaLangObjectNull = false;

        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
          dialog.openSettings();
        }
        break;
      }
      case 2: {
        PermissionDialogActions dialog = this.dialog;
        boolean dialogJavaLangObjectNull = false;

        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
          dialog.openSettings();
        }
        break;
      }
      case 3: {
        PermissionDialogActions dialog = this.dialog;
        boolean dialogJavaLangObjectNull = false;

        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
          dialog.openSettings();
        }
        break;
      }
    }
  }

  @Override
  public void setLevel(@Nullable Integer Level) {
    this.level = Level;
    synchronized(this) {
      // Bit 0x8 falls in the 0x18 test, so a new level runs setStatusIcon on the right icon again.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setDialog(@Nullable PermissionDialogActions Dialog) {
    this.dialog = Dialog;
    synchronized(this) {
      // Bit 0x4 matches no test in executeBindings; clicks read the new dialog directly.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setRewardsState(@Nullable RewardsSet RewardsState) {
    this.rewardsState = RewardsState;
    synchronized(this) {
      // Bit 0x2 falls in the 0x12 test, which passes the new state to the included binding.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Fields are read once into locals after the flags are taken, so every update in this pass
    // uses the same values.
    RewardsSet rewardsState = this.rewardsState;
    int javaLangIntegerLevelUnboxed = 0;
    Integer level = this.level;

    if ((dirtyFlags & 0x18L) != 0) {
        // safeUnbox turns a null level into 0: with level null and bit 0x8 set, the right icon
        // gets setStatusIcon(rightIcon, 0).
        javaLangIntegerLevelUnboxed = ViewDataBinding.safeUnbox(level);
    }
    // Listeners need attaching only on a full invalidate, because they read the dialog when a
    // click happens.
    if ((dirtyFlags & 0x10L) != 0) {
    	this.leftIcon.setOnClickListener(closeClickListener);
    	this.rootLayout.setOnClickListener(continueClickListener);
    	this.titleText.setOnClickListener(shareClickListener);
    }
    if ((dirtyFlags & 0x18L) != 0) {
    	ViewBindingsKt.setStatusIcon(this.rightIcon, javaLangIntegerLevelUnboxed);
    }
    if ((dirtyFlags & 0x12L) != 0) {
    	this.rewardsBinding.setViewModel(rewardsState);
    }
    // Runs the included binding's pending work in the same pass, after its view model has been set
    // above.
    executeBindingsOn(rewardsBinding);
  }
  /* flag mapping
      flag 0 (0x1L): rewards
      flag 1 (0x2L): rewardsState
      flag 2 (0x4L): dialog
      flag 3 (0x8L): level
      flag 4 (0x10L): invalidate all
  flag mapping end*/
}
