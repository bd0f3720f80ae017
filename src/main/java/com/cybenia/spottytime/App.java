/*
 * Sets up process-wide state at start. It clears the old log file, builds the Room database, then
 * starts an asynchronous pass that fills in reward drawable names, and creates the tag storage,
 * analytics, alarm and excluded-packages objects. Each object is published in a public static
 * field. The Companion getters return those fields but throw IllegalStateException if one is read
 * before onCreate has assigned it, so callers must run after Application.onCreate. Order inside
 * onCreate matters: the database is assigned before anything that reaches it through the
 * companion.
 */
package com.cybenia.spottytime;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cybenia.spottytime.core.billing.BillingClientLifecycle;
import com.cybenia.spottytime.core.store.AppDatabase;
import com.cybenia.spottytime.analytics.AlarmScheduler;
import com.cybenia.spottytime.analytics.AnalyticsTracker;
import com.cybenia.spottytime.analytics.ExcludedPackagesRepository;
import com.cybenia.spottytime.prefs.SharedPreferencesTagStorage;
import com.cybenia.spottytime.prefs.TagStorage;
import com.cybenia.spottytime.extensions.LogFileManager;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardFactory;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsSet;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;
import com.evernote.android.state.StateSaver;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.io.File;

public final class App extends Application {

    /**
     * All five fields are assigned only in onCreate; read them through companion so an early
     * access fails loudly instead of yielding null.
     */
    public static AppDatabase database;
    public static AlarmScheduler alarmRepository;
    public static AnalyticsTracker analytics;
    public static ExcludedPackagesRepository lockerRepository;
    /**
     * Created when the class loads, so the getters are reachable even before onCreate runs.
     */
    public final static Companion companion = new Companion();
    public static TagStorage sharedPreferencesRepository;
    
    public static final class Companion {
    
    	private Companion() {
    	    
    	}
    	
    	/**
    	 * The field is copied into a local so the null check and the returned value come from the
    	 * same read, even if the static field is reassigned meanwhile.
    	 */
    	public final AlarmScheduler getAlarmRepository() {
	        AlarmScheduler localAlarmRepository = App.alarmRepository;
		    if (localAlarmRepository == null) {
		    	throw new IllegalStateException("lateinit property alarmRepository has not been initialized");
	        }
	        return localAlarmRepository;
        }
    
    	public final AnalyticsTracker getAnalytics() {
	        AnalyticsTracker localAnalyticsTracker = App.analytics;
	        if (localAnalyticsTracker == null) {
		    	throw new IllegalStateException("lateinit property analytics has not been initialized");
	        }
	        return localAnalyticsTracker;
        }
    
    	public final AppDatabase getDatabase() {
	        AppDatabase localAppDatabase = App.database;
	        if (localAppDatabase == null) {
		    	throw new IllegalStateException("lateinit property database has not been initialized");
	        }
		    return localAppDatabase;
        }
    
    	public final ExcludedPackagesRepository getLockerRepository() {
	        ExcludedPackagesRepository localExcludedPackagesRepository = App.lockerRepository;
	        if (localExcludedPackagesRepository == null) {
		    	throw new IllegalStateException("lateinit property lockerRepository has not been initialized");
	        }
	        return localExcludedPackagesRepository;
        }
    
    	public final TagStorage getSharedPreferencesRepository() {
	        TagStorage localTagStorage = App.sharedPreferencesRepository;
	        if (localTagStorage == null) {
	    	    throw new IllegalStateException("lateinit property sharedPreferencesRepository has not been initialized");
	        }
	        return localTagStorage;
        }
    
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	
    	// initDirectory has to run before getLogFile; deleting the file gives each process start a
    	// fresh log, and a null file means there is nothing to clear.
    	LogFileManager.INSTANCE.initDirectory(this);
    	File logFile = LogFileManager.INSTANCE.getLogFile();
        if (logFile != null) {
        	logFile.delete();
        }
        
        //sets up the room database
        RoomDatabase.Builder<AppDatabase> builder;
        // The file name fixes which on-disk database is opened; renaming it would start from an
        // empty database and fire the creation callback again.
        builder = Room.databaseBuilder(this, AppDatabase.class, "locker_database");
        // DatabaseCallback inserts the default rewards in the background when the database file is
        // first created.
        builder.addCallback(new DatabaseCallback());
        builder.fallbackToDestructiveMigration();
    	
        //init database
        database = builder.build();
        // Only schedules work and returns immediately, so onCreate carries on before the rewards
        // are updated.
        seedUserRewards();
        
        sharedPreferencesRepository = new SharedPreferencesTagStorage(this);
        
        analytics = new AnalyticsTracker(this);
        
        //alarm repository
        alarmRepository = new AlarmScheduler(companion.getDatabase(), this);
        
        //locker repository
        lockerRepository = new ExcludedPackagesRepository(companion.getDatabase(), this);
        
        //global Rx error handler reporting setup
        RxJavaPlugins.setErrorHandler(CrashReportingErrorHandler.INSTANCE);
        // Turns on automatic state saving and restoring for every activity and support fragment,
        // without per-screen setup.
        StateSaver.setEnabledForAllActivitiesAndSupportFragments(this, true);
        // The billing client follows the process lifecycle, not any one activity, so it stays
        // alive across screen changes.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(BillingClientLifecycle.Companion.getInstance(this));
    }
    
    //fills in the drawable names of a reward from its id
    private void fillDrawableNames(SingleReward reward) {
    	// Both names are derived only from the reward id; stored names are overwritten.
    	reward.setDrawableName(RewardFactory.INSTANCE.getDrawableName(reward.getId()));
    	reward.setDrawableNamePopup(RewardFactory.INSTANCE.getDrawableNamePopup(reward.getId()));
    }
    
    //loads the stored user rewards on a background thread, fills in their drawable names and stores them again
    @SuppressLint({"CheckResult"})
    private void seedUserRewards() {
    	// subscribeOn(io) keeps the DAO calls off the main thread, where Room rejects queries by
    	// default; the returned Disposable is dropped, so the work cannot be cancelled.
    	Completable.fromAction(new Action() {
    	    @Override
    	    public final void run() {
    	        // A null result means no rewards row exists yet, and nothing is written back.
    	        UserRewardEntity rewards = companion.getDatabase().userRewardDao().get();
    	        if (rewards != null) {
    	            fillDrawableNames(rewards.getBasic());
    	            fillDrawableNames(rewards.getStandard());
    	            fillDrawableNames(rewards.getPremium());
    	            // Writes the updated entity back through the same DAO.
    	            companion.getDatabase().userRewardDao().insert(rewards);
    	        } else {
    	            Timber.e("rewards are null");
    	        }
    	    }
    	}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(EmptyAction.INSTANCE, ErrorLogger.INSTANCE);
    }
    
    /**
     * Fills the drawable names of the four rewards of one tier, one after another.
     */
    private void fillDrawableNames(RewardsSet sections) {
    	// Each of the four rewards in a set gets the same treatment; a null reward from any getter
    	// would fail in fillDrawableNames.
    	SingleReward reward = sections.getBicycle();
    	fillDrawableNames(reward);
    	reward = sections.getHelmet();
    	fillDrawableNames(reward);
    	reward = sections.getPet();
    	fillDrawableNames(reward);
    	reward = sections.getSuit();
    	fillDrawableNames(reward);
    }
}
