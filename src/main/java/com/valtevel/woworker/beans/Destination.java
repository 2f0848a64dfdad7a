/*
 * Holds a choice of destination given by a plain name, a CompanyArea or a Category. Each
 * constructor sets only one of them and leaves the other two null, so readers must check which one
 * is set. The setters can change any of them later.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

public class Destination implements Serializable {

    private Category category;
    private CompanyArea companyArea;
    private String name;

    public Destination() {
    }

    public Destination(String name) {
        this.name = name;
    }

    public Destination(CompanyArea companyArea) {
        this.companyArea = companyArea;
    }

    public Destination(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public CompanyArea getCompanyArea() {
        return companyArea;
    }

    public String getName() {
        return name;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setCompanyArea(CompanyArea companyArea) {
        this.companyArea = companyArea;
    }

    public void setName(String name) {
        this.name = name;
    }

}
