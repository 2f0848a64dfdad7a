/*
 * Describes a link preview: title, description, source, an image value and three image size
 * numbers. Gson builds it through the private no-arg constructor, and keys it does not find keep
 * their decoded or zero defaults. The public constructor sets only the three text fields, and
 * setSource can change the source later.
 */
package app.model2;

import app.prefs.BaseResponse;
import strings.StringDecoder;
import com.google.gson.annotations.SerializedName;

public class LinkPreview extends BaseResponse {

    @SerializedName("title")
    private String title = StringDecoder.decode(1689694701623364926L);
    @SerializedName("description")
    private String description = StringDecoder.decode(1689694697328397630L);
    @SerializedName("source")
    private String source = StringDecoder.decode(1689694693033430334L);
    @SerializedName("image")
    private String image = StringDecoder.decode(1689694688738463038L);
    @SerializedName("image_size")
    private int imageSize = 0;
    @SerializedName("image_width")
    private int imageWidth = 0;
    @SerializedName("image_height")
    private int imageHeight = 0;

    /**
     * The empty private constructor lets Gson create instances with the field initializers
     * applied, while other code has to supply the texts.
     */
    private LinkPreview() {
    }

    /**
     * The image keeps its decoded default, and the size, width and height stay 0.
     */
    public LinkPreview(String title, String description, String source) {
        this.title = title;
        this.description = description;
        this.source = source;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageSize() {
        return imageSize;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }
}
