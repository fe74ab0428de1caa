/*
 * Callback passing a title plus min, max and step integers, with no range checks of its own.
 */
package app.listener;

public interface RangeCallback {
    void onRange(String title, int min, int max, int step);
}
