/*
 * Holds one wall post or event as parsed by Gson, whose no-argument constructor seeds every field
 * so that keys missing from the JSON keep known values. The collection getters replace a null list
 * with an empty one and store it, so every caller, and the copy constructor, works on the same
 * non-null list. The copy constructor rebuilds those defaults and then reads the source through
 * its getters, so it shares the source's lists and nested objects instead of cloning them. equals
 * and compare match on id together with eventId, while hashCode uses id alone. eventTimeLine,
 * state and todayDate have setters so callers can fill them after parsing.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import app.model2.UserSession;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.TranslationManager;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;
import wall.WallItemInfo;

/**
 * Post or event on a wall, filled from server JSON through the SerializedName field names. Server flags
 * arrive as ints, and the is* accessors read them through AppUtils.isTypeOne rather than comparing
 * with 1 directly. Identity is the pair (id, eventId), so one post id can appear once per event.
 */
public class Story implements Serializable {
    /**
     * The JSON key is a Java keyword, so the field is named isPublic; the raw int is read only
     * through isPublic() and the copy constructor.
     */
    @SerializedName("public")
    private int isPublic;
    @SerializedName("valid")
    private int valid;
    @SerializedName("manual_validation")
    private int manualValidation;
    /**
     * Neither constructor sets eventType, eventLocation, sharedPost, status, hashtag or poll, so
     * each stays null unless the JSON carries it.
     */
    @SerializedName("event_type")
    private EventType eventType;
    @SerializedName("event_location")
    private LocationEvent eventLocation;
    /**
     * Nested post of the same type, parsed recursively; the copy constructor copies the reference,
     * not the nested object.
     */
    @SerializedName("shared_post")
    private Story sharedPost;
    @SerializedName("finished")
    private int finished;
    @SerializedName("download_disabled")
    private int downloadDisabled;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("edit_date")
    private String editDate;
    @SerializedName("total_rejected")
    private int totalRejected;
    @SerializedName("user_availability")
    private int userAvailability;

    @SerializedName("group_id")
    private int groupId;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("hidden")
    private int hidden;
    @SerializedName("images")
    private ArrayList<String> images;
    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes;
    @SerializedName("event_id")
    private int eventId;
    @SerializedName("date_utc")
    private String dateUtc;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("id")
    private String id;
    @SerializedName("user_image")
    private String userImage;
    @SerializedName("user_id")
    private String userId;


    @SerializedName("status_image")
    private String statusImage;
    @SerializedName("favourite")
    private int favourite;
    @SerializedName("group_image")
    private String groupImage;
    @SerializedName("user_lastname")
    private String userLastName;
    @SerializedName("category_id")
    private String categoryId;


    @SerializedName("category_image")
    private String categoryImage;
    @SerializedName("category_type")
    private int categoryType;
    @SerializedName("mentions")
    private ArrayList<Mention> mentions;


    @SerializedName("videos")
    private ArrayList<String> videos;
    @SerializedName("videos_sizes")
    private ArrayList<ImageSize> videosSizes;
    @SerializedName("shared")
    private int shared;


    @SerializedName("number_reactions")
    private int numberReactions;
    @SerializedName("reacted")
    private int reacted;
    @SerializedName("number_comments")
    private int numberComments;
    @SerializedName("commented")
    private int commented;


    @SerializedName("number_shares")
    private int numberShares;
    @SerializedName("user_send_id")
    private String userSendId;
    @SerializedName("user_send_name")
    private String userSendName;
    @SerializedName("user_send_lastname")
    private String userSendLastName;
    @SerializedName("user_send_image")
    private String userSendImage;
    @SerializedName("user_hidden")
    private int userHidden;
    @SerializedName("url")
    private String url;
    @SerializedName("external_media")
    private ArrayList<String> externalMedia;
    @SerializedName("status")
    private Status status;


    @SerializedName("id_event_date")
    private int idEventDate;
    @SerializedName("priority")
    private int priority;
    @SerializedName("group_include_all")
    private int groupIncludeAll;

