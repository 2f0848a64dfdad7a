/*
 * Callbacks that receive a new status string or a new name string.
 */
package app.search.ui;

public interface ItemActionListener {

    public void onStatusChanged(String newStatus);

    public void onNameChanged(String newField);
}
