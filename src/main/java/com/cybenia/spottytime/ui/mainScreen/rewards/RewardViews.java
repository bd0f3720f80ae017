/*
 * Styles reward views from a reward's status, plan and data: three methods choose a background or
 * an icon per RewardStatus, and three set the title, price or subtitle text. Every method returns
 * without touching the view when its status, plan, reward or set argument is null, so the view
 * keeps its earlier look until data arrives. A status other than the four handled values throws
 * NoWhenBranchMatchedException. Drawables are loaded through ContextCompat from the target view's
 * own context.
 */
package com.cybenia.spottytime.ui.mainScreen.rewards;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cybenia.spottytime.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers that style reward views by their state.
 */

public final class RewardViews {

    public static final void applyStateBackground(View view, RewardStatus state) {
        Intrinsics.checkNotNullParameter(view, "view");
        Drawable drawable = null;
        if (state != null) {
            switch (state) {
                // USED and BOUGHT share the green background, UNLOCKED gets gold and LOCKED gets
                // grey.
                case UNLOCKED:
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.round_gold_5dp);
                    break;
                case USED:
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.round_green_5dp);
                    break;
                case LOCKED:
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.round_grey_5dp);
                    break;
                case BOUGHT:
                    drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.round_green_5dp);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            view.setBackground(drawable);
        }
    }

    public static final void bindPrice(TextView textView, PlanTier plan, SingleReward sr) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (plan != null && sr != null) {
            // The text is RewardFactory's title resource for the reward id; plan is only checked
            // for null and not otherwise used.
            textView.setText(RewardFactory.INSTANCE.getTitleResource(sr.getId()));
        }
    }

    public static final void applyLabelBackground(View view, RewardStatus state) {
        Intrinsics.checkNotNullParameter(view, "view");
        Drawable drawable = null;
        if (state != null) {
            switch (state) {
                case UNLOCKED:
                    drawable = ContextCompat.getDrawable(view.getContext(),
                            R.drawable.background_single_reward_label_gold);
                    break;
                case USED:
                    drawable = ContextCompat.getDrawable(view.getContext(),
                            R.drawable.background_single_reward_label_green);
                    break;
                case LOCKED:
                    drawable = ContextCompat.getDrawable(view.getContext(),
                            R.drawable.background_single_reward_label_grey);
                    break;
                case BOUGHT:
                    // BOUGHT passes null to setBackground, which removes any label background left
                    // from an earlier status.
                    drawable = null;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            view.setBackground(drawable);
        }
    }

    public static final void applyStateIcon(ImageView imageView, RewardStatus state) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Drawable drawable = null;
        if (state != null) {
            switch (state) {
                case UNLOCKED:
                    drawable = null;
                    break;
                case USED:
                    drawable = ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_check);
                    break;
                case LOCKED:
                    drawable = ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_lock_white);
                    break;
                case BOUGHT:
                    // BOUGHT leaves drawable null, so the icon is cleared just as it is for
                    // UNLOCKED.
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            imageView.setImageDrawable(drawable);
        }
    }

    public static final void bindTitle(TextView textView, PlanTier plan, SingleReward sr) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (plan != null && sr != null) {
            // Non-pet rewards insert their type's toString into the title format, while pets use a
            // separate string that takes no argument.
            String title = sr.getRewardType() != ItemType.PET ?
                    textView.getContext().getString(R.string.rewards_buy_modal_title, sr.getRewardType().toString()) :
                    textView.getContext().getString(R.string.rewards_buy_modal_title_for_pet);
            textView.setText(title);
        }
    }

    public static final void bindSubtitle(TextView textView, RewardsSet rs) {
        Intrinsics.checkNotNullParameter(textView, "textView");

        if (rs != null) {
            // The subtitle shows only when all four items in the set are LOCKED; a single item in
            // any other status hides it.
            boolean rewardIsLocked = rs.getHelmet().getRewardStatus() == RewardStatus.LOCKED && rs.getSuit().getRewardStatus() == RewardStatus.LOCKED && rs.getBicycle().getRewardStatus() == RewardStatus.LOCKED && rs.getPet().getRewardStatus() == RewardStatus.LOCKED;
            if (rewardIsLocked) {
                textView.setVisibility(View.VISIBLE);
                // The set number is the ordinal of getTitle plus one, so ordinal 0 displays "1"
                // and ordinal 2 displays "3".
                textView.setText(textView.getContext().getString(R.string.reward_set_subtitle, String.valueOf(rs.getTitle().ordinal() + 1)));
            } else {
                // GONE also takes away the subtitle's space in the layout, unlike INVISIBLE.
                textView.setVisibility(View.GONE);
            }

        }
    }
}
