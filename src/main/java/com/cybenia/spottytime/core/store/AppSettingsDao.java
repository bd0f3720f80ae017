/*
 * Declares blocking save and load of the settings row, plus its observation.
 */
package com.cybenia.spottytime.core.store;

import androidx.lifecycle.LiveData;

public interface AppSettingsDao {
    void save(AppSettings entity);

    AppSettings get();

    LiveData<AppSettings> observe();
}
