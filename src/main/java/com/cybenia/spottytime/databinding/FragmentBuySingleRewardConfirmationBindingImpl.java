/*
 * Binds the single-reward purchase confirmation dialog. It shows the reward's image, cost and
 * type, plus a price and title derived from the plan tier together with the reward, and sends four
 * clicks to a PermissionDialogActions model. Each setter stores its model, marks a bit and
 * requests a rebind. executeBindings snapshots the bits and updates only the views whose mask
 * matches. Clicks reach onItemClick through PositionClickListener instances built in the
 * constructor and read the dialog model at click time, so that model can change without any view
 * update.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;
import com.cybenia.spottytime.ui.mainScreen.rewards.ItemType;
import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardViews;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;

public class FragmentBuySingleRewardConfirmationBindingImpl extends FragmentBuySingleRewardConfirmationBinding
        implements PositionClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no expressions take slots 9 to 13; slot 0 is the root and slots 1 to
        // 8 are the views that receive tags or bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cybenia.spottytime.R.id.card, 9);
        sViewsWithIds.put(com.cybenia.spottytime.R.id.header, 10);
        sViewsWithIds.put(com.cybenia.spottytime.R.id.bot_of_header, 11);
        sViewsWithIds.put(com.cybenia.spottytime.R.id.descriptionBg, 12);
        sViewsWithIds.put(com.cybenia.spottytime.R.id.costTitle, 13);
    }
    /**
     * Starts as all ones; the constructor's call to invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener cardClickListener;
    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener dialogClickListener;
    private final View.OnClickListener headerClickListener;

    public FragmentBuySingleRewardConfirmationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, from the root at 0 to the last id-mapped view at 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBuySingleRewardConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[11]
            , (com.cybenia.spottytime.ui.customViews.constraintCardView.CardView) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (View) bindings[12]
            , (View) bindings[10]
            , (TextView) bindings[4]
            , (Button) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.closeIcon.setTag(null);
        this.rewardImage.setTag(null);
        this.costText.setTag(null);
        this.rewardTypeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.cardClickListener = new PositionClickListener(this, 3);
        this.titleClickListener = new PositionClickListener(this, 1);
        this.dialogClickListener = new PositionClickListener(this, 4);
        this.headerClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside all three masks tested in executeBindings (0x8, 0xa and
                // 0xe), so a full invalidation attaches the listeners and refreshes every bound
                // view.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // dialogModel
        PermissionDialogActions dialogModel = this.dialogModel;
        // dialogModel != null
        boolean dialogModelJavaLangObjectNull = false;



        // With no dialog model set, every click is ignored.
        dialogModelJavaLangObjectNull = (dialogModel) != (null);
        if (dialogModelJavaLangObjectNull) {




            switch(sourceId) {
                // Only the confirm button's id opens settings; the root, cancel button and close
                // icon all dismiss the dialog.
                case 3: {
                    dialogModel.openSettings();
                    break;
                }
                case 1: {
                    dialogModel.dismissDialog();
                    break;
                }
                case 4: {
                    dialogModel.dismissDialog();
                    break;
                }
                case 2: {
                    dialogModel.dismissDialog();
                    break;
                }
            }
        }
    }
    @Override
    public void setDialogModel(@Nullable PermissionDialogActions dialog) {
        this.dialogModel = dialog;
        synchronized(this) {
            // Bit 0x1 is in no mask that executeBindings tests, so no view changes; the new model
            // takes effect on the next click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setHeaderModel(@Nullable PlanTier viewModel) {
        this.mainScreenHeaderModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is only in mask 0xe, so a new plan tier refreshes the price and title but
            // leaves the image, cost and type alone.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setMainScreenModel(@Nullable SingleReward state) {
        this.mainScreenModel = state;
        synchronized(this) {
            // Bit 0x2 is in both 0xa and 0xe, so the image, cost text, type text, price and title
            // are all refreshed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter racing this pass marks bits for the
            // next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // mainScreenModel
        SingleReward mainScreenModel = this.mainScreenModel;
        // viewModel
        PlanTier mainScreenHeaderModel = this.mainScreenHeaderModel;
        // mainScreenModel != null
        boolean mainScreenModelJavaLangObjectNull = false;
        // String.valueOf(mainScreenModel.getCost())
        java.lang.String mainScreenModelGetCostJavaLangString = null;
        // mainScreenModel.getDrawableNamePopup()
        int mainScreenModelGetDrawableNamePopup = 0;
        // mainScreenModel.rewardType.toString()
        java.lang.String mainScreenModelRewardTypeToString = null;
        // mainScreenModel.rewardType
        ItemType mainScreenModelRewardType = null;
        // mainScreenModel.cost
        int mainScreenModelCost = 0;





        // When the model is null, the reads below are skipped and the defaults stand: drawable 0,
        // cost 0 and a null reward type.
        mainScreenModelJavaLangObjectNull = (mainScreenModel) != (null);
        if ((dirtyFlags & 0xaL) != 0) {



                if (mainScreenModelJavaLangObjectNull) {
                    // read mainScreenModel.getDrawableNamePopup()
                    mainScreenModelGetDrawableNamePopup = mainScreenModel.getDrawableNamePopup();
                    // read mainScreenModel.cost
                    mainScreenModelCost = mainScreenModel.getCost();


                    // read mainScreenModel.rewardType
                    mainScreenModelRewardType = mainScreenModel.getRewardType();
                }


                // read String.valueOf(mainScreenModel.getCost())
                mainScreenModelGetCostJavaLangString = java.lang.String.valueOf(mainScreenModelCost);
                // The type text stays null when either the model or its reward type is null, and
                // setText then receives null.
                if((mainScreenModelRewardType) != (null)) {
                    // read mainScreenModel.rewardType.toString()
                    mainScreenModelRewardTypeToString = mainScreenModelRewardType.toString();
                }
        }
        // No setter marks 0x8, so listeners are attached only after construction or a full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.closeIcon.setOnClickListener(this.headerClickListener);
            this.rootLayout.setOnClickListener(this.titleClickListener);
            this.cancelButton.setOnClickListener(this.dialogClickListener);
            this.confirmButton.setOnClickListener(this.cardClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingsKt.setImageRes(this.rewardImage, mainScreenModelGetDrawableNamePopup);
            TextViewBindingAdapter.setText(this.costText, mainScreenModelGetCostJavaLangString);
            TextViewBindingAdapter.setText(this.rewardTypeText, mainScreenModelRewardTypeToString);
        }
        // Example: after only setHeaderModel the flags are 0x4; 0x4 & 0xa is 0, so the image and
        // text block is skipped, while 0x4 & 0xe is 4, so the price and title rebind. Either model
        // passed here may be null.
        if ((dirtyFlags & 0xeL) != 0) {

            RewardViews.bindPrice(this.priceText, mainScreenHeaderModel, mainScreenModel);
            RewardViews.bindTitle(this.titleText, mainScreenHeaderModel, mainScreenModel);
        }
    }
}
