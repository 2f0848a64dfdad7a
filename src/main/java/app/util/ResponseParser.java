package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.AccessToken;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.exceptions.VersionRequirementException;

import app.data.ChatMessageList;
import app.model2.AttachedFile;
import app.model2.AwardsResponse;
import app.model2.CalendarResponse;
import app.model2.CalendarYearsResponse;
import app.model2.CategoryDocuments;
import app.model2.ChatResponse;
import app.model2.ChatServerConfig;
import app.model2.ClientConfig;
import app.model2.ClientConfig2;
import app.model2.CompanyAreaList;
import app.model2.CompanyAreasResponse;
import app.model2.CompanyConfig;
import app.model2.CostCenterList;
import app.model2.CoworkersResponse;
import app.model2.DaysCounterResponse;
import app.model2.DetailModel;
import app.model2.CoinsResponse;
import app.model2.ComparativeCalendarResponse;
import app.model2.EvaluationList;
import app.model2.ExpenseList;
import app.model2.ExpenseResponse;
import app.model2.ExpenseSummary;
import app.model2.FavouriteList;
import app.model2.FormFields;
import app.model2.FuncValue;
import app.model2.GroupContentHomeResponse;
import app.model2.HashtagList;
import app.model2.HomeFeed;
import app.model2.InvitationList;
import app.model2.LinkPreview;
import app.model2.MeetingResponse;
import app.model2.ModeInfo;
import app.model2.MultimediaResponse;
import app.model2.NewsItem;
import app.model2.NotificationSettingsResponse;
import app.model2.NotificationsResponse;
import app.model2.CommentsResponse;
import app.model2.PostComments;
import app.model2.ProcessResponse;
import app.model2.RecordCollection;
import app.model2.MeetingRoomsResponse;
import app.model2.ProcessesResponse;
import app.model2.ReviewerPeriodList;
import app.model2.UserSession;
import app.model2.VideoCallStatusResponse;
import app.model2.SettlementList;
import app.model2.SettlementResponse;
import app.model2.Link;
import app.model2.SignStatusResponse;
import app.model2.UserInfoListResponse;
import app.model2.SignaturesResponse;
import app.model2.Survey;
import app.model2.TextContainer;
import app.model2.TicketResponse;
import app.model2.TicketTypeList;
import app.model2.TicketsPageResponse;
import app.model2.TicketsResponse;
import app.model2.UserAvailabilityList;
import app.model2.UserInfoResponse;
import app.model2.UserPeriodsResponse;
import app.model2.UserProfile;
import app.model2.WallContent;
import app.model2.WhatsupHomeResponse;
import app.model2.WorkingDayStatus;
import app.model2.WorkingHourCardsResponse;
import app.model3.ContentItem;
import app.prefs.BaseResponse;
import strings.StringDecoder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;

public class ResponseParser {
    private static final String logTag = StringDecoder.decode(1689546297618386238L);

