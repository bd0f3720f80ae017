package com.cybenia.spottytime;

import androidx.room.l_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class DatabaseCallback extends l_2.b {
    
    DatabaseCallback() {
        
    }
    
    //inserts the default user rewards on a background thread once the database is created
    @Override
    public void a(e.p.a.b db){
    	super.a(db);
    	String localTyep = "RoomDatabase.Callback: onCreate";
    	n.a.a.a(localTyep);
    	ScheduledExecutorService tmpScheduler;
    	// A new executor is made on each database creation and never shut down; the insert runs
    	// off the thread that is creating the database.
    	tmpScheduler = Executors.newSingleThreadScheduledExecutor();
    	InsertDefaultRewardsTask 
    	populateRewards = InsertDefaultRewardsTask.INSTANCE;
    	tmpScheduler.execute(populateRewards);
    }
    
}
