/*
 * Keeps the last three distinct registration numbers in a single shared holder, restoring them
 * from shared preferences when it is first created and writing them back only when storeQueue is
 * called. getInstance builds the holder once, using double-checked locking on the class. addValue
 * ignores a number that is already held, so a repeat keeps its old place rather than becoming the
 * newest. getAllValues copies the entries, oldest first, into a new list.
 */
package pl.com.weltano.utils;

import android.content.Context;

import com.google.common.collect.EvictingQueue;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import pl.com.weltano.preferences.SharedPreferencesHelper;

public class RecentRegNumbersQueueHolder {

	/**
	 * Applies only to a freshly created queue; once three entries are held, adding D to A,B,C
	 * evicts A and leaves B,C,D.
	 */
	private static final int MAX_QUEUE_SIZE = 3;
	private EvictingQueue<String> queue;
	private SharedPreferencesHelper sharedPreferencesHelper;
	private static volatile RecentRegNumbersQueueHolder instance;

	@SuppressWarnings("unchecked")
	private RecentRegNumbersQueueHolder(Context context) throws IOException, ClassNotFoundException {
		sharedPreferencesHelper = new SharedPreferencesHelper(context);
		Serializable jsonQueue = sharedPreferencesHelper.getSerializable("recent_reg_numbers_queue");
		// A missing value, or anything stored under the key that is not an EvictingQueue, falls
		// back to an empty queue.
		if (jsonQueue != null && jsonQueue instanceof EvictingQueue) {
			queue = (EvictingQueue<String>) jsonQueue;
		} else {
			queue = EvictingQueue.create(MAX_QUEUE_SIZE);
		}
	}

	public static RecentRegNumbersQueueHolder getInstance(Context context) throws IOException, ClassNotFoundException {
		if (instance == null) {
			synchronized (RecentRegNumbersQueueHolder.class) {
				if (instance == null) {
					instance = new RecentRegNumbersQueueHolder(context);
				}
			}
		}
		return instance;
	}

	public void storeQueue() throws IOException {
		sharedPreferencesHelper.storeSerializable("recent_reg_numbers_queue", queue);
	}

	public void addValue(String regNumber) {
		if (!queue.contains(regNumber)) {
			queue.add(regNumber);
		}
	}

	public List<String> getAllValues() {
		List<String> result = new LinkedList<>();
		for (String entry : queue) {
			result.add(entry);
		}
		return result;
	}

}
