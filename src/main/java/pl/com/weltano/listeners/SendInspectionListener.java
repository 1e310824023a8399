package pl.com.weltano.listeners;

import pl.com.weltano.utils.AsyncTaskResult;

/**
 * Follows SendInspectionsTask; the result holds the number of conflicting inspections or the error.
 */
public interface SendInspectionListener {
    void onPreExecute();

    void onPostExecute(AsyncTaskResult<Integer> result);
}
