/*
 * Inflates view_reward_label through DataBindingUtil, sets its count and status variables, and
 * checks the label's text and visibility after each change.
 */
package com.cybenia.spottytime.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A layout inflated through DataBindingUtil gets its binding, and a changed variable reaches its
 * view.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void theRewardLabelShowsTheCountOnlyForAnUnlockedReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated with no parent and not attached, which the binding does not need.
        ViewRewardLabelBinding label = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_reward_label, null, false);
        label.setLockCount(5);
        label.setLockState(RewardStatus.UNLOCKED);
        // Bindings apply set variables on a later pass of the main looper, so it is idled before
        // the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", label.label.getText().toString());
        assertEquals(View.VISIBLE, label.label.getVisibility());

        // Locked hides the label entirely, GONE rather than INVISIBLE.
        label.setLockState(RewardStatus.LOCKED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, label.label.getVisibility());
    }
}
