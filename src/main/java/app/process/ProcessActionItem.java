/*
 * Holds one action of a process as a serializable value: its key, title, order, type, detail id
 * and a detail. getDisplayName picks the detail's name when a detail id is set and the default
 * name otherwise.
 */
package app.process;

import com.valtevel.woworker.beans.ProcessActionDetail;

import java.io.Serializable;

import strings.StringDecoder;

public class ProcessActionItem implements Serializable {

    public static final String ACTION_ID_KEY = StringDecoder.decode(1689694512644803902L);

    private final String key;
    private final String title;
    private final int detailId;
    private final int order;
    private final String type;
    private final String defaultName;
    private ProcessActionDetail detail;

    public ProcessActionItem(String key, String title, int detailId, int order, String type, ProcessActionDetail detail, String defaultName) {
        this.key = key;
        this.title = title;
        this.detailId = detailId;
        this.order = order;
        this.type = type;
        this.detail = detail;
        this.defaultName = defaultName;
    }

    /**
     * A detail id of -1 means no detail: -1 returns defaultName and 7 returns detail.getName(), so
     * any other id needs a non-null detail.
     */
    public String getDisplayName() {
        String blankDetailName = this.defaultName;
        return getDetailId() != -1 ?
                detail.getName() : blankDetailName;
    }

    public String getTitle() {
        return title;
    }

    public ProcessActionDetail getDetail() {
        return detail;
    }

    public String getKey() {
        return key;
    }

    public int getOrder() {
        return order;
    }

    public int getDetailId() {
        return detailId;
    }
}
