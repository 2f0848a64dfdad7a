/*
 * Models one survey and gives screens access to its nested content: groups hold levels, levels
 * hold questions, and callers address them by index pairs. The constructors seed every string with
 * a decoded default and every list as empty, so keys the response omits keep those values. The
 * copy constructor builds a new Survey from another one through its getters, so getter logic such
 * as the document-title fallback and flag normalisation shapes the copy. getVideo folds the first
 * video and its first size into a WallItemInfo for display.
 */
package app.model2;

import android.text.TextUtils;

import app.prefs.BaseResponse;
import app.util.TranslationManager;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.beans.SurveyLevel;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.beans.SurveyStatistic;
import com.valtevel.woworker.utils.AppUtils;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;
import strings.StringDecoder;
import wall.WallItemInfo;

/**
 * Response model for one survey, filled through the SerializedName field names. Integer flags are read as
 * booleans through the is* getters.
 */
public class Survey extends BaseResponse {


    @SerializedName("id")
    private String surveyId;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("date")
    private String date;

    @SerializedName("date_utc")
    private String dateUtc;

    @SerializedName("date_end_utc")
    private String dateEndUtc;

    /**
     * anonymous is exposed both raw through getAnonymous and as a flag through isAnonymous.
     */
    @SerializedName("anonymous")
    private int anonymous;

    @SerializedName("anonymous_type")
    private int anonymousType;

    @SerializedName("info_anonymous_active")
    private String infoAnonymousActive;

    @SerializedName("info_anonymous_finished")
    private String infoAnonymousFinished;

    @SerializedName("multiple")
    private int multiple;

    @SerializedName("finished")
    private int finished;

    @SerializedName("mandatory")
    private int mandatory;

    /**
     * numberVotes has no getter; it is only set to 0, here and in the copy constructor.
     */
    @SerializedName("number_votes")
    private int numberVotes;

    @SerializedName("voted")
    private int voted;

    /**
     * images and imagesSizes, like videos and videosSizes, are read as separate lists, and
     * getVideo pairs only the first entry of each.
     */
    @SerializedName("images")
    private ArrayList<String> images;

    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes;

    @SerializedName("videos")
    private ArrayList<String> videos;

    @SerializedName("videos_sizes")
    private ArrayList<ImageSize> videosSizes;

    @SerializedName("external_media")
    private ArrayList<String> externalMedia;

    @SerializedName("document_title")
    private String documentTitle;

    @SerializedName("document_url")
    private String documentUrl;

    @SerializedName("iteration_document_url")
    private String iterationDocumentUrl;

    @SerializedName("iteration_document_title")
    private String iterationDocumentTitle;

    @SerializedName("statistics")
    private ArrayList<SurveyStatistic> statistics;

    @SerializedName("groups")
    private ArrayList<SurveyGroup> groups;

    @SerializedName("responses")
    private ArrayList<SurveyResponse> responses;

    @SerializedName("message_end_survey")
    private String messageEndSurvey;

    @SerializedName("url")
    private String url;

    /**
     * A raw integer that this class does not interpret; the copy constructor copies it as is.
     */
    @SerializedName("type_survey")
    private int typeSurvey;

    @SerializedName("score_min")
    private String scoreMin;

    @SerializedName("duration_limit")
    private String durationLimit;

    /**
     * favourite is the only flag with a setter, setIsFavourite, which stores 1 or 0.
     */
    @SerializedName("favourite")
    private int favourite;

    /**
     * Every string field starts from its own decoded default and every list starts empty, so a
     * missing key never leaves a list null, though an explicit null in the response still can.
     */
    public Survey() {
        surveyId = StringDecoder.decode(1689695753890352446L);
        title = StringDecoder.decode(1689695749595385150L);
        text = StringDecoder.decode(1689695745300417854L);
        userName = StringDecoder.decode(1689695741005450558L);
        date = StringDecoder.decode(1689695736710483262L);
        dateUtc = StringDecoder.decode(1689695732415515966L);
        dateEndUtc = StringDecoder.decode(1689695728120548670L);
        anonymous = 0;
        anonymousType = 0;
        infoAnonymousActive = StringDecoder.decode(1689695723825581374L);
        infoAnonymousFinished = StringDecoder.decode(1689695719530614078L);
        multiple = 0;
        finished = 0;
        mandatory = 0;
        numberVotes = 0;
        voted = 0;
        images = new ArrayList<>();
        imagesSizes = new ArrayList<>();
        videos = new ArrayList<>();
        videosSizes = new ArrayList<>();
        externalMedia = new ArrayList<>();
        documentTitle = StringDecoder.decode(1689695715235646782L);
        documentUrl = StringDecoder.decode(1689695710940679486L);
        iterationDocumentUrl = StringDecoder.decode(1689695706645712190L);
        iterationDocumentTitle = StringDecoder.decode(1689695702350744894L);
        statistics = new ArrayList<>();
        groups = new ArrayList<>();
        responses = new ArrayList<>();
        messageEndSurvey = StringDecoder.decode(1689695698055777598L);
        url = StringDecoder.decode(1689695693760810302L);
        typeSurvey = 0;
        scoreMin = StringDecoder.decode(1689695689465843006L);
        durationLimit = StringDecoder.decode(1689695685170875710L);
        favourite = 0;
    }

