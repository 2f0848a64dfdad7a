/*
 * Holds one company area read from JSON through Gson field names, with its categories, nested
 * sub-areas and meeting rooms, and works out from the category list what the area shows.
 * groupingCategories builds the visible category list: it finds the grouping parents by type (14,
 * 12, 16, 19) and checks for a wall (type 13), then drops children whose grouping parent exists
 * and, when there is a wall, drops types 1, 3 to 7 and 14. It also writes each category's alone
 * flag as a side effect. getCategoryPosition searches that filtered list, so its indexes match
 * what groupingCategories returns. Integer flags are exposed as booleans through
 * AppUtils.isTypeOne, and the list getters replace a null list with an empty one.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Bean del Area de la empresa.
 */
public class CompanyArea implements Serializable{
    /**
     * Shared constant decoded once by StringDecoder when the class is initialized; like the field
     * defaults below, its text is not written as a literal.
     */
    public static final String KEY = StringDecoder.decode(1689533395536629054L);

    /**
     * The implicit no-argument constructor runs these initializers, so any key missing from the
     * JSON keeps the StringDecoder or zero default set here.
     */
    @SerializedName("id")
    private String id = StringDecoder.decode(1689533451371203902L);  // ID del area
    @SerializedName("name")
    private String name = StringDecoder.decode(1689533447076236606L);  // Nombre del area
    @SerializedName("icon")
    private String icon = StringDecoder.decode(1689533442781269310L);  // Icono del area
    @SerializedName("header_url")
    private String headerUrl = StringDecoder.decode(1689533438486302014L); // Header
    @SerializedName ("type")
    private String type = StringDecoder.decode(1689533434191334718L);                   // Tipo de area
    /**
     * Raw integer flag; like the other int flags, it is read through an is... accessor that calls
     * AppUtils.isTypeOne instead of being compared directly.
     */
    @SerializedName ("interactive_enabled")
    private int interactiveEnabled = 0;
    @SerializedName ("interactive_comment")
    private int interactiveComment = 0;                     // Define si es posible enviar comentarios en el area
    @SerializedName ("interactive_reaction")
    private int interactiveReaction = 0;                    // Define si es posible enviar reacciones en el area
    @SerializedName ("priority")
    private int priority = 0;
    @SerializedName ("personal")
    private int personal = 0;
    @SerializedName ("private")
    private int isPrivate = 0;
    @SerializedName("individual")
    private int individual = 0;
    @SerializedName("is_admin")
    private int isAdmin = 0;
    @SerializedName ("num_comments")
    private int numComments = 0;
    @SerializedName ("datetime")
    private String datetime = StringDecoder.decode(1689533429896367422L);
    @SerializedName ("date_utc")
    private String datetimeUtc = StringDecoder.decode(1689533425601400126L);
    @SerializedName ("user_id")
    private String userId = StringDecoder.decode(1689533421306432830L);
    @SerializedName("description")
    private String description = StringDecoder.decode(1689533417011465534L);
    @SerializedName("last_message")
    private String lastMessage = StringDecoder.decode(1689533412716498238L);
    @SerializedName("user_id_last_message")
    private String userIdLastMessage = StringDecoder.decode(1689533408421530942L);
    @SerializedName("user_name_last_message")
    private String userNameLastMessage = StringDecoder.decode(1689533404126563646L);
    @SerializedName("recommended_group")
    private int recommendedGroup = 0;
    @SerializedName("number_publications")
    private int numberPublications = 0;
    @SerializedName("include_all")
    private int includeAll = 0;
    /**
     * Every category query in this class reads this list; getCategories replaces a null value with
     * an empty list before returning it.
     */
    @SerializedName("categories")
    private ArrayList<Category> categories = new ArrayList<>();
    /**
     * Sub-areas of the same type; isDistinct walks them pairwise by index and recurses into each
     * pair.
     */
    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();
    @SerializedName("user_availability")
    private int userAvailability = 0;
    @SerializedName("meeting_room")
    private int meetingRoom = 0;
    @SerializedName("is_corporative_chat")
    private int corporativeChat = 0;
    /**
     * Package-private rather than private, so classes in the beans package can reach it directly,
     * bypassing the getter's null guard.
     */
    @SerializedName("meeting_room_list")
    ArrayList<MeetingRoom> meetingRoomList = new ArrayList<>();

