/*
 * Holds a company's branding, languages, external content and a tree of areas read from JSON, and
 * searches that tree for categories. Each area has child areas, its own categories, or both. The
 * private recursive finders walk the tree depth first, while the public methods pick the root list
 * and handle null. The finders differ in what they treat as a leaf: some test for no child areas,
 * others for a non-empty category list. Lookups stop at the first match in list order, while the
 * map builders collect categories keyed by id or by type.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

import app.company.area.CompanyAreaPresenter;

public class Company implements Serializable {
    @SerializedName("id")
    private String id = StringDecoder.decode(1689535706229034302L);
    @SerializedName("name")
    private String name = StringDecoder.decode(1689535701934067006L);
    @SerializedName("logo")
    private String logo = StringDecoder.decode(1689535697639099710L);
    @SerializedName("home_icon")
    private String homeIcon = StringDecoder.decode(1689535693344132414L);
    @SerializedName("color")
    private String color = StringDecoder.decode(1689535689049165118L);
    @SerializedName("logo_bn")
    private String logoBn = StringDecoder.decode(1689535684754197822L);
    @SerializedName("second_color")
    private String secondColor = StringDecoder.decode(1689535680459230526L);
    @SerializedName("third_color")
    private String thirdColor = StringDecoder.decode(1689535676164263230L);
    @SerializedName("expiration_date")
    private String expirationDate = StringDecoder.decode(1689535671869295934L);
    @SerializedName("header_home")
    private String headerHome = StringDecoder.decode(1689535667574328638L);
    @SerializedName("header_groups")
    private String headerGroups = StringDecoder.decode(1689535663279361342L);
    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();
    @SerializedName("external_content")
    private ArrayList<ExternalContent> externalContent = new ArrayList<>();
    @SerializedName("languages")
    private ArrayList<Language> languages = new ArrayList<>();

    /**
     * Depth-first search for an area with no child areas that holds a category of type 10 with
     * creation enabled; categories of areas that have children are never inspected. The outer loop
     * stops as soon as canCreate is true, so assigning the recursive result in the else branch
     * cannot overwrite an earlier true. An empty list returns false.
     */
    private boolean checkCanCreateEvent(ArrayList<CompanyArea> areasArray) {
        boolean canCreate = false;
        CompanyArea companyArea;
        for (int i = 0; i < areasArray.size() && !canCreate; i++) {
            companyArea = areasArray.get(i);
            if (companyArea.getAreas().size() == 0) {
                ArrayList<Category> categoriesArray = companyArea.getCategories();
                for (int j = 0; j < categoriesArray.size() && !canCreate; j++) {
                    Category category = categoriesArray.get(j);
                    // type 10: event category
                    if (10 == category.getType() && category.isCreateEnabled()) {
                        canCreate = true;
                    }
                }
            } else {
                canCreate = checkCanCreateEvent(companyArea.getAreas());
            }
        }
        return canCreate;
    }

    /**
     * Builds an id-to-category map. An area with categories contributes them, and only an area
     * with an empty category list is descended into, so child areas of an area that has its own
     * categories are skipped. Within one level the first category with a given id is kept, but
     * putAll from a nested call replaces entries already present under the same id. A fresh map is
     * built on every call.
     */
    private HashMap<String, Category> findAllCategories(ArrayList<CompanyArea> companyAreasArray) {
        HashMap<String, Category> mapCategories = new HashMap<>();

        for (CompanyArea companyArea : companyAreasArray) {
            if (companyArea.getCategories().size() > 0) {
                for (Category category : companyArea.getCategories()) {
                    if (!mapCategories.containsKey(category.getId())) {
                        mapCategories.put(category.getId(), category);
                    }
                }
            } else {
                mapCategories.putAll(findAllCategories(companyArea.getAreas()));
            }
        }

        return mapCategories;
    }

    /**
     * Same walk as findAllCategories but keyed by type, so it keeps one category per type.
     * Example: two type 4 categories in the same area leave only the first in the map.
     */
    private HashMap<Integer, Category> findAllCategoriesTypes(ArrayList<CompanyArea> companyAreasArray) {
        HashMap<Integer, Category> mapCategoriesTypes = new HashMap<>();

        for (CompanyArea companyArea : companyAreasArray) {
            if (companyArea.getCategories().size() > 0) {
                for (Category category : companyArea.getCategories()) {
                    if (!mapCategoriesTypes.containsKey(category.getType())) {
                        mapCategoriesTypes.put(category.getType(), category);
                    }
                }
            } else {
                mapCategoriesTypes.putAll(findAllCategoriesTypes(companyArea.getAreas()));
            }
        }

        return mapCategoriesTypes;
    }

    /**
     * Checks each area's own id first, then searches its child areas before moving to the next
     * sibling, so the first match in depth-first order wins; returns null when no area matches.
     */
    private CompanyArea findArea(String areaId, ArrayList<CompanyArea> areasArray) {
        CompanyArea companyArea = null;
        for (int i = 0; i < areasArray.size() && companyArea == null; i++) {
            CompanyArea area = areasArray.get(i);
            if (area.getId().equals(areaId)) {
                companyArea = area;
            } else {
                if (area.getAreas().size() > 0) {
                    companyArea = findArea(areaId, area.getAreas());
                }
            }
        }

        return companyArea;
    }

    /**
     * Returns the childless area holding the first category of the given type in depth-first
     * order. Areas with child areas are only descended into and their own categories are not
     * checked.
     */
    private CompanyArea findAreaByCategoryType(ArrayList<CompanyArea> areasArray, int type) {
        CompanyArea companyArea = null;
        for (int i = 0; i < areasArray.size() && companyArea == null; i++) {
            CompanyArea area = areasArray.get(i);
            if (area.getAreas().size() == 0) {
                ArrayList<Category> categoriesArray = area.getCategories();
                for (int j = 0; j < categoriesArray.size() && companyArea == null; j++) {
                    Category category = categoriesArray.get(j);
                    if (type == category.getType()) {
                        companyArea = area;
                    }
                }
            } else {
                companyArea = findAreaByCategoryType(area.getAreas(), type);
            }
        }

        return companyArea;
    }

    /**
     * Calls categoryId.equals, so categoryId must be non-null; the public getCategoryById checks
     * this before calling.
     */
    private Category findCategoryById(ArrayList<CompanyArea> areasArray, String categoryId) {
        Category category = null;
        for (int i = 0; i < areasArray.size() && category == null; i++) {
            CompanyArea area = areasArray.get(i);
            if (area.getAreas().size() == 0) {
                ArrayList<Category> categoriesArray = area.getCategories();
                for (int j = 0; j < categoriesArray.size() && category == null; j++) {
                    Category cat = categoriesArray.get(j);
                    if (categoryId.equals(cat.getId())) {
                        category = cat;
                    }
                }
            } else {
                category = findCategoryById(area.getAreas(), categoryId);
            }
        }

        return category;
    }

    /**
     * Same traversal as findCategoryById, but it matches on the type number and returns the first
     * such category, or null.
     */
    private Category findCategoryByType(ArrayList<CompanyArea> areasArray, int type) {
        Category category = null;
        for (int i = 0; i < areasArray.size() && category == null; i++) {
            CompanyArea area = areasArray.get(i);
            if (area.getAreas().size() == 0) {
                ArrayList<Category> categoriesArray = area.getCategories();
                for (int j = 0; j < categoriesArray.size() && category == null; j++) {
                    Category cat = categoriesArray.get(j);
                    if (type == cat.getType()) {
                        category = cat;
                    }
                }
            } else {
                category = findCategoryByType(area.getAreas(), type);
            }
        }

        return category;
    }

    /**
     * Linear scan comparing each language key to the argument with equals; exist and flagFind are
     * set together, so the loop stops at the first match. An empty language list gives false.
     */
    public boolean existInLanguages(String datePickerLang) {
        boolean exist = false;
        boolean flagFind = false;

        for (int i = 0; i < languages.size() && !flagFind; i++) {
            if (languages.get(i).getKey().equals(datePickerLang)) {
                exist = true;
                flagFind = true;
            }
        }

        return exist;
    }

    public ArrayList<CompanyArea> getAreas() {
        if (this.areas == null) this.areas = new ArrayList<>();
        return areas;
    }

    /**
     * Leaves the filtering to a new CompanyAreaPresenter and passes the areas field itself rather
     * than the null-replacing getAreas result.
     */
    public ArrayList<CompanyArea> getAreasWithPublications(int contentCategoryAvailable) {
        CompanyAreaPresenter presenter = new CompanyAreaPresenter();
        return presenter.getInteractiveAreas(this.areas, contentCategoryAvailable);
    }

    public Category getCategoryById(String categoryId) {
        Category category;

        // Returns null without searching when either the tree or the id is null, which keeps
        // findCategoryById's categoryId.equals call from ever receiving null.
        if (this.areas == null || categoryId == null) {
            category = null;
        } else {
            category = findCategoryById(this.areas, categoryId);
        }

        return category;
    }

    public Category getCategoryByType(int type) {
        Category category;

        if (this.areas == null) {
            category = null;
        } else {
            category = findCategoryByType(this.areas, type);
        }

        return category;
    }

    /**
     * Returns the key of the first language flagged as default; when none is flagged or the list
     * is empty, the decoded default is returned.
     */
    public String getDefaultLanguage() {
        String lang = StringDecoder.decode(1689535658984394046L);
        boolean finded = false;
        for (int i = 0; i < languages.size() && !finded; i++) {
            if (languages.get(i).getIsDefault()) {
                lang = languages.get(i).getKey();
                finded = true;
            }
        }
        return lang;
    }

    public ArrayList<ExternalContent> getExternalContent() {
        if (this.externalContent == null) this.externalContent = new ArrayList<>();
        return externalContent;
    }

    public CompanyArea getGroupByCategoryId(String categoryId) {
        return getGroupByCategoryId(this.areas, categoryId);
    }

    public CompanyArea getGroupByCategoryType(int type) {
        CompanyArea companyArea;

        if (this.areas == null) {
            companyArea = null;
        } else {
            companyArea = findAreaByCategoryType(this.areas, type);
        }

        return companyArea;
    }

    public ArrayList<Language> getLanguages() {
        if (this.languages == null) this.languages = new ArrayList<>();
        return languages;
    }

    /**
     * Unlike findCategoryById, this treats an area with a non-empty category list as a leaf and
     * descends only into areas whose category list is empty. It returns the first such area
     * holding categoryId, which must be non-null because equals is called on it.
     */
    private CompanyArea getGroupByCategoryId(ArrayList<CompanyArea> areasArray, String categoryId) {
        CompanyArea companyArea = null;

        for (int i = 0; i < areasArray.size() && companyArea == null; i++) {
            CompanyArea area = areasArray.get(i);
            ArrayList<Category> arrayCategories = area.getCategories();

            if (area.getCategories().size() > 0) {
                for (int j = 0; j < arrayCategories.size() && companyArea == null; j++) {
                    Category category = arrayCategories.get(j);
                    if (categoryId.equals(category.getId())) {
                        companyArea = area;
                    }
                }
            } else {
                companyArea = getGroupByCategoryId(area.getAreas(), categoryId);
            }
        }

        return companyArea;
    }

    /**
     * Searches from the root list in the order described at findArea.
     */
    public CompanyArea getAreaById(String areaId) {
        return findArea(areaId, this.areas);
    }

    public String getColor() {
        return color;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getHeaderGroups() {
        return headerGroups;
    }

    public String getHeaderHome() {
        return headerHome;
    }

    public String getHomeIcon() {
        return homeIcon;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoBn() {
        return logoBn;
    }

    /**
     * Rebuilds the map from the tree on every call, so changes made through setAreas show up, but
     * each call repeats the full walk.
     */
    public HashMap<String, Category> getMapCategories() {
        return this.findAllCategories(this.areas);
    }

    public HashMap<Integer, Category> getMapCategoriesTypes() {
        return this.findAllCategoriesTypes(this.areas);
    }

    public String getName() {
        return name;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public String getThirdColor() {
        return thirdColor;
    }

    /**
     * True when some childless area holds a category of type 8, found through the same first-match
     * search as getCategoryByType.
     */
    public boolean hasChat() {
        return this.findCategoryByType(this.areas, 8) != null;
    }

    /**
     * Unlike hasEvent, this also requires the type 10 category to have creation enabled.
     */
    public boolean hasCreateEvents() {
        return this.checkCanCreateEvent(this.areas);
    }

    public boolean hasEvent() {
        return this.findCategoryByType(this.areas, 10) != null;
    }

    public boolean hasSurveys() {
        return this.findCategoryByType(this.areas, 4) != null;
    }

    /**
     * Replaces the whole tree; every later lookup and map call walks the new list.
     */
    public void setAreas(ArrayList<CompanyArea> areas) {
        this.areas = areas;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setExternalContent(ArrayList<ExternalContent> externalContent) {
        this.externalContent = externalContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

}
