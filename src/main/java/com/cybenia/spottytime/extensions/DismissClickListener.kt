/*
 * A dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.cybenia.spottytime.extensions

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
