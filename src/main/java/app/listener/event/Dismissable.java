/*
 * Single no-argument callback for dismiss events, which a lambda can implement.
 */
package app.listener.event;

public interface Dismissable {
    void onDismiss();
}
