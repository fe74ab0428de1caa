package app.listener;

/**
 * Marks a screen that owns an album adapter's selection; the adapters keep a reference to it.
 */
public interface ItemSelectionListener {
}
