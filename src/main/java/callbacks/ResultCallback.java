package callbacks;

/**
 * Called when an activity started for a result has returned.
 */
public interface ResultCallback {
    void onResult();
}
