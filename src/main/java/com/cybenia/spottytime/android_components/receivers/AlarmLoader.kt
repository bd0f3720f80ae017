package com.cybenia.spottytime.android_components.receivers

import com.cybenia.spottytime.App
import com.cybenia.spottytime.core.store.m.AlarmEntity
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import timber.log.Timber

// Emits the alarm found for the current time; emits nothing when there is none
internal object AlarmLoader : SingleOnSubscribe<AlarmEntity> {
    override fun subscribe(it: SingleEmitter<AlarmEntity>) {
        // The lookup uses the current time, so only an alarm active at the moment of the call is
        // found.
        val entity = App.database.alarmDao().getAlarmContaining(System.currentTimeMillis())
        Timber.d("BootReceiver : onReceive : ACTION_BOOT_COMPLETED : entity=$entity")
        // With no matching alarm the emitter is never signalled, so the Single never completes and
        // the subscriber is never called.
        entity?.let(fun (alarmEntity: AlarmEntity) {
            it.onSuccess(alarmEntity)
            return
        })
    }
}
