package app.model2;

import app.prefs.BaseResponse;
import s9.c_2;

/**
 * Holds a single link value with no default, so it stays null when absent.
 */
public class Link extends BaseResponse {

    @c_2("link")
    private String link;

    public String getLink() {
        return link;
    }

}
