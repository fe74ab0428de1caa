/*
 * No-argument callback signalling completion; it has a single method, so it can be written as a
 * lambda.
 */
package app.listener;

public interface VoidCallback {
    void onComplete();
}
