package androidx.work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;

/**
 * Runs work on the main thread or on a background thread; WorkManagerTaskExecutor is its one
 * implementation.
 */
public interface TaskExecutor {
	/**
	 * Returns the same executor each time; work given to it runs on the main looper.
	 */
	Executor getMainThreadExecutor();

	/**
	 * In WorkManagerTaskExecutor, work given here runs one at a time, in submission order.
	 */
	void executeOnBackgroundThread(Runnable r);

	Thread getBackgroundExecutorThread();

	Executor getBackgroundExecutor();
}
