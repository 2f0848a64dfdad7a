/*
 * Serializable subform payload; both title and description getters return an empty string.
 */
package form.subform;

import java.io.Serializable;

public class SubformData implements Serializable {

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }
}
