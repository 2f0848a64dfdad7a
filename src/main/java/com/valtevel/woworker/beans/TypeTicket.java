/*
 * Models a ticket category as Gson maps it: ids, name, description, icon, instructions, a hide
 * flag, and integer permission and pending counts at two levels. Nested children of the same type
 * form a tree. Getters return stored values, and getChildren swaps a null child list for a stored
 * empty one, so callers can walk the tree recursively without null checks. Only the category id
 * and the name have setters.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class TypeTicket implements Serializable {

    public static final String KEY = StringDecoder.decode(1689540246009466174L);

    @SerializedName("id_ticketcategory")
    private int idTicketCategory = 0;
    @SerializedName("ticketcategory_type_id")
    private int ticketCategoryTypeId = 0;
    @SerializedName("name")
    private String name = StringDecoder.decode(1689540263189335358L);
    @SerializedName("description")
    private String description = StringDecoder.decode(1689540258894368062L);
    @SerializedName("icon")
    private String icon = StringDecoder.decode(1689540254599400766L);
    /**
     * Each int flag and counter below starts at 0, so a key missing from the JSON reads as 0.
     */
    @SerializedName("hide")
    private int hide = 0;
    /**
     * Keys with the category_ prefix and the unprefixed keys from can_create onward are kept as
     * separate values. Each getter returns exactly one of them, and none of them are combined in
     * this class.
     */
    @SerializedName("category_can_create")
    private int categoryCanCreate = 0;
    @SerializedName("category_can_manage")
    private int categoryCanManage = 0;
    @SerializedName("category_created_pending")
    private int categoryCreatedPending = 0;
    @SerializedName("category_managed_pending")
    private int categoryManagedPending = 0;
    @SerializedName("category_managed_planned")
    private int categoryManagedPlanned = 0;
    @SerializedName("can_create")
    private int canCreate = 0;
    @SerializedName("can_manage")
    private int canManage = 0;
    @SerializedName("can_interactive")
    private int canInteractive = 0;
    @SerializedName("created_pending")
    private int createdPending = 0;
    @SerializedName("managed_pending")
    private int managedPending = 0;
    @SerializedName("instructions")
    private String instructions = StringDecoder.decode(1689540250304433470L);
    /**
     * Each child is a full TypeTicket that Gson fills recursively, so the depth of the tree
     * follows the nesting in the JSON.
     */
    @SerializedName("children")
    private ArrayList<TypeTicket> children = new ArrayList<>();
    @SerializedName("ticketcategory_key_id")
    private int ticketCategoryKeyId = 0;

    public ArrayList<TypeTicket> getChildren() {
        // An explicit null in the JSON bypasses the initializer. Storing the new empty list means
        // children added to the returned list stay on this node.
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public int getCanCreate() {
        return canCreate;
    }

    public int getCanInteractive() {
        return canInteractive;
    }

    public int getCanManage() {
        return canManage;
    }

    public int getCategoryCanCreate() {
        return categoryCanCreate;
    }

    public int getCategoryCanManage() {
        return categoryCanManage;
    }

    public int getCategoryCreatedPending() {
        return categoryCreatedPending;
    }

    public int getCategoryManagedPending() {
        return categoryManagedPending;
    }

    public int getCategoryManagedPlanned() {
        return categoryManagedPlanned;
    }

    public int getCreatedPending() {
        return createdPending;
    }

    public String getDescription() {
        return description;
    }

    public int getHide() {
        return hide;
    }

    public String getIcon() {
        return icon;
    }

    public int getIdTicketCategory() {
        return idTicketCategory;
    }

    public String getInstructions() {
        return instructions;
    }

    public int getManagedPending() {
        return managedPending;
    }

    public String getName() {
        return name;
    }

    public int getTicketCategoryKeyId() {
        return ticketCategoryKeyId;
    }

    public int getTicketCategoryTypeId() {
        return ticketCategoryTypeId;
    }

    /**
     * Changes only the category id. ticketCategoryTypeId and ticketCategoryKeyId keep their
     * values.
     */
    public void setIdTicketCategory(int _id) {
        this.idTicketCategory = _id;
    }

    public void setName(String _name) {
        this.name = _name;
    }

}
