/*
 * Gson-mapped coins reply: a coin object, balance and conversion totals, and two ProductCatalog
 * lists (products and conversions). A public tag constant sits beside the mapped fields.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class CoinsResponse extends BaseResponse {

    /**
     * Static and not serialized. Its text comes from a decoded constant.
     */
    public static final String tag = strings.StringDecoder.decode(1689694684443495742L);

    @SerializedName("coin")
    private Coin coin = new Coin();

    @SerializedName("total_balance")
    private int totalBalance = 0;

    @SerializedName("total_conversions")
    private int totalConversions = 0;

    /**
     * Products and conversions share the ProductCatalog element type but come from separate JSON
     * keys.
     */
    @SerializedName("products")
    private ArrayList<ProductCatalog> products = new ArrayList<>();

    @SerializedName("conversions")
    private ArrayList<ProductCatalog> conversions = new ArrayList<>();

    public Coin getCoin() {
        return coin;
    }

    public ArrayList<ProductCatalog> getConversions() {
        // Returns the field as is. If the JSON sets "conversions" to null, the caller gets null,
        // and the same holds for the products getter.
        return conversions;
    }

    public ArrayList<ProductCatalog> getProducts() {
        return products;
    }

    public int getTotalBalance() {
        return totalBalance;
    }

    public int getTotalConversions() {
        return totalConversions;
    }

}
