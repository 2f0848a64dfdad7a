/*
 * Holds a settlement as Gson maps it: id, name, date range strings, status, banner expenses,
 * expense counts by outcome, totals, the user, a change log and the allowed actions. The getters
 * for actions, banners and total substitute empty lists for null, and the manager flag is turned
 * into a boolean.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Settlement implements Serializable {

    /**
     * Public constant set from StringDecoder when the class loads; this class does not read it.
     */
    public static final String KEY = StringDecoder.decode(1689545666258193726L);

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("date_from")
    private String dateFrom;

    @SerializedName("date_to")
    private String dateTo;

    @SerializedName("status")
    private int status;

    @SerializedName("banners")
    private ArrayList<BannerExpense> banners;

    @SerializedName("approved_expenses_count")
    private int approvedExpensesCount;

    @SerializedName("rejected_expenses_count")
    private int rejectedExpensesCount;

    @SerializedName("pending_expenses_count")
    private int pendingExpensesCount;

    @SerializedName("is_settlement_manager")
    private int isSettlementManager;

    @SerializedName("total")
    private ArrayList<Amounts> total;

    @SerializedName("user")
    private UserChat user;

    @SerializedName("change_log")
    private ArrayList<ChangeLog> changeLogs;

    @SerializedName("actions")
    private ArrayList<String> actions;

    /**
     * Gson fills fields after this runs, so absent JSON fields keep these defaults; total and user
     * get no value here and stay null until the JSON supplies them.
     */
    public Settlement() {
        id = StringDecoder.decode(1689545683438062910L);
        name = StringDecoder.decode(1689545679143095614L);
        dateFrom = StringDecoder.decode(1689545674848128318L);
        dateTo = StringDecoder.decode(1689545670553161022L);
        status = 0;
        banners = new ArrayList<BannerExpense>();
        approvedExpensesCount = 0;
        rejectedExpensesCount = 0;
        pendingExpensesCount = 0;
        isSettlementManager = 0;
        changeLogs = new ArrayList<>();
        actions = new ArrayList<>();
    }

    public ArrayList<String> getActions() {
        if( actions == null )
            this.actions = new ArrayList<>();

        return actions;
    }

    public ArrayList<BannerExpense> getBanners() {
        if( banners == null )
            this.banners = new ArrayList<BannerExpense>();

        return banners;
    }

    /**
     * total starts null, so for a settlement whose JSON lacks it, this getter creates, stores and
     * returns an empty list on the first call.
     */
    public ArrayList<Amounts> getTotal() {
        if( this.total == null )
            this.total = new ArrayList<Amounts>();

        return total;
    }

    public int getApprovedExpensesCount() {
        return approvedExpensesCount;
    }

    /**
     * Returns the field as is, with no empty-list substitute.
     */
    public ArrayList<ChangeLog> getChangeLogs() {
        return changeLogs;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPendingExpensesCount() {
        return pendingExpensesCount;
    }

    public int getRejectedExpensesCount() {
        return rejectedExpensesCount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns null when the JSON carried no user, since the constructor sets none.
     */
    public UserChat getUser() {
        return user;
    }

    /**
     * Converts the raw int flag with AppUtils.isTypeOne instead of exposing the number.
     */
    public boolean isSettlementManager() {
        return AppUtils.isTypeOne( isSettlementManager );
    }

    public void setName(String name) {
        this.name = name;
    }
}