    public static CategoryDocuments parseCategoryDocuments(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CategoryDocuments response = null;
        JSONObject obj = parseJsonObject(jsonStr);

        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689558950592040254L));
            try {
                Type model = new TypeToken<CategoryDocuments>() {
                }.getType();
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689558911937334590L), StringDecoder.decode(1689558856102759742L), e);
                // The failure path returns an empty instance, but the status is left unset. When
                // the status check fails, the result is null.
                response = new CategoryDocuments();
            }
        }
        return response;
    }

    public static ArrayList<Skill> parseSkills(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<Skill> skills = new ArrayList<Skill>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<Skill>>() {
            }.getType();
            try {
                // Only JSONException is caught. A missing array leaves the empty list initialized
                // above.
                skills = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689560303506738494L)).toString(), model);
            } catch (JSONException e) {
                Logger2.error(StringDecoder.decode(1689560264852032830L), StringDecoder.decode(1689560209017457982L), e);
            }
        }
        return skills;
    }

    /**
     * Parses the {@link EvaluationList} model.
     */
    public static EvaluationList parseEvaluationList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        EvaluationList response = new EvaluationList();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689553749386644798L));

            Type model = new TypeToken<EvaluationList>() {
            }.getType();
            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689553710731939134L), StringDecoder.decode(1689553654897364286L), e);
            }
        }
        return response;
    }

    public static ArrayList<Status> parseStatuses(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<Status> statuses = new ArrayList<Status>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<Status>>() {
                }
                .getType();
            try {
                statuses = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689560445240659262L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689560406585953598L), StringDecoder.decode(1689560350751378750L), e);
            }
        }
        return statuses;
    }

    public static InvitationList parseInvitationList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        InvitationList response = new InvitationList();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689556493870746942L));
            Type model = new TypeToken<InvitationList>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689556455216041278L), StringDecoder.decode(1689556399381466430L), e);
            }
        }
        return response;
    }

    /**
     * No envelope, status check or exception handling: the raw text is deserialized as-is, and any
     * failure propagates to the caller.
     */
    public static HashMap<String, String> parseStringMap(String jsonStr) {
        Type model = new TypeToken<HashMap<String, String>>() {
        }.getType();

        return new Gson().fromJson(jsonStr, model);
    }

    public static ArrayList<String> parseStringList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<String> coins = new ArrayList<String>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            try {
                Type model = new TypeToken<ArrayList<String>>() {
                }.getType();
                // The list sits inside a nested object. If either level is missing, the empty list
                // is returned.
                JSONObject userSettingsObj = obj.getJSONObject(StringDecoder.decode(1689554264782720318L));
                coins = new Gson().fromJson(userSettingsObj.getJSONArray(StringDecoder.decode(1689554226128014654L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689554174588407102L), StringDecoder.decode(1689554118753832254L), e);
            }
        }
        return coins;
    }

    public static TicketResponse parseTicket(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        TicketResponse userSettingResponse = new TicketResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<TicketResponse>() {
            }.getType();

            try {
                // The whole envelope text is deserialized, not a nested field, so the model must
                // map top-level keys.
                userSettingResponse = new Gson().fromJson(jsonStr, model);
                applyStatusAndMessage(obj, userSettingResponse);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689555785201143102L), StringDecoder.decode(1689555729366568254L), e);
            }
        }
        return userSettingResponse;
    }

    public static ArrayList<EventType> parseEventTypes(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<EventType> events = new ArrayList<EventType>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<EventType>>() {
            }.getType();
            try {
                events = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689557391518911806L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689557352864206142L), StringDecoder.decode(1689557297029631294L), e);
            }
        }
        return events;
    }

    public static String parseFieldValue(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject obj = parseJsonObject(jsonStr);

        // This is the initial fallback. It is returned unchanged when the status check fails or
        // the field is missing.
        String value = StringDecoder.decode(1689555682121927998L);
        if (checkResponseStatus(obj)) {
            try {
                value = obj.getString(StringDecoder.decode(1689555677826960702L));
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689555639172255038L), StringDecoder.decode(1689555583337680190L), e);
            }
        }

        return value;
    }

    public static CostCenterList parseCostCenterList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CostCenterList response = new CostCenterList();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689546967633284414L));
            Type model = new TypeToken<CostCenterList>() {
            }.getType();

            try {
                CostCenterList parsed = new Gson().fromJson(strObj, model);
                // A null deserialization result, for example from a missing payload field, is
                // replaced, so this method never returns null. The envelope status is not copied
                // onto the model.
                response = (parsed != null) ? parsed : new CostCenterList();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689546928978578750L), StringDecoder.decode(1689546873144003902L), e);
            } finally {
            }
        }
        return response;
    }

    public static TicketTypeList parseTypeTickets(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        TicketTypeList typeTicketsList = new TicketTypeList();
        ArrayList<TypeTicket> typeTickets = new ArrayList<TypeTicket>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<TypeTicket>>() {
            }.getType();
            try {
                typeTickets = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689556210402905406L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689556171748199742L), StringDecoder.decode(1689556115913624894L), e);
            }
            // The list is attached and the status applied even when the array could not be read. A
            // failed parse therefore yields an empty list with the envelope status.
            typeTicketsList.setTicketTypes(typeTickets);
            applyStatusAndMessage(obj, typeTicketsList);
        }
        return typeTicketsList;
    }

    public static ExpenseResponse parseExpense(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ExpenseResponse response = new ExpenseResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ExpenseResponse>() {
            }.getType();
            try {
                // The full envelope is deserialized, and a null result is replaced so the return
                // value is never null.
                ExpenseResponse parsed = new Gson().fromJson(jsonStr, model);
                response = (parsed != null) ? parsed : new ExpenseResponse();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689547070712499518L), StringDecoder.decode(1689547014877924670L), e);
            } finally {
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link TextContainer} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link TextContainer}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static TextContainer parseDocumentAnswer(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        TextContainer response = new TextContainer();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689546439352307006L));
            Type model = new TypeToken<TextContainer>() {
            }.getType();

            try {
                TextContainer parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new TextContainer();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689546400697601342L), StringDecoder.decode(1689546344863026494L), e);
            }
        }
        return response;
    }

    public static ExpenseSummary parseExpenseSummary(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ExpenseSummary response = new ExpenseSummary();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689547354180341054L));
            Type model = new TypeToken<ExpenseSummary>() {
            }.getType();

            try {
                ExpenseSummary parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new ExpenseSummary();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689547315525635390L), StringDecoder.decode(1689547259691060542L), e);
            } finally {
            }
        }
        return response;
    }

    public static ChatMessageList parseChatMessageList(String jsonStr) {
        ChatMessageList messages = new ChatMessageList();

        // Empty or null input skips parsing and returns an empty list. There is no envelope or
        // status check on this path.
        if (!TextUtils.isEmpty(jsonStr)) {
            Type model = new TypeToken<ChatMessageList>() {
            }.getType();
            try {
                messages = new Gson().fromJson(jsonStr, model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689550283348036926L), StringDecoder.decode(1689550227513462078L), e);
            }
        }
        return messages;
    }

    public static ExpenseList parseExpenses(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ExpenseList response = new ExpenseList();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689547212446420286L));
            Type model = new TypeToken<ExpenseList>() {
            }.getType();

            try {
                ExpenseList parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new ExpenseList();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689547173791714622L), StringDecoder.decode(1689547117957139774L), e);
            } finally {
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link AttachedFile} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link AttachedFile}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static AttachedFile parseAttachedFile(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        AttachedFile response = new AttachedFile();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689550425081957694L));
            Type model = new TypeToken<AttachedFile>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                if (response != null) {
                    applyStatusAndMessage(obj, response);
                    // Visibility is forced off after the status is applied. This only happens when
                    // deserialization returned a non-null object.
                    response.setVisible(false);
                }
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689550386427252030L), StringDecoder.decode(1689550330592677182L), e);
            }
        }
        return response;
    }

    public static FavouriteList parseFavourites(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        FavouriteList response = new FavouriteList();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689546581086227774L));
            Type model = new TypeToken<FavouriteList>() {
            }.getType();

            try {
                FavouriteList parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new FavouriteList();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689546542431522110L), StringDecoder.decode(1689546486596947262L), e);
            } finally {
            }
        }
        return response;
    }

    public static LinkPreview parseLinkPreview(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Null when the status check fails. A null deserialization result is passed safely to
        // applyStatusAndMessage.
        LinkPreview response = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            try {
                String strObj = getStringField(obj, StringDecoder.decode(1689553182450961726L));
                Type model = new TypeToken<LinkPreview>() {
                }.getType();
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689553143796256062L), StringDecoder.decode(1689553087961681214L), e);
            }
        }
        return response;
    }

    public static ClientConfig parseClientConfig(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ClientConfig clientConfig = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689561037946146110L));
            Type model = new TypeToken<ClientConfig>() {
            }.getType();

            try {
                clientConfig = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, clientConfig);
            } catch (Exception e) {
                // On a deserialization failure the config is replaced with an explicit failure
                // marker: status 0 plus a translated message. Callers can then see the error
                // instead of receiving null.
                clientConfig = new ClientConfig();
                Logger2.error(StringDecoder.decode(1689560999291440446L), StringDecoder.decode(1689560943456865598L), e);
                clientConfig.setStatus(0);
                clientConfig.setMsg(TranslationManager.getTranslation(StringDecoder.decode(1689560896212225342L)));
            }
        }

        return clientConfig;
    }

    public static UserAvailabilityList parseUserAvailabilityList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        UserAvailabilityList response = new UserAvailabilityList();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689549935455685950L));
            Type model = new TypeToken<UserAvailabilityList>() {
            }.getType();

            try {
                UserAvailabilityList parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new UserAvailabilityList();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689549896800980286L), StringDecoder.decode(1689549840966405438L), e);
            } finally {
            }
        }
        return response;
    }

    public static FuncValue parseFuncValue(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        FuncValue response = new FuncValue();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689548556771183934L));
            Type model = new TypeToken<FuncValue>() {
            }.getType();

            try {
                FuncValue parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new FuncValue();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689548518116478270L), StringDecoder.decode(1689548462281903422L), e);
            } finally {
            }
        }
        return response;
    }

    public static ArrayList<UserInfo> parseUsers(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<UserInfo> users = new ArrayList<UserInfo>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<UserInfo>>() {
            }.getType();
            try {
                users = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689558241922436414L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689558203267730750L), StringDecoder.decode(1689558147433155902L), e);
            }
        }

        return users;
    }

    public static FormFields parseFormFields(String json) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        FormFields response = new FormFields();
        JSONObject obj = parseJsonObject(json);

        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689556068668984638L));
            Type model = new TypeToken<FormFields>() {
            }.getType();
            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689556030014278974L), StringDecoder.decode(1689555974179704126L), e);
            }
        }

        return response;
    }

    /**
     * Method that parses a JSON String into a {@link UserInfoResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link UserInfoResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static UserInfoResponse parseBaseModel2(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        UserInfoResponse response = new UserInfoResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            try {
                Type model = new TypeToken<UserInfoResponse>() {
                }.getType();
                JSONObject userSettingsObj = obj.getJSONObject(StringDecoder.decode(1689552048579595582L));
                response = new Gson().fromJson(userSettingsObj.toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689552009924889918L), StringDecoder.decode(1689551954090315070L), e);
            }
        }
        return response;
    }

    public static HashtagList parseHashtags(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        HashtagList hashtagList = new HashtagList();
        ArrayList<Hashtag> hashtags = new ArrayList<Hashtag>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<Hashtag>>() {
            }.getType();
            try {
                hashtags = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689557958454594878L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689557919799889214L), StringDecoder.decode(1689557863965314366L), e);
            }
            // An empty list is kept on parse failure, so the wrapper always carries a non-null
            // list once the status check passes.
            hashtagList.setHashtags(hashtags);
            applyStatusAndMessage(obj, hashtagList);
        }
        return hashtagList;
    }

    /**
     * Method that parses a JSON String into a {@link UserPeriodComplete} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link UserPeriodComplete}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static UserPeriodComplete parseUserPeriodComplete(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        UserPeriodComplete response = new UserPeriodComplete();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689553324184882494L));
            Type model = new TypeToken<UserPeriodComplete>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689553285530176830L), StringDecoder.decode(1689553229695601982L), e);
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link MeetingRoomsResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link MeetingRoomsResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static MeetingRoomsResponse parseMeetingRoomsResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        MeetingRoomsResponse response = new MeetingRoomsResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689547779382103358L));
            Type model = new TypeToken<MeetingRoomsResponse>() {
            }.getType();

            try {
                MeetingRoomsResponse parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed :new MeetingRoomsResponse();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689547740727397694L), StringDecoder.decode(1689547684892822846L), e);
            } finally {
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link UserPeriodsResponse} model class.
     *
     * @param json The JSON String to parse
     * @return The parsed {@link UserPeriodsResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static UserPeriodsResponse parseUserPeriodsResponse(String json) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        UserPeriodsResponse response = new UserPeriodsResponse();

        JSONObject obj = parseJsonObject(json);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689553465918803262L));
            Type model = new TypeToken<UserPeriodsResponse>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689553427264097598L), StringDecoder.decode(1689553371429522750L), e);
            }
        }

        return response;
    }

    public static ArrayList<Interval> parseIntervals(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<Interval> intervals = new ArrayList<Interval>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            try {
                Type model = new TypeToken<ArrayList<Interval>>() {
                }.getType();
                // The array lives inside a nested object. A missing object or array leaves the
                // list empty.
                JSONObject innerPeriodsObj = obj.getJSONObject(StringDecoder.decode(1689552585450507582L));
                intervals = new Gson().fromJson(innerPeriodsObj.getJSONArray(StringDecoder.decode(1689552546795801918L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689552503846128958L), StringDecoder.decode(1689552448011554110L), e);
            }
        }

        return intervals;
    }

    /**
     * Method that parses a JSON String into a {@link TicketsResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link TicketsResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static TicketsResponse parseTicketsResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        TicketsResponse response = new TicketsResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<TicketsResponse>() {
            }.getType();

            try {
                // The full envelope is deserialized directly, like parseTicket.
                response = new Gson().fromJson(jsonStr, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689555536093039934L), StringDecoder.decode(1689555480258465086L), e);
            }
        }
        return response;
    }

    /**
     * Never throws. Null input or malformed JSON yields null, and checkResponseStatus turns that
     * into the "no status" path.
     */
    private static JSONObject parseJsonObject(String jsonStr) {
        JSONObject obj = null;
        try {
            if (jsonStr != null) {
                obj = new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(1689561931299343678L), StringDecoder.decode(1689561875464768830L), e);
        }
        return obj;
    }

    public static CalendarResponse parseCalendarResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CalendarResponse response = new CalendarResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689554548250561854L));
            Type model = new TypeToken<CalendarResponse>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689554509595856190L), StringDecoder.decode(1689554453761281342L), e);
            }
        }
        return response;
    }

    /**
     * Null is returned unless the status check passes and the object field deserializes.
     */
    public static Legal parseLegal(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        Legal legal = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<Legal>() {
            }.getType();
            try {
                legal = new Gson().fromJson(obj.getJSONObject(StringDecoder.decode(1689556824583228734L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689556785928523070L), StringDecoder.decode(1689556730093948222L), e);
            }
        }
        return legal;
    }

    public static ArrayList<GenericFieldAnswer> parseFieldAnswers(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<GenericFieldAnswer> response = new ArrayList<GenericFieldAnswer>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<GenericFieldAnswer>>() {
            }.getType();
            try {
                response = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689555926935063870L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689555888280358206L), StringDecoder.decode(1689555832445783358L), e);
            }
        }
        return response;
    }

    public static ArrayList<LegalHistory> parseLegalHistories(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<LegalHistory> legalHistories = new ArrayList<LegalHistory>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<LegalHistory>>() {
            }.getType();

            try {
                legalHistories = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689556966317149502L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689556927662443838L), StringDecoder.decode(1689556871827868990L), e);
            }
        }
        return legalHistories;
    }

    public static SettlementResponse parseSettlementResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        SettlementResponse response = new SettlementResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689548062849944894L));
            Type model = new TypeToken<SettlementResponse>() {
            }.getType();

            try {
                SettlementResponse parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new SettlementResponse();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689548024195239230L), StringDecoder.decode(1689547968360664382L), e);
            } finally {
            }
        }
        return response;
    }

    public static CompanyAreasResponse parseCompanyAreas(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CompanyAreasResponse response = new CompanyAreasResponse();
        ArrayList<CompanyArea> groups = new ArrayList<CompanyArea>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            // This replaces the default created above. The result is equivalent because both are
            // fresh instances.
            response = new CompanyAreasResponse();
            String strObj = getStringField(obj, StringDecoder.decode(1689557674986753342L));
            try {
                Type model = new TypeToken<ArrayList<CompanyArea>>() {
                }.getType();
                groups = new Gson().fromJson(strObj, model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689557636332047678L), StringDecoder.decode(1689557580497472830L), e);
                response = new CompanyAreasResponse();
            }
            // The groups list stays empty when deserialization throws. The status is still
            // applied, so callers get an empty but valid response.
            response.setGroups(groups);
            applyStatusAndMessage(obj, response);
        }
        return response;
    }

    /**
     * Expects a top-level array and reads the field from its first element only. An empty array
     * returns the default value.
     */
    public static String parseFirstStringField(String jsonStr) {
        String value = StringDecoder.decode(1689550704254831934L);
        try {
            JSONArray arr = new JSONArray(jsonStr);
            if (arr.length() > 0) {
                JSONObject obj = (JSONObject) arr.get(0);
                value = obj.getString(StringDecoder.decode(1689550699959864638L));
            }
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(1689550631240387902L), StringDecoder.decode(1689550575405813054L), e);
        }
        return value;
    }

    public static CompanyAreasResponse parseCompanyAreaModel(String json) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CompanyAreasResponse response = new CompanyAreasResponse();
        JSONObject obj = parseJsonObject(json);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689558525390277950L));
            Type model = new TypeToken<CompanyAreasResponse>() {
            }.getType();
            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689558486735572286L), StringDecoder.decode(1689558430900997438L), e);
            }
        }

        return response;
    }

    /**
     * Method that parses a JSON String into a {@link ProcessesResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link ProcessesResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static ProcessesResponse parseProcessesResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ProcessesResponse response = new ProcessesResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689548801584319806L));
            Type model = new TypeToken<ProcessesResponse>() {
            }.getType();

            try {
                ProcessesResponse parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new ProcessesResponse();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689548762929614142L), StringDecoder.decode(1689548707095039294L), e);
            } finally {
            }
        }
        return response;
    }

    public static ArrayList<LocationEvent> parseLocationEvents(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<LocationEvent> locationEvents = new ArrayList<LocationEvent>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<LocationEvent>>() {
            }.getType();
            try {
                locationEvents = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689557533252832574L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689557494598126910L), StringDecoder.decode(1689557438763552062L), e);
            }
        }

        return locationEvents;
    }

    public static ArrayList<Story> parseStories(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<Story> stories = new ArrayList<Story>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<Story>>() {
            }.getType();
            try {
                stories = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689557249784991038L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689557211130285374L), StringDecoder.decode(1689557155295710526L), e);
            }
        }

        return stories;
    }

    /**
     * Method that parses a JSON String into a {@link UserSession} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link UserSession}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static UserSession parseUserSession(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Starts as null, so a failed parse returns null, not an empty response.
        UserSession response = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689561497507646782L));
            Type model = new TypeToken<UserSession>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689561458852941118L), StringDecoder.decode(1689561403018366270L), e);
            }

            // This guard is the only null check before post-processing. filterAllCategories runs
            // before the status is copied and only on a non-null model, so a failed parse returns
            // null.
            if (response != null) {
                response.filterAllCategories();
                applyStatusAndMessage(obj, response);
            }
        }

        return response;
    }

    public static GroupContentHomeResponse parseGroupContentHome(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        GroupContentHomeResponse response = new GroupContentHomeResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<GroupContentHome>>() {
            }.getType();
            ArrayList<GroupContentHome> groups = new ArrayList<GroupContentHome>();
            try {
                groups = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689556682849307966L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689556644194602302L), StringDecoder.decode(1689556588360027454L), e);
            }
            // The status is set directly here, not through applyStatusAndMessage. The effect is
            // the same: -1 when the field is missing.
            response.setGroupContentHomes(groups);
            // getIntField yields -1 when the status field is absent.
            response.setStatus(getIntField(obj, StringDecoder.decode(1689556541115387198L)));
            response.setMsg(getStringField(obj, StringDecoder.decode(1689556511050616126L)));
        }

        return response;
    }

    public static ModeInfo parseModeInfo(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ModeInfo response = new ModeInfo();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689549368520002878L));
            Type model = new TypeToken<ModeInfo>() {
            }.getType();

            try {
                ModeInfo parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new ModeInfo();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689549329865297214L), StringDecoder.decode(1689549274030722366L), e);
            } finally {
            }
        }
        return response;
    }

    public static WhatsupHomeResponse parseWhatsupHome(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        WhatsupHomeResponse response = new WhatsupHomeResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689550077189606718L));
            Type model = new TypeToken<WhatsupHomeResponse>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689550038534901054L), StringDecoder.decode(1689549982700326206L), e);
                // On failure the envelope status is applied to whatever response holds. That may
                // still be the default instance or null, and applyStatusAndMessage tolerates the
                // null.
                applyStatusAndMessage(obj, response);
            }
        }

        return response;
    }

    /**
     * Method that parses a JSON String into a {@link TicketsPageResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link TicketsPageResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static TicketsPageResponse parseTicketsPage(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        TicketsPageResponse response = new TicketsPageResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689555433013824830L));
            Type model = new TypeToken<TicketsPageResponse>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689555394359119166L), StringDecoder.decode(1689555338524544318L), e);
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link RecordCollection} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link RecordCollection}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static RecordCollection parseRecordCollection(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        RecordCollection response = new RecordCollection();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689549226786082110L));
            Type model = new TypeToken<RecordCollection>() {
            }.getType();

            try {
                RecordCollection parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new RecordCollection();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689549188131376446L), StringDecoder.decode(1689549132296801598L), e);
            } finally {
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link MeetingResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link MeetingResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static MeetingResponse parseMeetingResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        MeetingResponse response = new MeetingResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689549510253923646L));
            Type model = new TypeToken<MeetingResponse>() {
            }.getType();

            try {
                MeetingResponse parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new MeetingResponse();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689549471599217982L), StringDecoder.decode(1689549415764643134L), e);
            } finally {
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link WorkingHoursConfig} model class.
     *
     * @param json The JSON String to parse
     * @return The parsed {@link WorkingHoursConfig}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static WorkingHoursConfig parseWorkingHoursConfig(String json) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        WorkingHoursConfig response = null;

        JSONObject jsonObject = parseJsonObject(json);
        if (checkResponseStatus(jsonObject)) {
            Type type = new TypeToken<WorkingHoursConfig>() {
            }.getType();
            try {
                // The config sits two levels deep. Any missing level is logged and null is
                // returned.
                JSONObject data = jsonObject.getJSONObject(StringDecoder.decode(1689552757249199422L));
                JSONObject config = data.getJSONObject(StringDecoder.decode(1689552718594493758L));
                response = new Gson().fromJson(config.toString(), type);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689552688529722686L), StringDecoder.decode(1689552632695147838L), e);
            }
        }
        return response;
    }

    /**
     * Returns null when the status check fails or deserialization throws.
     */
    public static AccessToken parseAccessToken(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        AccessToken accessToken = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689551906845674814L));
            Type model = new TypeToken<AccessToken>() {
            }.getType();
            try {
                accessToken = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, accessToken);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689551868190969150L), StringDecoder.decode(1689551812356394302L), e);
            }
        }

        return accessToken;
    }

    public static MeetingRoom parseMeetingRoom(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        MeetingRoom response = new MeetingRoom();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689549651987844414L));
            Type model = new TypeToken<MeetingRoom>() {
            }.getType();

            try {
                MeetingRoom parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new MeetingRoom();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689549613333138750L), StringDecoder.decode(1689549557498563902L), e);
            } finally {
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link app.model2.WikisResponse} model class (the
     * wiki's categories); it reads the same data object as {@link #parseWorkingHourCards}.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link app.model2.WikisResponse}, empty unless status and deserialization succeed
     */
    public static app.model2.WikisResponse parseWikisResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        app.model2.WikisResponse response = new app.model2.WikisResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            try {
                response = new Gson().fromJson(obj.getJSONObject(StringDecoder.decode(1689553040717040958L)).toString(), app.model2.WikisResponse.class);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689553002062335294L), StringDecoder.decode(1689552946227760446L), e);
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link WorkingHourCardsResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link WorkingHourCardsResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static WorkingHourCardsResponse parseWorkingHourCards(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Null unless both the status check and deserialization succeed.
        WorkingHourCardsResponse response = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<WorkingHourCardsResponse>() {
            }.getType();
            try {
                response = new Gson().fromJson(obj.getJSONObject(StringDecoder.decode(1689553040717040958L)).toString(), model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689553002062335294L), StringDecoder.decode(1689552946227760446L), e);
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link CalendarYearsResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link CalendarYearsResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static CalendarYearsResponse parseCalendarYears(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CalendarYearsResponse response = new CalendarYearsResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689554973452324158L));
            Type model = new TypeToken<CalendarYearsResponse>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689554934797618494L), StringDecoder.decode(1689554878963043646L), e);
            }
        }

        return response;
    }

    /**
     * Method that parses a JSON String into a {@link CompanyAreaList} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link CompanyAreaList}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static CompanyAreaList parseCompanyAreaList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CompanyAreaList response = new CompanyAreaList();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689549793721765182L));
            Type model = new TypeToken<CompanyAreaList>() {
            }.getType();

            try {
                CompanyAreaList parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new CompanyAreaList();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689549755067059518L), StringDecoder.decode(1689549699232484670L), e);
            } finally {
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link WorkingDayStatus} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link WorkingDayStatus}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static WorkingDayStatus parseWorkingDayStatus(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Null on any failure, because there is no default instance.
        WorkingDayStatus response = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<WorkingDayStatus>() {
            }.getType();
            try {
                response = new Gson().fromJson(obj.getJSONObject(StringDecoder.decode(1689552898983120190L)).toString(), model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689552860328414526L), StringDecoder.decode(1689552804493839678L), e);
            }
        }
        return response;
    }

    public static Comment parseComment(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        Comment comment = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689559594837134654L));
            Type model = new TypeToken<Comment>() {
            }.getType();
            try {
                comment = new Gson().fromJson(strObj, model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689559556182428990L), StringDecoder.decode(1689559500347854142L), e);
            }
            // This runs outside the try, so the status is applied even after a parse failure. The
            // helper's null check covers a null comment.
            applyStatusAndMessage(obj, comment);

        }

        return comment;
    }

    /**
     * The raw message text is parsed without an envelope check. Any failure is logged and null is
     * returned.
     */
    public static MsgChat parseMsgChat(String jsonStr) {
        MsgChat msg = null;
        Type model = new TypeToken<MsgChat>() {
        }.getType();
        try {
            msg = new Gson().fromJson(jsonStr, model);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(1689550528161172798L), StringDecoder.decode(1689550472326597950L), e);
        }

        return msg;
    }

    /**
     * Method that parses a JSON String into a {@link WallContent} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link WallContent}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static WallContent parseWallContent(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        WallContent response = new WallContent();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689548943318240574L));
            Type model = new TypeToken<WallContent>() {
            }.getType();

            try {
                WallContent parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new WallContent();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689548904663534910L), StringDecoder.decode(1689548848828960062L), e);
            } finally {
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link UserProfile} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link UserProfile}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static UserProfile parseBaseModel14(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Starts null, so callers must handle a null profile.
        UserProfile response = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689560161772817726L));
            Type model = new TypeToken<UserProfile>() {
            }.getType();
            try {
                response = new Gson().fromJson(strObj, model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689560123118112062L), StringDecoder.decode(1689560067283537214L), e);
            }
            // Status is applied after the try, whether or not deserialization succeeded. A null
            // response is skipped by the helper.
            applyStatusAndMessage(obj, response);
        }

        return response;
    }

    /**
     * Method that parses a JSON String into a {@link MultimediaResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link MultimediaResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static MultimediaResponse parseMultimedia(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        MultimediaResponse response = new MultimediaResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689553891120565566L));
            Type model = new TypeToken<MultimediaResponse>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689553852465859902L), StringDecoder.decode(1689553796631285054L), e);
            }
        }
        return response;
    }

    /**
     * Returns -1 when the field is missing or cannot be read as an int. That sentinel equals the
     * authorization status code, so callers cannot tell "absent" from "-1" by the return value
     * alone.
     */
    private static int getIntField(JSONObject obj, String field) {
        try {
            if (obj.has(field)) {
                return obj.getInt(field);
            }
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(1689562137457773886L), StringDecoder.decode(1689562081623199038L), e);
        }
        return -1;
    }

    public static Story parseStory(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        Story story = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689559264124652862L));
            try {
                Type model = new TypeToken<Story>() {
                }.getType();

                story = new Gson().fromJson(strObj, model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689559225469947198L), StringDecoder.decode(1689559169635372350L), e);
            }
        }
        return story;
    }

    public static ArrayList<Story> parseStoryList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<Story> stories = new ArrayList<Story>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<Story>>() {
            }.getType();

            try {
                // A null deserialization result is normalized to an empty list.
                ArrayList<Story> result = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689550845988752702L)).toString(), model);
                stories = (result != null) ? result : new ArrayList<Story>();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689550807334047038L), StringDecoder.decode(1689550751499472190L), e);
            }
        }
        return stories;
    }

    /**
     * Returns null when the field is missing. Nested objects or arrays come back as their JSON
     * text, which is why most parsers feed this value straight into a second deserialization pass.
     */
    private static String getStringField(JSONObject obj, String field) {
        try {
            if (obj.has(field)) {
                return obj.getString(field);
            }
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(1689562034378558782L), StringDecoder.decode(1689561978543983934L), e);
        }
        return null;
    }

    public static ChatResponse parseChatResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ChatResponse response = new ChatResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ChatResponse>() {
            }.getType();
            try {
                // get() accepts an object or an array under the field. toString gives its JSON
                // text for deserialization.
                response = new Gson().fromJson(obj.get(StringDecoder.decode(1689558667124198718L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689558628469493054L), StringDecoder.decode(1689558572634918206L), e);
            }
        }
        return response;
    }

    /**
     * Same as parseStringMap: raw input with no status check, so parse failures propagate.
     */
    public static ArrayList<ContentItem> parseBeanList(String jsonStr) {
        Type model = new TypeToken<ArrayList<ContentItem>>() {
        }.getType();
        ArrayList<ContentItem> response = new Gson().fromJson(jsonStr, model);

        return response;
    }

    /**
     * Null-safe, so it can follow a deserialization that produced null. It copies the envelope's
     * status and message onto the model, overwriting any values the payload itself carried.
     */
    private static void applyStatusAndMessage(JSONObject obj, BaseResponse response) {
        if (response != null) {
            response.setStatus(getIntField(obj, StringDecoder.decode(1689561828220128574L)));
            response.setMsg(getStringField(obj, StringDecoder.decode(1689561798155357502L)));
        }
    }


    /**
     * A custom deserializer is registered for PromotionalContent so nested promotional items
     * inside the feed are built by PromotionalContent.ContentDeserializer. The plain instance used
     * elsewhere is not used here.
     */
    public static HomeFeed parsePromotionalContent(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        HomeFeed model = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type type = new TypeToken<HomeFeed>() {
            }.getType();
            try {
                String content = obj.getJSONObject(StringDecoder.decode(1689560728708500798L)).toString();
                Gson gson = new GsonBuilder().registerTypeAdapter(PromotionalContent.class, new PromotionalContent.ContentDeserializer()).create();
                model = gson.fromJson(content, type);
                // Returns null when the status check fails or the content object is missing.
                applyStatusAndMessage(obj,model);

            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689560690053795134L), StringDecoder.decode(1689560634219220286L), e);
            }
        }
        return model;
    }

    public static NotificationSettingsResponse parseNotificationSettings(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        NotificationSettingsResponse model = new NotificationSettingsResponse();
        ArrayList<NotificationSetting> settings = new ArrayList<NotificationSetting>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type type = new TypeToken<ArrayList<NotificationSetting>>() {
            }.getType();
            try {
                // Only JSONException is caught here, unlike most parsers, which catch every
                // Exception.
                settings = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689558100188515646L)).toString(), type);
            } catch (JSONException e) {
                Logger2.error(StringDecoder.decode(1689558061533809982L), StringDecoder.decode(1689558005699235134L), e);
            }
            // No status or message is copied here; only the settings list is filled. A parse
            // failure leaves it empty.
            model.setSettings(settings);
        }
        return model;
    }

    /**
     * Does not go through checkResponseStatus, so error statuses never throw here. The status is
     * read as text and only its prefix is compared; a missing field or unparsable input gives
     * false.
     */
    public static boolean isSuccessResponse(String jsonStr) {
        boolean result = false;

        JSONObject obj = parseJsonObject(jsonStr);
        if (obj != null) {
            String field = getStringField(obj, StringDecoder.decode(1689562386565877054L));
            if (field != null) {
                // Uses a prefix match, not equality, so any value that starts with the expected
                // text counts as success.
                result = field.startsWith(StringDecoder.decode(1689562347911171390L));
            }
        }
        return result;
    }

    public static NotificationsResponse parseNotifications(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        NotificationsResponse response = new NotificationsResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<NotificationsResponse>() {
            }.getType();
            try {
                response = new Gson().fromJson(obj.getJSONObject(StringDecoder.decode(1689559453103213886L)).toString(), model);
                // The result is used without a null check. A null deserialization throws here and
                // lands in the catch, so the method falls back to the default instance.
                response.setStatus(getIntField(obj, StringDecoder.decode(1689559414448508222L)));
                response.setMsg(getStringField(obj, StringDecoder.decode(1689559384383737150L)));
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689559367203867966L), StringDecoder.decode(1689559311369293118L), e);
            }
        }
        return response;
    }

    /**
     * The input must be a top-level JSON array. It is validated through JSONArray first, and any
     * failure leaves the empty list.
     */
    public static ArrayList<PostponeSurveyInfo> parsePostponeSurveyInfos(String jsonStr) {
        Type model = new TypeToken<ArrayList<PostponeSurveyInfo>>() {
        }.getType();
        ArrayList<PostponeSurveyInfo> response = new ArrayList<PostponeSurveyInfo>();
        try {
            JSONArray arr = new JSONArray(jsonStr);
            response = new Gson().fromJson(arr.toString(), model);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(1689550180268821822L), StringDecoder.decode(1689550124434246974L), e);
        }
        return response;
    }

    /**
     * Returns true when the response reports success and throws the matching exception for
     * any other reported status; returns false when there is no status at all.
     */
    private static boolean checkResponseStatus(JSONObject obj) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Central gate for every envelope-checking parser. It returns true only when the status
        // field equals 1. A null object, or one without a status field, returns false without
        // throwing, so the caller falls through to its default value. A present status other than
        // 1 always throws: -2 means a newer app version is required, 0 is a backend error carrying
        // the message field, and -1 is an authorization error. Any other value is also reported as
        // a backend error.
        boolean resp = false;
        if (obj != null && obj.has(StringDecoder.decode(1689562339321236798L))) {
            // The status is read through getIntField, which returns -1 when the value is not an
            // integer. A status present but not numeric therefore ends up as an
            // AuthorizationException, not a backend error.
            if (getIntField(obj, StringDecoder.decode(1689562309256465726L)) == 1) {
                resp = true;
            } else if (getIntField(obj, StringDecoder.decode(1689562279191694654L)) == -2) {
                // The version check is tested before the error codes. Reordering the branches does
                // not change the outcome, because each value is matched exactly.
                throw new VersionRequirementException();
            } else if (getIntField(obj, StringDecoder.decode(1689562249126923582L)) == 0) {
                String msg = getStringField(obj, StringDecoder.decode(1689562219062152510L));
                throw new ServiceBadResponseException(msg);
            } else if (getIntField(obj, StringDecoder.decode(1689562201882283326L)) == -1) {
                String msg = getStringField(obj, StringDecoder.decode(1689562171817512254L));
                throw new AuthorizationException(msg);
            } else {
                String msg = getStringField(obj, StringDecoder.decode(1689562154637643070L));
                throw new ServiceBadResponseException(msg);
            }

        }
        return resp;
    }

    /**
     * Method that parses a JSON String into a {@link NewsItem} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link NewsItem}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static NewsItem parseNewsItem(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        NewsItem response = new NewsItem();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689547495914261822L));
            Type model = new TypeToken<NewsItem>() {
            }.getType();

            try {
                NewsItem parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new NewsItem();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689547457259556158L), StringDecoder.decode(1689547401424981310L), e);
            } finally {
            }
        }
        return response;
    }

    public static String parseStringFromObject(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        String value = StringDecoder.decode(1689551039262281022L);
        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            try {
                // Any missing level throws inside the try, which keeps the initial value.
                JSONObject objValue = obj.getJSONObject(StringDecoder.decode(1689551034967313726L));
                value = objValue.getString(StringDecoder.decode(1689550996312608062L));
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689550949067967806L), StringDecoder.decode(1689550893233392958L), e);
            }
        }
        return value;
    }

    public static ArrayList<Coworker> parseCoworkers(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<Coworker> coworkers = new ArrayList<Coworker>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<Coworker>>() {
            }.getType();
            try {
                JSONObject objCoworker = obj.getJSONObject(StringDecoder.decode(1689548415037263166L));
                // The same variable is reused to descend one more level before the array is read.
                objCoworker = objCoworker.getJSONObject(StringDecoder.decode(1689548376382557502L));
                coworkers = new Gson().fromJson(objCoworker.getJSONArray(StringDecoder.decode(1689548350612753726L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689548307663080766L), StringDecoder.decode(1689548251828505918L), e);
            }
        }

        return coworkers;
    }

    public static ArrayList<DocumentProfile> parseDocumentProfiles(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<DocumentProfile> userDocuments = new ArrayList<DocumentProfile>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<DocumentProfile>>() {
            }.getType();
            try {
                userDocuments = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689554689984482622L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689554651329776958L), StringDecoder.decode(1689554595495202110L), e);
            }
        }

        return userDocuments;
    }

    /**
     * Method that parses a JSON String into a {@link AwardsResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link AwardsResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static AwardsResponse parseAwards(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        AwardsResponse response = new AwardsResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689551528888552766L));
            Type model = new TypeToken<AwardsResponse>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689551490233847102L), StringDecoder.decode(1689551434399272254L), e);
            }
        }
        return response;
    }

    public static ArrayList<ProfileFrame> parseProfileFrames(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<ProfileFrame> frames = new ArrayList<ProfileFrame>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<ProfileFrame>>() {
            }.getType();
            try {
                // Reads an array inside an object, and a null result falls back to an empty list.
                ArrayList<ProfileFrame> result = new Gson().fromJson(obj.getJSONObject(StringDecoder.decode(1689552400766913854L)).getJSONArray(StringDecoder.decode(1689552362112208190L)).toString(), model);
                frames = (result != null) ? result : new ArrayList<ProfileFrame>();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689552332047437118L), StringDecoder.decode(1689552276212862270L), e);
            }
        }

        return frames;
    }

    /**
     * Method that parses a JSON String into a {@link BaseResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link BaseResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static BaseResponse parseBaseResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        BaseResponse response = new BaseResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<BaseResponse>() {
            }.getType();
            try {
                // The whole envelope is deserialized, not a nested field. Status and message are
                // then re-read explicitly from the envelope.
                response = new Gson().fromJson(obj.toString(), model);
                response.setStatus(getIntField(obj, StringDecoder.decode(1689561214039805246L)));
                response.setMsg(getStringField(obj, StringDecoder.decode(1689561183975034174L)));
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689561166795164990L), StringDecoder.decode(1689561110960590142L), e);
                // This failure marker mirrors parseClientConfig: status 0 and a translated
                // message. It overrides whatever the default instance held.
                response.setStatus(0);
                response.setMsg(TranslationManager.getTranslation(StringDecoder.decode(1689561063715949886L)));
            }
        }

        return response;
    }

    /**
     * Returns 0 when the envelope has no status or the inner object is absent. It returns -1 when
     * the inner object exists but lacks the count field, which is getIntField's sentinel.
     */
    public static int parseReactionsCount(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        int count = 0;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            try {
                String jsonObj = getStringField(obj, StringDecoder.decode(1689551245420711230L));

                if (jsonObj != null) {
                    // The payload field arrives as JSON text, so it is parsed again into its own
                    // object before the count is read from it.
                    obj = new JSONObject(jsonObj);
                    count = getIntField(obj, StringDecoder.decode(1689551206766005566L));
                }
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689551142341496126L), StringDecoder.decode(1689551086506921278L), e);
            }
        }
        return count;
    }

    /**
     * The status and message are applied after the null fallback. This guarantees a non-null
     * result carrying the envelope's status whenever the status check passed.
     */
    public static UserInfoResponse parseCoworkerDetail(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        UserInfoResponse response = new UserInfoResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689551765111754046L));
            Type model = new TypeToken<UserInfoResponse>() {
            }.getType();
            try {
                response = new Gson().fromJson(strObj, model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689551726457048382L), StringDecoder.decode(1689551670622473534L), e);
                // If deserialization throws, response still holds the instance created at the top,
                // so this call is null-safe. The same values are written again just below.
                response.setStatus(getIntField(obj, StringDecoder.decode(1689551623377833278L)));
                response.setMsg(getStringField(obj, StringDecoder.decode(1689551593313062206L)));
            }
            // The deserialization may yield null, for example when the payload field is missing.
            // Replacing it keeps the method from returning null after a successful status check.
            if (response == null) {
                response = new UserInfoResponse();
            }

            response.setStatus(getIntField(obj, StringDecoder.decode(1689551576133193022L)));
            response.setMsg(getStringField(obj, StringDecoder.decode(1689551546068421950L)));
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link UserProfile} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link UserProfile}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static UserProfile parseUserProfile(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        UserProfile response = new UserProfile();
        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689560870442421566L));
            Type model = new TypeToken<UserProfile>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689560831787715902L), StringDecoder.decode(1689560775953141054L), e);
            }
        }

        return response;
    }

    /**
     * Method that parses a JSON String into a {@link SignaturesResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link SignaturesResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static SignaturesResponse parseSignatures(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        SignaturesResponse response = new SignaturesResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689551387154631998L));
            Type model = new TypeToken<SignaturesResponse>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689551348499926334L), StringDecoder.decode(1689551292665351486L), e);
            }
        }
        return response;
    }

    public static String parseNestedString(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject obj = parseJsonObject(jsonStr);
        String value = StringDecoder.decode(1689554071509191998L);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<String>() {
            }.getType();
            try {
                // Walks two nested objects and reads a single value, which is then deserialized as
                // a String. A failure anywhere keeps the initial value.
                Object raw = obj.getJSONObject(StringDecoder.decode(1689554067214224702L)).getJSONObject(StringDecoder.decode(1689554028559519038L)).get(StringDecoder.decode(1689554007084682558L));
                value = new Gson().fromJson(raw instanceof String ? JSONObject.quote((String) raw) : raw.toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689553994199780670L), StringDecoder.decode(1689553938365205822L), e);
            }
        }
        return value;
    }

    public static DetailModel parseDetailModel(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        DetailModel response = new DetailModel();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689547921116024126L));
            Type model = new TypeToken<DetailModel>() {
            }.getType();

            try {
                DetailModel parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new DetailModel();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689547882461318462L), StringDecoder.decode(1689547826626743614L), e);
            }
        }
        return response;
    }

    public static ArrayList<Reaction> parseReactions(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<Reaction> reactions = new ArrayList<Reaction>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type type = new TypeToken<ArrayList<Reaction>>() {
            }.getType();
            try {
                reactions = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689559878304976190L)).toString(), type);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689559839650270526L), StringDecoder.decode(1689559783815695678L), e);
            }
        }

        return reactions;
    }

    public static PostComments parsePostComments(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        PostComments response = new PostComments();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689547637648182590L));
            Type model = new TypeToken<PostComments>() {
            }.getType();

            try {
                PostComments parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new PostComments();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689547598993476926L), StringDecoder.decode(1689547543158902078L), e);
            } finally {
            }
        }
        return response;
    }

    public static CompanyConfig parseBaseModel20(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CompanyConfig response = new CompanyConfig();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689549085052161342L));
            Type model = new TypeToken<CompanyConfig>() {
            }.getType();

            try {
                CompanyConfig parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new CompanyConfig();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689549046397455678L), StringDecoder.decode(1689548990562880830L), e);
            } finally {
            }
        }
        return response;
    }

    /**
     * The config is nested two levels deep. The first field's text is re-parsed into an object,
     * and the inner field's text is what gets deserialized.
     */
    public static ChatServerConfig parseChatServerConfig(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ChatServerConfig clientConfig = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {

            try {
                String strObj = getStringField(obj, StringDecoder.decode(1689559122390732094L));
                // When the outer field is missing, strObj is null, so parseJsonObject returns
                // null. The next getStringField call then throws inside the try, and the method
                // returns null.
                JSONObject objConfig = parseJsonObject(strObj);
                strObj = getStringField(objConfig, StringDecoder.decode(1689559083736026430L));
                Type model = new TypeToken<ChatServerConfig>() {
                }.getType();
                clientConfig = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, clientConfig);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689559053671255358L), StringDecoder.decode(1689558997836680510L), e);
            }
        }

        return clientConfig;
    }

    public static CompanyConfig parseBaseModel21(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CompanyConfig companyConfig = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689561639241567550L));
            Type model = new TypeToken<CompanyConfig>() {
            }.getType();

            try {
                companyConfig = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, companyConfig);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689561600586861886L), StringDecoder.decode(1689561544752287038L), e);
            }
        }

        return companyConfig;
    }

    public static ArrayList<ActionTicket> parseActionTickets(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Starts as null, unlike most list parsers, so callers receive null rather than an empty
        // list on failure.
        ArrayList<ActionTicket> actionsTickets = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {

            Type model = new TypeToken<ArrayList<ActionTicket>>() {
            }.getType();
            try {
                JSONObject jsonObjWorkflow = obj.getJSONObject(StringDecoder.decode(1689555291279904062L));
                actionsTickets = new Gson().fromJson(jsonObjWorkflow.getJSONArray(StringDecoder.decode(1689555252625198398L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689555218265460030L), StringDecoder.decode(1689555162430885182L), e);
            }
        }

        return actionsTickets;
    }

    /**
     * Method that parses a JSON String into a {@link CompanyConfig} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link CompanyConfig}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static CompanyConfig parseBaseModel29a(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CompanyConfig response = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689561355773726014L));
            Type model = new TypeToken<CompanyConfig>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689561317119020350L), StringDecoder.decode(1689561261284445502L), e);
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into an {@link ArrayList} of objects.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link ArrayList}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static ArrayList<Object> parseObjectList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<Object> response = new ArrayList<Object>();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            try {
                Type model = new TypeToken<ArrayList<CompanyArea>>() {
                }.getType();
                // The payload is deserialized as CompanyArea elements but returned through an
                // ArrayList of Object.
                response = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689554831718403390L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689554793063697726L), StringDecoder.decode(1689554737229122878L), e);
            }
        }

        return response;
    }

    /**
     * Method that parses a JSON String into a {@link Survey} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link Survey}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static Survey parseSurvey(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        Survey survey = new Survey();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689560020038896958L));
            Type model = new TypeToken<Survey>() {
            }.getType();

            try {
                survey = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, survey);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689559981384191294L), StringDecoder.decode(1689559925549616446L), e);
            }
        } else if (obj != null) {
            applyStatusAndMessage(obj, survey);
        }
        return survey;
    }

    /**
     * Method that parses a JSON String into a {@link CoinsResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link CoinsResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static CoinsResponse parseCoinsResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CoinsResponse response = new CoinsResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689555115186244926L));
            Type model = new TypeToken<CoinsResponse>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689555076531539262L), StringDecoder.decode(1689555020696964414L), e);
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link PostComments} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link PostComments}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static PostComments parseBaseModel26(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        PostComments response = new PostComments();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689556352136826174L));
            try {
                Type model = new TypeToken<PostComments>() {
                }.getType();
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689556313482120510L), StringDecoder.decode(1689556257647545662L), e);
            }
        }

        return response;
    }

    /**
     * Method that parses a JSON String into a {@link ClientConfig2} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link ClientConfig2}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static ClientConfig2 parseClientConfig2(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ClientConfig2 clientConfig2 = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {

            String strObj = getStringField(obj, StringDecoder.decode(1689561780975488318L));
            try {
                Type model = new TypeToken<ClientConfig2>() {
                }.getType();
                clientConfig2 = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, clientConfig2);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689561742320782654L), StringDecoder.decode(1689561686486207806L), e);
            }
        }

        return clientConfig2;
    }

    /**
     * Method that parses a JSON String into a {@link VideoCallStatusResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link VideoCallStatusResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static VideoCallStatusResponse parseVideoCallStatus(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        VideoCallStatusResponse response = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689559736571055422L));
            Type model = new TypeToken<VideoCallStatusResponse>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689559697916349758L), StringDecoder.decode(1689559642081774910L), e);
            }

            // Keeps the success path non-null even when the payload field is absent or fails to
            // deserialize.
            if (response == null) {
                response = new VideoCallStatusResponse();
            }

            applyStatusAndMessage(obj, response);

        } else if (obj != null) {
            response = new VideoCallStatusResponse();
            applyStatusAndMessage(obj, response);
        }
        return response;
    }

    public static ArrayList<Coworker> parseCoworkerList(String json) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<Coworker> coworkers = new ArrayList<Coworker>();

        JSONObject obj = parseJsonObject(json);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<Coworker>>() {
            }.getType();
            try {
                coworkers = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689560586974580030L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689560548319874366L), StringDecoder.decode(1689560492485299518L), e);
            }
        }

        return coworkers;
    }


    /**
     * Method that parses a JSON String into a {@link ReviewerPeriodList} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link ReviewerPeriodList}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static ReviewerPeriodList parseReviewerPeriodList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ReviewerPeriodList response = new ReviewerPeriodList();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689553607652724030L));
            Type model = new TypeToken<ReviewerPeriodList>() {
            }.getType();

            try {
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689553568998018366L), StringDecoder.decode(1689553513163443518L), e);
            }
        }
        return response;
    }

    /**
     * The status is never copied onto the area. Null is returned if parsing fails.
     */
    public static CompanyArea parseCompanyArea(String json) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CompanyArea response = null;
        JSONObject obj = parseJsonObject(json);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689558383656357182L));
            Type model = new TypeToken<CompanyArea>() {
            }.getType();
            try {
                response = new Gson().fromJson(strObj, model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689558345001651518L), StringDecoder.decode(1689558289167076670L), e);
            }
        }

        return response;
    }

    /**
     * Method that parses a JSON String into a {@link ComparativeCalendarResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link ComparativeCalendarResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static ComparativeCalendarResponse parseComparativeCalendar(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ComparativeCalendarResponse response = null;

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689558808858119486L));
            try {
                Type model = new TypeToken<ComparativeCalendarResponse>() {
                }.getType();
                response = new Gson().fromJson(strObj, model);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689558770203413822L), StringDecoder.decode(1689558714368838974L), e);
                // On failure an empty model replaces null. Its status is not set, so it keeps the
                // model's default.
                response = new ComparativeCalendarResponse();
            }
        }
        return response;
    }

    public static DaysCounterResponse parseDaysCounters(String json) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        DaysCounterResponse response = new DaysCounterResponse();
        ArrayList<DaysCounter> daysCounters = new ArrayList<DaysCounter>();

        JSONObject obj = parseJsonObject(json);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ArrayList<DaysCounter>>() {
            }.getType();
            try {
                daysCounters = new Gson().fromJson(obj.getJSONArray(StringDecoder.decode(1689557816720674110L)).toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689557778065968446L), StringDecoder.decode(1689557722231393598L), e);
            }
            // The envelope status is applied even if the array is missing, so the counters list is
            // empty rather than null.
            response.setDaysCounters(daysCounters);
            applyStatusAndMessage(obj, response);
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link SettlementList} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link SettlementList}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static SettlementList parseSettlementList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        SettlementList response = new SettlementList();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<SettlementList>() {
            }.getType();

            try {
                // The whole input is deserialized, not a nested field. A null result is replaced
                // with an empty list.
                SettlementList parsed = new Gson().fromJson(jsonStr, model);
                response = (parsed != null) ? parsed : new SettlementList();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689546684165442878L), StringDecoder.decode(1689546628330868030L), e);
            } finally {
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link ProcessResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link ProcessResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static ProcessResponse parseProcessResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ProcessResponse response = new ProcessResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<ProcessResponse>() {
            }.getType();

            try {
                // The whole input is deserialized, and a null result falls back to a fresh
                // instance.
                ProcessResponse parsed = new Gson().fromJson(jsonStr, model);
                response = (parsed != null) ? parsed : new ProcessResponse();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689548659850399038L), StringDecoder.decode(1689548604015824190L), e);
            } finally {
            }
        }
        return response;
    }

    /**
     * Method that parses a JSON String into a {@link CommentsResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link CommentsResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static CommentsResponse parseCommentsResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CommentsResponse response = new CommentsResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689546825899363646L));
            Type model = new TypeToken<CommentsResponse>() {
            }.getType();

            try {
                CommentsResponse parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new CommentsResponse();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689546787244657982L), StringDecoder.decode(1689546731410083134L), e);
            } finally {
            }
        }
        return response;
    }

    public static Document parseDocument(String json) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        Document document = null;

        JSONObject obj = parseJsonObject(json);
        if (checkResponseStatus(obj)) {
            Type model = new TypeToken<Document>() {
            }.getType();

            try {
                JSONObject objDocument = obj.getJSONObject(StringDecoder.decode(1689552228968222014L));
                // Descends two object levels. A missing level leaves the document null.
                objDocument = objDocument.getJSONObject(StringDecoder.decode(1689552190313516350L));
                document = new Gson().fromJson(objDocument.toString(), model);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689552151658810686L), StringDecoder.decode(1689552095824235838L), e);
            }
        }

        return document;
    }

    /**
     * Method that parses a JSON String into a {@link CoworkersResponse} model class.
     *
     * @param jsonStr The JSON String to parse
     * @return The parsed {@link CoworkersResponse}
     * @throws AuthorizationException        If the response was an authorization error
     * @throws ServiceBadResponseException   If the response was an error from the backend
     * @throws VersionRequirementException   If the response requires a newer version of the app
     */
    public static CoworkersResponse parseCoworkersResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CoworkersResponse response = new CoworkersResponse();

        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            String strObj = getStringField(obj, StringDecoder.decode(1689548204583865662L));
            Type model = new TypeToken<CoworkersResponse>() {
            }.getType();

            try {
                CoworkersResponse parsed = new Gson().fromJson(strObj, model);
                response = (parsed != null) ? parsed : new CoworkersResponse();
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689548165929159998L), StringDecoder.decode(1689548110094585150L), e);
            } finally {
            }
        }
        return response;
    }

    /** The whole envelope is read as a Link: the link sits next to the status fields. */
    public static Link parseLink(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        Link response = new Link();
        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            try {
                response = new Gson().fromJson(obj.toString(), Link.class);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(logTag, e.getMessage(), e);
            }
        }
        return response;
    }

    /** The whole envelope is read as a UserInfoListResponse: the entries sit next to the status fields. */
    public static UserInfoListResponse parseUserInfoList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        UserInfoListResponse response = new UserInfoListResponse();
        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            try {
                response = new Gson().fromJson(obj.toString(), UserInfoListResponse.class);
                applyStatusAndMessage(obj, response);
            } catch (Exception e) {
                Logger2.error(logTag, e.getMessage(), e);
            }
        }
        return response;
    }

    /** The sign status sits at the top of the answer, next to the status fields. */
    public static SignStatusResponse parseSignStatus(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        SignStatusResponse response = new SignStatusResponse();
        JSONObject obj = parseJsonObject(jsonStr);
        if (checkResponseStatus(obj)) {
            try {
                response = new Gson().fromJson(jsonStr, SignStatusResponse.class);
            } catch (Exception e) {
                Logger2.error(logTag, e.getMessage(), e);
            }
        }
        return response;
    }

    // Names the callers use for parsers that stand above under another name.
    public static ExpenseList parseExpenseList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseExpenses(jsonStr);
    }

    public static ExpenseResponse parseExpenseResponse(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseExpense(jsonStr);
    }

    /**
     * True when the envelope reports success and its payload field holds a list of answers,
     * the shape parseFieldAnswers reads.
     */
    public static boolean isFieldAnswerList(String jsonStr) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject obj = parseJsonObject(jsonStr);
        return checkResponseStatus(obj) && obj.optJSONArray(StringDecoder.decode(1689555926935063870L)) != null;
    }
}
