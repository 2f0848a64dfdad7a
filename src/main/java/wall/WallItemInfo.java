package wall;

/**
 * Media descriptor of one list row: the video url and its size (0 or -1 when unknown).
 * The video list views read it to decide what to play for a row.
 */
public class WallItemInfo {

    private final String url;
    private final int width;
    private final int height;

    /**
     * Nothing is checked here: a null url or a non-positive size is stored as given.
     */
    public WallItemInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
