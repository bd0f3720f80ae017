/*
 * Turns the points stored in the database into what the avatar and level screens show: the current
 * LevelProgress, the image part reached at a timestamp, a level icon, and an ordered list of
 * avatar drawable layers. The constructor takes the points and layered-image DAOs from the app
 * database, and each query method reads them again on every call. getImageName and isLastImage
 * both go through cappedReward, so for the same timestamp they compute the same part index. Slice
 * pairs a drawable resource id with its z-order.
 */
package com.cybenia.spottytime.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.R;
import com.cybenia.spottytime.config.AppConfig;
import com.cybenia.spottytime.history.LevelProgress;
import com.cybenia.spottytime.core.store.dao.LayeredImageDao;
import com.cybenia.spottytime.core.store.dao.PointsTransactionDao;
import com.cybenia.spottytime.core.store.m.LayeredImageEntity;
import com.cybenia.spottytime.ui.mainScreen.rewards.Gender;
import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;

import java.util.ArrayList;
import java.util.List;

public final class LevelSlices {

    public static final class Slice {

        private final int resId;
        private final int orderZ;

        public Slice(int resId, int orderZ) {
            this.resId = resId;
            this.orderZ = orderZ;
        }

        public final int getResId() {
            return this.resId;
        }

        /**
         * Equality and hashCode both use resId and orderZ, so the same drawable at two different
         * depths gives two distinct slices.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof LevelSlices.Slice) {
                    LevelSlices.Slice other = (LevelSlices.Slice) o;
                    if (this.resId == other.resId && this.orderZ == other.orderZ) {
                        return true;
                    }

                    return false;
                }

                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.resId * 31 + this.orderZ;
        }

        @Override
        public String toString() {
            return "Slice(resId=" + this.resId + ", orderZ=" + this.orderZ + ")";
        }
    }

    private final LayeredImageDao rewardStore;
    private final PointsTransactionDao progressStore;

    /**
     * Gender.MALE picks the male drawable, and any other gender value, including null, picks the
     * female one; a null tier maps to the none variant. Its z-order of 3 places it below the
     * helmet (4) and the bicycle front (5).
     */
    private final Slice bicycleBackSlice(PlanTier tier, Gender gender) {
        return new LevelSlices.Slice(
                gender == Gender.MALE ? (tier == null ? R.drawable.avatar_bicycle_back_none_male :
                        (tier == PlanTier.BASIC ? R.drawable.avatar_bicycle_back_basic_male :
                        (tier == PlanTier.STANDARD ? R.drawable.avatar_bicycle_back_standard_male :
                        (tier == PlanTier.PREMIUM ? R.drawable.avatar_bicycle_back_premium_male : 0))))
                        : (tier == null ? R.drawable.avatar_bicycle_back_none_female : (
                        tier == PlanTier.BASIC ? R.drawable.avatar_bicycle_back_basic_female :
                        (tier == PlanTier.STANDARD ? R.drawable.avatar_bicycle_back_standard_female :
                        (tier == PlanTier.PREMIUM ? R.drawable.avatar_bicycle_back_premium_female : 0)))),
                3);
    }

    /**
     * Gender matters only for a null tier; each tiered helmet uses a single drawable for all
     * genders. z-order 4.
     */
    private final Slice helmetSlice(PlanTier tier, Gender gender) {
        return new LevelSlices.Slice(
                tier == null ? (gender == Gender.MALE ? R.drawable.avatar_helmet_none_male
                        : R.drawable.avatar_helmet_none_female) :
                (tier == PlanTier.BASIC ? R.drawable.avatar_helmet_basic :
                        (
                                tier == PlanTier.STANDARD ? R.drawable.avatar_helmet_standard :
                                        (tier == PlanTier.PREMIUM ? R.drawable.avatar_helmet_premium : 0))),
                4);
    }

    /**
     * Uses the same tier and gender rules as bicycleBackSlice, but with z-order 5, above the
     * helmet.
     */
    private final Slice bicycleFrontSlice(PlanTier tier, Gender gender) {
        return new LevelSlices.Slice(
                gender == Gender.MALE ? (tier == null ? R.drawable.avatar_bicycle_front_none_male : (
                        tier == PlanTier.BASIC ? R.drawable.avatar_bicycle_front_basic_male :
                                (tier == PlanTier.STANDARD ? R.drawable.avatar_bicycle_front_standard_male :
                        (tier == PlanTier.PREMIUM ? R.drawable.avatar_bicycle_front_premium_male : 0))))
                        : (tier == null ? R.drawable.avatar_bicycle_front_none_female :
                        (tier == PlanTier.BASIC ? R.drawable.avatar_bicycle_front_basic_female :
                                (tier == PlanTier.STANDARD ? R.drawable.avatar_bicycle_front_standard_female :
                        (tier == PlanTier.PREMIUM ? R.drawable.avatar_bicycle_front_premium_female : 0)))),
                5);
    }

    /**
     * Independent of gender; z-order 6 is just below the top layer.
     */
    private final Slice suitSlice(PlanTier tier) {
        return new LevelSlices.Slice(
                tier == null ? R.drawable.avatar_suit_none :
                        (tier == PlanTier.BASIC ? R.drawable.avatar_suit_basic :
                        (tier == PlanTier.STANDARD ? R.drawable.avatar_suit_standard :
                        (tier == PlanTier.PREMIUM ? R.drawable.avatar_suit_premium
                         : 0))),
                6);
    }