    @SerializedName("group_hidden")
    private int groupHidden;
    @SerializedName("is_admin")
    private int isAdmin;
    @SerializedName("number_votes")
    private int numberVotes;
    @SerializedName("voted")
    private int voted;
    @SerializedName("anonymous_type")
    private int anonymousType;
    @SerializedName("important")
    private int important;
    @SerializedName("important_read")
    private int importantRead;
    @SerializedName("document_url")
    private String documentUrl;
    @SerializedName("document_title")
    private String documentTitle;
    @SerializedName("reviewed")
    private int reviewed;
    @SerializedName("reviewed_date")
    private String reviewedDate;
    @SerializedName("reviewed_msg")
    private String reviewedMsg;

    //eventos
    @SerializedName("number_votes_like")
    private int numberVotesLike;
    @SerializedName("number_votes_nolike")
    private int numberVotesNoLike;
    @SerializedName("number_votes_indifferent")
    private int numberVotesIndifferent;
    @SerializedName("event_date_start")
    private String eventDateStart;
    @SerializedName("confirmed")
    private int confirmed;
    @SerializedName("cancelled")
    private int cancelled;
    @SerializedName("event_date_finish")
    private String eventDateFinish;
    @SerializedName("event_confirmation_limit_date")
    private String eventConfirmationLimitDate;
    @SerializedName("can_join")
    private int canJoin;
    @SerializedName("can_invite")
    private int canInvite;
    @SerializedName("total_invitations")
    private int totalInvitations;
    @SerializedName("total_confirmations")
    private int totalConfirmations;
    @SerializedName("invitations")
    private ArrayList<Invitation> invitations;
    @SerializedName("concurrent_dates")
    private ArrayList<ConcurrentDate> concurrentDates;
    @SerializedName("concurrent_dates_count")
    private int concurrentDatesCount;
    @SerializedName("hashtag")
    private Hashtag hashtag;
    @SerializedName("poll")
    private Poll poll;
    @SerializedName("event_informative")
    private int eventInformative;
    @SerializedName("disabled")
    private int disabled;
    @SerializedName("subscribed")
    private int subscribed;
    @SerializedName("event_managers")
    private ArrayList<String> eventManagers;

    /**
     * These three have no SerializedName, so Gson can still fill them from keys spelled like the
     * field names; otherwise they are set through setStatusEvent, setTodayDate and
     * setEventTimeLine.
     */
    private String state;
    private String todayDate;
    private int eventTimeLine;

