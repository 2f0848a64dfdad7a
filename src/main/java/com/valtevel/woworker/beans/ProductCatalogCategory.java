package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Represents the category a {@link ProductCatalog} belongs to.
 */
public class ProductCatalogCategory implements Serializable {
    /**
     * Identifier for this {@link ProductCatalogCategory}; -1 stands for "all categories" in the
     * catalog filter.
     */
    @SerializedName("id")
    private int id;
    /**
     * The name of this {@link ProductCatalogCategory}.
     */
    @SerializedName("name")
    private String name;
    /**
     * The image of this {@link ProductCatalogCategory}.
     */
    @SerializedName("image")
    private String image;

    /**
     * Retrieves the identifier for this {@link ProductCatalogCategory}.
     *
     * @return the identifier for this {@link ProductCatalogCategory}.
     */
    public int getId() {
        // A missing id key reads as 0, which differs from the -1 all-categories value.
        return id;
    }

    /**
     * Retrieves the name of this {@link ProductCatalogCategory}.
     *
     * @return the name of this {@link ProductCatalogCategory}.
     */
    public String getName() {
        return name;
    }

    /**
     * Retrieves the image of this {@link ProductCatalogCategory}.
     *
     * @return the image of this {@link ProductCatalogCategory}.
     */
    public String getImage() {
        return image;
    }

    /**
     * Sets the identifier for this {@link ProductCatalogCategory}.
     *
     * @param id the identifier for this {@link ProductCatalogCategory}.
     */
    public void setId(int id) {
        // Together with setName this lets an entry be built locally, such as one for -1. There is
        // no image setter, so such an entry has a null image.
        this.id = id;
    }

    /**
     * Sets the name of this {@link ProductCatalogCategory}.
     *
     * @param name the name of this {@link ProductCatalogCategory}.
     */
    public void setName(String name) {
        this.name = name;
    }
}
