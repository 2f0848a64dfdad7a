/*
 * Holds a tree of company areas, the groups, and collects the categories found in them.
 * getCategories walks the tree recursively through findCategories, while removeGroup and addGroup
 * change the top-level list in place.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.prefs.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyAreasResponse extends BaseResponse {

    @SerializedName("groups")
    ArrayList<CompanyArea> groups = new ArrayList<>();

    /**
     * For each area that has categories, it keeps the first category seen per id. An area with no
     * categories is searched through its sub-areas instead, and putAll lets that result replace
     * ids found earlier. For example, group A holding category 1, then group B with no categories
     * whose sub-area also holds category 1, ends with the sub-area's object under id 1.
     */
    private HashMap<String, Category> findCategories(ArrayList<CompanyArea> groups) {
        HashMap<String, Category> categories = new HashMap<>();
        for (CompanyArea companyArea : groups) {
            if (companyArea.getCategories().size() > 0) {
                for (Category category : companyArea.getCategories()) {
                    if (!categories.containsKey(category.getId())) {
                        categories.put(category.getId(), category);
                    }
                }
            } else {
                categories.putAll(findCategories(companyArea.getAreas()));
            }
        }
        return categories;
    }

    public ArrayList<CompanyArea> getGroups() {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        return groups;
    }

    public void removeGroup(CompanyArea companyArea) {
        boolean exists = false;
        // Removes only the first group whose id matches. The exists flag ends the loop, so the
        // index shift after the removal is never reached.
        for (int i = 0; i < groups.size() && !exists; i++) {
            CompanyArea group = groups.get(i);
            if (companyArea.getId().equals(group.getId())) {
                exists = true;
                groups.remove(i);
            }
        }
    }

    public void addGroup(CompanyArea companyArea) {
        groups.add(companyArea);
    }

    public HashMap<String, Category> getCategories() {
        return findCategories(groups);
    }

    public void setGroups(ArrayList<CompanyArea> groups) {
        this.groups = groups;
    }
}
