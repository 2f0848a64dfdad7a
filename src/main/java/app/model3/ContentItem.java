/*
 * Holds one content entry's display and link data: title, subtitle, texts, URLs, colour, order and
 * tag. It is filled once through the constructor and read back through getters.
 */
package app.model3;

public class ContentItem {
    private String title;
    private String subtitle;
    private String url;
    private String iconUrl;
    private String description;
    /**
     * Only id is final, but no field here has a setter, so every value stays as the constructor
     * set it for the object's life.
     */
    private final String id;
    private String color;
    private int order;
    private String link;
    private String tag;

    /**
     * Arguments are stored in the order given, with no null checks or copying. Swapping two of the
     * many adjacent String parameters at a call site compiles silently.
     */
    public ContentItem(String title, String subtitle, String url, String iconUrl, String description, String id, String color, int order, String link, String tag) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.iconUrl = iconUrl;
        this.description = description;
        this.id = id;
        this.color = color;
        this.order = order;
        this.link = link;
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getOrder() {
        return order;
    }

    public String getTag() {
        return tag;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