    /**
     * Gson uses this constructor before reading, so these values survive only for keys the JSON
     * lacks. Strings start from StringDecoder, lists start empty, and counters and flags start at
     * 0, except totalConfirmations (-1) and anonymousType (1).
     */
    public Story() {
        id = StringDecoder.decode(1689533137838591294L);
        eventId = 0;
        idEventDate = 0;
        userId = StringDecoder.decode(1689533133543623998L);
        isAdmin = 0;
        groupId = 0;
        groupName = StringDecoder.decode(1689533129248656702L);
        groupImage = StringDecoder.decode(1689533124953689406L);
        groupHidden = 0;
        groupIncludeAll = 0;
        userName = StringDecoder.decode(1689533120658722110L);
        userLastName = StringDecoder.decode(1689533116363754814L);
        userImage = StringDecoder.decode(1689533112068787518L);
        categoryId = StringDecoder.decode(1689533107773820222L);
        categoryImage = StringDecoder.decode(1689533103478852926L);
        categoryType = 0;
        userSendId = StringDecoder.decode(1689533099183885630L);
        userSendName = StringDecoder.decode(1689533094888918334L);
        userSendLastName = StringDecoder.decode(1689533090593951038L);
        userSendImage = StringDecoder.decode(1689533086298983742L);
        userHidden = 0;
        title = StringDecoder.decode(1689533082004016446L);
        text = StringDecoder.decode(1689533077709049150L);
        dateUtc = StringDecoder.decode(1689533073414081854L);
        isPublic = 0;
        url = StringDecoder.decode(1689533069119114558L);
        documentUrl = StringDecoder.decode(1689533064824147262L);
        documentTitle = StringDecoder.decode(1689533060529179966L);
        mentions = new ArrayList<>();
        numberReactions = 0;
        reacted = 0;
        numberComments = 0;
        commented = 0;
        numberVotes = 0;
        voted = 0;
        numberShares = 0;
        shared = 0;
        priority = 0;
        statusImage = StringDecoder.decode(1689533056234212670L);
        images = new ArrayList<>();
        imagesSizes = new ArrayList<>();
        videos = new ArrayList<>();
        videosSizes = new ArrayList<>();
        externalMedia = new ArrayList<>();
        numberVotesLike = 0;
        numberVotesNoLike = 0;
        numberVotesIndifferent = 0;
        eventDateStart = StringDecoder.decode(1689533051939245374L);
        confirmed = 0;
        cancelled = 0;
        eventDateFinish = StringDecoder.decode(1689533047644278078L);
        eventConfirmationLimitDate = StringDecoder.decode(1689533043349310782L);
        canJoin = 0;
        canInvite = 0;
        totalInvitations = 0;
        // Starts at -1 rather than 0, so a count the server never sent can be told apart from a
        // zero it did send.
        totalConfirmations = -1;
        totalRejected = 0;
        invitations = new ArrayList<>();
        concurrentDates = new ArrayList<>();
        concurrentDatesCount = 0;
        downloadDisabled = 0;
        shareUrl = StringDecoder.decode(1689533039054343486L);
        editDate = StringDecoder.decode(1689533034759376190L);
        eventInformative = 0;
        disabled = 0;
        // Default is 1, not 0, in both constructors.
        anonymousType = 1;
        reviewed = 0;
        reviewedDate = StringDecoder.decode(1689533030464408894L);
        reviewedMsg = StringDecoder.decode(1689533026169441598L);
        important = 0;
        importantRead = 0;
        finished = 0;
        userAvailability = 0;
        valid = 0;
        manualValidation = 0;
        subscribed = 0;
        eventManagers = new ArrayList<>();
        favourite = 0;
        hidden = 0;
        state = StringDecoder.decode(1689533021874474302L);
        todayDate = StringDecoder.decode(1689533017579507006L);
        eventTimeLine = 0;
    }

    /**
     * Lazy guard shared by every collection getter: a null field is replaced by a new empty list
     * and stored, so later calls return that same list and items added by callers stay attached to
     * this Story.
     */
    public ArrayList<ConcurrentDate> getConcurrentDates() {
        if (concurrentDates == null) {
            concurrentDates = new ArrayList<>();
        }
        return concurrentDates;
    }

    /**
     * Builds a fresh list with one coworker per invitation, in invitation order and with
     * duplicates kept; it reads the field directly, not through getInvitations.
     */
    public ArrayList<Coworker> getCoworkersInvited() {
        ArrayList<Coworker> coworkers = new ArrayList<>();
        for (Invitation invitation : invitations) {
            coworkers.add(invitation.getCoworker());
        }
        return coworkers;
    }

    public ArrayList<String> getEventManagers() {
        if (eventManagers == null) {
            eventManagers = new ArrayList<>();
        }
        return eventManagers;
    }

    public ArrayList<String> getExternalMedia() {
        if (externalMedia == null) {
            externalMedia = new ArrayList<>();
        }
        return externalMedia;
    }

