/*
 * Pairs a row view type with an untyped payload; ExpenseAdapter picks the row by type and casts
 * the payload.
 */
package app.expenses.ui;

public class ExpenseItem {

    private Object data;
    private int viewType;


    public ExpenseItem(int viewTypeChat, Object dataParameter) {
        this.viewType = viewTypeChat;
        this.data = dataParameter;
    }

    public Object getData() {
        return data;
    }

    public int getViewType() {
        return viewType;
    }

}
