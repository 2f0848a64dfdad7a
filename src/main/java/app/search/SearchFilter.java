/*
 * Holds a search made of optional text, category and subcategory, and turns it into a request
 * endpoint. getEndpoint starts from a decoded base and extends it through buildUrl once for each
 * criterion that is set. isEnabled reports whether nothing is set.
 */
package app.search;

import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;

import app.network.BaseRequest;
import strings.StringDecoder;
import app.util.TranslationManager;

public class SearchFilter extends BaseRequest {
    private BaseData category;
    private BaseData subcategory;
    private String text;

    public SearchFilter(String keyword, BaseData cat, BaseData subcat) {
        this.text = keyword;
        this.category = cat;
        this.subcategory = subcat;
    }

    /**
     * Steps run in the order text, category, subcategory, each adding a translated parameter name
     * and a value. Example: text "paint" with only a subcategory set calls buildUrl twice and
     * skips the category step. Category and subcategory contribute getValue(), not getKey().
     */
    @Override
    public String getEndpoint() {
        String base = StringDecoder.decode(1689935292806384958L);

        if (!TextUtils.isEmpty(this.text)) {
            String textParam = TranslationManager.getTranslation(StringDecoder.decode(1689935288511417662L));
            base = buildUrl(base, textParam, this.text);
        }
        if (this.category != null) {
            String catParam = TranslationManager.getTranslation(StringDecoder.decode(1689935267036581182L));
            base = buildUrl(base, catParam, this.category.getValue());
        }
        if (this.subcategory != null) {
            String subParam = TranslationManager.getTranslation(StringDecoder.decode(1689935245561744702L));
            base = buildUrl(base, subParam, this.subcategory.getValue());
        }
        return base;
    }

    /**
     * True only when the text is null or empty and both category and subcategory are null; any
     * single criterion makes it false.
     */
    @Override
    public boolean isEnabled() {
        if (TextUtils.isEmpty(this.text) && this.category == null && this.subcategory == null) {
            return true;
        }
        return false;
    }

    public BaseData getCategory() {
        return this.category;
    }

    public BaseData getSubcategory() {
        return this.subcategory;
    }

    public String getText() {
        return this.text;
    }
}
