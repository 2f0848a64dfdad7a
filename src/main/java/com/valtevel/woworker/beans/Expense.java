/*
 * Describes an expense: category, amounts, currency, country, units, date, a status code, attached
 * banners, image sizes and documents, cost center, settlement, user, location, observations, a
 * change log and action names. @SerializedName maps each field to its JSON key. Callers mostly
 * only read these values. Collection getters swap null for empty lists, and the two manager flags
 * are returned as booleans through AppUtils.isTypeOne. check is the only field with a setter.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

public class Expense implements Serializable {

    @SerializedName("id")
    private String id = StringDecoder.decode(1689538880209866046L);
    @SerializedName("category")
    private CategoryExpense category;
    /**
     * The JSON key unit_amount fills the field named conversionCurrency, which
     * getConversionCurrency returns. Renaming the key breaks the mapping.
     */
    @SerializedName("unit_amount")
    private double conversionCurrency = 0;
    @SerializedName("total_currency")
    private double totalCurrency = 0;
    @SerializedName("currency")
    private CurrencyExpense currency;
    @SerializedName("country")
    private Country country;
    @SerializedName("units")
    private String units = StringDecoder.decode(1689538875914898750L);
    @SerializedName("date")
    private String date = StringDecoder.decode(1689538871619931454L);
    /**
     * Kept as the raw int from the data, 0 by default; nothing here maps it to a name.
     */
    @SerializedName("status")
    private int status = 0;
    /**
     * Unlike the other lists, banners has no initializer. It stays null until the data supplies
     * one or getBanners stores a new empty list.
     */
    @SerializedName("banners")
    private ArrayList<BannerExpense> banners;
    @SerializedName("images_sizes")
    private ArrayList<ImageSize> images = new ArrayList<>();
    @SerializedName("documents")
    private ArrayList<DocumentExpense> documents = new ArrayList<>();
    @SerializedName("costcenter")
    private CostCenter costcenter;
    @SerializedName("settlement")
    private Settlement settlement;
    /**
     * Both flags are stored as ints, as received, and become booleans only in isCostcenterManager
     * and isSettlementManager.
     */
    @SerializedName("is_costcenter_manager")
    private int isCostcenterManager = 0;
    @SerializedName("is_settlement_manager")
    private int isSettlementManager = 0;
    @SerializedName("user")
    private UserChat user;
    /**
     * Static, so it is shared by all expenses and not written as part of one.
     */
    public static final String KEY = StringDecoder.decode(1689538858735029566L);
    @SerializedName("location")
    private String location = StringDecoder.decode(1689538867324964158L);
    @SerializedName("observations")
    private String observations = StringDecoder.decode(1689538863029996862L);
    @SerializedName("change_log")
    private ArrayList<ChangeLog> changeLogs = new ArrayList<>();
    @SerializedName("actions")
    private ArrayList<String> actions = new ArrayList<>();

    private boolean check = false;

    /**
     * Each collection getter returns the stored list itself, so callers that add or remove items
     * change this expense.
     */
    public ArrayList<String> getActions() {

        if (actions == null) {
            actions = new ArrayList<>();
        }

        return this.actions;
    }

    public ArrayList<BannerExpense> getBanners() {

        if (banners == null) {
            banners = new ArrayList<>();
        }

        return this.banners;
    }

    public ArrayList<ChangeLog> getChangeLogs() {

        if (changeLogs == null) {
            changeLogs = new ArrayList<>();
        }

        return this.changeLogs;
    }

    public ArrayList<DocumentExpense> getDocuments() {

        if (documents == null) {
            documents = new ArrayList<>();
        }

        return documents;
    }

    public ArrayList<ImageSize> getImages() {

        if (images == null) {
            images = new ArrayList<>();
        }

        return images;
    }

    public CategoryExpense getCategory() {
        return this.category;
    }

    public double getConversionCurrency() {
        return conversionCurrency;
    }

    public CostCenter getCostcenter() {
        return this.costcenter;
    }

    public Country getCountry() {
        return this.country;
    }

    public CurrencyExpense getCurrency() {
        return this.currency;
    }

    public String getDate() {
        return this.date;
    }

    public String getId() {
        return this.id;
    }

    public String getLocation() {
        return this.location;
    }

    public String getObservations() {
        return this.observations;
    }

    public Settlement getSettlement() {
        return this.settlement;
    }

    public int getStatus() {
        return status;
    }

    public double getTotalCurrency() {
        return this.totalCurrency;
    }

    public String getUnits() {
        return this.units;
    }

    public UserChat getUser() {
        return this.user;
    }

    public boolean isCheck() {
        return this.check;
    }

    /**
     * The boolean depends only on what AppUtils.isTypeOne returns for the stored int.
     */
    public boolean isCostcenterManager() {
        return AppUtils.isTypeOne(this.isCostcenterManager);
    }

    public boolean isSettlementManager() {
        return AppUtils.isTypeOne(this.isSettlementManager);
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
