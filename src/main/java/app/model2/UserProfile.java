/*
 * Profile of one user as the server returns it, mapped field by field by Gson. It covers identity
 * and images, follow relations and their counters, lists of skills, competences, areas, documents,
 * cards, external content and info logs, plus many feature switches sent as ints. Most switches
 * are read through boolean accessors that pass the raw int to AppUtils.isTypeOne. getCurrentInfo
 * scans getUserInfos for the last entry of type 10 or 11. The constructor seeds defaults that
 * survive any key the JSON leaves out.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Competence;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.ProfileCard;
import com.valtevel.woworker.beans.ScoreProfile;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoLog;
import com.valtevel.woworker.utils.AppUtils;

import app.prefs.BaseResponse;
import strings.StringDecoder;

import java.util.ArrayList;

public class UserProfile extends BaseResponse {
    @SerializedName("id")
    private String userId;

    /**
     * A raw int flag, read only through isGuest.
     */
    @SerializedName("guest")
    private int guest;

    @SerializedName("name")
    private String userName;

    @SerializedName("lastname")
    private String userLastname;

    @SerializedName("image")
    private String userImage;

    @SerializedName("header")
    private String userHeader;

    @SerializedName("skills")
    private ArrayList<Skill> skills;

    @SerializedName("competences")
    private ArrayList<Competence> competences;

    @SerializedName("areas")
    private ArrayList<String> areas;

    @SerializedName("user_info")
    private ArrayList<UserInfo> userInfos;

    /**
     * followsMe is read by isFollowedBy and follow by isFollowing. numFollowsMe and numFollow
     * beside them are plain counts returned unchanged.
     */
    @SerializedName("follows_me")
    private int followsMe;

    @SerializedName("follow")
    private int follow;

    @SerializedName("num_follows_me")
    private int numFollowsMe;

    @SerializedName("num_follow")
    private int numFollow;

    @SerializedName("documents")
    private ArrayList<DocumentProfile> documents;

    @SerializedName("disable_private_chat")
    private int disablePrivateChat;

    @SerializedName("labor_enable")
    private int laborEnable;

    @SerializedName("convertibles_enabled")
    private int convertiblesEnabled;

    @SerializedName("has_assigned_awards")
    private int hasAssignedAwards;

    /**
     * This is the only field with a setter, so local code can change the PIN flag after loading.
     * isSecurityPin reads it back through AppUtils.isTypeOne.
     */
    @SerializedName("security_pin")
    private int securityPin;

    @SerializedName("evaluated_enable")
    private int evaluatedEnable;

    @SerializedName("evaluator_enable")
    private int evaluatorEnable;

    @SerializedName("reviewer_enable")
    private int reviewerEnable;

    @SerializedName("external_content")
    private ArrayList<ExternalContent> externalContents;

    @SerializedName("cards")
    private ArrayList<ProfileCard> cards;

    @SerializedName("can_change_name")
    private int canChangeName;

    @SerializedName("can_change_photo")
    private int canChangePhoto;

    /**
     * A raw int returned by getBlockType. blockedMe below it is a separate flag read by
     * isBlockedMe.
     */
    @SerializedName("block_type")
    private int blockType;

    @SerializedName("blocked_me")
    private int blockedMe;

    @SerializedName("user_availability")
    private int userAvailability;

    @SerializedName("num_sign")
    private int numSign;

    /**
     * This is an int flag, not a list. hasExpenses reads it through AppUtils.isTypeOne.
     */
    @SerializedName("expenses")
    private int expenses;

    @SerializedName("user_info_log")
    private ArrayList<UserInfoLog> userInfoLogs;

    @SerializedName("user_has_mail")
    private int userHasMail;

    @SerializedName("score_detail")
    private ScoreProfile scoreDetail;

    // Returns the last user info entry of type 10 or 11, or null if none exists
    public UserInfo getCurrentInfo() {
        UserInfo info = null;
        for (UserInfo item : getUserInfos()) {
            // Later matches overwrite earlier ones. For entries of types 10, 4 and 11, the loop
            // ends holding the type-11 entry. With no match, info stays null.
            if (item.getType() == 10 || item.getType() == 11) {
                info = item;
            }
        }
        return info;
    }

    public ArrayList<String> getAreas() {
        // Most list getters share this guard. An explicit JSON null replaces the constructor's
        // list, so a fresh empty list is stored and returned from then on.
        if (areas == null) {
            areas = new ArrayList<>();
        }
        return areas;
    }

    public ArrayList<Competence> getCompetences() {
        if (competences == null) {
            competences = new ArrayList<>();
        }
        return competences;
    }

    public ArrayList<ExternalContent> getExternalContents() {
        // externalContents is never set in the constructor. This guard therefore covers a missing
        // key as well as an explicit null.
        if (externalContents == null) {
            externalContents = new ArrayList<>();
        }
        return externalContents;
    }

    public ArrayList<Skill> getSkills() {
        if (skills == null) {
            skills = new ArrayList<>();
        }
        return skills;
    }

    public ArrayList<UserInfo> getUserInfos() {
        // Unlike the other list getters, this one does not store the empty list. While the field
        // is null, each call gets a new list, and changes to it are not kept.
        return userInfos == null ? new ArrayList<>() : userInfos;
    }

    public ArrayList<UserInfoLog> getUserInfoLogs() {
        // userInfoLogs is also left unset by the constructor, so its first read takes this branch
        // unless Gson supplied the key.
        if (userInfoLogs == null) {
            userInfoLogs = new ArrayList<>();
        }
        return userInfoLogs;
    }

    public boolean isPrivateChatDisabled() {
        // The boolean view of disablePrivateChat. getDisablePrivateChat returns the same field as
        // a raw int.
        return AppUtils.isTypeOne(disablePrivateChat);
    }

    public boolean isEvaluatedEnabled() {
        return AppUtils.isTypeOne(evaluatedEnable);
    }

    public boolean isEvaluatorEnabled() {
        return AppUtils.isTypeOne(evaluatorEnable);
    }

    public boolean isFollowing() {
        return AppUtils.isTypeOne(follow);
    }

    public boolean isFollowedBy() {
        return AppUtils.isTypeOne(followsMe);
    }

    public boolean isGuest() {
        return AppUtils.isTypeOne(guest);
    }

    public boolean isLaborEnabled() {
        return AppUtils.isTypeOne(laborEnable);
    }

    public boolean isReviewerEnabled() {
        return AppUtils.isTypeOne(reviewerEnable);
    }

    public void setSecurityPin(int securityPin) {
        // Overwrites the value received from the server. Any later isSecurityPin call reflects the
        // new int.
        this.securityPin = securityPin;
    }

    public boolean canChangeName() {
        return AppUtils.isTypeOne(this.canChangeName);
    }

    public boolean canChangePhoto() {
        return AppUtils.isTypeOne(this.canChangePhoto);
    }

    public int getBlockType() {
        return blockType;
    }

    public ArrayList<ProfileCard> getCards() {
        // Returned without a null guard, like getDocuments. Both start as empty lists, but an
        // explicit JSON null passes straight through to the caller.
        return cards;
    }

    public String getId() {
        return userId;
    }

    public String getName() {
        return userName;
    }

    public int getUserAvailability() {
        // A raw availability code returned unchanged. This class does not interpret it.
        return userAvailability;
    }

    public int getDisablePrivateChat() {
        return disablePrivateChat;
    }

    public ArrayList<DocumentProfile> getDocuments() {
        return documents;
    }

    public String getHeader() {
        return userHeader;
    }

    public String getImage() {
        return userImage;
    }

    public String getLastname() {
        return userLastname;
    }

    public int getNumFollow() {
        return numFollow;
    }

    public int getNumFollowsMe() {
        return numFollowsMe;
    }

    public int getNumSign() {
        return numSign;
    }

    public ScoreProfile getScoreDetail() {
        return scoreDetail;
    }

    public boolean hasAssignedAwards() {
        return AppUtils.isTypeOne(hasAssignedAwards);
    }

    public boolean hasExpenses() {
        return AppUtils.isTypeOne(expenses);
    }

    public boolean hasUserMail() {
        return AppUtils.isTypeOne(userHasMail);
    }

    public boolean isSecurityPin() {
        return AppUtils.isTypeOne(securityPin);
    }

    public boolean isBlockedMe() {
        return AppUtils.isTypeOne(blockedMe);
    }

    public boolean isConvertiblesEnabled() {
        return AppUtils.isTypeOne(convertiblesEnabled);
    }

    /**
     * Seeds defaults before Gson runs. String fields get separate StringDecoder.decode values,
     * most lists start empty, and counters and most flags start at 0.
     */
    public UserProfile() {
        userId = StringDecoder.decode(1689694611429051710L);
        guest = 0;
        userName = StringDecoder.decode(1689694607134084414L);
        userLastname = StringDecoder.decode(1689694602839117118L);
        userImage = StringDecoder.decode(1689694598544149822L);
        userHeader = StringDecoder.decode(1689694594249182526L);
        skills = new ArrayList<>();
        competences = new ArrayList<>();
        areas = new ArrayList<>();
        userInfos = new ArrayList<>();
        followsMe = 0;
        follow = 0;
        numFollowsMe = 0;
        numFollow = 0;
        documents = new ArrayList<>();
        disablePrivateChat = 0;
        laborEnable = 0;
        convertiblesEnabled = 0;
        hasAssignedAwards = 0;
        securityPin = 0;
        evaluatedEnable = 0;
        evaluatorEnable = 0;
        reviewerEnable = 0;
        cards = new ArrayList<>();
        // canChangeName and canChangePhoto start at 1 rather than 0. A response without these keys
        // gives canChangeName and canChangePhoto whatever AppUtils.isTypeOne returns for 1.
        canChangeName = 1;
        canChangePhoto = 1;
        blockType = 0;
        blockedMe = 0;
        userAvailability = 0;
        numSign = 0;
        expenses = 0;
        userHasMail = 0;
        // getScoreDetail is not null after construction. It becomes null only if the JSON sends
        // null for "score_detail".
        scoreDetail = new ScoreProfile();
    }
}
