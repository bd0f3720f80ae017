/*
 * Base for broadcast receivers that supply their own IntentFilter, which register() hands to the
 * context together with this instance.
 */
package com.cybenia.spottytime.android_components.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class ReceiverBase extends BroadcastReceiver {

    public abstract IntentFilter getIntentFilter();

    public final void register(Context context) {
        context.registerReceiver(this, getIntentFilter());
    }
}
