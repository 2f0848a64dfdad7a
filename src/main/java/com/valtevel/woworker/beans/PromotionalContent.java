/*
 * Models a promotional item with an id, type, index and a content object whose class depends on
 * the JSON. ContentDeserializer reads the item with a plain Gson pass, then inspects the raw
 * content object and replaces content with a DaysCounter or a Story, depending on which key that
 * object holds.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import strings.StringDecoder;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

public class PromotionalContent implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private int type;

    @SerializedName("index")
    private int index;

    private Object content;

    public PromotionalContent() {
        id = StringDecoder.decode(1689535263847402814L);
        type = 0;
        index = 0;
    }

    public Object getContent() {

        return content;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public static class ContentDeserializer implements JsonDeserializer<PromotionalContent> {

        @Override
        public PromotionalContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {


            // A fresh Gson with no registered adapters does the first pass, so this method is not
            // re-entered for the same type.
            Gson gson = new Gson();
            PromotionalContent promotionalContent = gson.fromJson(json, PromotionalContent.class);

            // getAsJsonObject throws IllegalStateException when the element is not a JSON object,
            // so an array or primitive here fails instead of giving an empty item.
            final JsonObject jsonObject = json.getAsJsonObject();

            if( jsonObject.has( StringDecoder.decode(1689538708411174206L) ) ){
                final JsonElement contentElement = jsonObject.get( StringDecoder.decode(1689538674051435838L) );
                final JsonObject content = ( contentElement == null || contentElement.isJsonNull() ) ? null : contentElement.getAsJsonObject();

                if( content != null && !content.isJsonNull()) {

                    // The concrete content type is chosen by the key the content object holds
                    if (content.has(StringDecoder.decode(1689538639691697470L)) ) {
                        // The DaysCounter check runs first, so an object holding both keys becomes
                        // a DaysCounter; one holding neither leaves content as the first pass set
                        // it.
                        promotionalContent.setContent(gson.fromJson(content.toString(), new TypeToken<DaysCounter>() {
                        }.getType()));
                    } else if (content.has(StringDecoder.decode(1689538592447057214L))) {
                        promotionalContent.setContent(gson.fromJson(content.toString(), new TypeToken<Story>() {
                        }.getType()));
                    }
                }
            }

            return promotionalContent;
        }
    }

}