    /**
     * Indica si la categoria no cuelga de una categoria agrupadora: es de un tipo
     * agrupable (1, 2, 15 o 18) y no existe su agrupadora o no tiene padre asignado.
     */
    private boolean isAlone(Category category, Category oldEvent, Category poll, Category meetingManager, Category selfManagement) {

        // Each type is checked against its own grouping parent as groupingCategories passes them
        // in: 1 with the type-14 parent, 2 with 12, 15 with 16 and 18 with 19. For example, a
        // type-2 category with a parentId set is alone only when no type-12 category exists.
        if(category.getType() == 1 && (oldEvent == null || TextUtils.isEmpty(category.getParentId()))) {
            return true;
        }
        if(category.getType() == 2 && (poll == null || TextUtils.isEmpty(category.getParentId()))) {
            return true;
        }
        if(category.getType() == 15 && (meetingManager == null || TextUtils.isEmpty(category.getParentId()))) {
            return true;
        }
        // Any type other than 1, 2, 15 or 18 reaches this line and yields false, so such
        // categories are never marked alone.
        return category.getType() == 18 && (selfManagement == null || TextUtils.isEmpty(category.getParentId()));
    }

    /**
     * Returns true when exactly one side is null or any compared field differs; two nulls give
     * false. It compares id, name, icon, type, the interactive, private and admin flags, the
     * categories by index through Category.isDistinct, and the sub-areas recursively. For example,
     * two areas that match except for one extra sub-area return true at the sub-area size check.
     */
    public static boolean isDistinct(CompanyArea areaA, CompanyArea areaB) {
        boolean isDistinct = false;
        if(areaA != null || areaB != null) {
            if(areaA != null && areaB != null) {
                // Starts from the id comparison; the later checks can only set the flag to true,
                // so their order does not change the result.
                isDistinct = !areaA.getId().equals(areaB.getId());
                if(!areaA.getName().equals(areaB.getName())) {
                    isDistinct = true;
                }

                if(!areaA.getIcon().equals(areaB.getIcon())) {
                    isDistinct = true;
                }

                if(!areaA.getType().equals(areaB.getType())) {
                    isDistinct = true;
                }

                if(areaA.isInteractiveEnabled() != areaB.isInteractiveEnabled()) {
                    isDistinct = true;
                }

                if(areaA.isInteractiveComment() != areaB.isInteractiveComment()) {
                    isDistinct = true;
                }

                if(areaA.isInteractiveReaction() != areaB.isInteractiveReaction()) {
                    isDistinct = true;
                }

                if(areaA.isPrivate() != areaB.isPrivate()) {
                    isDistinct = true;
                }

                if(areaA.isAdmin() != areaB.isAdmin()) {
                    isDistinct = true;
                }

                // Categories are paired by index only when both lists are the same size, because a
                // size mismatch already decides the result.
                if (areaA.getCategories().size() != areaB.getCategories().size()) {
                    isDistinct = true;
                } else {
                    for (int i = 0; i < areaA.getCategories().size(); i++) {
                        if (areaA.getCategories().get(i).isDistinct(areaB.getCategories().get(i))) {
                            isDistinct = true;
                        }
                    }
                }

                // Unlike the checks above, a sub-area count mismatch returns at once; the equal
                // sizes also keep the index loop below inside both lists.
                if (areaA.getAreas().size() != areaB.getAreas().size()) {
                    return true;
                }

                // Each pair of sub-areas goes through this same method, so a difference at any
                // nesting depth makes the outer result true.
                for(int i = 0; i < areaA.getAreas().size(); i++) {
                    if(isDistinct(areaA.getAreas().get(i), areaB.getAreas().get(i))) {
                        isDistinct = true;
                    }
                }
            } else {
                isDistinct = true;
            }
        }

        return isDistinct;
    }

    /**
     * True when any category of type 5, 6 or 7 has creation enabled; the loop stops at the first
     * match, and an empty list gives false.
     */
    public boolean containsCategoryWrite() {
        boolean ok = false;
        ArrayList<Category> categories = getCategories();
        for(int i = 0; i < categories.size() && !ok; i++) {
            Category category = categories.get(i);
            int type = category.getType();
            if((type == 7 || type == 5 || type == 6) && category.isCreateEnabled()) {
                ok = true;
            }
        }
        return ok;
    }

    /**
     * Linear search that returns the first category whose id equals the argument, or null when
     * none does; a null or empty id skips the search and returns null.
     */
    public Category findCategoryById(String id) {
        Category ret = null;
        if(!TextUtils.isEmpty(id)) {
            for(int i = 0; i < categories.size() && ret == null; i++) {
                Category current = categories.get(i);
                if(id.equals(current.getId())) ret = current;
            }
        }
        return ret;
    }

    /**
     * Returns the first category of the given type in list order, or null; groupingCategories uses
     * it to find each grouping parent.
     */
    public Category findCategoryByType(int type) {
        ArrayList<Category> categories = getCategoriesByType(type);
        return categories.size() > 0? categories.get(0): null;
    }