    /**
     * Independent of gender; z-order 2 is directly above the base layer.
     */
    private final Slice petSlice(PlanTier tier) {
        return new LevelSlices.Slice(
                tier == null ? R.drawable.avatar_pet_none :
                        (tier == PlanTier.BASIC ? R.drawable.avatar_pet_basic :
                        (tier == PlanTier.STANDARD ? R.drawable.avatar_pet_standard :
                        (tier == PlanTier.PREMIUM ? R.drawable.avatar_pet_premium : 0))),
                2);
    }

    // Earned progress, limited to the total duration of the current layered image
    private final long cappedReward(long timestamp) {
        // Example: a sum of 300 with an hours factor of 0.5 gives 150, and if the latest image's
        // total duration is 100, 100 is returned. The long cast truncates the product before the
        // cap is applied.
        LayeredImageEntity latest = this.rewardStore.getLatestBefore(timestamp);
        long reward = (long) (this.progressStore.sumEarnedUntil(timestamp) * AppConfig.INSTANCE.getHoursFactor());
        return Math.min(reward, latest.getTotalDuration());
    }

    public final LevelProgress getCurrentLevel() {
        // Passes the raw earned sum without the hours factor; forPoints applies the factor itself
        // when it computes progress within the level.
        return LevelProgress.companion.forPoints((long) this.progressStore.sumEarnedUntil(System.currentTimeMillis()));
    }

    public final String getImageName(long timestamp) {
        // The part index is the capped reward divided by one layer's weight, truncated. A weight
        // of 10 and a reward of 35 select index 3, the fourth name in getParts. The latest image
        // is looked up here and again inside cappedReward.
        LayeredImageEntity latest = this.rewardStore.getLatestBefore(timestamp);
        long reward = this.cappedReward(timestamp);
        return (String) latest.getParts()
                .get((int) (reward / (long) latest.getOneLayerWeightInMinutes()));
    }

    public final Drawable getIcon(int level, Context context) {
        Drawable icon;
        // Levels -1 and 0 show the image part for current progress, resolved by name. Levels 1 and
        // 2 have their own icons, 3 and 4 share level_icon_3, and any other level throws
        // IllegalStateException.
        if (level != -1 && level != 0) {
            if (level != 1) {
                if (level != 2) {
                    if (level != 3 && level != 4) {
                        throw new IllegalStateException("Are there new levels?");
                    }
                    return context.getDrawable(R.drawable.level_icon_3);
                } else {
                    icon = context.getDrawable(R.drawable.level_icon_2);
                }
            } else {
                icon = context.getDrawable(R.drawable.level_icon_1);
            }
            return icon;
        } else {
            String imageName = this.getImageName(System.currentTimeMillis());
            Resources resources = context.getResources();
            String defType = "drawable";
            String packageName = context.getPackageName();
            // getIdentifier returns 0 when no drawable has that name; that case, like a null
            // drawable, falls back to the first image part.
            int resId = resources.getIdentifier(imageName, defType, packageName);
            Drawable drawable = resId != 0 ? context.getDrawable(resId) : null;
            if (drawable != null) {
                icon = drawable;
            } else {
                icon = context.getDrawable(R.drawable.im1_part_00);
            }

            return icon;
        }
    }

    /**
     * Layers are added in ascending orderZ from 1 to 7, so list order matches z-order. The bicycle
     * back and front both read the bicycle tier, so the two halves always match.
     */
    public final List<LevelSlices.Slice> buildSlices(UserRewardEntity userRewardEntity) {
        ArrayList<LevelSlices.Slice> slices = new ArrayList<>();
        slices.add(new LevelSlices.Slice(R.drawable.avatar_layer_base, 1));
        slices.add(this.petSlice(userRewardEntity.getUsedTypeForPet()));
        slices.add(this.bicycleBackSlice(userRewardEntity.getUsedTypeForBicycle(), userRewardEntity.getGender()));
        slices.add(this.helmetSlice(userRewardEntity.getUsedTypeForHelmet(), userRewardEntity.getGender()));
        slices.add(this.bicycleFrontSlice(userRewardEntity.getUsedTypeForBicycle(), userRewardEntity.getGender()));
        slices.add(this.suitSlice(userRewardEntity.getUsedTypeForSuit()));
        slices.add(new LevelSlices.Slice(R.drawable.avatar_layer_top, 7));
        return slices;
    }

    public final boolean isLastImage(long timestamp) {
        LayeredImageEntity latest = this.rewardStore.getLatestBefore(timestamp);
        // Uses the same index formula as getImageName; true only when the index is the last
        // position in getParts, for example index 10 of 11 parts.
        int index = (int) (this.cappedReward(timestamp) / (long) latest.getOneLayerWeightInMinutes());
        return latest.getParts().size() - 1 == index;
    }

    /**
     * Both DAOs are fetched once from App.companion's database and kept for the life of this
     * object.
     */
    public LevelSlices() {
        App.Companion app = App.companion;
        this.progressStore = app.getDatabase().pointsTransactionDao();
        this.rewardStore = app.getDatabase().layeredImageDao();
    }
}
