/*
 * Gson-mapped model of an awards reply: a coin, a catalog flag, an award total, three text fields
 * and a list of Award entries, all read through getters. Each field starts with a default, so a
 * key missing from the JSON keeps that default. Only the list getter also guards against an
 * explicit JSON null.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class AwardsResponse extends BaseResponse {

    @SerializedName("coin")
    private Coin coin = new Coin();

    /**
     * Kept as the raw int from the JSON and returned unchanged, with no boolean conversion, so
     * callers decide which values mean enabled.
     */
    @SerializedName("catalog_enabled")
    private int catalogEnabled = 0;

    /**
     * The default text comes from a decoded constant and is replaced only when the reply carries
     * this key.
     */
    @SerializedName("empty_awards")
    private String emptyAwards = strings.StringDecoder.decode(1689695766775254334L);

    @SerializedName("total_awards")
    private int totalAwards = 0;

    @SerializedName("user_id_awards")
    private String userIdAwards = strings.StringDecoder.decode(1689695762480287038L);

    @SerializedName("user_name_awards")
    private String userNameAwards = strings.StringDecoder.decode(1689695758185319742L);

    @SerializedName("awards")
    private ArrayList<Award> awards = new ArrayList<>();

    public ArrayList<Award> getAwards() {
        // A JSON "awards": null overwrites the initializer, so the null is swapped for an empty
        // list and stored, and every later call returns that same list.
        if(awards == null) {
            awards = new ArrayList<>();
        }
        return awards;
    }

    public int getCatalogEnabled() {
        return catalogEnabled;
    }

    public Coin getCoin() {
        return coin;
    }

    public String getEmptyAwards() {
        return emptyAwards;
    }

    public int getTotalAwards() {
        return totalAwards;
    }

    public String getUserIdAwards() {
        return userIdAwards;
    }

    public String getUserNameAwards() {
        return userNameAwards;
    }

}