    public ArrayList<String> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        if (imagesSizes == null) {
            imagesSizes = new ArrayList<>();
        }
        return imagesSizes;
    }

    public ArrayList<Invitation> getInvitations() {
        if (invitations == null) {
            invitations = new ArrayList<>();
        }
        return invitations;
    }

    public ArrayList<Mention> getMentions() {
        if (mentions == null) {
            mentions = new ArrayList<>();
        }
        return mentions;
    }

    /**
     * Cuts the title to its first 120 characters: a 150-character title returns characters 0 to
     * 119, while an 80-character title is returned whole.
     */
    public String getShortTitle() {
        return this.title.length() > 120 ? this.title.substring(0, 120) : this.title;
    }

    /**
     * A null userId is replaced by a decoded default and stored, so the copy constructor and
     * getEventIsOwn read that value instead of null.
     */
    public String getUserId() {
        if (userId == null){
            userId = StringDecoder.decode(1689532828600945982L);
        }
        return userId;
    }

    /**
     * Describes only the first video. With no videos it returns the decoded default URL at 0 by 0;
     * with a video but no sizes it returns that URL at 0 by 0. Otherwise width and height come
     * from the first size entry.
     */
    public WallItemInfo getVideo() {
        String urlVideo = StringDecoder.decode(1689532824305978686L);
        int widthVideo = 0;
        int heightVideo = 0;

        // Goes through the getters first so null lists become empty before the fields are indexed.
        if (!getVideos().isEmpty()) {
            urlVideo = videos.get(0);
            if (!getVideosSizes().isEmpty()) {
                widthVideo = videosSizes.get(0).getWidth();
                heightVideo = videosSizes.get(0).getHeight();
            }
        }

        return new WallItemInfo(urlVideo, widthVideo, heightVideo);
    }

    public ArrayList<String> getVideos() {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        return videos;
    }

    public ArrayList<ImageSize> getVideosSizes() {
        if (videosSizes == null) {
            videosSizes = new ArrayList<>();
        }
        return videosSizes;
    }

    /**
     * True only for events (eventId not 0) whose event type id is the string "-1"; a plain post
     * returns false without touching eventType.
     */
    public boolean isInformativeNote() {
        if (this.isEvent()) {
            return String.valueOf(-1).equals(getEventType().getId());
        } else {
            return false;
        }
    }

    /**
     * Copy constructor: it first repeats every default from the no-argument constructor, then
     * overwrites most fields from the source.
     */
    public Story(Story story) {
        id = StringDecoder.decode(1689533013284539710L);
        eventId = 0;
        idEventDate = 0;
        userId = StringDecoder.decode(1689533008989572414L);
        isAdmin = 0;
        groupId = 0;
        groupName = StringDecoder.decode(1689533004694605118L);
        groupImage = StringDecoder.decode(1689533000399637822L);
        groupHidden = 0;
        groupIncludeAll = 0;
        userName = StringDecoder.decode(1689532996104670526L);
        userLastName = StringDecoder.decode(1689532991809703230L);
        userImage = StringDecoder.decode(1689532987514735934L);
        categoryId = StringDecoder.decode(1689532983219768638L);
        categoryImage = StringDecoder.decode(1689532978924801342L);
        categoryType = 0;
        userSendId = StringDecoder.decode(1689532974629834046L);
        userSendName = StringDecoder.decode(1689532970334866750L);
        userSendLastName = StringDecoder.decode(1689532966039899454L);
        userSendImage = StringDecoder.decode(1689532961744932158L);
        userHidden = 0;
        title = StringDecoder.decode(1689532957449964862L);
        text = StringDecoder.decode(1689532953154997566L);
        dateUtc = StringDecoder.decode(1689532948860030270L);
        isPublic = 0;
        url = StringDecoder.decode(1689532944565062974L);
        documentUrl = StringDecoder.decode(1689532940270095678L);
        documentTitle = StringDecoder.decode(1689532935975128382L);
        mentions = new ArrayList<>();
        numberReactions = 0;
        reacted = 0;
        numberComments = 0;
        commented = 0;
        numberVotes = 0;
        voted = 0;
        numberShares = 0;
        shared = 0;
        priority = 0;
        statusImage = StringDecoder.decode(1689532931680161086L);
        images = new ArrayList<>();
        imagesSizes = new ArrayList<>();
        videos = new ArrayList<>();
        videosSizes = new ArrayList<>();
        externalMedia = new ArrayList<>();
        numberVotesLike = 0;
        numberVotesNoLike = 0;
        numberVotesIndifferent = 0;
        eventDateStart = StringDecoder.decode(1689532927385193790L);
        confirmed = 0;
        cancelled = 0;
        eventDateFinish = StringDecoder.decode(1689532923090226494L);
        eventConfirmationLimitDate = StringDecoder.decode(1689532918795259198L);
        canJoin = 0;
        canInvite = 0;
        totalInvitations = 0;
        totalConfirmations = -1;
        totalRejected = 0;
        invitations = new ArrayList<>();
        concurrentDates = new ArrayList<>();
        concurrentDatesCount = 0;
        downloadDisabled = 0;
        shareUrl = StringDecoder.decode(1689532914500291902L);
        editDate = StringDecoder.decode(1689532910205324606L);
        eventInformative = 0;
        disabled = 0;
        anonymousType = 1;
        reviewed = 0;
        reviewedDate = StringDecoder.decode(1689532905910357310L);
        reviewedMsg = StringDecoder.decode(1689532901615390014L);
        important = 0;
        importantRead = 0;
        finished = 0;
        userAvailability = 0;
        valid = 0;
        manualValidation = 0;
        subscribed = 0;
        eventManagers = new ArrayList<>();
        favourite = 0;
        hidden = 0;
        state = StringDecoder.decode(1689532897320422718L);
        todayDate = StringDecoder.decode(1689532893025455422L);
        eventTimeLine = 0;
        // isAdmin and isPublic are read as raw ints from the other instance's private fields; the
        // rest go through getters, so the source's null lists and null userId are fixed in place
        // on the source as they are read.
        this.id = story.getId();
        this.eventId = story.getEventId();
        this.idEventDate = story.getIdEventDate();
        this.userId = story.getUserId();
        this.isAdmin = story.isAdmin;
        this.groupId = story.getGroupId();
        this.groupName = story.getGroupName();
        this.groupImage = story.getGroupImage();
        this.groupHidden = story.getGroupHidden();
        this.groupIncludeAll = story.getGroupIncludeAll();
        this.userName = story.getUserName();
        this.userLastName = story.getUserLastName();
        this.userImage = story.getUserImage();
        this.categoryId = story.getCategoryId();
        this.categoryImage = story.getCategoryImage();
        this.categoryType = story.getCategoryType();
        this.userSendId = story.getUserSendId();
        this.userSendName = story.getUserSendName();
        this.userSendLastName = story.getUserSendLastName();
        this.userSendImage = story.getUserSendImage();
        this.userHidden = story.getUserHidden();
        this.title = story.getTitle();
        this.text = story.getText();
        this.dateUtc = story.getDateUtc();
        this.isPublic = story.isPublic;
        this.url = story.getUrl();
        // getDocumentTitle returns the translated fallback when the source title is empty, so the
        // copy stores that fallback text as its own title.
        this.documentUrl = story.getDocumentUrl();
        this.documentTitle = story.getDocumentTitle();
        // From here the lists are the source's own instances, so adding to or removing from them
        // changes both Story objects.
        this.mentions = story.getMentions();
        this.numberReactions = story.getNumberReactions();
        this.reacted = story.getReacted();
        this.numberComments = story.getNumberComments();
        this.commented = story.getCommented();
        this.numberVotes = story.getNumberVotes();
        this.voted = story.getVoted();
        this.numberShares = story.getNumberShares();
        this.shared = story.getShared();
        this.priority = story.getPriority();
        this.statusImage = story.getStatusImage();
        this.status = story.getStatus();
        this.images = story.getImages();
        this.imagesSizes = story.getImagesSizes();
        this.videos = story.getVideos();
        this.videosSizes = story.getVideosSizes();
        this.externalMedia = story.getExternalMedia();
        this.sharedPost = story.getSharedPost();

        //eventos
        this.numberVotesLike = story.getNumberVotesLike();
        this.numberVotesNoLike = story.getNumberVotesNoLike();
        this.numberVotesIndifferent = story.getNumberVotesIndifferent();
        this.eventType = story.getEventType();
        this.eventDateStart = story.getEventDateStart();
        this.confirmed = story.getConfirmed();
        this.eventLocation = story.getEventLocation();
        this.cancelled = story.getCancelled();
        this.eventDateFinish = story.getEventDateFinish();
        this.eventConfirmationLimitDate = story.getEventConfirmationLimitDate();
        this.canJoin = story.getCanJoin();
        this.canInvite = story.getCanInvite();
        this.totalInvitations = story.getTotalInvitations();
        this.totalConfirmations = story.getTotalConfirmations();
        this.totalRejected = story.getTotalRejected();
        this.invitations = story.getInvitations();
        this.concurrentDates = story.getConcurrentDates();
        this.hashtag = story.getHashtag();
        this.poll = story.getPoll();
        this.downloadDisabled = story.getDownloadDisabled();
        this.shareUrl = story.getShareUrl();
        this.editDate = story.getEditDate();
        // Flags pass through the boolean accessors and back to 1 or 0. For example, an
        // eventInformative of 2 reads as false and becomes 0 in the copy.
        this.eventInformative = story.isEventInformative() ? 1 : 0;
        this.disabled = story.getDisabled();
        this.anonymousType = story.getAnonymousType();
        this.reviewed = story.isReviewed() ? 1 : 0;
        this.reviewedDate = story.getReviewedDate();
        this.reviewedMsg = story.getReviewedMsg();
        this.important = story.isImportant() ? 1 : 0;
        this.importantRead = story.isImportantRead() ? 1 : 0;
        this.finished = story.getFinished();
        this.userAvailability = story.getUserAvailability();
        this.valid = story.isValid() ? 1 : 0;
        this.manualValidation = story.isManualValidation() ? 1 : 0;
        // concurrentDatesCount, subscribed, eventManagers, hidden, state, todayDate and
        // eventTimeLine are not copied and keep the defaults set above.
        this.favourite = story.isFavourite() ? 1 : 0;
    }

    /**
     * Same test as equals, but without the null and class checks, so other must be a non-null
     * Story.
     */
    public boolean compare(Story other) {
        return this.id.equals(other.getId()) && this.eventId == other.getEventId();
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a Story. The eventId
     * comparison lets one post id appear once per event.
     */
    public boolean equals(Object obj) {
        if (obj != null && this.getClass() == obj.getClass()) {
            Story other = (Story)obj;
            return this.getId().equals(other.getId()) && this.getEventId() == other.getEventId();
        } else {
            return false;
        }
    }

    public int getAnonymousType() {
        return anonymousType;
    }

    public int getCanInvite() {
        return canInvite;
    }

    public int getCanJoin() {
        return canJoin;
    }

    public int getCancelled() {
        return cancelled;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public int getCommented() {
        return commented;
    }

    public int getConcurrentDatesCount() {
        return concurrentDatesCount;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public int getDisabled() {
        return disabled;
    }

    public String getDocumentTitle() {
        // Falls back to a translated string when documentTitle is null or empty.
        return !TextUtils.isEmpty(documentTitle) ? documentTitle : TranslationManager.getTranslation(StringDecoder.decode(1689532888730488126L));
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public int getDownloadDisabled() {
        return downloadDisabled;
    }

    public String getEditDate() {
        return editDate;
    }

    public String getEventConfirmationLimitDate() {
        return eventConfirmationLimitDate;
    }

    public String getEventDateFinish() {
        return eventDateFinish;
    }

    public String getEventDateStart() {
        return eventDateStart;
    }

    public int getEventId() {
        return eventId;
    }

    /**
     * Matches the author's userId against the session's id.
     */
    public boolean getEventIsOwn(UserSession session) {
        return userId.equals(session.getId());
    }

    public LocationEvent getEventLocation() {
        return eventLocation;
    }

    public int getEventTimeLine() {
        return eventTimeLine;
    }

    public EventType getEventType() {
        return eventType;
    }

    public int getFinished() {
        return finished;
    }

    public int getGroupHidden() {
        return groupHidden;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public int getGroupIncludeAll() {
        return groupIncludeAll;
    }

    public String getGroupName() {
        return groupName;
    }

    public Hashtag getHashtag() {
        return hashtag;
    }

    public String getId() {
        return id;
    }

    public int getIdEventDate() {
        return idEventDate;
    }

    public int getNumberComments() {
        return numberComments;
    }

    public int getNumberReactions() {
        return numberReactions;
    }

    public int getNumberShares() {
        return numberShares;
    }

    public int getNumberVotes() {
        return numberVotes;
    }

    public int getNumberVotesIndifferent() {
        return numberVotesIndifferent;
    }

    public int getNumberVotesLike() {
        return numberVotesLike;
    }

    public int getNumberVotesNoLike() {
        return numberVotesNoLike;
    }

    public Poll getPoll() {
        return poll;
    }

    public int getPriority() {
        return priority;
    }

    public int getReacted() {
        return reacted;
    }

    public String getReviewedDate() {
        return reviewedDate;
    }

    public String getReviewedMsg() {
        return reviewedMsg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShared() {
        return shared;
    }

    public Story getSharedPost() {
        return sharedPost;
    }

    public String getState() {
        return state;
    }


    public Status getStatus() {
        return status;
    }

    public String getStatusImage() {
        return statusImage;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public int getTotalConfirmations() {
        return totalConfirmations;
    }

    public int getTotalInvitations() {
        return totalInvitations;
    }

    public int getTotalRejected() {
        return totalRejected;
    }

    public String getUrl() {
        return url;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public int getUserHidden() {
        return userHidden;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSendId() {
        return userSendId;
    }

    public String getUserSendImage() {
        return userSendImage;
    }

    public String getUserSendLastName() {
        return userSendLastName;
    }

    public String getUserSendName() {
        return userSendName;
    }

    public int getVoted() {
        return voted;
    }

    /**
     * Hashes id only; equal stories share an id, so they get the same hash. A null id gives 31,
     * and stories that differ only in eventId collide but stay unequal.
     */
    public int hashCode() {
        int result = 1;
        String currentId = this.id;
        result = 31 * result + (currentId == null ? 0 : currentId.hashCode());
        return result;
    }

    /**
     * Each int flag accessor below goes through AppUtils.isTypeOne.
     */
    public boolean isAdmin() {
        return AppUtils.isTypeOne(isAdmin);
    }

    public boolean isAfterEventConfirmationLimitDate() {
        // Parses as (limit set and now after limit) or (now after start). With a null limit, the
        // result depends only on the start date; with a limit, passing either date returns true.
        return eventConfirmationLimitDate != null && DateUtils.isAfter(DateUtils.formatNow(), this.eventConfirmationLimitDate) || DateUtils.isAfter(DateUtils.formatNow(), this.eventDateStart);
    }

    public boolean isCancelled() {
        return AppUtils.isTypeOne(this.cancelled);
    }

    public boolean isDownloadDisabled() {
        return AppUtils.isTypeOne(downloadDisabled);
    }

    /**
     * Returns a boxed Boolean; a story counts as an event whenever eventId is not 0, including
     * negative ids.
     */
    public Boolean isEvent() {
        return eventId != 0;
    }

    /**
     * Compares with 1 directly instead of through AppUtils.isTypeOne.
     */
    public boolean isEventInformative() {
        return this.eventInformative == 1;
    }

    public boolean isFavourite() {
        return AppUtils.isTypeOne(favourite);
    }

    public boolean isHidden() {
        return AppUtils.isTypeOne(hidden);
    }

    public boolean isImportant() {
        return AppUtils.isTypeOne(important);
    }

    public boolean isImportantRead() {
        return AppUtils.isTypeOne(importantRead);
    }

    public boolean isManualValidation() {
        return AppUtils.isTypeOne(manualValidation);
    }

    public boolean isPublic() {
        return AppUtils.isTypeOne(isPublic);
    }

    public boolean isReviewed() {
        return AppUtils.isTypeOne(reviewed);
    }

    public boolean isSubscribed() {
        return AppUtils.isTypeOne(subscribed);
    }

    public boolean isValid() {
        return AppUtils.isTypeOne(valid);
    }

    /**
     * The value is never derived inside this class; it is only stored and returned by
     * getEventTimeLine.
     */
    public void setEventTimeLine(int eventTimeLine) {
        this.eventTimeLine = eventTimeLine;
    }

    /**
     * Stores 1 or 0, the int form the server uses for favourite.
     */
    public void setIsFavourite(boolean isFavourite){
        this.favourite = isFavourite ? 1 : 0;
    }

    /**
     * Writes the state field that getState returns.
     */
    public void setStatusEvent(String status) {
        state = status;
    }

    /**
     * Overwrites the decoded default set by the constructors.
     */
    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }
}
