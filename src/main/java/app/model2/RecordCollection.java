/*
 * Describes one collection: its id, name and image strings, each starting from a decoded default,
 * plus its records, which are exposed only through the getter.
 */
package app.model2;

import app.prefs.BaseResponse;
import com.valtevel.woworker.beans.Record;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;
import strings.StringDecoder;

public class RecordCollection extends BaseResponse {

    @SerializedName("id")
    private String recordId;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    @SerializedName("records")
    private ArrayList<Record> records;

    public RecordCollection() {
        recordId = StringDecoder.decode(1689694813292514622L);
        name = StringDecoder.decode(1689694808997547326L);
        image = StringDecoder.decode(1689694804702580030L);
        records = new ArrayList<>();
    }


    public ArrayList<Record> getRecords() {
        // Swaps a null from the response for an empty list, so callers can iterate over records
        // without a null check.
        if (null == records) {
            records = new ArrayList<>();
        }
        return records;
    }
}
