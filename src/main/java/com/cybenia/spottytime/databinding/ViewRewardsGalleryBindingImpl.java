/*
 * Binds the rewards gallery. pageState fills the three reward-set sections and chooses which
 * gender view is highlighted, selectedItem becomes the sections' gender listener, and sectionState
 * drives the tooltip. Setters and child changes set bits in dirtyFlags; executeBindings snapshots
 * and clears them, updates what the set bits cover, then runs the four child bindings so their
 * views catch up in the same pass. Clicks on the two gender views return through onItemClick with
 * the position id their PositionClickListener was built with.
 */
package com.cybenia.spottytime.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.BR;
import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;
import com.cybenia.spottytime.ui.common.tooltip.SectionState;
import com.cybenia.spottytime.ui.mainScreen.rewards.Gender;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardListener;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsSet;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;

public class ViewRewardsGalleryBindingImpl extends ViewRewardsGalleryBinding implements PositionClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 is the root; its four includes fill slots 3 (rewards set), 4 (tooltip), 5 and 6
        // (rewards sets), leaving slots 1 and 2 for the two TextViews.
        sIncludes.setIncludes(0, new String[] { "view_rewards_set", "view_tooltip", "view_rewards_set", "view_rewards_set" }, new int[] { 3, 4, 5, 6 }, new int[] { R.layout.view_rewards_set, R.layout.view_tooltip, R.layout.view_rewards_set, R.layout.view_rewards_set });
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener rewardsClickListener;
    private final View.OnClickListener genderClickListener;

    /**
     * Bits 0x1 to 0x8 are child changes for local fields 0 to 3, 0x10 sectionState, 0x20
     * pageState, 0x40 selectedItem and 0x80 full invalidate; starting at -1 reports pending work
     * at once.
     */
    private long dirtyFlags = -1L;

    public ViewRewardsGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewRewardsGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, one per include; slot 3 becomes headerSection, 6
        // bodySection, 5 footerSection, 4 toggleView, 2 titleView and 1 subtitleView.
        super(bindingComponent, root, 4, (RewardsSetBinding) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (RewardsSetBinding) bindings[6], (ViewTooltipBinding) bindings[4], (RewardsSetBinding) bindings[5]);
        // Links headerSection to this binding as its container; the other three includes are
        // linked the same way below.
        setContainedBinding(headerSection);
        titleView.setTag(null);
        subtitleView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setContainedBinding(bodySection);
        setContainedBinding(toggleView);
        setContainedBinding(footerSection);
        setRootTag(root);

        // Position 2 reaches onItemClick as the FEMALE case and is attached to titleView; position
        // 1 is the MALE case, attached to subtitleView.
        rewardsClickListener = new PositionClickListener(this, 2);
        genderClickListener = new PositionClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked too, because this binding's pass also runs their pending
        // bindings.
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (toggleView.hasPendingBindings()) {
            return true;
        }
        if (footerSection.hasPendingBindings()) {
            return true;
        }
        if (bodySection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is assigned rather than ORed in because every mask that executeBindings tests
            // includes it, so the next pass redoes everything, including the listeners and tooltip
            // text.
            dirtyFlags = 128;
        }
        headerSection.invalidateAll();
        toggleView.invalidateAll();
        footerSection.invalidateAll();
        bodySection.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler reacts only to BR._all, setting that child's bit and returning true so the
        // runtime requests a rebind; any other field id returns false.
        switch(localFieldId) {
            case 0: return onChangeRewardsSetOne((RewardsSetBinding) object, fieldId);
            case 1: return onChangeTooltip((com.cybenia.spottytime.databinding.ViewTooltipBinding) object, fieldId);
            case 2: return onChangeRewardsSetTwo((RewardsSetBinding) object, fieldId);
            case 3: return onChangeRewardsSetThree((RewardsSetBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRewardsSetOne(RewardsSetBinding rewardsSetOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTooltip(ViewTooltipBinding tooltip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRewardsSetTwo(RewardsSetBinding rewardsSetTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRewardsSetThree(RewardsSetBinding rewardsSetThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onItemClick(int id, View view) {
        // selectedItem is read once into a local so the null check and the call see the same
        // listener. With no listener the click does nothing, and ids other than 1 and 2 are
        // ignored.
        switch(id) {
            case 1: {
                    // male
                    RewardListener selectedItemItem = selectedItem;
                    if (selectedItemItem != null) {
                        selectedItemItem.onGenderSelected(Gender.MALE);
                    }
                    break;
                }
            case 2: {
                    // female
                    RewardListener selectedItemItem = selectedItem;
                    if (selectedItemItem != null) {
                        selectedItemItem.onGenderSelected(Gender.FEMALE);
                    }
                    break;
                }
        }
    }
    @Override
    public void setSelectedItem(com.cybenia.spottytime.ui.mainScreen.rewards.RewardListener selectedItem) {
        this.selectedItem = selectedItem;
        synchronized(this) {
            // Bit 0x40 hands the listener to all three sections on the next pass; observers hear
            // property id 29.
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setSectionState(com.cybenia.spottytime.ui.common.tooltip.SectionState sectionState) {
        this.sectionState = sectionState;
        synchronized(this) {
            // Bit 0x10 refreshes only the tooltip model.
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setPageState(com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity pageState) {
        this.pageState = pageState;
        synchronized(this) {
            // Bit 0x20 reloads the three sets and the gender highlight.
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The copy and clear happen under the lock, so a setter that runs mid-pass sets a new bit
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final SectionState sectionState = this.sectionState;
        final UserRewardEntity pageState = this.pageState;
        final RewardListener selectedItemItem = this.selectedItem;

        final RewardsSet premium;
        final RewardsSet basic;
        final RewardsSet standard;

        final int genderMale;
        final Drawable maleSelectionBackground;
        final int genderFemale;
        final Drawable femaleSelectionBackground;

        final Gender gender; // user's gender

        final boolean user_gender_male;
        final boolean user_gender_female;

        // 160 is 0x80|0x20: a pageState change or a full invalidate.
        final boolean setHasActualValue = (dirtyFlags & 160L) != 0L;
        if (setHasActualValue) {
            // A null pageState clears all three sections and highlights neither gender.
            if (pageState != null) {
                premium = pageState.getPremium();
                gender = pageState.getGender();
                basic = pageState.getBasic();
                standard = pageState.getStandard();
            } else {
                premium = null;
                gender = null;
                basic = null;
                standard = null;
            }
            user_gender_male = gender == Gender.MALE  ? true : false;
            user_gender_female = gender == Gender.FEMALE  ? true : false;


            if ((dirtyFlags & 160L) != 0) {
                if (user_gender_male) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 16384L;
                }
            }
            if ((dirtyFlags & 160L) != 0L) {
                if (user_gender_female) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 4096L;
                }
            }

            // Example: MALE gives subtitleView White text on the rounded dark green background
            // while titleView stays colorSilver with no background. With a null gender, both views
            // stay silver. Resources resolve through each view's context.
            genderMale = user_gender_male ? getColorFromResource(subtitleView, R.color.White) : getColorFromResource(subtitleView, R.color.colorSilver);
            maleSelectionBackground = user_gender_male ? androidx.appcompat.content.res.AppCompatResources.getDrawable(subtitleView.getContext(), R.drawable.background_rounded_darkgreen) : null;
            genderFemale = user_gender_female ? getColorFromResource(titleView, R.color.White) : getColorFromResource(titleView, R.color.colorSilver);
            femaleSelectionBackground = user_gender_female ? androidx.appcompat.content.res.AppCompatResources.getDrawable(titleView.getContext(), R.drawable.background_rounded_darkgreen) : null;
        } else {
            premium = null;
            basic = null;
            standard = null;
            genderMale = 0;
            maleSelectionBackground = null;
            genderFemale = 0;
            femaleSelectionBackground = null;
        }
        // 192 is 0x80|0x40: a selectedItem change or full invalidate. A null listener is passed on
        // as is.
        final long selectedItemDirtyFlags = dirtyFlags & 192L;


        if ((dirtyFlags & 160L) != 0) {
            // basic goes to headerSection, premium to bodySection and standard to footerSection;
            // titleView shows the female selection and subtitleView the male one.
            headerSection.setRewardsItem(basic);
            ViewBindingsKt.setBackgroundDrawable(titleView, femaleSelectionBackground);
            this.titleView.setTextColor(genderFemale);
            ViewBindingsKt.setBackgroundDrawable(subtitleView, maleSelectionBackground);
            this.subtitleView.setTextColor(genderMale);

            bodySection.setRewardsItem(premium);
            footerSection.setRewardsItem(standard);
        }
        if (selectedItemDirtyFlags != 0L) {
            headerSection.setGenderListener(selectedItemItem);
            bodySection.setGenderListener(selectedItemItem);
            footerSection.setGenderListener(selectedItemItem);
        }
        // 0x80 comes only from the initial -1 or invalidateAll, so the listeners and the fixed
        // tooltip content are applied on the first pass and after each full invalidate.
        if ((dirtyFlags & 128L) != 0) {
            // click listeners and static tooltip content
            this.titleView.setOnClickListener(rewardsClickListener);
            this.subtitleView.setOnClickListener(genderClickListener);
            toggleView.setTitle(getRoot().getResources().getString(R.string.tooltip_12));
            toggleView.setOffset(3);
            toggleView.setEnabled(false);
            toggleView.setText(getRoot().getResources().getString(R.string.start));
            // getDimension returns pixels as a float and the cast truncates, so 12.7 becomes 12
            // before it reaches setGravity.
            toggleView.setGravity((int) getRoot().getResources().getDimension(R.dimen.tooltip_12_arrow_position));
        }
        // 144 is 0x80|0x10: a sectionState change or full invalidate; a null state is passed
        // through.
        if ((dirtyFlags & 144L) != 0) {
                this.toggleView.setTooltipModel(sectionState);
        }
        // Running the children now pushes the values just set on them into their views in this
        // same pass.
        executeBindingsOn(headerSection);
        executeBindingsOn(toggleView);
        executeBindingsOn(footerSection);
        executeBindingsOn(bodySection);
    }
}
