/*
 * Holds one process-wide instance, reachable only through getInstance because the constructor is
 * private, which hands every submitted task to the same single-thread executor, so tasks queue up
 * and run in submission order, never two at once.
 */
package pl.com.weltano.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs inspection uploads one after another on a single background thread.
 */
public class SendInspectionThreadExecutorUtil implements Executor {

	private static final SendInspectionThreadExecutorUtil ourInstance = new SendInspectionThreadExecutorUtil();

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static SendInspectionThreadExecutorUtil getInstance() {
		return ourInstance;
	}

	private SendInspectionThreadExecutorUtil() {
	}

	@Override
	public void execute(Runnable command) {
		executor.execute(command);
	}
}
