/*
 * Reads and updates the single stored app settings record through the settings DAO, substituting a
 * default record when none is stored. Each setter follows the same read-modify-save cycle on the
 * whole record, and one also reports the account type to analytics. The trial countdown is derived
 * from the package's first install time, not from stored data.
 */
package com.cybenia.spottytime.analytics;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.LiveData;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.core.store.AppSettingsDao;

public final class AccountManager {
    private final AppSettingsDao store = App.companion.getDatabase().appSettingsDao();

    /**
     * Returns the stored settings or, when the DAO has none, a new default record; this method
     * never saves that default, so it is persisted only if a caller saves it.
     */
    private final AppSettings accountOrDefault(AppSettingsDao appSettingsDao) {
        AppSettings appSettings = appSettingsDao.get();
        return appSettings != null ? appSettings : new AppSettings(0L, null, null, null, false, false, false, false, 0, false, 0, 0L, 0L, false, 16383, null);
    }

    public final AppSettings getAccount() {
        return accountOrDefault(this.store);
    }

    public final LiveData<AppSettings> getAccountLiveData() {
        return this.store.observe();
    }

    // Days left of the 3-day trial counted from the first install
    public final int getTrialDaysLeft(Context context) {
        try {
            int i = 3;
            Long valueOf = Long.valueOf(((long) i) * 86400000);
            long firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime + valueOf.longValue();
            Long valueOf2 = Long.valueOf(System.currentTimeMillis());
            // Clamped at zero so an expired trial yields 0; for example, 1.5 days remaining
            // divides to 1.5 and ceil rounds it up to 2.
            long max = Math.max(firstInstallTime - valueOf2.longValue(), 0);
            valueOf = Long.valueOf(86400000);
            return (int) Math.ceil(((double) max) / ((double) valueOf.longValue()));
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is rethrown unchecked, so the method declares no checked
            // exception.
            throw sneakyThrow(e);
        }
    }

    public final void setAccountType(int i) {
        boolean z = true;
        // Only 0 and 1 are accepted; anything else throws before the record is read, reported or
        // saved.
        if (!(i == 0 || i == 1)) {
            z = false;
        }
        if (z) {
            AppSettings accountOrDefault = accountOrDefault(this.store);
            accountOrDefault.setAccountType(i);
            App.companion.getAnalytics().setUserAccountType(i);
            this.store.save(accountOrDefault);
            return;
        }
        throw new IllegalStateException(("Account type can be only TRIAL or PAID. Can't be " + i).toString());
    }

    public final void markRewardsProgressTooltipShown() {
        AppSettings accountOrDefault = accountOrDefault(this.store);
        accountOrDefault.setIsRewardsScreenProgressTooltipShown(true);
        this.store.save(accountOrDefault);
    }

    public final void recordTimestamp() {
        AppSettings accountOrDefault = accountOrDefault(this.store);
        accountOrDefault.setWeeklyResultsShownTimeStamp(System.currentTimeMillis());
        this.store.save(accountOrDefault);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
