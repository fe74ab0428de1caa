/*
 * Callback that hands a single string message to its implementer.
 */
package app.listener;

public interface MessageCallback {
    void onMessage(String message);
}
