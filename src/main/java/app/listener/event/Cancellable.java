/*
 * Single no-argument callback for cancel events, which a lambda can implement.
 */
package app.listener.event;

public interface Cancellable {
    void onCancel();
}
