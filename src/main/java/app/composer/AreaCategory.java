/*
 * Holds one posting target, a company area paired with one of its categories, set only in the
 * constructor and read through two getters.
 */
package app.composer;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class AreaCategory {

    private CompanyArea area;
    private Category category;

    public AreaCategory(CompanyArea area,Category category) {
        this.area = area;
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public CompanyArea getArea() {
        return area;
    }
}
