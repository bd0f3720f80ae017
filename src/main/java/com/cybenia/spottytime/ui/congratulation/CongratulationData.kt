package com.cybenia.spottytime.ui.congratulation

/**
 * What a finished lock earned: its locked time in milliseconds and its points.
 */
data class CongratulationData(val duration: Long, val points: Double)
