/*
 * Single no-argument callback for refresh requests, which a lambda can implement.
 */
package app.listener.event;

public interface Refreshable {
    void onRefresh();
}
