/*
 * Callback with one method that tells the implementer to drop its current selection.
 */
package app.edit.ui;

public interface SelectionHandler {
    void deselect();
}
