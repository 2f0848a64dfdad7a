/*
 * Search, submit and type-check actions a field picker screen offers.
 */
package app.fields;

public interface FieldPicker {
    void filter(String query, boolean executeAction);
    void submit();
    boolean isPickerType();
}
