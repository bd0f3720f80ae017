/*
 * Inserts the reward configuration from RewardsCatalog as the user's starting rewards. It runs on
 * a background executor when Room creates the database file. It reaches the database through
 * App.companion, so App.onCreate must already have assigned the database field, or getDatabase
 * throws.
 */
package com.cybenia.spottytime;

import com.cybenia.spottytime.core.store.AppDatabase;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsCatalog;

import timber.log.Timber;

final class InsertDefaultRewardsTask implements Runnable {
    
    public static final InsertDefaultRewardsTask INSTANCE = new InsertDefaultRewardsTask();
    
    //inserts the pre-populated user rewards into the database
    @Override
    public final void run(){
    	Timber.d("RoomDatabase.Callback: onCreate: newSingleThreadScheduledExecutor().execute");
    	AppDatabase database = App.companion.getDatabase();
    	database.userRewardDao().insert(RewardsCatalog.getRewardsConfig());
    	Timber.d("RoomDatabase.Callback: onCreate: newSingleThreadScheduledExecutor().execute:" +
						" prePopulatedUserRewardsEntity inserted");
    }
    
}
