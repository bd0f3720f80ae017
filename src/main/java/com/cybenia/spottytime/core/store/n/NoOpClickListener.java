package com.cybenia.spottytime.core.store.n;

import android.content.DialogInterface;

/**
 * A shared listener that does nothing. The positive button simply closes the dialog.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    static {
        // Created once when the class loads and reused for every dialog.
        NoOpClickListener listener = new NoOpClickListener();
        INSTANCE = listener;
    }
}
