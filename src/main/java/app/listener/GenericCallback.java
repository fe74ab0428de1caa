/*
 * Callback receiving an item of any type T together with an int slot and a Selection.
 */
package app.listener;

import app.model.Selection;

public interface GenericCallback<T> {
    void onItem(T item, int slot, Selection selection);
}
