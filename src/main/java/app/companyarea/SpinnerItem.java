/*
 * Holds the integer id and display label of one entry; ItemArrayAdapter shows the label.
 */
package app.companyarea;

import strings.StringDecoder;

public class SpinnerItem {

    private int id = 0;
    private String label;

    public SpinnerItem(int id, String label) {
        StringDecoder.decode(1689453324461329726L);
        this.id = id;
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public int getId() {
        return id;
    }
}
