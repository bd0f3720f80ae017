/*
 * Shared click listener for dialog buttons that does nothing, so pressing the button only closes
 * the AlertDialog, as its buttons do by default.
 */
package com.cybenia.spottytime.core.store.n;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