    /**
     * First resets all fields to their defaults, then overwrites most of them from the source's
     * getters. numberVotes stays 0, and videosSizes and favourite keep their defaults, because no
     * line copies them.
     */
    public Survey(Survey survey) {
        surveyId = StringDecoder.decode(1689695680875908414L);
        title = StringDecoder.decode(1689695676580941118L);
        text = StringDecoder.decode(1689695672285973822L);
        userName = StringDecoder.decode(1689695667991006526L);
        date = StringDecoder.decode(1689695663696039230L);
        dateUtc = StringDecoder.decode(1689695659401071934L);
        dateEndUtc = StringDecoder.decode(1689695655106104638L);
        anonymous = 0;
        anonymousType = 0;
        infoAnonymousActive = StringDecoder.decode(1689695650811137342L);
        infoAnonymousFinished = StringDecoder.decode(1689695646516170046L);
        multiple = 0;
        finished = 0;
        mandatory = 0;
        numberVotes = 0;
        voted = 0;
        images = new ArrayList<>();
        imagesSizes = new ArrayList<>();
        videos = new ArrayList<>();
        videosSizes = new ArrayList<>();
        externalMedia = new ArrayList<>();
        documentTitle = StringDecoder.decode(1689695642221202750L);
        documentUrl = StringDecoder.decode(1689695637926235454L);
        iterationDocumentUrl = StringDecoder.decode(1689695633631268158L);
        iterationDocumentTitle = StringDecoder.decode(1689695629336300862L);
        statistics = new ArrayList<>();
        groups = new ArrayList<>();
        responses = new ArrayList<>();
        messageEndSurvey = StringDecoder.decode(1689695625041333566L);
        url = StringDecoder.decode(1689695620746366270L);
        typeSurvey = 0;
        scoreMin = StringDecoder.decode(1689695616451398974L);
        durationLimit = StringDecoder.decode(1689695612156431678L);
        favourite = 0;
        // The source must be non-null, or this first getter call throws NullPointerException.
        this.surveyId = survey.getId();
        this.title = survey.getTitle();
        this.text = survey.getText();
        this.userName = survey.getName();
        this.date = survey.getDate();
        this.dateUtc = survey.getDateUtc();
        this.dateEndUtc = survey.getDateEndUtc();
        this.anonymous = survey.getAnonymous();
        this.anonymousType = survey.getAnonymousType();
        this.infoAnonymousActive = survey.getInfoAnonymousActive();
        this.infoAnonymousFinished = survey.getInfoAnonymousFinished();
        this.multiple = survey.getMultiple();
        // The three flags pass through boolean getters, so any value those getters do not treat as
        // true becomes 0; for example, a source mandatory of 2 makes isMandatory false, and the
        // copy stores 0.
        this.finished = survey.isFinished() ? 1 : 0;
        this.mandatory = survey.isMandatory() ? 1 : 0;
        this.numberVotes = 0;
        this.voted = survey.isVoted() ? 1 : 0;
        // The list getters return the fields themselves, so the copy shares the source's list
        // objects, and adding to one survey's images also shows in the other.
        this.images = survey.getImages();
        this.imagesSizes = survey.getImagesSizes();
        this.videos = survey.getVideos();
        this.externalMedia = survey.getExternalMedia();
        // getDocumentTitle substitutes a translated text when the title is empty, so copying a
        // survey that has no document title stores that translation as the copy's own title.
        this.documentTitle = survey.getDocumentTitle();
        this.documentUrl = survey.getDocumentUrl();
        this.iterationDocumentUrl = survey.getIterationDocumentUrl();
        this.iterationDocumentTitle = survey.getIterationDocumentTitle();
        this.statistics = survey.getStatistics();
        this.groups = survey.getGroups();
        this.responses = survey.getResponses();
        this.messageEndSurvey = survey.getMessageEndSurvey();
        this.url = survey.getUrl();
        this.typeSurvey = survey.getTypeSurvey();
        this.scoreMin = survey.getScoreMin();
        this.durationLimit = survey.getDurationLimit();
    }

