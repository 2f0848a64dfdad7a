package app.model2;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;

import java.util.ArrayList;

import app.prefs.BaseResponse;

/**
 * Awards screen data. Only the awards list is guarded against null; coin and the strings can be
 * null if the parser sets them so.
 */
public class AwardsResponse extends BaseResponse {

    @s9.c_2("coin")
    private Coin coin = new Coin();

    @s9.c_2("catalog_enabled")
    private int catalogEnabled = 0;

    @s9.c_2("empty_awards")
    private String emptyAwards = kp.a_2.a(1689695766775254334L);

    @s9.c_2("total_awards")
    private int totalAwards = 0;

    @s9.c_2("user_id_awards")
    private String userIdAwards = kp.a_2.a(1689695762480287038L);

    @s9.c_2("user_name_awards")
    private String userNameAwards = kp.a_2.a(1689695758185319742L);

    @s9.c_2("awards")
    private ArrayList<Award> awards = new ArrayList<>();

    /**
     * Replaces a null list with an empty one so callers can iterate without a null check.
     */
    public ArrayList<Award> getAwards() {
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
