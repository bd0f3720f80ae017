/*
 * Builds the final layered picture. On each reward change it checks on the IO dispatcher whether
 * the level rewards report the last image. If so, it fills layers 2 through 7 of sliced_image from
 * slices built for the reward and posts the result to the picture mediator. Otherwise it posts
 * nothing, and the name-based picture stays.
 */
package com.cybenia.spottytime.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.cybenia.spottytime.R
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LevelObserver(
        private val mediator: MediatorLiveData<Drawable>,
        private val viewModel: LayeredImageViewModel,
        private val application: Application
) : Observer<UserRewardEntity?> {

    override fun onChanged(reward: UserRewardEntity?) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val isLastImage = viewModel.levelRewards.isLastImage(System.currentTimeMillis())

            if (isLastImage) {
                // A null reward throws here, but only in the last-image case. buildSlices must
                // return at least seven slices, since indices 1 to 6 are read and slice 0 is
                // unused.
                val slices = viewModel.levelRewards.buildSlices(requireNotNull(reward) { "UserRewardEntity cannot be null." })
                val layerDrawable = application.getDrawable(R.drawable.sliced_image) as LayerDrawable
                layerDrawable.setDrawableByLayerId(R.id.layer2, application.getDrawable(slices[1].resId))
                layerDrawable.setDrawableByLayerId(R.id.layer3, application.getDrawable(slices[2].resId))
                layerDrawable.setDrawableByLayerId(R.id.layer4, application.getDrawable(slices[3].resId))
                layerDrawable.setDrawableByLayerId(R.id.layer5, application.getDrawable(slices[4].resId))
                layerDrawable.setDrawableByLayerId(R.id.layer6, application.getDrawable(slices[5].resId))
                layerDrawable.setDrawableByLayerId(R.id.layer7, application.getDrawable(slices[6].resId))
                mediator.postValue(layerDrawable)
            }
        }
    }
}