    public int getMultiple() {
        return multiple;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public int getAnonymousType() {
        return anonymousType;
    }

    public String getDateEndUtc() {
        return dateEndUtc;
    }

    public String getDocumentTitle() {
        // Falls back to the translation lookup for a decoded key whenever the stored title is null
        // or empty, so the stored value is returned only when it has text.
        return !TextUtils.isEmpty(documentTitle) ? documentTitle : TranslationManager.getTranslation(StringDecoder.decode(1689695607861464382L));
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getDurationLimit() {
        return durationLimit;
    }

    public ArrayList<String> getExternalMedia() {
        return externalMedia;
    }

    /**
     * Builds display info from position 0 of videos and videosSizes. With no videos, it returns
     * the decoded default url at 0 by 0. With a video but no sizes, it returns that url at 0 by 0.
     * Otherwise it returns the first url with the first size's width and height.
     */
    public WallItemInfo getVideo() {
        String url = StringDecoder.decode(1689695547731922238L);
        int width = 0;
        int height = 0;

        if(!getVideos().isEmpty()) {
            url = videos.get(0);
            // Sizes are checked on their own so that a video without size entries still yields its
            // url; getVideosSizes also turns a null list into an empty one.
            if(!getVideosSizes().isEmpty()) {
                width = videosSizes.get(0).getWidth();
                height = videosSizes.get(0).getHeight();
            }
        }

        return new WallItemInfo(url, width, height);
    }

    public ArrayList<ImageSize> getVideosSizes() {
        // Only the video sizes list is created lazily here; the other list getters return their
        // fields unchanged, including null.
        if(null == videosSizes) {
            videosSizes = new ArrayList<>();
        }
        return videosSizes;
    }

    public String getDate() {
        return date;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public String getId() {
        return surveyId;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        return imagesSizes;
    }

    public String getName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getVideos() {
        return videos;
    }

    public ArrayList<SurveyGroup> getGroups() {
        return groups;
    }

    public String getInfoAnonymousActive() {
        return infoAnonymousActive;
    }

    /**
     * finished, favourite, anonymous and voted go through AppUtils.isTypeOne, while isMandatory
     * compares with 1 directly.
     */
    public boolean isFinished() {
        return AppUtils.isTypeOne(finished);
    }

    public boolean isFavourite() {
        return AppUtils.isTypeOne(favourite);
    }

    public boolean isMandatory() {
        return mandatory == 1;
    }

    public String getInfoAnonymousFinished() {
        return infoAnonymousFinished;
    }

    public String getIterationDocumentTitle() {
        return iterationDocumentTitle;
    }

    public String getIterationDocumentUrl() {
        return iterationDocumentUrl;
    }

    /**
     * The index must lie within groups, or ArrayList.get throws IndexOutOfBoundsException.
     */
    public ArrayList<SurveyLevel> getGroupLevels(int index) {
        ArrayList<SurveyGroup> groups = getGroups();
        return groups.get(index).getLevels();
    }

    public String getMessageEndSurvey() {
        return messageEndSurvey;
    }

    public boolean isAnonymous() {
        return AppUtils.isTypeOne(anonymous);
    }

    /**
     * Walks to the group and then the level by index; for example, (0, 2) gives the questions of
     * the third level in the first group, and either index out of range throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<Question> getLevelQuestions(int indexGroup, int indexLevel) {
        return getGroups().get(indexGroup).getLevels().get(indexLevel).getQuestions();
    }

    public ArrayList<SurveyResponse> getResponses() {
        return responses;
    }

    public String getScoreMin() {
        return scoreMin;
    }

    public ArrayList<SurveyStatistic> getStatistics() {
        return statistics;
    }

    /**
     * Stores true as 1 and false as 0 in the integer field.
     */
    public void setIsFavourite(boolean favourite) {
        this.favourite = favourite ? 1 : 0;
    }

    public String getText() {
        return text;
    }

    public int getTypeSurvey() {
        return typeSurvey;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVoted() {
        return AppUtils.isTypeOne(voted);
    }
}
