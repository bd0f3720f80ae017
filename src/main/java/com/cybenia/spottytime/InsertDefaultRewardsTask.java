package com.cybenia.spottytime;

import com.cybenia.spottytime.core.store.AppDatabase;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsCatalog;

import timber.log.Timber;

/**
 * Stateless, so one shared instance serves every run.
 */
final class InsertDefaultRewardsTask implements Runnable {
    
    public static final InsertDefaultRewardsTask INSTANCE;
    
    //inserts the pre-populated user rewards into the database
    @Override
    public final void run(){
    	String tmpStr;
    	tmpStr = "RoomDatabase.Callback: onCreate: newSingleThreadScheduledExecutor().execute";
    	Timber.d(tmpStr);
    	App.Companion tmpAppCompanion;
    	tmpAppCompanion = App.companion;
    	AppDatabase tmpDatabase;
    	// Reads the database through App, so it relies on App.database already being assigned when
    	// this task runs.
    	tmpDatabase = tmpAppCompanion.getDatabase();
    	// Inserts the fixed default rewards that App later reads and decorates with drawable
    	// names.
    	tmpDatabase.userRewardDao().insert(RewardsCatalog.getRewardsConfig());
    	tmpStr = "RoomDatabase.Callback: onCreate: newSingleThreadScheduledExecutor().execute:" +
						" prePopulatedUserRewardsEntity inserted";
    	Timber.d(tmpStr);
    }
    
    static {
    	InsertDefaultRewardsTask tmp = new InsertDefaultRewardsTask();
    	INSTANCE = tmp;
    }
    
}
