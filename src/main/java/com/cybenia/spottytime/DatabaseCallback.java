package com.cybenia.spottytime;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import timber.log.Timber;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class DatabaseCallback extends RoomDatabase.Callback {
    
    DatabaseCallback() {
        
    }
    
    //inserts the default user rewards on a background thread once the database is created
    @Override
    public void onCreate(SupportSQLiteDatabase db){
    	super.onCreate(db);
    	Timber.d("RoomDatabase.Callback: onCreate");
    	// A new executor is made on each database creation and shut down once its insert has run;
    	// the insert runs off the thread that is creating the database.
    	ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    	scheduler.execute(InsertDefaultRewardsTask.INSTANCE);
    	scheduler.shutdown();
    }
    
}
