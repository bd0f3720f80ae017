/*
 * An Rx Action that does nothing, for places where a completion callback is required.
 */
package com.cybenia.spottytime.extensions

import io.reactivex.functions.Action

internal object NoOpAction : Action {
    override fun run() {
    }
}
