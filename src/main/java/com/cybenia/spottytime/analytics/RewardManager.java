/*
 * Manages the stored user reward entity. It lists rewards that are bought or used, toggles which
 * reward of a type is in use, refunds a reward to the bought state, and re-unlocks rewards from
 * the current points level. Every mutating method loads the entity from the DAO, changes reward
 * statuses on it and writes the same entity back with insert, doing nothing when no entity is
 * stored.
 */
package com.cybenia.spottytime.analytics;

import androidx.lifecycle.LiveData;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.core.store.dao.UserRewardDao;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardStatus;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RewardManager {
    private final UserRewardDao store = App.companion.getDatabase().userRewardDao();

    public final List<SingleReward> getRewards() {
        return getActiveRewards(this.store.get());
    }

    /**
     * Returns null rather than an empty list when the entity or its reward collection is null;
     * otherwise it returns the filtered rewards sorted by RewardTimeComparator, newest buying time
     * first.
     */
    public final List<SingleReward> getActiveRewards(UserRewardEntity userRewardEntity) {
        List<SingleReward> list = null;
        if (userRewardEntity != null) {
            Iterable<SingleReward> allRewards = userRewardEntity.getAllRewards();
            if (allRewards != null) {
                Collection arrayList = new ArrayList();
                for (Object obj : allRewards) {
                    SingleReward singleReward = (SingleReward) obj;
                    // Only bought or used rewards whose buying time has already passed
                    if ((singleReward.getRewardStatus() == RewardStatus.BOUGHT || singleReward.getRewardStatus() == RewardStatus.USED) && singleReward.getTimeOfBuying() < System.currentTimeMillis()) {
                        arrayList.add(obj);
                    }
                }
                list = CollectionsKt.sortedWith((List) arrayList, new RewardTimeComparator());
            }
        }
        return list;
    }

    public final LiveData<UserRewardEntity> getRewardsLiveData() {
        return this.store.observe();
    }

    public final void toggleRewardUsage(SingleReward singleReward) {
        UserRewardEntity userRewardEntity = this.store.get();
        if (userRewardEntity != null) {
            Iterable<SingleReward> allRewards = userRewardEntity.getAllRewards();
            // Gathers only rewards of the same type as the argument that are currently bought or
            // used; rewards of other types or in other states are left untouched.
            Collection arrayList = new ArrayList();
            for (Object obj : allRewards) {
                SingleReward singleReward2 = (SingleReward) obj;
                if (singleReward2.getRewardType() == singleReward.getRewardType() && (singleReward2.getRewardStatus() == RewardStatus.BOUGHT || singleReward2.getRewardStatus() == RewardStatus.USED)) {
                    arrayList.add(obj);
                }
            }
            // The selected reward becomes used, every other used reward of the same type goes back to bought
            for (SingleReward singleReward2 : (List<SingleReward>) arrayList) {
                // Matching is by id: if the selected reward was bought it becomes used, and any
                // used reward, the selected one included, goes back to bought. Example: with r1
                // used and r2 bought, toggling r2 gives r2 used and r1 bought, while toggling r1
                // leaves both bought.
                switch (singleReward2.getRewardStatus()) {
                    case BOUGHT:
                        if (singleReward2.getId() == singleReward.getId()) {
                            singleReward2.setRewardStatus(RewardStatus.USED);
                            break;
                        }
                        break;
                    case USED:
                        singleReward2.setRewardStatus(RewardStatus.BOUGHT);
                        break;
                    default:
                        break;
                }
            }
            this.store.insert(userRewardEntity);
        }
    }

    public final void refundReward(SingleReward singleReward) {
        UserRewardEntity userRewardEntity = this.store.get();
        if (userRewardEntity != null) {
            // Linear search for the first reward whose id equals the argument's id.
            Iterator it = userRewardEntity.getAllRewards().iterator();
            Object obj = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (((SingleReward) next).getId() == singleReward.getId()) {
                    obj = next;
                    break;
                }
            }
            SingleReward singleReward2 = (SingleReward) obj;
            if (singleReward2 != null) {
                singleReward2.setRewardStatus(RewardStatus.BOUGHT);
            }
            // The entity is written back even when no reward matched and nothing changed.
            this.store.insert(userRewardEntity);
        }
    }

    public final void resetRewards() {
        UserRewardEntity userRewardEntity = this.store.get();
        if (userRewardEntity != null) {
            // The level comes from a new PointsRepository created on each call.
            userRewardEntity.unlockByLevel(new PointsRepository().getCurrentLevel());
            this.store.insert(userRewardEntity);
        }
    }
}
