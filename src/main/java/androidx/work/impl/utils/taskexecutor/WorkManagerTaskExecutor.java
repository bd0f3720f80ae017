package androidx.work.impl.utils.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Task executor that runs background work on one worker thread and hands main-thread work to a
 * Handler bound to the main looper.
 */
public class WorkManagerTaskExecutor implements TaskExecutor {
	
	/**
	 * One worker thread, so background tasks never overlap; a task that blocks delays every task
	 * queued after it.
	 */
	private final ExecutorService singleThreadExecutor;
	private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
	/**
	 * Lets main-thread posting be passed wherever an Executor is expected; each command goes
	 * through postToMainThread.
	 */
	private final Executor mainThreadExecutor = new Executor() {
		@Override
		public void execute(Runnable command) {
	    	postToMainThread(command);
	    }
	};
	
	// Last thread created for the single thread executor
	volatile Thread executorThread;
	// Names each new worker thread and remembers it as the executor thread
	private final ThreadFactory threadFactory = new ThreadFactory() {
		
		// Touched only from newThread, which the single-thread executor calls when it needs a
		// worker, so the count only grows as threads are replaced.
		private int threadCount = 0;

	    @Override
	    public Thread newThread(Runnable r) {
	    	Thread result = Executors.defaultThreadFactory().newThread(r);
	        // The count before the increment names the thread: the first worker ends in 0, a
	        // replacement in 1, and so on.
	        result.setName("WorkManager-WorkManagerTaskExecutor-thread-" + threadCount);
	        threadCount++;
	        // Kept so getBackgroundExecutorThread() can tell which thread is the current worker; a replaced worker
	        // overwrites it.
	        executorThread = result;
	        return result;
	    }
	};
	
	public void postToMainThread(Runnable r) {
		// Never runs inline, even when already on the main thread; the runnable waits for the main
		// looper's queue.
		mainThreadHandler.post(r);
	}
	
	public WorkManagerTaskExecutor() {
		singleThreadExecutor = Executors.newSingleThreadExecutor(threadFactory);
	}
	
	@Override
	public Executor getMainThreadExecutor() {
		return mainThreadExecutor;
	}
	
	@Override
	public void executeOnBackgroundThread(Runnable r) {
		singleThreadExecutor.execute(r);
	}

	@Override
	public Thread getBackgroundExecutorThread() {
		// Null until the executor creates its first worker, which happens on the first submitted
		// task.
		return executorThread;
	}

	@Override
	public Executor getBackgroundExecutor() {
		return singleThreadExecutor;
	}
}
