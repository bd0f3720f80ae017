/*
 * Keeps a stream of package names excluded from restriction, merged from a database table and an
 * in-memory list. On construction, the table is replaced with a fixed set of telephony and store
 * packages plus every activity that resolves ACTION_DIAL or ACTION_CALL. That write happens
 * asynchronously on GlobalScope. The in-memory list changes only through the add and remove
 * methods, and each change re-emits the combined list.
 */
package com.cybenia.spottytime.analytics

import android.content.Context
import android.content.Intent
import com.cybenia.spottytime.core.store.AppDatabase
import com.cybenia.spottytime.core.store.DialApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

class ExcludedPackagesRepository(
    private val database: AppDatabase,
    appContext: Context
) {
    private val systemPackages = arrayOf(
        "com.google.android.dialer",
        "com.android.server.telecom",
        "com.android.vending",
        "com.android.incallui"
    )

    private val localExcludedPackagesFlow =
        MutableStateFlow<List<DialApp>>(listOf())

    private val dbExcludedPackagesFlow: Flow<List<DialApp>> = database.dialAppDao().observeAll()

    /**
     * combine emits only after both sources have emitted once. The local state flow starts with an
     * empty list, so the first emission waits only on the database. The result is not
     * de-duplicated across the two sources.
     */
    val excludedPackagesFlow: Flow<List<String>> = dbExcludedPackagesFlow
        .combine(localExcludedPackagesFlow) { dbApps, localApps ->
            arrayListOf<String>().apply {
                addAll(dbApps.map { it.packageName })
                addAll(localApps.map { it.packageName })
            }
        }

    init {
        collectNonRestrictedAppPackages(appContext)
    }

    private fun collectNonRestrictedAppPackages(context: Context) {
        val intent1 = Intent(Intent.ACTION_DIAL)
        val dialerApps = context.packageManager.queryIntentActivities(intent1, 0)

        val intent2 = Intent(Intent.ACTION_CALL)
        val callerApps = context.packageManager.queryIntentActivities(intent2, 0)

        // Merges the call handlers into the dial results, so a package handling both intents
        // appears twice.
        dialerApps.addAll(callerApps)

        val packages = arrayListOf<DialApp>().apply {
            systemPackages.forEach {
                add(DialApp(it))
            }
            dialerApps.forEach {
                val packageName = it.activityInfo.packageName
                add(DialApp(packageName))
            }
        }

        // Deleting before inserting makes the table hold exactly this scan's result rather than
        // accumulating old packages.
        GlobalScope.launch(Dispatchers.IO) {
            database.dialAppDao().deleteAll()
            database.dialAppDao().insertAll(packages)
        }
    }

    fun addLocalExcludedPackages(packages: List<DialApp>) {
        // Going through sets drops entries already present before emitting the new list.
        val localPackages = (localExcludedPackagesFlow.value.toMutableSet() + packages.toSet())
            .toList()

        val result = localExcludedPackagesFlow.tryEmit(localPackages)
        if (!result) {
            Timber.e("addLocalExcludedPackages failed")
        }
    }

    fun removeLocalExcludedPackages(packages: List<DialApp>) {
        val local = localExcludedPackagesFlow.value.toMutableList()
            .apply {
                // Removes every element equal to any of the given packages.
                removeAll(packages)
            }
        val result = localExcludedPackagesFlow.tryEmit(local)
        if (!result) {
            Timber.e("removeLocalExcludedPackages failed")
        }
    }
}
