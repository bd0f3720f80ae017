/*
 * Turns a drawable resource name into a Drawable off the main thread, posts it to the view model's
 * picture mediator and requests the reveal video. When the level rewards report the last image it
 * posts nothing, and LevelObserver supplies the picture instead.
 */
package com.cybenia.spottytime.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.cybenia.spottytime.ui.base.SingleEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ImageNameObserver(
        private val mediator: MediatorLiveData<Drawable>,
        private val viewModel: LayeredImageViewModel,
        private val application: Application
) : Observer<String?> {

    override fun onChanged(name: String?) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val isLastImage = viewModel.levelRewards.isLastImage(System.currentTimeMillis())

            if (isLastImage) return@launch

            // getIdentifier returns 0 when no drawable has this name, including a null name, and
            // getDrawable(0) then throws a resource-not-found error.
            val resId = application.resources.getIdentifier(name, "drawable", application.packageName)
            val drawable = application.getDrawable(resId)
            // postValue is needed because this runs on the IO dispatcher, and setValue must be
            // called on the main thread.
            mediator.postValue(drawable)
            viewModel.videoLiveData.postValue(SingleEvent<String?>("asset:///SpottyTime_image_reveal.mp4"))
        }
    }
}
