/*
 * Handles tags that Html.fromHtml leaves to a custom handler: it appends a decoded text when the
 * first decoded tag closes, and another when the second decoded tag opens; the other side of each
 * tag adds nothing.
 */
package app.util;

import android.text.Editable;
import android.text.Html;

import strings.StringDecoder;

import org.xml.sax.XMLReader;

public class LineTagHandler implements Html.TagHandler {

    /*
        Custom Tag
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {

        if(tag.equals(StringDecoder.decode(1689691922779524414L))) {
            if(!opening){
                output.append(StringDecoder.decode(1689691909894622526L));
            }
        }

        if(tag.equals(StringDecoder.decode(1689691901304687934L))){
            if(opening){
                output.append(StringDecoder.decode(1689691888419786046L));
            }
        }
    }
}
