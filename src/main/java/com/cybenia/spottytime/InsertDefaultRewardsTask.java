package com.cybenia.spottytime;

import com.cybenia.spottytime.core.store.AppDatabase;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsCatalog;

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
    	n.a.a.a(tmpStr);
    	App.Companion tmpAppCompanion;
    	tmpAppCompanion = App.companion;
    	AppDatabase tmpDatabase;
    	// Reads the database through App, so it relies on App.database already being assigned when
    	// this task runs.
    	tmpDatabase = tmpAppCompanion.getDatabase();
    	// Inserts the fixed default rewards that App later reads and decorates with drawable
    	// names.
    	tmpDatabase.userRewardsDao().insert(RewardsCatalog.getPrePopulatedUserRewardsEntity());
    	tmpStr = "RoomDatabase.Callback: onCreate: newSingleThreadScheduledExecutor().execute:" +
						" prePopulatedUserRewardsEntity inserted";
    	n.a.a.a(tmpStr);
    }
    
    static {
    	InsertDefaultRewardsTask tmp = new InsertDefaultRewardsTask();
    	INSTANCE = tmp;
    }
    
}