    /**
     * Replaces a null list, such as one left by setAreas(null), with an empty list stored in the
     * field, so additions to the returned list are kept.
     */
    public ArrayList<CompanyArea> getAreas() {
        if(areas == null) {
            areas = new ArrayList<>();
        }
        return areas;
    }

    /**
     * Same null guard as getAreas; the field itself is returned, not a copy.
     */
    public ArrayList<Category> getCategories() {
        if(categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    /**
     * Collects the matches into a new list in their original order; a type with no categories
     * yields an empty list.
     */
    public ArrayList<Category> getCategoriesByType(int type) {
        ArrayList<Category> ret = new ArrayList<>();
        for(int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            if(category.getType() == type) ret.add(category);
        }
        return ret;
    }

    /**
     * Both the type and the parent id must match; parentId must be non-null, since equals is
     * called on it.
     */
    public ArrayList<Category> getCategoriesByTypeAndParent(int type, String parentId) {
        ArrayList<Category> ret = new ArrayList<>();
        for(int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            if(category.getType() == type && parentId.equals(category.getParentId())) ret.add(category);
        }
        return ret;
    }

    /**
     * Selects types 1, 3, 4, 5, 6, 7 and 10; groupingCategories hides all of these except 10 when
     * a wall exists.
     */
    public ArrayList<Category> getCategoriesWall() {
        ArrayList<Category> ret = new ArrayList<>();
        for(Category category:categories) {
            if(category.getType() == 3 || category.getType() == 5 ||
                    category.getType() == 7 || category.getType() == 6 || category.getType() == 4 ||
                    category.getType() == 1 || category.getType() == 10) {
                ret.add(category);
            }
        }
        return ret;
    }

    /**
     * Searches the filtered list from groupingCategories, so the index matches that list and not
     * the raw categories, and each call also refreshes every category's alone flag. If no category
     * of the type is visible, the result is 0, the same as the first entry's index. For example,
     * with categories of types 13, 5 and 8, the wall hides type 5, so asking for type 8 returns 1.
     */
    public int getCategoryPosition(int type, boolean defektTaskCategory) {
        ArrayList<Category> categories = groupingCategories(defektTaskCategory);
        int ret = 0;
        boolean ok = false;
        for(int i = 0; i < categories.size() && !ok; i++) {
            Category category = categories.get(i);
            if(category.getType() == type) {
                ok = true;
                ret = i;
            }
        }
        return ret;
    }

    /**
     * allow selects the side to keep: true returns the categories of that type with creation
     * enabled, false those without it.
     */
    public ArrayList<Category> getCreateCategoriesByType(int type, boolean allow) {
        ArrayList<Category> ret = new ArrayList<>();
        for(int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            if(category.getType() == type && category.isCreateEnabled() == allow) {
                ret.add(category);
            }
        }
        return ret;
    }

    /**
     * Replaces a null list with an empty one stored in the field, so callers always get a list
     * backed by this object.
     */
    public ArrayList<MeetingRoom> getMeetingRoomList() {
        if (meetingRoomList == null) meetingRoomList = new ArrayList<MeetingRoom>();
        return meetingRoomList;
    }

    /**
     * A null userId is replaced only in the returned value; the field itself stays null.
     */
    public String getUserId() {
        return userId == null? StringDecoder.decode(1689533399831596350L): userId;
    }

    /**
     * Devuelve las categorias visibles en la lista, ocultando las hijas de las
     * categorias agrupadoras y, si existe muro, las que este ya muestra.
     * Opcionalmente anade una categoria adicional al final.
     */
    public ArrayList<Category> groupingCategories(boolean defektTaskCategory) {

        // A new list is built on each call, but the categories in it are the same objects held in
        // the field, so setAlone below changes them in place.
        ArrayList<Category> categoryList = new ArrayList<>();

        // Find parent categories grouped
        Category oldEvent = findCategoryByType(14);
        Category poll = findCategoryByType(12);
        Category meetingManager = findCategoryByType(16);
        Category selfManagement = findCategoryByType(19);

        // Si el area tiene muro
        boolean hasWall  = hasWall();

        // Goes through getCategories, so a null field is treated as an empty list; each category
        // is filtered and given its alone flag in the same pass.
        for(Category category:getCategories()) {

            // Si existe el muro, ocultar las categorias de tipo 1, 3, 4, 5, 6 y 7.
            boolean ok = !hasWall || ( category.getType() != 3 && category.getType() != 5 &&
                    category.getType() != 7 && category.getType() != 6 && category.getType() != 4 &&
                    category.getType() != 1);

            // Ocultar las categorias hijas de una categoria agrupadora existente.
            boolean catEvent = (category.getType() != 1 || oldEvent == null || TextUtils.isEmpty(category.getParentId()));
            boolean catPoll = (category.getType() != 2 || poll == null || TextUtils.isEmpty(category.getParentId()));
            boolean catMeetingManager = (category.getType() != 15 || meetingManager == null || TextUtils.isEmpty(category.getParentId()));
            boolean catSelfManagement = (category.getType() != 18 || selfManagement == null || TextUtils.isEmpty(category.getParentId()));

            // Filtrar las categorias que cumplen con los requisitos anteriores.
            if(ok && catEvent && catPoll && catMeetingManager && catSelfManagement &&
                    // Si existe muro, ocultar tambien la categoria de tipo 14
                    (!hasWall || category.getType() != 14)) {
                // For example, with a type-14 parent present and no wall, a type-1 category with a
                // parentId is dropped here and one with an empty parentId is kept; with a wall,
                // the type-14 parent itself is dropped as well.
                categoryList.add(category);
            }

            // Marca si la categoria no cuelga de ninguna agrupadora.
            category.setAlone(isAlone(category, oldEvent, poll, meetingManager, selfManagement));
        }

        // The extra category from AppUtils.createTasksCategory is appended after filtering, so it
        // is always last and gets no alone flag from this pass.
        if(defektTaskCategory) {
            categoryList.add(AppUtils.createTasksCategory());
        }

        return categoryList;
    }

    /**
     * Define si existe la categoria de chat (tipo 8).
     */
    public boolean hasChat() {
        // Stops scanning at the first type-8 category; an empty list gives false.
        boolean hasChat = false;
        for(int i = 0 ; i < categories.size() && !hasChat; i++) {
            Category category = categories.get(i);
            if(category.getType() == 8) hasChat = true;
        }
        return hasChat;
    }

    /**
     * Define si existe la categoria de muro (tipo 13).
     */
    public boolean hasWall() {
        // groupingCategories calls this once before its loop, so the wall decision stays fixed for
        // the whole pass.
        boolean hasWall = false;
        for(int i = 0 ; i < categories.size() && !hasWall; i++) {
            Category category = categories.get(i);
            if(category.getType() == 13) hasWall = true;
        }
        return hasWall;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDatetimeUtc() {
        return datetimeUtc;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getName() {
        return name;
    }

    public int getNumComments() {
        return numComments;
    }

    public int getNumberPublications() {
        return numberPublications;
    }

    public int getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public String getUserIdLastMessage() {
        return userIdLastMessage;
    }

    public String getUserNameLastMessage() {
        return userNameLastMessage;
    }

    /**
     * Like the other boolean flags below, it leaves the int-to-boolean rule to AppUtils.isTypeOne,
     * so a change to that rule affects every flag.
     */
    public boolean isAdmin() {
        return AppUtils.isTypeOne(isAdmin);
    }

    public boolean isCorporativeChat() {
        return AppUtils.isTypeOne(corporativeChat);
    }

    public boolean isIncludeAll() {
        return AppUtils.isTypeOne(includeAll);
    }

    public boolean isIndividual() {
        return AppUtils.isTypeOne(individual);
    }

    /**
     * Retornar el valor del indicador.
     */
    public boolean isInteractiveComment() {
        return AppUtils.isTypeOne(interactiveComment);
    }

    /**
     * Retornar el valor del indicador.
     */
    public boolean isInteractiveEnabled() {
        return AppUtils.isTypeOne(interactiveEnabled);
    }

    /**
     * Retornar el valor del indicador.
     */
    public boolean isInteractiveReaction() {
        return AppUtils.isTypeOne(interactiveReaction);
    }

    public boolean isMeetingRoom() {
        return AppUtils.isTypeOne(meetingRoom);
    }

    public boolean isPersonal() {
        return AppUtils.isTypeOne(personal);
    }

    public boolean isPrivate() {
        return AppUtils.isTypeOne(isPrivate);
    }

    public boolean isRecommendedGroup() {
        return AppUtils.isTypeOne(recommendedGroup);
    }

    public void setAreas(ArrayList<CompanyArea> areas) {
        this.areas = areas;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it show up in every
     * category query.
     */
    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDatetimeUtc(String datetimeUtc) {
        this.datetimeUtc = datetimeUtc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInteractiveComment(int interactiveComment) {
        this.interactiveComment = interactiveComment;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setInteractiveReaction(int interactiveReaction) {
        this.interactiveReaction = interactiveReaction;
    }

    /**
     * Takes the raw int form; isAdmin reads it back through AppUtils.isTypeOne.
     */
    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumComments(int numComments) {
        this.numComments = numComments;
    }

    public void setPersonal(int personal) {
        this.personal = personal;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * The area type is a string, unlike the int type of a category; isDistinct compares it with
     * equals.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUserAvailability(int userAvailability) {
        this.userAvailability = userAvailability;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
