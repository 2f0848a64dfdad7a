/*
 * Data holder for one counter box: an integer id, a title that ItemListView fills with the
 * formatted count, a subtitle label, and a selection flag that starts false.
 */
package app.ui.wallcell;

public class BoxItem {
    private String title;
    private String subtitle;
    private int id;
    private boolean selected;

    public BoxItem(int id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = false;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
