/*
 * Callback passing an album string, an int position and a Selection.
 */
package app.listener;

import app.model.Selection;

public interface TrackCallback {
    void onTrack(String album, int position, Selection selection);
}
