package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import s9.c_2;

/**
 * A ticket category node. The children list makes it a tree of categories.
 */
public class TypeTicket implements Serializable {

    public static final String KEY = StringDecoder.decode(1689540246009466174L);

    /**
     * The id of this category.
     */
    @c_2("id_ticketcategory")
    private int idTicketCategory = 0;
    @c_2("ticketcategory_type_id")
    private int ticketCategoryTypeId = 0;
    @c_2("name")
    private String name = StringDecoder.decode(1689540263189335358L);
    @c_2("description")
    private String description = StringDecoder.decode(1689540258894368062L);
    @c_2("icon")
    private String icon = StringDecoder.decode(1689540254599400766L);
    @c_2("hide")
    private int hide = 0;
    /**
     * The category_* counterparts are separate keys from can_create, can_manage and the plain
     * pending counts. The two groups are read independently.
     */
    @c_2("category_can_create")
    private int categoryCanCreate = 0;
    @c_2("category_can_manage")
    private int categoryCanManage = 0;
    @c_2("category_created_pending")
    private int categoryCreatedPending = 0;
    @c_2("category_managed_pending")
    private int categoryManagedPending = 0;
    @c_2("category_managed_planned")
    private int categoryManagedPlanned = 0;
    @c_2("can_create")
    private int canCreate = 0;
    @c_2("can_manage")
    private int canManage = 0;
    @c_2("can_interactive")
    private int canInteractive = 0;
    @c_2("created_pending")
    private int createdPending = 0;
    @c_2("managed_pending")
    private int managedPending = 0;
    @c_2("instructions")
    private String instructions = StringDecoder.decode(1689540250304433470L);
    /**
     * Nested subcategories of the same type. An explicit null from the payload is turned into an
     * empty list in getChildren.
     */
    @c_2("children")
    private ArrayList<TypeTicket> children = new ArrayList<>();
    @c_2("ticketcategory_key_id")
    private int ticketCategoryKeyId = 0;

    /**
     * Always returns a non-null list and stores it back, so callers may add to the returned list.
     */
    public ArrayList<TypeTicket> getChildren() {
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
     * Only the id and name have setters. This lets a category be built locally, for example as a
     * placeholder entry.
     */
    public void setIdTicketCategory(int _id) {
        this.idTicketCategory = _id;
    }

    public void setName(String _name) {
        this.name = _name;
    }

}
