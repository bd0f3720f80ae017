package com.cybenia.spottytime.ui.congratulation

/**
 * Receives the click on the congratulation screen's action button.
 */
interface CongratulationListener {

    fun onActionClick()
}
