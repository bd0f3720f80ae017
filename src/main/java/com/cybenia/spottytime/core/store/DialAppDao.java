/*
 * Declares coroutine-based storage for DialApp rows: a Flow that re-emits all rows, a bulk insert
 * that returns row ids, and a delete-all.
 */
package com.cybenia.spottytime.core.store;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface DialAppDao {
    Flow<List<DialApp>> observeAll();

    Object insertAll(List<DialApp> apps, Continuation<? super List<Long>> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
