/*
 * Holds one snapshot of the app's stored user settings and derives from it the account's access
 * level and which tooltips should appear. Callers read or change fields through the accessors, and
 * AppSettingsDaoImpl maps every field to a column of the same name when it reads or writes a row.
 * getAccountState needs an Android Context, because a type-0 account's state depends on the
 * package's first install time, and its answer changes with the current time passed in. The
 * tooltip checks compare numberOfTooltipsShown against fixed thresholds. Equality and hashing
 * cover all fourteen fields, so two instances with the same values are interchangeable.
 */
package com.cybenia.spottytime.core.store;

import android.content.Context;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class AppSettings {

    private long id;
    private String name;
    private String motto;
    private String imagePath;
    private boolean tutorialShowed;
    private boolean isPermissionGranted;
    private boolean isGenderSelected;
    private boolean isFirstLaunch;
    /**
     * Selects the access level in getAccountState: 0 chooses between TRIAL and LIMITED by install
     * age, 1 means PREMIUM, and any other value makes that method throw.
     */
    private int accountType;
    private boolean developerMode;
    /**
     * Compared against 3, 8 and 11 by the tooltip checks below; the no-argument constructor starts
     * it at 12, which already passes all three.
     */
    private int numberOfTooltipsShown;
    private long weeklyResultsShownTimeStamp;
    private long lastActiveTimestamp;
    private boolean isRewardsScreenProgressTooltipShown;

    public AppSettings(long id, String name, String motto, String imagePath, boolean tutorialShowed, boolean isPermissionGranted, boolean isGenderSelected, boolean isFirstLaunch, int accountType, boolean developerMode, int numberOfTooltipsShown, long weeklyResultsShownTimeStamp, long lastActiveTimestamp, boolean isRewardsScreenProgressTooltipShown) {
        this.id = id;
        this.name = name;
        this.motto = motto;
        this.imagePath = imagePath;
        this.tutorialShowed = tutorialShowed;
        this.isPermissionGranted = isPermissionGranted;
        this.isGenderSelected = isGenderSelected;
        this.isFirstLaunch = isFirstLaunch;
        this.accountType = accountType;
        this.developerMode = developerMode;
        this.numberOfTooltipsShown = numberOfTooltipsShown;
        this.weeklyResultsShownTimeStamp = weeklyResultsShownTimeStamp;
        this.lastActiveTimestamp = lastActiveTimestamp;
        this.isRewardsScreenProgressTooltipShown = isRewardsScreenProgressTooltipShown;
    }

    public AppSettings() {
        // Defaults are id 1, empty text fields, only isFirstLaunch set among the flags, account
        // type 0, tooltip count 12, the weekly-results timestamp set to the moment of construction
        // and lastActiveTimestamp 0.
        this(1L, "", "", "", false, false, false, true, 0, false, 12, System.currentTimeMillis(), 0L, false);
    }

    // Each set bit of defaultsMask replaces the matching parameter with its default value.
    public AppSettings(long id, String name, String motto, String imagePath, boolean tutorialShowed, boolean isPermissionGranted, boolean isGenderSelected, boolean isFirstLaunch, int accountType, boolean developerMode, int numberOfTooltipsShown, long weeklyResultsShownTimeStamp, long lastActiveTimestamp, boolean isRewardsScreenProgressTooltipShown, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 0x401 keeps every argument except id, which becomes 1, and
        // numberOfTooltipsShown, which becomes 12; bit 0x800 reads the clock, so each instance
        // built with it gets its own timestamp.
        this((defaultsMask & 1) != 0 ? 1L : id, (defaultsMask & 2) != 0 ? "" : name, (defaultsMask & 4) != 0 ? "" : motto, (defaultsMask & 8) == 0 ? imagePath : "",
                (defaultsMask & 0x10) != 0 ? false : tutorialShowed, (defaultsMask & 0x20) != 0 ? false : isPermissionGranted, (defaultsMask & 0x40) != 0 ? false : isGenderSelected,
                (defaultsMask & 0x80) != 0 ? true : isFirstLaunch, (defaultsMask & 0x100) != 0 ? 0 : accountType, (defaultsMask & 0x200) != 0 ? false : developerMode,
                (defaultsMask & 0x400) != 0 ? 12 : numberOfTooltipsShown, (defaultsMask & 0x800) != 0 ? System.currentTimeMillis() : weeklyResultsShownTimeStamp,
                (defaultsMask & 0x1000) != 0 ? 0L : lastActiveTimestamp, (defaultsMask & 0x2000) != 0 ? false : isRewardsScreenProgressTooltipShown);
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getMotto() {
        return this.motto;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final boolean getTutorialShowed() {
        return this.tutorialShowed;
    }

    public final boolean isPermissionGranted() {
        return this.isPermissionGranted;
    }

    public final boolean isGenderSelected() {
        return this.isGenderSelected;
    }

    public final boolean isFirstLaunch() {
        return this.isFirstLaunch;
    }

    public final boolean getDeveloperMode() {
        return this.developerMode;
    }

    public final int getNumberOfTooltipsShown() {
        return this.numberOfTooltipsShown;
    }

    public final long getWeeklyResultsShownTimeStamp() {
        return this.weeklyResultsShownTimeStamp;
    }

    public final long getLastActiveTimestamp() {
        return this.lastActiveTimestamp;
    }

    public final boolean isRewardsScreenProgressTooltipShown() {
        return this.isRewardsScreenProgressTooltipShown;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setMotto(String motto) {
        this.motto = motto;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setTutorialShowed(boolean tutorialShowed) {
        this.tutorialShowed = tutorialShowed;
    }

    public final void setIsPermissionGranted(boolean isPermissionGranted) {
        this.isPermissionGranted = isPermissionGranted;
    }

    public final void setIsGenderSelected(boolean isGenderSelected) {
        this.isGenderSelected = isGenderSelected;
    }

    public final void setFirstLaunch(boolean isFirstLaunch) {
        this.isFirstLaunch = isFirstLaunch;
    }

    public final void setDeveloperMode(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public final void setNumberOfTooltipsShown(int numberOfTooltipsShown) {
        this.numberOfTooltipsShown = numberOfTooltipsShown;
    }

    public final void setWeeklyResultsShownTimeStamp(long weeklyResultsShownTimeStamp) {
        this.weeklyResultsShownTimeStamp = weeklyResultsShownTimeStamp;
    }

    public final void setLastActiveTimestamp(long lastActiveTimestamp) {
        this.lastActiveTimestamp = lastActiveTimestamp;
    }

    public final void setIsRewardsScreenProgressTooltipShown(boolean isRewardsScreenProgressTooltipShown) {
        this.isRewardsScreenProgressTooltipShown = isRewardsScreenProgressTooltipShown;
    }

    public final int getAccountType() {
        return this.accountType;
    }

    public final void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * When bit 2 of defaultsMask is set, currentTime is replaced by the present clock reading
     * before delegating; the last parameter is ignored.
     */
    public static AccessLevel getAccountState$default(AppSettings settings, Context context, long currentTime, int defaultsMask, Object unused) {
        if ((defaultsMask & 2) != 0) {
            currentTime = System.currentTimeMillis();
        }

        return settings.getAccountState(context, currentTime);
    }

    /**
     * Derives the access level from accountType and, for type 0, from how much time has passed
     * since the package was first installed; currentTime is in milliseconds since the epoch, the
     * same unit as firstInstallTime.
     */
    public final AccessLevel getAccountState(Context context, long currentTime) {
        try {
            switch(this.accountType) {
                case 0:
                    // The trial ends three days after the first install.
                    long trialEndAt = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime + 259200000L;
                    Timber.d("accountState, currentTime is " + new Date(currentTime) + ", trialEndAt = " + new Date(trialEndAt));
                    // Example: installed at time T, trialEndAt is T + 259200000; a currentTime of
                    // T + 259200001 gives LIMITED, while exactly T + 259200000 still gives TRIAL
                    // because the test is strict.
                    return trialEndAt < currentTime ? AccessLevel.LIMITED : AccessLevel.TRIAL;
                case 1:
                    return AccessLevel.PREMIUM;
                default:
                    // Any accountType other than 0 or 1 lands here, and the exception passes
                    // through the catch below as the same object.
                    throw new IllegalArgumentException("Wrong accountType");
            }
        } catch (Throwable thrown) {
            // Whatever was thrown, including the package lookup's checked exception, leaves this
            // method unchanged; the throw keyword only satisfies the compiler, since sneakyThrow
            // never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    public final boolean shouldShowRewardsProgressTooltip() {
        // True only while the count is at least 11 and the rewards-screen tooltip has not been
        // marked as shown; once that flag is set the result is false whatever the count.
        return this.hasReachedTooltipLimit() && !this.isRewardsScreenProgressTooltipShown;
    }

    public final boolean hasReachedTooltipLimit() {
        // Example: a count of 10 gives false, while 11 or the default 12 give true.
        return this.numberOfTooltipsShown >= 11;
    }

    /**
     * Strict test: a count of 3 gives false and 4 gives true.
     */
    public final boolean isTooltipCountOverThree() {
        return this.numberOfTooltipsShown > 3;
    }

    /**
     * Strict test: a count of 8 gives false and 9 gives true.
     */
    public final boolean isTooltipCountOverEight() {
        return this.numberOfTooltipsShown > 8;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; a null string prints as null rather than
        // failing.
        return "AppSettings(id=" + this.id + ", name=" + this.name + ", motto=" + this.motto + ", imagePath=" + this.imagePath + ", tutorialShowed=" + this.tutorialShowed + ", isPermissionGranted=" + this.isPermissionGranted + ", isGenderSelected=" + this.isGenderSelected + ", isFirstLaunch=" + this.isFirstLaunch + ", accountType=" + this.accountType + ", developerMode=" + this.developerMode + ", numberOfTooltipsShown=" + this.numberOfTooltipsShown + ", weeklyResultsShownTimeStamp=" + this.weeklyResultsShownTimeStamp + ", lastActiveTimestamp=" + this.lastActiveTimestamp + ", isRewardsScreenProgressTooltipShown=" + this.isRewardsScreenProgressTooltipShown + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using 0 for a null string and
        // 1 or 0 for each boolean, so objects that are equal under equals always hash alike; int
        // overflow simply wraps.
        int result = Long.hashCode(this.id) * 31;
        result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
        result = (result + (this.motto != null ? this.motto.hashCode() : 0)) * 31;
        result = (result + (this.imagePath != null ? this.imagePath.hashCode() : 0)) * 31;
        result = (result + (this.tutorialShowed ? 1 : 0)) * 31;
        result = (result + (this.isPermissionGranted ? 1 : 0)) * 31;
        result = (result + (this.isGenderSelected ? 1 : 0)) * 31;
        result = ((result + (this.isFirstLaunch ? 1 : 0)) * 31 + this.accountType) * 31;
        result = (result + (this.developerMode ? 1 : 0)) * 31 + this.numberOfTooltipsShown;
        result = (result * 31 + Long.hashCode(this.weeklyResultsShownTimeStamp)) * 31;
        result = (result + Long.hashCode(this.lastActiveTimestamp)) * 31;
        return result + (this.isRewardsScreenProgressTooltipShown ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            sameValues: {
                if(other instanceof AppSettings) {
                    AppSettings settings = (AppSettings)other;
                    // All fourteen fields must match; Intrinsics.areEqual treats two null strings
                    // as equal and does not throw on null.
                    if(this.id == settings.id && Intrinsics.areEqual(this.name, settings.name) && Intrinsics.areEqual(this.motto, settings.motto) && Intrinsics.areEqual(this.imagePath, settings.imagePath) && this.tutorialShowed == settings.tutorialShowed && this.isPermissionGranted == settings.isPermissionGranted && this.isGenderSelected == settings.isGenderSelected && this.isFirstLaunch == settings.isFirstLaunch && this.accountType == settings.accountType && this.developerMode == settings.developerMode && this.numberOfTooltipsShown == settings.numberOfTooltipsShown && this.weeklyResultsShownTimeStamp == settings.weeklyResultsShownTimeStamp && this.lastActiveTimestamp == settings.lastActiveTimestamp && this.isRewardsScreenProgressTooltipShown == settings.isRewardsScreenProgressTooltipShown) {
                        // Breaking out of the labeled block skips the return false and falls
                        // through to return true.
                        break sameValues;
                    }
                }

                return false;
            }
        }

        return true;
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no cast check happens and the original throwable
        // propagates untouched.
        throw (T) thrown;
    }
}
