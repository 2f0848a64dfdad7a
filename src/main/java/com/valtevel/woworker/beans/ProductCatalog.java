package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a product that belongs to a {@link ProductCatalogCategory}.
 */
public class ProductCatalog implements Serializable {
    /**
     * Key constant decoded once when the class loads.
     */
    public static final String KEY = StringDecoder.decode(1689538472187972926L);

    /**
     * Identifier for this {@link ProductCatalog}.
     */
    @SerializedName("id")
    private int id;
    /**
     * The image related to this {@link ProductCatalog}.
     */
    @SerializedName("image")
    private String image;
    /**
     * The title for this {@link ProductCatalog}.
     */
    @SerializedName("title")
    private String title;
    /**
     * The description for this {@link ProductCatalog}.
     */
    @SerializedName("description")
    private String description;
    /**
     * The instructions for this {@link ProductCatalog}.
     */
    @SerializedName("instructions")
    private String instructions;
    /**
     * The date for this {@link ProductCatalog}.
     */
    @SerializedName("date")
    private String date;
    /**
     * Status code for this {@link ProductCatalog}; -1 by default.
     */
    @SerializedName("status")
    private int status;
    /**
     * The value for this {@link ProductCatalog}
     */
    @SerializedName("value")
    private int value;
    /**
     * The {@link ProductCatalogCategory} to which this {@link ProductCatalog} belongs to.
     */
    @SerializedName("product_category")
    private ProductCatalogCategory productCatalogCategory;

    /**
     * Instantiates a new {@link ProductCatalog}.
     *
     * <p>
     *     All the parameteres are instantiated in their default value.
     * </p>
     */
    public ProductCatalog() {
        // Unlike the other fields, status defaults to -1, not 0, so a missing status can be told
        // apart from code 0.
        id = 0;
        image = StringDecoder.decode(1689538493662809406L);
        title = StringDecoder.decode(1689538489367842110L);
        description = StringDecoder.decode(1689538485072874814L);
        instructions = StringDecoder.decode(1689538480777907518L);
        date = StringDecoder.decode(1689538476482940222L);
        status = -1;
        value = 0;
        // A category object is created up front, so the getter does not return null unless the
        // data sets the field to null.
        productCatalogCategory = new ProductCatalogCategory();
    }

    /**
     * Retrieves the date for this {@link ProductCatalog}.
     *
     * @return the date for this {@link ProductCatalog}.
     */
    public String getDate() {
        // Returned as the raw string received, never parsed.
        return date;
    }

    /**
     * Retrieves the description for this {@link ProductCatalog}.
     *
     * @return the description for this {@link ProductCatalog}.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Retrieves the identifier for this {@link ProductCatalog}.
     *
     * @return the identifier for this {@link ProductCatalog}.
     */
    public int getId() {
        return id;
    }

    /**
     * Retrieves the image related to this {@link ProductCatalog}.
     *
     * @return the image related to this {@link ProductCatalog}.
     */
    public String getImage() {
        return image;
    }

    /**
     * Retrieves the instructions for this {@link ProductCatalog}.
     *
     * @return the instructions for this {@link ProductCatalog}.
     */
    public String getInstructions() {
        return instructions;
    }

    /**
     * Retrieves the {@link ProductCatalogCategory} to which this {@link ProductCatalog} belongs to.
     *
     * @return the {@link ProductCatalogCategory} to which this {@link ProductCatalog} belongs to.
     */
    public ProductCatalogCategory getProductCatalogCategory() {
        // The field can become null if the data holds a null product_category, and this getter
        // does not recreate it.
        return productCatalogCategory;
    }

    /**
     * Retrieves the status code for this {@link ProductCatalog}.
     *
     * @see #status
     *
     * @return the status code for this {@link ProductCatalog}.
     */
    public int getStatus() {
        // Returns -1 when the data supplied no status.
        return status;
    }

    /**
     * Retrieves the title for this {@link ProductCatalog}.
     *
     * @return the title for this {@link ProductCatalog}.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Retrieves the value for this {@link ProductCatalog}
     *
     * @return the value for this {@link ProductCatalog}.
     */
    public int getValue() {
        // Value as an int, defaulting to 0 when missing.
        return value;
    }
}
