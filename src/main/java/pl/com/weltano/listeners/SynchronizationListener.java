package pl.com.weltano.listeners;

import java.util.Map;

import pl.com.weltano.enumerations.DictionaryType;

/**
 * Follows SynchronizationTask. In the finished map, true means that dictionary failed to load.
 */
public interface SynchronizationListener {
    void onSynchronizationStarted();

    void onSynchronizationProgress(int progress);

    void onSynchronizationFinished(Map<DictionaryType, Boolean> result);
}
