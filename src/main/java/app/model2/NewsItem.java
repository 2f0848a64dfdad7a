/*
 * One news entry that Gson maps from the id, title, image and content keys. It does not extend
 * BaseResponse, so only these four fields are bound.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

public class NewsItem {

    @SerializedName("id")
    private String newsId;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    @SerializedName("content")
    private String content;

    /**
     * Each String field starts from its own StringDecoder.decode value. That value stays in place
     * for any key the JSON omits.
     */
    public NewsItem() {
        this.newsId = StringDecoder.decode(1689695337278524734L);
        this.title = StringDecoder.decode(1689695332983557438L);
        this.image = StringDecoder.decode(1689695328688590142L);
        this.content = StringDecoder.decode(1689695324393622846L);
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
