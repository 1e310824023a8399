package pl.com.weltano.listeners;

/**
 * Called by ConnectedThread on its own background thread.
 */
public interface ConnectionThreadListener {
    void onThreadStart();

    void onThreadStop();
}
