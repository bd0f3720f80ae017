package androidx.work.impl.utils.h;

import java.util.concurrent.Executor;

/**
 * Runs work on the main thread or on a background thread; b is its one implementation.
 */
public interface a {
	Executor a();

	void b(Runnable r);

	Thread c();

	Executor d();
}
