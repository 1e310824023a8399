/*
 * Keeps up to ten distinct recently used tires in a single shared holder, restoring them from
 * shared preferences on first creation and saving them only when storeQueue is called. getInstance
 * creates the holder once under double-checked locking. addValue skips a tire the queue already
 * contains, and getAllValues hands out a separate set.
 */
package pl.com.weltano.utils;

import android.content.Context;

import com.google.common.collect.EvictingQueue;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.wrapper.TireDetailsWrapper;

public class RecentTiresQueueHolder {

	/**
	 * Only a newly created queue gets this limit; the eleventh distinct tire pushes out the oldest
	 * one.
	 */
	private static final int MAX_QUEUE_SIZE = 10;
	private EvictingQueue<TireDetailsWrapper> queue;
	private SharedPreferencesHelper sharedPreferencesHelper;
	private static volatile RecentTiresQueueHolder instance;

	@SuppressWarnings("unchecked")
	private RecentTiresQueueHolder(Context context) throws IOException, ClassNotFoundException {
		sharedPreferencesHelper = new SharedPreferencesHelper(context);
		Serializable jsonQueue = sharedPreferencesHelper.getSerializable("recent_tires_queue");
		if (jsonQueue != null && jsonQueue instanceof EvictingQueue) {
			queue = (EvictingQueue<TireDetailsWrapper>) jsonQueue;
		} else {
			queue = EvictingQueue.create(MAX_QUEUE_SIZE);
		}
	}

	public static RecentTiresQueueHolder getInstance(Context context) throws IOException, ClassNotFoundException {
		if (instance == null) {
			synchronized (RecentTiresQueueHolder.class) {
				if (instance == null) {
					instance = new RecentTiresQueueHolder(context);
				}
			}
		}
		return instance;
	}

	public void storeQueue() throws IOException {
		sharedPreferencesHelper.storeSerializable("recent_tires_queue", queue);
	}

	public void addValue(TireDetailsWrapper tire) {
		// Duplicates are detected through TireDetailsWrapper's equals, so two wrappers count as
		// the same tire only if that method says so.
		if (!queue.contains(tire)) {
			queue.add(tire);
		}
	}

	/**
	 * A HashSet drops the oldest-to-newest order the queue keeps, and merges entries whose equals
	 * and hashCode match.
	 */
	public Set<TireDetailsWrapper> getAllValues() {
		Set<TireDetailsWrapper> result = new HashSet<>();
		for (TireDetailsWrapper entry : queue) {
			result.add(entry);
		}
		return result;
	}

}
