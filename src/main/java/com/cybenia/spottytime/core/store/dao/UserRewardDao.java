/*
 * Contract for writing a single user reward record and reading it back.
 */
package com.cybenia.spottytime.core.store.dao;

import androidx.lifecycle.LiveData;

import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;

public interface UserRewardDao {

    long insert(UserRewardEntity reward);

    LiveData<UserRewardEntity> observe();

    UserRewardEntity get();

}
