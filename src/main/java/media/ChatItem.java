package media;

import wall.WallItemInfo;

/**
 * One row of the mixed feed/chat/survey recycler lists: its view type, the object it shows and
 * the media of that row.
 */
public class ChatItem {

    private final int viewType;
    private final Object data;
    private final WallItemInfo video;

    /**
     * Fields are fixed at construction, so showing other content takes a new ChatItem.
     */
    public ChatItem(int viewType, Object data, WallItemInfo video) {
        this.viewType = viewType;
        this.data = data;
        this.video = video;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }

    public WallItemInfo getVideo() {
        return video;
    }
}
