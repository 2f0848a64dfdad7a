/*
 * Builds the JSON request bodies the app sends to its server, one static method per body, each
 * returning the body as a string. Every body builder starts from buildBaseRequest, which writes
 * the caller's user id when it is non-empty, a timestamp in seconds, a hash of that timestamp, the
 * cached time zone ID and two fixed entries. The builder then adds its own entries through
 * putField or putArrayField. Key names come from StringDecoder.decode at the point of use.
 * JSONException is caught and reported through Logger2.error instead of being rethrown, so a
 * failed entry is missing but the rest of the body is still returned. serializeMsgChat and
 * buildTimestampList stand apart: the first serializes a message with Gson, the second returns a
 * timestamp and its hash without building a body.
 */
package app.util;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.model.PostData;
import app.attachments.DocumentRecord;
import app.network.BaseRequest;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import strings.StringDecoder;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and static final constants, so callers never create an instance. No
 * builder keeps state between calls; each call creates a new JSONObject and returns a new string.
 */
public class RequestBodyBuilder {

    /**
     * These two key names are decoded once, when the class is loaded, rather than at each call
     * like the keys written inside the builders.
     */
    private static final String authKeyName = StringDecoder.decode(1689570297895636286L);
    private static final String tokenKeyName = StringDecoder.decode(1689570242061061438L);
    /**
     * The default time zone ID is read once, at class load, and every base request carries it. A
     * change of the device default made later is not reflected here until the class is loaded
     * again. Bodies that need the current offset call AppUtils.getTimezoneOffsetHours at build
     * time instead.
     */
    private static final String timeZoneId = TimeZone.getDefault().getID();

    /**
     * The three string arguments go under three decoded keys after the base entries. A null
     * argument leaves its key out entirely, because putField hands null to JSONObject.put, which
     * removes the key instead of storing JSON null.
     */
    public static String buildAuthFieldsBody(String userId, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689578986614476094L), firstParam);
        putField(json, StringDecoder.decode(1689578952254737726L), secondParam);
        putField(json, StringDecoder.decode(1689578917894999358L), thirdParam);
        return json.toString();
    }

    /**
     * documentID is an int, so it is boxed to Integer and written as a JSON number, while folderID
     * stays a JSON string even when it holds digits: documentID 7 is sent as 7, but a folderID of
     * "7" is sent as "7".
     */
    public static String buildStringIntFieldsBody(String userId, String alias, int documentID, String folderID, String direction) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689578617247288638L), alias);
        putField(json, StringDecoder.decode(1689578595772452158L), documentID);
        putField(json, StringDecoder.decode(1689578570002648382L), folderID);
        putField(json, StringDecoder.decode(1689578535642910014L), direction);
        return json.toString();
    }

    /**
     * The base request receives null, so no base user entry is written; the body holds the shared
     * timestamp, hash, time zone and fixed entries plus the five channel arguments.
     */
    public static String buildFlaggedPayloadBody(String channelID, String name, String channelType, int isPrivate, String description, String usersId) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689606547419614526L), channelID);
        putField(json, StringDecoder.decode(1689606504469941566L), name);
        putField(json, StringDecoder.decode(1689606470110203198L), channelType);
        putField(json, StringDecoder.decode(1689606427160530238L), description);
        putField(json, StringDecoder.decode(1689606392800791870L), usersId);
        // isPrivate acts as an on/off flag here: any non-zero value writes the constant 1, and
        // zero writes nothing at all. For example isPrivate 5 is sent as 1, and isPrivate 0 leaves
        // the key absent.
        if (isPrivate != 0)
            putField(json, StringDecoder.decode(1689606367030988094L), 1);
        return json.toString();
    }

    /**
     * The nine parameters give eight body entries besides the base ones, because userId goes to
     * buildBaseRequest. Each string goes under its own decoded key, and any null string is left
     * out.
     */
    public static String buildEightFieldBody(String userId, String searchText, String blockReference, String queryType, String filter, String weekDay, String hourIn, String hourOut, String lastParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689604271086947646L), searchText);
        putField(json, StringDecoder.decode(1689604228137274686L), blockReference);
        putField(json, StringDecoder.decode(1689604202367470910L), queryType);
        putField(json, StringDecoder.decode(1689604176597667134L), filter);
        putField(json, StringDecoder.decode(1689604155122830654L), weekDay);
        putField(json, StringDecoder.decode(1689604116468124990L), hourIn);
        putField(json, StringDecoder.decode(1689604069223484734L), hourOut);
        putField(json, StringDecoder.decode(1689604034863746366L), lastParam);
        return json.toString();
    }

    /**
     * blockType is the only int and is written as a JSON number; the three other arguments remain
     * strings.
     */
    public static String buildIntFieldBody(String userId, String availabilityID, int blockType, String publicationID, String selectedOption) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689579188477939006L), availabilityID);
        putField(json, StringDecoder.decode(1689579154118200638L), blockType);
        putField(json, StringDecoder.decode(1689579106873560382L), publicationID);
        putField(json, StringDecoder.decode(1689579072513822014L), selectedOption);
        return json.toString();
    }

    public static String buildOptionalFieldBody(String messageId, String description, String usersId, String isFollowing) {
        JSONObject json = buildBaseRequest(null);
        // messageId is skipped only when it is null. An empty string is still written, unlike the
        // TextUtils.isEmpty checks used by other builders in this class.
        if (messageId != null)
            putField(json, StringDecoder.decode(1689610670588218686L), messageId);
        putField(json, StringDecoder.decode(1689610627638545726L), description);
        putField(json, StringDecoder.decode(1689610606163709246L), usersId);
        putField(json, StringDecoder.decode(1689610571803970878L), isFollowing);
        return json.toString();
    }

    /**
     * Passes null to buildBaseRequest, so no base user entry is written. Both int flags below are
     * sent exactly as given, zero included, unlike buildFlaggedPayloadBody, which drops a zero
     * isPrivate.
     */
    public static String buildSevenFieldIntBody(String channelID, String name, String channelType, int isPrivate, int isNotifyOn, String description, String usersId) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689609068565417278L), channelID);
        putField(json, StringDecoder.decode(1689609017025809726L), name);
        putField(json, StringDecoder.decode(1689608974076136766L), channelType);
        putField(json, StringDecoder.decode(1689608922536529214L), isPrivate);
        putField(json, StringDecoder.decode(1689608896766725438L), isNotifyOn);
        putField(json, StringDecoder.decode(1689608858112019774L), description);
        putField(json, StringDecoder.decode(1689608823752281406L), usersId);
        return json.toString();
    }

    public static String buildInvertedFlagBody(String userId, boolean isPrivate, String contentId, String user) {
        JSONObject json = buildBaseRequest(userId);
        // The flag is inverted before sending: isPrivate false writes 1 and isPrivate true writes
        // 0.
        putField(json, StringDecoder.decode(1689604421410803006L), isPrivate == false ? 1 : 0);
        putField(json, StringDecoder.decode(1689604331216489790L), contentId);
        putField(json, StringDecoder.decode(1689604296856751422L), user);
        return json.toString();
    }

    /**
     * Both strings go under decoded keys; userId goes to the base request, so an empty userId
     * leaves the body without a user entry.
     */
    public static String buildPairFieldBody(String userId, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689579046744018238L), firstParam);
        putField(json, StringDecoder.decode(1689579012384279870L), secondParam);
        return json.toString();
    }

    public static String buildOptionalSixFieldBody(String channelID, String description, String filename, String title, String usersId, String isFollowing) {
        JSONObject json = buildBaseRequest(null);
        // channelID is left out only when null; an empty string is written as given.
        if (channelID != null)
            putField(json, StringDecoder.decode(1689610249681423678L), channelID);
        putField(json, StringDecoder.decode(1689610206731750718L), description);
        putField(json, StringDecoder.decode(1689610185256914238L), filename);
        putField(json, StringDecoder.decode(1689610146602208574L), title);
        putField(json, StringDecoder.decode(1689610069292797246L), usersId);
        putField(json, StringDecoder.decode(1689610034933058878L), isFollowing);
        return json.toString();
    }

    /**
     * The answers are copied into a JSON array of strings, and the body ends with the device's
     * Android release string.
     */
    public static String buildListAnswerBody(String userId, String formId, String userLevelId, boolean reviewedValue, ArrayList<String> answers, String lat, String lng) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689611379257822526L), formId);
        putField(json, StringDecoder.decode(1689611336308149566L), userLevelId);
        // reviewedValue is turned into 1 or 0 rather than written as a JSON boolean.
        putField(json, StringDecoder.decode(1689611293358476606L), reviewedValue ? 1 : 0);
        putField(json, StringDecoder.decode(1689611258998738238L), lat);
        // answers must not be null, because toArray is called on it before putArrayField runs and
        // a null list throws NullPointerException here. Each string is copied unchanged, and an
        // empty list still writes an empty array.
        putArrayField(json, StringDecoder.decode(1689611224638999870L), answers.toArray());
        putField(json, StringDecoder.decode(1689611168804425022L), lng);
        // Build.VERSION.RELEASE is read at call time and written as a string.
        putField(json, StringDecoder.decode(1689611143034621246L), Build.VERSION.RELEASE);
        return json.toString();
    }

    public static String buildOptionalPairBody(String userId, String formId, String userLevelId, String lat, String lng) {
        JSONObject json = buildBaseRequest(userId);
        // formId and userLevelId are omitted only when null; an empty string is still sent. lat
        // and lng are always passed to putField.
        if (formId != null)
            putField(json, StringDecoder.decode(1689596630340128062L), formId);
        if (userLevelId != null)
            putField(json, StringDecoder.decode(1689596608865291582L), userLevelId);
        putField(json, StringDecoder.decode(1689596595980389694L), lat);
        putField(json, StringDecoder.decode(1689596561620651326L), lng);
        return json.toString();
    }

    public static String buildIntStringBody(String userId, int levelID, String filename, String name, String comment) {
        JSONObject json = buildBaseRequest(null);
        // The user id is not handed to buildBaseRequest; it is written under this builder's own
        // decoded key, so the base user entry is absent and the id appears only in this field.
        putField(json, StringDecoder.decode(1689584582956862782L), userId);
        putField(json, StringDecoder.decode(1689584535712222526L), levelID);
        putField(json, StringDecoder.decode(1689584471287713086L), filename);
        putField(json, StringDecoder.decode(1689584393978301758L), name);
        putField(json, StringDecoder.decode(1689584359618563390L), comment);
        return json.toString();
    }

    public static String buildOptionalTripleBody(String compid, String description, String filename, String alias, String isFollowing) {
        JSONObject json = buildBaseRequest(null);
        // compid is skipped only when null. The other four strings follow, each left out when
        // null.
        if (compid != null)
            putField(json, StringDecoder.decode(1689610546034167102L), compid);
        putField(json, StringDecoder.decode(1689610503084494142L), description);
        putField(json, StringDecoder.decode(1689610481609657662L), filename);
        putField(json, StringDecoder.decode(1689610404300246334L), alias);
        putField(json, StringDecoder.decode(1689610369940507966L), isFollowing);
        return json.toString();
    }

    /**
     * accountId takes the place of the user id in the base request, so a null or empty account id
     * leaves the base user entry out.
     */
    public static String buildTwoStringNoAuthBody(String accountId, String syncToken, String lastSyncDate) {
        JSONObject json = buildBaseRequest(accountId);
        putField(json, StringDecoder.decode(1689607694175882558L), syncToken);
        putField(json, StringDecoder.decode(1689607659816144190L), lastSyncDate);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildTripleStringBody(String userId, String folderId, String type, String direction) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689579952982117694L), folderId);
        putField(json, StringDecoder.decode(1689579935802248510L), type);
        putField(json, StringDecoder.decode(1689579901442510142L), direction);
        return json.toString();
    }

    /**
     * documentId and filename are written as strings, even when documentId holds only digits.
     */
    public static String buildPairStringBody(String userId, String documentId, String filename) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689578892125195582L), documentId);
        putField(json, StringDecoder.decode(1689578857765457214L), filename);
        return json.toString();
    }

    /**
     * Three strings under decoded keys; userId goes to the base request.
     */
    public static String buildTripleStringAuthBody(String userId, String documentFor, String workspaceId, String userLang) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689575846993382718L), documentFor);
        putField(json, StringDecoder.decode(1689575825518546238L), workspaceId);
        putField(json, StringDecoder.decode(1689575791158807870L), userLang);
        return json.toString();
    }

    /**
     * serverId and token are written as strings under decoded keys.
     */
    public static String buildPairNoAuthBody(String userId, String serverId, String token) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689605563872103742L), serverId);
        putField(json, StringDecoder.decode(1689605529512365374L), token);
        return json.toString();
    }

    public static String buildArrayFieldBody(String userId, ArrayList<String> pnTokens, String alias, String importance) {
        JSONObject json = buildBaseRequest(userId);
        // pnTokens must not be null, since toArray is called on it directly. The tokens are copied
        // as plain strings into one array, which is written even when empty.
        putArrayField(json, StringDecoder.decode(1689578509873106238L), pnTokens.toArray());
        putField(json, StringDecoder.decode(1689578471218400574L), alias);
        putField(json, StringDecoder.decode(1689578436858662206L), importance);
        return json.toString();
    }

    /**
     * availabilityID is an int and is written as a JSON number; blockType and publicationID stay
     * strings.
     */
    public static String buildIntPairBody(String userId, int availabilityID, String blockType, String publicationID) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689589234406444350L), availabilityID);
        putField(json, StringDecoder.decode(1689589157097033022L), blockType);
        putField(json, StringDecoder.decode(1689589122737294654L), publicationID);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildTripleFieldBodyF(String userId, String publicationID, String selectedOption, String file) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689579282967219518L), publicationID);
        putField(json, StringDecoder.decode(1689579248607481150L), selectedOption);
        putField(json, StringDecoder.decode(1689579214247742782L), file);
        return json.toString();
    }

    public static String buildFlagChoiceBody(String userId, String publicationID, boolean selected, String selectedOption, String file) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689605503742561598L), publicationID);
        // selected picks between two decoded keys and inverts the value: true writes 0 under the
        // first key, false writes 1 under the second, so exactly one of the two entries is present
        // in the body.
        if (selected)
            putField(json, StringDecoder.decode(1689605435023084862L), 0);
        else
            putField(json, StringDecoder.decode(1689605413548248382L), 1);
        putField(json, StringDecoder.decode(1689605392073411902L), selectedOption);
        putField(json, StringDecoder.decode(1689605357713673534L), file);
        return json.toString();
    }

    public static String buildOptionalPairNoAuthBody(String id, String type, String mail, String meetings, String maxCalendarAvoid) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689586318123650366L), id);
        // type and mail travel together: both are written only when type is non-empty, so a mail
        // given with a null or empty type is dropped.
        if (!TextUtils.isEmpty(type)) {
            putField(json, StringDecoder.decode(1689586270879010110L), type);
            putField(json, StringDecoder.decode(1689586236519271742L), mail);
        }
        putField(json, StringDecoder.decode(1689586176389729598L), meetings);
        putField(json, StringDecoder.decode(1689586142029991230L), maxCalendarAvoid);
        return json.toString();
    }

    /**
     * productId and isNotificacionOn are ints and are written as JSON numbers; the other four stay
     * strings.
     */
    public static String buildSevenFieldIntPairBody(String userId, int productId, String description, String isFollowing, int isNotificacionOn, String target, String isVisible) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689589096967490878L), productId);
        putField(json, StringDecoder.decode(1689589019658079550L), description);
        putField(json, StringDecoder.decode(1689588998183243070L), isFollowing);
        putField(json, StringDecoder.decode(1689588955233570110L), isNotificacionOn);
        putField(json, StringDecoder.decode(1689588907988929854L), target);
        putField(json, StringDecoder.decode(1689588873629191486L), isVisible);
        return json.toString();
    }

    public static String buildFourFieldBodyG(String role, String token, String userId, String alias) {
        // The base request gets a fixed decoded string in place of a caller-supplied user id, so
        // its user entry is the same on every call of this builder. The caller's userId goes under
        // a separate key further down.
        JSONObject json = buildBaseRequest(StringDecoder.decode(1689579600794799422L));
        putField(json, StringDecoder.decode(1689579596499832126L), role);
        putField(json, StringDecoder.decode(1689579553550159166L), token);
        // These two entries carry fixed decoded values rather than arguments, so they are
        // identical in every body this builder returns.
        putField(json, StringDecoder.decode(1689579532075322686L), StringDecoder.decode(1689579476240747838L));
        putField(json, StringDecoder.decode(1689579471945780542L), StringDecoder.decode(1689579424701140286L));
        putField(json, StringDecoder.decode(1689579343096761662L), userId);
        putField(json, StringDecoder.decode(1689579308737023294L), alias);
        return json.toString();
    }

    public static String buildStringArrayBody(String userId, String[] objects, boolean selectAll, String order, String page) {
        JSONObject json = buildBaseRequest(userId);
        // objects is already a String array, so each element is copied unchanged. A null array
        // writes no entry at all, because putArrayField skips the put when the array is null.
        putArrayField(json, StringDecoder.decode(1689605739965762878L), objects);
        // Same inverted pattern as buildFlagChoiceBody: selectAll true writes 0 under one key,
        // false writes 1 under another.
        if (selectAll)
            putField(json, StringDecoder.decode(1689605666951318846L), 0);
        else
            putField(json, StringDecoder.decode(1689605645476482366L), 1);
        putField(json, StringDecoder.decode(1689605624001645886L), order);
        putField(json, StringDecoder.decode(1689605589641907518L), page);
        return json.toString();
    }

    public static String buildIntFlagFieldsBody(String userId, int shopId, int inventoryId, int probId, String isFilter, boolean filter, String page, String word) {
        JSONObject json = buildBaseRequest(userId);
        // -1 marks a missing shopId and suppresses its key; every other value, including 0, is
        // sent. inventoryId and probId are always written.
        if (shopId != -1) {
            putField(json, StringDecoder.decode(1689598769233841470L), shopId);
        }
        putField(json, StringDecoder.decode(1689598713399266622L), inventoryId);
        putField(json, StringDecoder.decode(1689598691924430142L), probId);
        putField(json, StringDecoder.decode(1689598614615018814L), isFilter);
        // filter chooses the key as well as the value: true writes 1 under one decoded key, false
        // writes 0 under the key decoded for the other branch.
        if (filter) {
            putField(json, StringDecoder.decode(1689598588845215038L), 1);
        } else {
            putField(json, StringDecoder.decode(1689598558780443966L), 0);
        }
        putField(json, StringDecoder.decode(1689598528715672894L), page);
        putField(json, StringDecoder.decode(1689598494355934526L), word);
        return json.toString();
    }

    /**
     * days is an int and is written as a JSON number; the three other arguments stay strings.
     */
    public static String buildFourFieldBodyH(String userId, String capability, int days, String channelId, String tsToolLevelId1) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689577260037623102L), capability);
        putField(json, StringDecoder.decode(1689577191318146366L), days);
        putField(json, StringDecoder.decode(1689577161253375294L), channelId);
        putField(json, StringDecoder.decode(1689577126893636926L), tsToolLevelId1);
        return json.toString();
    }

    public static String buildTaskFieldsBody(String userId, boolean isFilters, int isRead, String properties, String locationTitle, String locationId, ArrayList<String> filters, String totalData, String tokens) {
        JSONObject json = buildBaseRequest(userId);
        // isRead is written as given, zero included.
        putField(json, StringDecoder.decode(1689599933169978686L), isRead);
        // isFilters is inverted and picks the key: true writes 0 under one key, false writes 1
        // under another.
        if (isFilters)
            putField(json, StringDecoder.decode(1689599885925338430L), 0);
        else
            putField(json, StringDecoder.decode(1689599851565600062L), 1);
        putField(json, StringDecoder.decode(1689599817205861694L), properties);
        // locationTitle and locationId are each written only when non-empty, independently of one
        // another.
        if (!TextUtils.isEmpty(locationTitle)) {
            putField(json, StringDecoder.decode(1689599769961221438L), locationTitle);
        }
        if (!TextUtils.isEmpty(locationId)) {
            putField(json, StringDecoder.decode(1689599727011548478L), locationId);
        }
        // filters must not be null, because the loop iterates it directly. Each string is copied
        // into a new JSONArray, and the array is always written, empty when the list is empty.
        JSONArray jsonArray = new JSONArray();
        for(String item: filters){
            jsonArray.put(item);
        }
        putField(json, StringDecoder.decode(1689599675471940926L), jsonArray);
        putField(json, StringDecoder.decode(1689599619637366078L), totalData);
        putField(json, StringDecoder.decode(1689599585277627710L), tokens);
        return json.toString();
    }

    /**
     * Three strings under decoded keys; max and quantity are sent as strings, not numbers.
     */
    public static String buildThreeFieldBodyH1(String userId, String signature, String max, String quantity) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689576766116384062L), signature);
        putField(json, StringDecoder.decode(1689576723166711102L), max);
        putField(json, StringDecoder.decode(1689576688806972734L), quantity);
        return json.toString();
    }

    public static String buildOptionalIntsNoAuthBody(String userId, int advertization_id, int product_id, int pages, String lang, String alias) {
        JSONObject json = buildBaseRequest(null);
        // userId is written under this builder's own key, since the base request received null.
        putField(json, StringDecoder.decode(1689585751187967294L), userId);
        // advertization_id decides which ids are sent. Any value other than -1 sends only
        // advertization_id; -1 sends product_id and pages instead. For example (12, 3, 2) yields
        // just 12, while (-1, 3, 2) yields 3 and 2.
        if (advertization_id != -1) {
            putField(json, StringDecoder.decode(1689585703943327038L), advertization_id);
        } else {
            putField(json, StringDecoder.decode(1689585639518817598L), product_id);
            putField(json, StringDecoder.decode(1689585596569144638L), pages);
        }
        putField(json, StringDecoder.decode(1689585540734569790L), lang);
        putField(json, StringDecoder.decode(1689585506374831422L), alias);
        return json.toString();
    }

    /**
     * All six strings are written, each omitted when null; dateFrom and dateTo are passed through
     * without parsing.
     */
    public static String buildSixFieldBody(String userId, String dateFrom, String dateTo, String order, String direction, String queryType, String filter) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689602454315781438L), dateFrom);
        putField(json, StringDecoder.decode(1689602398481206590L), dateTo);
        putField(json, StringDecoder.decode(1689602342646631742L), order);
        putField(json, StringDecoder.decode(1689602282517089598L), direction);
        putField(json, StringDecoder.decode(1689602222387547454L), queryType);
        putField(json, StringDecoder.decode(1689602188027809086L), filter);
        return json.toString();
    }

    /**
     * Two strings under decoded keys; neither has an emptiness check, so an empty string is sent
     * as given.
     */
    public static String buildOptionalPairBodyI(String userId, String inmueble, String area) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689579768298523966L), inmueble);
        putField(json, StringDecoder.decode(1689579733938785598L), area);
        return json.toString();
    }

    public static String buildOptionalTripleNoAuthBodyI1(String firstParam, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(null);
        // firstParam is skipped only when null; the base request carries no user entry.
        if (firstParam != null)
            putField(json, StringDecoder.decode(1689611503811874110L), firstParam);
        putField(json, StringDecoder.decode(1689611460862201150L), secondParam);
        putField(json, StringDecoder.decode(1689611439387364670L), thirdParam);
        putField(json, StringDecoder.decode(1689611405027626302L), fourthParam);
        return json.toString();
    }

    public static String buildOptionalFirstBodyI2(String userId, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        // firstParam is written only when non-empty, so null and "" both leave its key out.
        if (!TextUtils.isEmpty(firstParam)) {
            putField(json, StringDecoder.decode(1689587138462403902L), firstParam);
        }
        putField(json, StringDecoder.decode(1689587061152992574L), secondParam);
        putField(json, StringDecoder.decode(1689587026793254206L), thirdParam);
        return json.toString();
    }

    public static String buildTwoOptionalFieldsBodyJ(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam, String fifthParam) {
        JSONObject json = buildBaseRequest(userId);
        // The first two strings are written only when non-empty; the last three are always passed
        // to putField.
        if (!TextUtils.isEmpty(firstParam)) {
            putField(json, StringDecoder.decode(1689602162258005310L), firstParam);
        }
        if (!TextUtils.isEmpty(secondParam)) {
            putField(json, StringDecoder.decode(1689602127898266942L), secondParam);
        }
        putField(json, StringDecoder.decode(1689602106423430462L), thirdParam);
        putField(json, StringDecoder.decode(1689602072063692094L), fourthParam);
        putField(json, StringDecoder.decode(1689602037703953726L), fifthParam);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourStringBodyJ0(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689575099669073214L), firstParam);
        putField(json, StringDecoder.decode(1689575043834498366L), secondParam);
        putField(json, StringDecoder.decode(1689575022359661886L), thirdParam);
        putField(json, StringDecoder.decode(1689574987999923518L), fourthParam);
        return json.toString();
    }

    public static String buildOptionalSevenNoAuthBodyJ1(String firstParam, String secondParam, String thirdParam, String fourthParam, String fifthParam, String sixthParam, String seventhParam) {
        JSONObject json = buildBaseRequest(null);
        // firstParam is skipped only when null; the six strings after it are written whenever they
        // are non-null.
        if (firstParam != null)
            putField(json, StringDecoder.decode(1689610893926518078L), firstParam);
        putField(json, StringDecoder.decode(1689610850976845118L), secondParam);
        putField(json, StringDecoder.decode(1689610829502008638L), thirdParam);
        putField(json, StringDecoder.decode(1689610808027172158L), fourthParam);
        putField(json, StringDecoder.decode(1689610769372466494L), fifthParam);
        putField(json, StringDecoder.decode(1689610730717760830L), sixthParam);
        putField(json, StringDecoder.decode(1689610696358022462L), seventhParam);
        return json.toString();
    }

    public static String buildOptionalIntFieldBody(String userId, int productId, String isFollowing, String description, String isVisible) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689582684581317950L), productId);
        // isFollowing is written only when non-empty; productId is always sent as a number.
        if (!TextUtils.isEmpty(isFollowing)) {
            putField(json, StringDecoder.decode(1689582663106481470L), isFollowing);
        }
        putField(json, StringDecoder.decode(1689582641631644990L), description);
        putField(json, StringDecoder.decode(1689582607271906622L), isVisible);
        return json.toString();
    }

    /**
     * The string id goes to buildBaseRequest, while the int parameter named userId is written
     * separately as a JSON number, next to clientId.
     */
    public static String buildDoubleIntBody(String id, String caseId, int clientId, int userId, String document, String advertizationImage) {
        JSONObject json = buildBaseRequest(id);
        putField(json, StringDecoder.decode(1689601152940690750L), caseId);
        putField(json, StringDecoder.decode(1689601118580952382L), clientId);
        putField(json, StringDecoder.decode(1689601097106115902L), userId);
        putField(json, StringDecoder.decode(1689601058451410238L), document);
        putField(json, StringDecoder.decode(1689601024091671870L), advertizationImage);
        return json.toString();
    }

    public static String buildOptionalIntsBody(String userId, int pgNo, int pgSize, int countLoaded, String type, String filter, String fromDate, String toDate) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689596071994379582L), pgNo);
        putField(json, StringDecoder.decode(1689596029044706622L), pgSize);
        putField(json, StringDecoder.decode(1689596007569870142L), countLoaded);
        // pgNo, pgSize and countLoaded are always sent as numbers; type and filter are added only
        // when non-empty.
        if (!TextUtils.isEmpty(type)) {
            putField(json, StringDecoder.decode(1689595968915164478L), type);
        }
        if (!TextUtils.isEmpty(filter)) {
            putField(json, StringDecoder.decode(1689595925965491518L), filter);
        }
        putField(json, StringDecoder.decode(1689595891605753150L), fromDate);
        putField(json, StringDecoder.decode(1689595857246014782L), toDate);
        return json.toString();
    }

    public static String buildOptionalFiveNoAuthBodyK1(String firstParam, String secondParam, String thirdParam, String fourthParam, String fifthParam) {
        JSONObject json = buildBaseRequest(null);
        // firstParam is skipped only when null; the body has no base user entry.
        if (firstParam != null)
            putField(json, StringDecoder.decode(1689611095789980990L), firstParam);
        putField(json, StringDecoder.decode(1689611052840308030L), secondParam);
        putField(json, StringDecoder.decode(1689611031365471550L), thirdParam);
        putField(json, StringDecoder.decode(1689610954056060222L), fourthParam);
        putField(json, StringDecoder.decode(1689610919696321854L), fifthParam);
        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildTwoFieldBodyK2(String userId, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689575159798615358L), firstParam);
        putField(json, StringDecoder.decode(1689575125438876990L), secondParam);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeStringBodyL(String userId, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689574219200777534L), firstParam);
        putField(json, StringDecoder.decode(1689574184841039166L), secondParam);
        putField(json, StringDecoder.decode(1689574150481300798L), thirdParam);
        return json.toString();
    }

    public static String buildSingleItemArrayBodyL0(String userId, String firstParam, String item, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689600066313964862L), firstParam);
        putField(json, StringDecoder.decode(1689600031954226494L), secondParam);
        // item is always wrapped in a one-element array, whatever its value, and the array is
        // written under its own key.
        JSONArray itemArray = new JSONArray();
        itemArray.put(item);
        putField(json, StringDecoder.decode(1689599997594488126L), itemArray);
        putField(json, StringDecoder.decode(1689599958939782462L), thirdParam);
        return json.toString();
    }

    /**
     * Three strings under decoded keys; userId goes to the base request.
     */
    public static String buildThreeStringBodyL1(String userId, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689577380296707390L), firstParam);
        putField(json, StringDecoder.decode(1689577320167165246L), secondParam);
        putField(json, StringDecoder.decode(1689577285807426878L), thirdParam);
        return json.toString();
    }

    /**
     * The first two strings are added only when non-empty; the other two are written whenever
     * non-null.
     */
    public static String buildTwoOptionalFieldsBodyL2(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        if (!TextUtils.isEmpty(firstParam)) {
            putField(json, StringDecoder.decode(1689574124711497022L), firstParam);
        }
        if (!TextUtils.isEmpty(secondParam)) {
            putField(json, StringDecoder.decode(1689574073171889470L), secondParam);
        }
        putField(json, StringDecoder.decode(1689574004452412734L), thirdParam);
        putField(json, StringDecoder.decode(1689573970092674366L), fourthParam);
        return json.toString();
    }

    public static String buildStringListBodyM(String userId, String firstParam, ArrayList<String> items, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689580708896361790L), firstParam);
        // items must not be null, since toArray is called on it directly; its strings are copied
        // unchanged into one array.
        putArrayField(json, StringDecoder.decode(1689580674536623422L), items.toArray());
        putField(json, StringDecoder.decode(1689580648766819646L), secondParam);
        putField(json, StringDecoder.decode(1689580614407081278L), thirdParam);
        return json.toString();
    }

    public static String buildOptionalSecondFieldBodyM0(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689577981592128830L), firstParam);
        // Only secondParam has an emptiness check; the other three strings are written whenever
        // non-null.
        if (!TextUtils.isEmpty(secondParam)) {
            putField(json, StringDecoder.decode(1689577912872652094L), secondParam);
        }
        putField(json, StringDecoder.decode(1689577852743109950L), thirdParam);
        putField(json, StringDecoder.decode(1689577818383371582L), fourthParam);
        return json.toString();
    }

    public static String buildSwitchedKeyNoAuthBodyM1(String firstParam, int intParam, String value, boolean useFirstKey, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689585231496924478L), firstParam);
        putField(json, StringDecoder.decode(1689585184252284222L), intParam);
        // useFirstKey picks only the key under which value is written; value is the same either
        // way, and exactly one of the two keys appears.
        if (useFirstKey) {
            putField(json, StringDecoder.decode(1689585119827774782L), value);
        } else {
            putField(json, StringDecoder.decode(1689585046813330750L), value);
        }
        putField(json, StringDecoder.decode(1689584969503919422L), secondParam);
        putField(json, StringDecoder.decode(1689584935144181054L), thirdParam);
        return json.toString();
    }

    /**
     * firstParam and secondParam are each added only when non-empty.
     */
    public static String buildTwoOptionalFieldsBodyM2(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        if (!TextUtils.isEmpty(firstParam)) {
            putField(json, StringDecoder.decode(1689574399589403966L), firstParam);
        }
        if (!TextUtils.isEmpty(secondParam)) {
            putField(json, StringDecoder.decode(1689574348049796414L), secondParam);
        }
        putField(json, StringDecoder.decode(1689574279330319678L), thirdParam);
        putField(json, StringDecoder.decode(1689574244970581310L), fourthParam);
        return json.toString();
    }

    /**
     * No user entry in the base request; three strings under decoded keys.
     */
    public static String buildThreeFieldNoAuthBodyN(String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689601848725392702L), firstParam);
        putField(json, StringDecoder.decode(1689601797185785150L), secondParam);
        putField(json, StringDecoder.decode(1689601762826046782L), thirdParam);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourStringBodyN0(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689577101123833150L), firstParam);
        putField(json, StringDecoder.decode(1689577032404356414L), secondParam);
        putField(json, StringDecoder.decode(1689576998044618046L), thirdParam);
        putField(json, StringDecoder.decode(1689576963684879678L), fourthParam);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeStringBodyN1(String userId, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689602561689963838L), firstParam);
        putField(json, StringDecoder.decode(1689602514445323582L), secondParam);
        putField(json, StringDecoder.decode(1689602480085585214L), thirdParam);
        return json.toString();
    }

    public static String buildFlagLimitBodyN2(String userId, String firstParam, String secondParam, int enabled, int limit, boolean flag, String thirdParam, String fourthParam, String fifthParam, String sixthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689606938261638462L), firstParam);
        putField(json, StringDecoder.decode(1689606903901900094L), secondParam);
        // flag is written as a JSON boolean true or false, not converted to 1 or 0 as the boolean
        // flags in several other builders are.
        putField(json, StringDecoder.decode(1689606860952227134L), flag);
        putField(json, StringDecoder.decode(1689606796527717694L), fifthParam);
        putField(json, StringDecoder.decode(1689606762167979326L), sixthParam);
        // thirdParam and fourthParam are each added only when non-empty.
        if (!TextUtils.isEmpty(thirdParam)) {
            putField(json, StringDecoder.decode(1689606736398175550L), thirdParam);
        }
        if (!TextUtils.isEmpty(fourthParam)) {
            putField(json, StringDecoder.decode(1689606689153535294L), fourthParam);
        }
        // enabled acts as on/off: non-zero writes 1 and then limit unless limit is -1; with
        // enabled 0 neither key appears, whatever limit holds. Example: (enabled 3, limit 20)
        // sends 1 and 20; (1, -1) sends only 1; (0, 20) sends neither.
        if (enabled != 0) {
            putField(json, StringDecoder.decode(1689606646203862334L), 1);
            if (limit != -1) {
                putField(json, StringDecoder.decode(1689606607549156670L), limit);
            }
        }
        return json.toString();
    }

    /**
     * No user entry in the base request; three strings under decoded keys.
     */
    public static String buildThreeFieldNoAuthBodyO(String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689601633977027902L), firstParam);
        putField(json, StringDecoder.decode(1689601603912256830L), secondParam);
        putField(json, StringDecoder.decode(1689601569552518462L), thirdParam);
        return json.toString();
    }

    /**
     * Six strings under decoded keys after the base entries.
     */
    public static String buildSixStringBodyO0(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam, String fifthParam, String sixthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689599559507823934L), firstParam);
        putField(json, StringDecoder.decode(1689599538032987454L), secondParam);
        putField(json, StringDecoder.decode(1689599486493379902L), thirdParam);
        putField(json, StringDecoder.decode(1689599460723576126L), fourthParam);
        putField(json, StringDecoder.decode(1689599439248739646L), fifthParam);
        putField(json, StringDecoder.decode(1689599404889001278L), sixthParam);
        return json.toString();
    }

    /**
     * Only secondParam is checked for emptiness; the others are written whenever non-null.
     */
    public static String buildOptionalSecondFieldBodyO1(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689600517285530942L), firstParam);
        if (!TextUtils.isEmpty(secondParam)) {
            putField(json, StringDecoder.decode(1689600465745923390L), secondParam);
        }
        putField(json, StringDecoder.decode(1689600414206315838L), thirdParam);
        putField(json, StringDecoder.decode(1689600379846577470L), fourthParam);
        return json.toString();
    }

    /**
     * intParam is written as a JSON number; all other arguments are strings.
     */
    public static String buildIntSecondBodyO2(String userId, String firstParam, String secondParam, int intParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689608527399537982L), firstParam);
        putField(json, StringDecoder.decode(1689608484449865022L), intParam);
        putField(json, StringDecoder.decode(1689608458680061246L), secondParam);
        putField(json, StringDecoder.decode(1689608407140453694L), thirdParam);
        putField(json, StringDecoder.decode(1689608372780715326L), fourthParam);
        return json.toString();
    }

    /**
     * No user entry in the base request; three strings under decoded keys.
     */
    public static String buildThreeFieldNoAuthBodyP(String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689601737056243006L), firstParam);
        putField(json, StringDecoder.decode(1689601694106570046L), secondParam);
        putField(json, StringDecoder.decode(1689601659746831678L), thirdParam);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeStringBodyP0(String userId, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689577629404810558L), firstParam);
        putField(json, StringDecoder.decode(1689577560685333822L), secondParam);
        putField(json, StringDecoder.decode(1689577526325595454L), thirdParam);
        return json.toString();
    }

    /**
     * intParam is the only number in the body; the other three stay strings.
     */
    public static String buildIntThirdBodyP1(String userId, String firstParam, int intParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689572106076867902L), firstParam);
        putField(json, StringDecoder.decode(1689572041652358462L), intParam);
        putField(json, StringDecoder.decode(1689572020177521982L), secondParam);
        putField(json, StringDecoder.decode(1689571985817783614L), thirdParam);
        return json.toString();
    }

    /**
     * firstParam is added only when non-empty.
     */
    public static String buildOptionalFirstBodyP2(String userId, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        if (!TextUtils.isEmpty(firstParam)) {
            putField(json, StringDecoder.decode(1689576602907626814L), firstParam);
        }
        putField(json, StringDecoder.decode(1689576551368019262L), secondParam);
        putField(json, StringDecoder.decode(1689576517008280894L), thirdParam);
        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildTwoFieldBodyQ(String userId, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689571775364386110L), firstParam);
        putField(json, StringDecoder.decode(1689571741004647742L), secondParam);
        return json.toString();
    }

    /**
     * intParam is written first as a JSON number, then the two strings.
     */
    public static String buildIntFirstBodyQ0(String userId, int intParam, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689594534396087614L), intParam);
        putField(json, StringDecoder.decode(1689594487151447358L), firstParam);
        putField(json, StringDecoder.decode(1689594452791708990L), secondParam);
        return json.toString();
    }

    public static String buildRemoveFilesBody(DataRemoveFiles files, String userId, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        // The four file lists are grouped in a nested object rather than at the top level. Each
        // getter must return a non-null list, since toArray is called on it directly.
        JSONObject filesObject = new JSONObject();
        // If converting one list fails inside putArrayField, only that list's key is missing from
        // the nested object; the other lists and the outer entries are still written.
        putArrayField(filesObject, StringDecoder.decode(1689580193500286270L), files.getImages().toArray());
        putArrayField(filesObject, StringDecoder.decode(1689580167730482494L), files.getVideo().toArray());
        putArrayField(filesObject, StringDecoder.decode(1689580141960678718L), files.getDocuments().toArray());
        putArrayField(filesObject, StringDecoder.decode(1689580103305973054L), files.getAudio().toArray());
        putField(json, StringDecoder.decode(1689580077536169278L), firstParam);
        // The nested object is attached whole; it is present even when all four lists are empty,
        // holding four empty arrays.
        putField(json, StringDecoder.decode(1689580034586496318L), filesObject);
        putField(json, StringDecoder.decode(1689580013111659838L), secondParam);
        putField(json, StringDecoder.decode(1689579978751921470L), thirdParam);
        return json.toString();
    }

    /**
     * intParam is written as a JSON number; the other arguments stay strings.
     */
    public static String buildIntSecondBodyQ2(String userId, String firstParam, String secondParam, int intParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689608347010911550L), firstParam);
        putField(json, StringDecoder.decode(1689608304061238590L), intParam);
        putField(json, StringDecoder.decode(1689608278291434814L), secondParam);
        putField(json, StringDecoder.decode(1689608243931696446L), thirdParam);
        putField(json, StringDecoder.decode(1689608209571958078L), fourthParam);
        return json.toString();
    }

    public static String buildTicketsBody(String userId, ArrayList<Ticket> tickets, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        // A null or empty ticket list leaves the tickets key out entirely instead of sending an
        // empty array.
        if (tickets != null && tickets.size() > 0) {
            JSONArray ticketsArray = new JSONArray();
            for (Ticket ticket : tickets) {
                // The try sits inside the loop, so a JSONException on one ticket drops only that
                // ticket and is reported; the other tickets are still added.
                try {
                    JSONObject ticketObject = new JSONObject();
                    ticketObject.put(StringDecoder.decode(1689586562936786238L), ticket.getGuid());
                    // -1 means the ticket has no level, so its object carries only the guid.
                    if (ticket.getLevelId() != -1) {
                        ticketObject.put(StringDecoder.decode(1689586541461949758L), ticket.getLevelId());
                    }
                    ticketsArray.put(ticketObject);
                } catch (JSONException e) {
                    Logger2.error(StringDecoder.decode(1689586502807244094L), StringDecoder.decode(1689586451267636542L), e);
                }
            }
            putField(json, StringDecoder.decode(1689586404022996286L), ticketsArray);
        }
        putField(json, StringDecoder.decode(1689586378253192510L), firstParam);
        putField(json, StringDecoder.decode(1689586343893454142L), secondParam);
        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildTwoFieldBodyR0(String userId, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689594594525629758L), firstParam);
        putField(json, StringDecoder.decode(1689594560165891390L), secondParam);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeStringBodyR1(String userId, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689574511258553662L), firstParam);
        putField(json, StringDecoder.decode(1689574459718946110L), secondParam);
        putField(json, StringDecoder.decode(1689574425359207742L), thirdParam);
        return json.toString();
    }

    public static String buildNullableIntsBodyR2(String userId, String firstParam, Integer firstInt, Integer secondInt, Integer optionalInt, String secondParam, String thirdParam, String fourthParam, String fifthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689612551783894334L), firstParam);
        // firstInt and secondInt are boxed Integers; a null one leaves its key out, because
        // JSONObject.put removes the key when given null.
        putField(json, StringDecoder.decode(1689612517424155966L), firstInt);
        putField(json, StringDecoder.decode(1689612474474483006L), secondInt);
        if (!TextUtils.isEmpty(secondParam)) {
            putField(json, StringDecoder.decode(1689612414344940862L), secondParam);
        }
        if (!TextUtils.isEmpty(thirdParam)) {
            putField(json, StringDecoder.decode(1689612367100300606L), thirdParam);
        }
        // optionalInt is added only when non-null; secondParam and thirdParam above are added only
        // when non-empty.
        if (optionalInt != null) {
            putField(json, StringDecoder.decode(1689612324150627646L), optionalInt);
        }
        putField(json, StringDecoder.decode(1689612238251281726L), fourthParam);
        putField(json, StringDecoder.decode(1689612203891543358L), fifthParam);
        return json.toString();
    }

    /**
     * No user entry in the base request; four strings under decoded keys.
     */
    public static String buildFourFieldNoAuthBodyS(String firstParam, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689582401113476414L), firstParam);
        putField(json, StringDecoder.decode(1689582353868836158L), secondParam);
        putField(json, StringDecoder.decode(1689582332393999678L), thirdParam);
        putField(json, StringDecoder.decode(1689582298034261310L), fourthParam);
        return json.toString();
    }

    public static String buildFlagFirstBodyS0(String userId, boolean flag, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        // flag is turned into 1 or 0 before sending.
        putField(json, StringDecoder.decode(1689594427021905214L), flag ? 1 : 0);
        putField(json, StringDecoder.decode(1689594388367199550L), firstParam);
        putField(json, StringDecoder.decode(1689594341122559294L), secondParam);
        putField(json, StringDecoder.decode(1689594306762820926L), thirdParam);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourStringBodyS1(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689599190140636478L), firstParam);
        putField(json, StringDecoder.decode(1689599155780898110L), secondParam);
        putField(json, StringDecoder.decode(1689599121421159742L), thirdParam);
        putField(json, StringDecoder.decode(1689599087061421374L), fourthParam);
        return json.toString();
    }

    public static String buildConditionalSecondBodyS2(String userId, String firstParam, String secondParam, int intParam, String thirdParam, int mode, String fourthParam, String fifthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689608797982477630L), firstParam);
        putField(json, StringDecoder.decode(1689608755032804670L), intParam);
        putField(json, StringDecoder.decode(1689608729263000894L), thirdParam);
        putField(json, StringDecoder.decode(1689608677723393342L), mode);
        // mode is always written; secondParam is written only when mode is 0. With mode 1,
        // secondParam is dropped even when non-empty.
        if (mode == 0) {
            putField(json, StringDecoder.decode(1689608639068687678L), secondParam);
        }
        putField(json, StringDecoder.decode(1689608587529080126L), fourthParam);
        putField(json, StringDecoder.decode(1689608553169341758L), fifthParam);
        return json.toString();
    }

    public static String buildOptionalThirdNoAuthBodyT(String firstParam, String secondParam, String thirdParam, String fourthParam, String fifthParam) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689582581502102846L), firstParam);
        putField(json, StringDecoder.decode(1689582534257462590L), secondParam);
        // Only thirdParam has an emptiness check; the other strings are written whenever non-null.
        if (!TextUtils.isEmpty(thirdParam)) {
            putField(json, StringDecoder.decode(1689582512782626110L), thirdParam);
        }
        putField(json, StringDecoder.decode(1689582461243018558L), fourthParam);
        putField(json, StringDecoder.decode(1689582426883280190L), fifthParam);
        return json.toString();
    }

    /**
     * intParam is written as a JSON number between the strings.
     */
    public static String buildIntThirdBodyT0(String userId, String firstParam, int intParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689601346214219070L), firstParam);
        putField(json, StringDecoder.decode(1689601311854480702L), secondParam);
        putField(json, StringDecoder.decode(1689601277494742334L), intParam);
        putField(json, StringDecoder.decode(1689601238840036670L), thirdParam);
        return json.toString();
    }

    public static String buildFlaggedIntBodyT1(String userId, String firstParam, boolean flag, int intParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689602995481660734L), firstParam);
        // flag is sent as 1 or 0 and also controls intParam, which is sent only when flag is true;
        // false sends 0 and no intParam.
        putField(json, StringDecoder.decode(1689602961121922366L), flag ? 1 : 0);
        if (flag) {
            putField(json, StringDecoder.decode(1689602922467216702L), intParam);
        }
        putField(json, StringDecoder.decode(1689602862337674558L), secondParam);
        putField(json, StringDecoder.decode(1689602827977936190L), thirdParam);
        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildTwoFieldBodyT2(String userId, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689592318192962878L), firstParam);
        putField(json, StringDecoder.decode(1689592283833224510L), secondParam);
        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildTwoFieldBodyU(String userId, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689601213070232894L), firstParam);
        putField(json, StringDecoder.decode(1689601178710494526L), secondParam);
        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildTwoFieldBodyU0(String userId, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689600912422522174L), firstParam);
        putField(json, StringDecoder.decode(1689600878062783806L), secondParam);
        return json.toString();
    }

    /**
     * intParam is the last parameter but is written as a JSON number between secondParam and
     * firstParam.
     */
    public static String buildTrailingIntBodyU1(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam, int intParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689609747170250046L), secondParam);
        putField(json, StringDecoder.decode(1689609708515544382L), intParam);
        putField(json, StringDecoder.decode(1689609687040707902L), firstParam);
        putField(json, StringDecoder.decode(1689609652680969534L), thirdParam);
        putField(json, StringDecoder.decode(1689609618321231166L), fourthParam);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeStringBodyU2(String userId, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689607217434512702L), firstParam);
        putField(json, StringDecoder.decode(1689607174484839742L), secondParam);
        putField(json, StringDecoder.decode(1689607140125101374L), thirdParam);
        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildTwoFieldBodyV(String userId, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689578831995653438L), firstParam);
        putField(json, StringDecoder.decode(1689578797635915070L), secondParam);
        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildTwoFieldBodyV0(String userId, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689575219928157502L), firstParam);
        putField(json, StringDecoder.decode(1689575185568419134L), secondParam);
        return json.toString();
    }

    /**
     * intParam is written first as a JSON number, then the two strings.
     */
    public static String buildIntFirstBodyV1(String userId, int intParam, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689597815751101758L), intParam);
        putField(json, StringDecoder.decode(1689597759916526910L), firstParam);
        putField(json, StringDecoder.decode(1689597725556788542L), secondParam);
        return json.toString();
    }

    /**
     * firstInt and secondInt are written as JSON numbers; the four strings around them stay
     * strings.
     */
    public static String buildTwoIntBodyV2(String userId, String firstParam, int firstInt, int secondInt, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689603180165254462L), firstParam);
        putField(json, StringDecoder.decode(1689603145805516094L), firstInt);
        putField(json, StringDecoder.decode(1689603102855843134L), secondInt);
        putField(json, StringDecoder.decode(1689603077086039358L), secondParam);
        putField(json, StringDecoder.decode(1689603055611202878L), thirdParam);
        putField(json, StringDecoder.decode(1689603021251464510L), fourthParam);
        return json.toString();
    }

    /**
     * Six strings under decoded keys, each left out when null.
     */
    public static String buildSixStringBodyW(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam, String fifthParam, String sixthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689597158621105470L), firstParam);
        putField(json, StringDecoder.decode(1689597115671432510L), secondParam);
        putField(json, StringDecoder.decode(1689597081311694142L), thirdParam);
        putField(json, StringDecoder.decode(1689597046951955774L), fourthParam);
        putField(json, StringDecoder.decode(1689596995412348222L), fifthParam);
        putField(json, StringDecoder.decode(1689596961052609854L), sixthParam);
        return json.toString();
    }

    public static String buildOsVersionBodyW0(String userId, String firstParam, String secondParam, int intParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689611714265271614L), firstParam);
        putField(json, StringDecoder.decode(1689611692790435134L), secondParam);
        // intParam 0 is treated as absent and left out; any other value, negative ones included,
        // is sent.
        if (intParam != 0) {
            putField(json, StringDecoder.decode(1689611654135729470L), intParam);
        }
        putField(json, StringDecoder.decode(1689611611186056510L), thirdParam);
        putField(json, StringDecoder.decode(1689611576826318142L), fourthParam);
        // The device's Android release string closes the body.
        putField(json, StringDecoder.decode(1689611551056514366L), Build.VERSION.RELEASE);
        return json.toString();
    }

    /**
     * Two ints are written as numbers, followed by two strings.
     */
    public static String buildTwoIntBodyW1(String userId, int firstInt, int secondInt, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689593868676156734L), firstInt);
        putField(json, StringDecoder.decode(1689593830021451070L), secondInt);
        putField(json, StringDecoder.decode(1689593769891908926L), firstParam);
        putField(json, StringDecoder.decode(1689593735532170558L), secondParam);
        return json.toString();
    }

    /**
     * Both ints are written as numbers between the strings.
     */
    public static String buildTwoIntBodyW2(String userId, String firstParam, int firstInt, int secondInt, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689576937915075902L), firstParam);
        putField(json, StringDecoder.decode(1689576886375468350L), firstInt);
        putField(json, StringDecoder.decode(1689576864900631870L), secondInt);
        putField(json, StringDecoder.decode(1689576826245926206L), secondParam);
        putField(json, StringDecoder.decode(1689576791886187838L), thirdParam);
        return json.toString();
    }

    /**
     * intParam is written as a JSON number after firstParam.
     */
    public static String buildIntSecondBodyX(String userId, String firstParam, int intParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689603334784077118L), firstParam);
        putField(json, StringDecoder.decode(1689603270359567678L), intParam);
        putField(json, StringDecoder.decode(1689603240294796606L), secondParam);
        putField(json, StringDecoder.decode(1689603205935058238L), thirdParam);
        return json.toString();
    }

    /**
     * Four strings plus the device's Android release string, read at call time.
     */
    public static String buildOsVersionBodyX0(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689611881768996158L), firstParam);
        putField(json, StringDecoder.decode(1689611860294159678L), secondParam);
        putField(json, StringDecoder.decode(1689611821639454014L), thirdParam);
        putField(json, StringDecoder.decode(1689611787279715646L), fourthParam);
        putField(json, StringDecoder.decode(1689611761509911870L), Build.VERSION.RELEASE);
        return json.toString();
    }

    /**
     * firstParam and secondParam are each added only when non-empty.
     */
    public static String buildTwoOptionalFieldsBodyX1(String userId, String firstParam, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        if (!TextUtils.isEmpty(firstParam)) {
            putField(json, StringDecoder.decode(1689599061291617598L), firstParam);
        }
        if (!TextUtils.isEmpty(secondParam)) {
            putField(json, StringDecoder.decode(1689599026931879230L), secondParam);
        }
        putField(json, StringDecoder.decode(1689598958212402494L), thirdParam);
        putField(json, StringDecoder.decode(1689598923852664126L), fourthParam);
        return json.toString();
    }

    /**
     * Two ints as numbers, then three strings.
     */
    public static String buildTwoIntBodyX2(String userId, int firstInt, int secondInt, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689595333260004670L), firstInt);
        putField(json, StringDecoder.decode(1689595311785168190L), secondInt);
        putField(json, StringDecoder.decode(1689595286015364414L), firstParam);
        putField(json, StringDecoder.decode(1689595264540527934L), secondParam);
        putField(json, StringDecoder.decode(1689595230180789566L), thirdParam);
        return json.toString();
    }

    public static String buildOptionalIntBodyY(String userId, String firstParam, int intParam, int optionalInt, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689608183802154302L), firstParam);
        // -1 marks optionalInt as absent; intParam is always sent, even when it is -1.
        if (optionalInt != -1) {
            putField(json, StringDecoder.decode(1689608162327317822L), optionalInt);
        }
        putField(json, StringDecoder.decode(1689608072133004606L), intParam);
        putField(json, StringDecoder.decode(1689608046363200830L), secondParam);
        putField(json, StringDecoder.decode(1689608012003462462L), thirdParam);
        return json.toString();
    }

    public static String buildDefaultedFieldBodyY0(String userId, String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        // Only null is replaced by the decoded default; an empty string is sent as it is.
        putField(json, StringDecoder.decode(1689597248815418686L), firstParam == null ? StringDecoder.decode(1689597223045614910L) : firstParam);
        putField(json, StringDecoder.decode(1689597218750647614L), secondParam);
        putField(json, StringDecoder.decode(1689597184390909246L), thirdParam);
        return json.toString();
    }

    /**
     * No user entry in the base request; three strings under decoded keys.
     */
    public static String buildThreeFieldNoAuthBodyY1(String firstParam, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689586008886005054L), firstParam);
        putField(json, StringDecoder.decode(1689585961641364798L), secondParam);
        putField(json, StringDecoder.decode(1689585927281626430L), thirdParam);
        return json.toString();
    }

    public static String buildTimeslotsBody(String userId, ArrayList<Timeslot> timeslots, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        // timeslots must not be null; an empty list still writes an empty array, unlike
        // buildTicketsBody, which omits the key.
        JSONArray timeslotsArray = new JSONArray();
        for (Timeslot timeslot : timeslots) {
            JSONObject timeslotObject = new JSONObject();
            // A timeslot's object is appended only after all three puts succeed, so a
            // JSONException drops that slot alone and is reported.
            try {
                timeslotObject.put(StringDecoder.decode(1689595204410985790L), timeslot.getWeekday());
                timeslotObject.put(StringDecoder.decode(1689595170051247422L), timeslot.getHourIn());
                timeslotObject.put(StringDecoder.decode(1689595135691509054L), timeslot.getHourOut());
                timeslotsArray.put(timeslotObject);
            } catch (JSONException e) {
                Logger2.error(StringDecoder.decode(1689595097036803390L), StringDecoder.decode(1689595045497195838L), e);
            }
        }
        putField(json, StringDecoder.decode(1689594998252555582L), timeslotsArray);
        putField(json, StringDecoder.decode(1689594955302882622L), firstParam);
        putField(json, StringDecoder.decode(1689594920943144254L), secondParam);
        return json.toString();
    }

    public static String buildOptionalIntBodyZ(String userId, String firstParam, int intParam, int optionalInt, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689607986233658686L), firstParam);
        // -1 marks optionalInt as absent; the other entries are written whenever non-null.
        if (optionalInt != -1) {
            putField(json, StringDecoder.decode(1689607964758822206L), optionalInt);
        }
        putField(json, StringDecoder.decode(1689607874564508990L), intParam);
        putField(json, StringDecoder.decode(1689607848794705214L), secondParam);
        putField(json, StringDecoder.decode(1689607814434966846L), thirdParam);
        putField(json, StringDecoder.decode(1689607780075228478L), fourthParam);
        return json.toString();
    }

    public static String buildTicketsTimezoneBody(String userId, ArrayList<Ticket> tickets, int intParam, String firstParam, int optionalInt, String secondParam, String thirdParam, String fourthParam) {
        JSONObject json = buildBaseRequest(userId);
        // A null or empty ticket list omits the key; each ticket is built in its own try, and a
        // ticket with level -1 carries only its guid.
        if (tickets != null && tickets.size() > 0) {
            JSONArray ticketsArray = new JSONArray();
            for (Ticket ticket : tickets) {
                try {
                    JSONObject ticketObject = new JSONObject();
                    ticketObject.put(StringDecoder.decode(1689581782638185790L), ticket.getGuid());
                    if (ticket.getLevelId() != -1) {
                        ticketObject.put(StringDecoder.decode(1689581761163349310L), ticket.getLevelId());
                    }
                    ticketsArray.put(ticketObject);
                } catch (JSONException e) {
                    Logger2.error(StringDecoder.decode(1689581722508643646L), StringDecoder.decode(1689581670969036094L), e);
                }
            }
            putField(json, StringDecoder.decode(1689581623724395838L), ticketsArray);
        }
        putField(json, StringDecoder.decode(1689581597954592062L), intParam);
        putField(json, StringDecoder.decode(1689581567889820990L), firstParam);
        // optionalInt -1 is left out, and secondParam is left out when empty; intParam and
        // firstParam are always written.
        if (optionalInt != -1) {
            putField(json, StringDecoder.decode(1689581533530082622L), optionalInt);
        }
        if (!TextUtils.isEmpty(secondParam)) {
            putField(json, StringDecoder.decode(1689581499170344254L), secondParam);
        }
        // The offset comes from AppUtils.getTimezoneOffsetHours at call time, not from the time
        // zone ID cached at class load.
        putField(json, StringDecoder.decode(1689581460515638590L), AppUtils.getTimezoneOffsetHours());
        putField(json, StringDecoder.decode(1689581391796161854L), thirdParam);
        putField(json, StringDecoder.decode(1689581357436423486L), fourthParam);
        return json.toString();
    }

    /**
     * Two ints as numbers between three strings.
     */
    public static String buildTwoIntBodyZ1(String userId, String firstParam, int firstInt, int secondInt, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689578299419708734L), firstParam);
        putField(json, StringDecoder.decode(1689578230700231998L), firstInt);
        putField(json, StringDecoder.decode(1689578209225395518L), secondInt);
        putField(json, StringDecoder.decode(1689578170570689854L), secondParam);
        putField(json, StringDecoder.decode(1689578136210951486L), thirdParam);
        return json.toString();
    }

    /**
     * Two ints as numbers, then two strings.
     */
    public static String buildTwoIntBodyZ2(String userId, int firstInt, int secondInt, String firstParam, String secondParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689594783504190782L), firstInt);
        putField(json, StringDecoder.decode(1689594749144452414L), secondInt);
        putField(json, StringDecoder.decode(1689594714784714046L), firstParam);
        putField(json, StringDecoder.decode(1689594680424975678L), secondParam);
        return json.toString();
    }

    /**
     * product_event_id is an int and is written as a number.
     */
    public static String buildIntThreeBodyA0(String userId, int product_event_id, String order_by, String direction) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689571715234843966L), product_event_id);
        putField(json, StringDecoder.decode(1689571650810334526L), order_by);
        putField(json, StringDecoder.decode(1689571616450596158L), direction);
        return json.toString();
    }

    public static String buildOptionalFourBodyA1(String userId, String start_datetime, int pages, String quantity, String lang) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689582121940602174L), start_datetime);
        // pages -1 means no page and leaves the key out; every other value is sent.
        if (pages != -1) {
            putField(json, StringDecoder.decode(1689582100465765694L), pages);
        }
        // The time zone offset is taken at call time from AppUtils.getTimezoneOffsetHours.
        putField(json, StringDecoder.decode(1689582061811060030L), AppUtils.getTimezoneOffsetHours());
        putField(json, StringDecoder.decode(1689581993091583294L), quantity);
        putField(json, StringDecoder.decode(1689581958731844926L), lang);
        return json.toString();
    }

    public static String buildFiveFieldIntBodyA2(String inmueble, int grupo, String pdf, String lang, String userId) {
        // The base request receives null, so userId appears only under this builder's own key at
        // the end of the body.
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689584162050067774L), inmueble);
        putField(json, StringDecoder.decode(1689584114805427518L), grupo);
        putField(json, StringDecoder.decode(1689584050380918078L), pdf);
        putField(json, StringDecoder.decode(1689583981661441342L), lang);
        putField(json, StringDecoder.decode(1689583947301702974L), userId);
        return json.toString();
    }

    /**
     * page and quantity are written as strings, not numbers.
     */
    public static String buildPairBodyA3(String userId, String page, String quantity) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689596303922613566L), page);
        putField(json, StringDecoder.decode(1689596269562875198L), quantity);
        return json.toString();
    }

    // Fields shared by every body: optional user, current timestamp, its hash, time zone and fixed values
    private static JSONObject buildBaseRequest(String userId) {
        JSONObject json = new JSONObject();

        // Seconds since the epoch by integer division: 12,345 ms gives 12.
        long timestamp = System.currentTimeMillis() / 1000L;
        // The hash is AppUtils.md5Hex over the decimal timestamp with a decoded suffix appended,
        // so it is tied to the timestamp sent in the same body and changes with every new second.
        String hash = AppUtils.md5Hex(timestamp + StringDecoder.decode(1689571010860207422L));

        // All base puts share one try: if one throws, the remaining base entries are skipped and
        // the partial object is still returned, so callers never see the exception.
        try {
            // Both null and the empty string skip the user entry; builders that pass null rely on
            // this.
            if (!TextUtils.isEmpty(userId)) {
                json.put(StringDecoder.decode(1689570955025632574L), userId);
            }
            // The timestamp is sent as a string, such as "12", not as a number.
            json.put(StringDecoder.decode(1689570907780992318L), String.valueOf(timestamp));
            json.put(StringDecoder.decode(1689570864831319358L), hash);
            // Two entries here hold fixed decoded values, the same for every body.
            json.put(StringDecoder.decode(1689570847651450174L), StringDecoder.decode(1689570808996744510L));
            json.put(StringDecoder.decode(1689570774637006142L), timeZoneId);
            json.put(StringDecoder.decode(1689570735982300478L), StringDecoder.decode(1689570718802431294L));
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(1689570594248379710L), StringDecoder.decode(1689570542708772158L), e);
        }
        return json;
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildFourFieldBodyB0(String userId, String productEventId, String product_id, String event_id) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689579708168981822L), productEventId);
        putField(json, StringDecoder.decode(1689579660924341566L), product_id);
        putField(json, StringDecoder.decode(1689579626564603198L), event_id);
        return json.toString();
    }

    public static String buildFourFieldBodyB1(String userId, String startTime, String quantity, String page) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689581932962041150L), startTime);
        // The time zone offset is computed at call time and sits between startTime and quantity.
        putField(json, StringDecoder.decode(1689581911487204670L), AppUtils.getTimezoneOffsetHours());
        putField(json, StringDecoder.decode(1689581842767727934L), quantity);
        putField(json, StringDecoder.decode(1689581808407989566L), page);
        return json.toString();
    }

    /**
     * t_active is an int and is written as a number.
     */
    public static String buildFourFieldIntBodyB2(String userId, String zone, int t_active, String ccaa, String prov) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689600852292980030L), zone);
        putField(json, StringDecoder.decode(1689600830818143550L), t_active);
        putField(json, StringDecoder.decode(1689600805048339774L), ccaa);
        putField(json, StringDecoder.decode(1689600770688601406L), prov);
        return json.toString();
    }

    public static String buildOptionalFourBodyB3(String advertization_image, String userId, String topic, String name) {
        JSONObject json = buildBaseRequest(userId);
        // advertization_image is skipped only when null; an empty string is still written.
        if(advertization_image != null)
            putField(json, StringDecoder.decode(1689596243793071422L), advertization_image);
        putField(json, StringDecoder.decode(1689596192253463870L), topic);
        putField(json, StringDecoder.decode(1689596157893725502L), name);
        return json.toString();
    }

    /**
     * Every single-value put goes through here: a JSONException, such as one for a null key, is
     * reported and swallowed, so the entry is missing but the builder continues. A null value
     * removes the key rather than storing JSON null.
     */
    private static void putField(JSONObject json, String propName, Object value) {
        try {
            json.put(propName, value);
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(1689570396679884094L), StringDecoder.decode(1689570345140276542L), e);
        }
    }

    public static String buildBooleanIntBodyC0(String filter, String document_statuses, boolean is_proposal_portal, int id_privacy, String values, String document_type_ids) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689602802208132414L), filter);
        putField(json, StringDecoder.decode(1689602754963492158L), document_statuses);
        // is_proposal_portal is sent as 1 or 0, and id_privacy is added only when it is true.
        putField(json, StringDecoder.decode(1689602720603753790L), is_proposal_portal ? 1 : 0);
        if(is_proposal_portal)
            putField(json, StringDecoder.decode(1689602681949048126L), id_privacy);
        putField(json, StringDecoder.decode(1689602621819505982L), values);
        putField(json, StringDecoder.decode(1689602587459767614L), document_type_ids);
        return json.toString();
    }

    public static String buildAnswerFormBody(String userId, String templateId, int group_id, int pages, ArrayList<GenericFieldAnswer> answers, String lat, String lng) {
        JSONObject json = buildBaseRequest(userId);
        if (!TextUtils.isEmpty(templateId))
            putField(json, StringDecoder.decode(1689587001023450430L), templateId);
        // group_id and pages are converted to strings before sending, so 4 becomes "4", unlike the
        // int entries written by builders such as buildIntFieldBody.
        putField(json, StringDecoder.decode(1689586923714039102L), String.valueOf(group_id));
        putField(json, StringDecoder.decode(1689586902239202622L), String.valueOf(pages));
        // A null or empty answer list omits the key instead of sending an empty array.
        if (answers != null && answers.size() > 0) {
            JSONArray answersArray = new JSONArray();
            for (GenericFieldAnswer answer : answers) {
                // Each answer is built in its own try, so one failing answer is reported and
                // skipped while the others are kept.
                try {
                    JSONObject answerObject = new JSONObject();
                    answerObject.put(StringDecoder.decode(1689586863584496958L), answer.getFieldId());
                    answerObject.put(StringDecoder.decode(1689586824929791294L), answer.getOptionId());
                    answerObject.put(StringDecoder.decode(1689586781980118334L), answer.getValue());
                    answersArray.put(answerObject);
                }
                catch (JSONException e) {
                    Logger2.error(StringDecoder.decode(1689586756210314558L), StringDecoder.decode(1689586704670707006L), e);
                }
            }
            putField(json, StringDecoder.decode(1689586657426066750L), answersArray);
        }
        putField(json, StringDecoder.decode(1689586623066328382L), lat);
        putField(json, StringDecoder.decode(1689586588706590014L), lng);
        return json.toString();
    }

    /**
     * pages is the only int and is written as a number; the five strings are written whenever
     * non-null.
     */
    public static String buildFiveFieldBodyC2(String userId, String product_event_id, String properties, String title, int pages, String description, String file) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689601543782714686L), product_event_id);
        putField(json, StringDecoder.decode(1689601509422976318L), properties);
        putField(json, StringDecoder.decode(1689601487948139838L), title);
        putField(json, StringDecoder.decode(1689601444998466878L), description);
        putField(json, StringDecoder.decode(1689601410638728510L), pages);
        putField(json, StringDecoder.decode(1689601371984022846L), file);
        return json.toString();
    }

    /**
     * document_id is an int and is written as a number before lat and lng.
     */
    public static String buildIntFieldsBodyC3(String user_id, int document_id, String lat, String lng) {
        JSONObject json = buildBaseRequest(user_id);
        putField(json, StringDecoder.decode(1689594895173340478L), document_id);
        putField(json, StringDecoder.decode(1689594843633732926L), lat);
        putField(json, StringDecoder.decode(1689594809273994558L), lng);
        return json.toString();
    }

    /**
     * levelID and comment are written as strings.
     */
    public static String buildPairBodyD(String userId, String levelID, String comment) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689599379119197502L), levelID);
        putField(json, StringDecoder.decode(1689599344759459134L), comment);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourFieldBodyD0(String userId, String start_datetime, String properties, String quantity, String page) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689599318989655358L), start_datetime);
        putField(json, StringDecoder.decode(1689599284629916990L), properties);
        putField(json, StringDecoder.decode(1689599250270178622L), quantity);
        putField(json, StringDecoder.decode(1689599215910440254L), page);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourFieldBodyD1(String userId, String zone, String path, String ccaa, String prov) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689577792613567806L), zone);
        putField(json, StringDecoder.decode(1689577758253829438L), path);
        putField(json, StringDecoder.decode(1689577689534352702L), ccaa);
        putField(json, StringDecoder.decode(1689577655174614334L), prov);
        return json.toString();
    }

    public static String buildSevenFieldBodyD2(String userId, String startDate, String endDate, String sessionId, String payment_type_code, String languaje, String debugLevel, String version) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689600354076773694L), startDate);
        putField(json, StringDecoder.decode(1689600302537166142L), payment_type_code);
        putField(json, StringDecoder.decode(1689600263882460478L), languaje);
        // endDate is tied to sessionId: both are sent only when sessionId is non-empty, so a given
        // endDate is dropped when there is no session id.
        if(!TextUtils.isEmpty(sessionId)) {
            putField(json, StringDecoder.decode(1689600229522722110L), endDate);
            putField(json, StringDecoder.decode(1689600177983114558L), sessionId);
        }
        putField(json, StringDecoder.decode(1689600126443507006L), debugLevel);
        putField(json, StringDecoder.decode(1689600092083768638L), version);
        return json.toString();
    }

    /**
     * startTime and quantity are written as strings.
     */
    public static String buildPairBodyD3(String userId, String startTime, String quantity) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689594654655171902L), startTime);
        putField(json, StringDecoder.decode(1689594620295433534L), quantity);
        return json.toString();
    }

    public static String buildFieldAnswersBodyE(String userId, int parent_task_id, String alias, int contract_tool_id, int days, ArrayList<GenericFieldAnswer> answers, String lang, String token) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689588328168344894L), parent_task_id);
        if(!TextUtils.isEmpty(alias))
            putField(json, StringDecoder.decode(1689588250858933566L), alias);
        putField(json, StringDecoder.decode(1689588199319326014L), contract_tool_id);
        putField(json, StringDecoder.decode(1689588182139456830L), days);
        // answers must not be null, because size is called on it directly; an empty list leaves
        // the key out.
        if (answers.size() > 0) {
            JSONArray fieldAnswersArray = new JSONArray();
            for (GenericFieldAnswer fieldAnswer: answers) {
                // Each answer gets six entries in its own try, so a failure drops only that
                // answer.
                try{
                    JSONObject answerObject = new JSONObject();
                    answerObject.put(StringDecoder.decode(1689588143484751166L), fieldAnswer.getFieldId());
                    answerObject.put(StringDecoder.decode(1689588104830045502L), fieldAnswer.getOptionId());
                    answerObject.put(StringDecoder.decode(1689588061880372542L), fieldAnswer.getCount());
                    answerObject.put(StringDecoder.decode(1689588036110568766L), fieldAnswer.getValue());
                    answerObject.put(StringDecoder.decode(1689588010340764990L), fieldAnswer.getFilename());
                    answerObject.put(StringDecoder.decode(1689587971686059326L), fieldAnswer.getAlias());
                    fieldAnswersArray.put(answerObject);
                }catch(JSONException e){
                    Logger2.error(StringDecoder.decode(1689587945916255550L), StringDecoder.decode(1689587894376647998L), e);
                }
            }
            putField(json, StringDecoder.decode(1689587847132007742L), fieldAnswersArray);
        }
        putField(json, StringDecoder.decode(1689587812772269374L), lang);
        putField(json, StringDecoder.decode(1689587778412531006L), token);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyE0(String userId, String zone, String path, String ccaa) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689597605297704254L), zone);
        putField(json, StringDecoder.decode(1689597553758096702L), path);
        putField(json, StringDecoder.decode(1689597519398358334L), ccaa);
        return json.toString();
    }

    /**
     * page, quantity and order_status_id are written as strings.
     */
    public static String buildThreeFieldBodyE1(String userId, String page, String quantity, String order_status_id) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689578110441147710L), page);
        putField(json, StringDecoder.decode(1689578041721670974L), quantity);
        putField(json, StringDecoder.decode(1689578007361932606L), order_status_id);
        return json.toString();
    }

    public static String buildDocumentBodyE2(String userId, String productId, DocumentRecord document, String type, String share_agent_results) {
        JSONObject json = buildBaseRequest(userId);
        if (!TextUtils.isEmpty(productId))
            putField(json, StringDecoder.decode(1689571590680792382L), productId);
        // A null document skips all document entries; only type and share_agent_results follow.
        if (document != null) {
            if (!TextUtils.isEmpty(document.getId()))
                putField(json, StringDecoder.decode(1689571577795890494L), document.getId());
            if (!TextUtils.isEmpty(document.getName()))
                putField(json, StringDecoder.decode(1689571517666348350L), document.getName());
            if (!TextUtils.isEmpty(document.getCode()))
                putField(json, StringDecoder.decode(1689571466126740798L), document.getCode());
            // getPaths and getDocuments must return non-null collections, because isEmpty is
            // called on them; an empty collection leaves its key out.
            if (!document.getPaths().isEmpty()) {
                JSONArray childrenArray = new JSONArray();
                for (String path: document.getPaths())
                    childrenArray.put(path);
                putField(json, StringDecoder.decode(1689571444651904318L), childrenArray);
            }
            if (!document.getDocuments().isEmpty()) {
                JSONArray locationsArray = new JSONArray();
                for (DocumentItem documentItem: document.getDocuments()) {
                    // Each document item becomes an object with its url and title; a null url or
                    // title leaves that key out of the item.
                    JSONObject locationObject = new JSONObject();
                    putField(locationObject, StringDecoder.decode(1689571414587133246L), documentItem.getUrl());
                    putField(locationObject, StringDecoder.decode(1689571371637460286L), documentItem.getTitle());
                    locationsArray.put(locationObject);
                }
                putField(json, StringDecoder.decode(1689571345867656510L), locationsArray);
            }
            if (!TextUtils.isEmpty(document.getType()))
                putField(json, StringDecoder.decode(1689571302917983550L), document.getType());
            // An amount of 0 is treated as unset and not sent.
            if (document.getAmount() != 0)
                putField(json, StringDecoder.decode(1689571277148179774L), document.getAmount());
            if (!TextUtils.isEmpty(document.getThumbnail()))
                putField(json, StringDecoder.decode(1689571212723670334L), document.getThumbnail());
            if (!TextUtils.isEmpty(document.getMimeType()))
                putField(json, StringDecoder.decode(1689571165479030078L), document.getMimeType());
            if (!TextUtils.isEmpty(document.getFileName()))
                putField(json, StringDecoder.decode(1689571126824324414L), document.getFileName());
        }
        putField(json, StringDecoder.decode(1689571070989749566L), type);
        putField(json, StringDecoder.decode(1689571036630011198L), share_agent_results);
        return json.toString();
    }

    /**
     * Uses Gson directly. The field set can differ from chatToJson, which builds the
     * message by hand.
     */
    public static String serializeMsgChat (MsgChat msg) {
        // A new Gson with default settings is made on each call; by Gson's defaults, null fields
        // of the message are left out of the output.
        Gson js = new Gson();
        return js.toJson(msg);
    }

    public static String buildMentionsBodyF(String userId, String comment, String channelId, String chatId, String lastDate, ArrayList<Mention> mentions, String latitude, boolean hasDisappearingMessages, int isTimeLeft, ArrayList<String> dataIdsDeleted, String replyMsgId, String lang, String token) {
        JSONObject json = buildBaseRequest(userId);
        if (!TextUtils.isEmpty(comment)) {
            putField(json, StringDecoder.decode(1689606328376282430L), comment);
        }
        putField(json, StringDecoder.decode(1689606281131642174L), channelId);
        putField(json, StringDecoder.decode(1689606246771903806L), chatId);
        putField(json, StringDecoder.decode(1689606195232296254L), lastDate);
        // Mentions are turned into JSON objects through Gson in putArrayField; a null or empty
        // list omits the key.
        if (mentions != null && mentions.size() > 0) {
            putArrayField(json, StringDecoder.decode(1689606160872557886L), mentions.toArray());
        }
        if (!TextUtils.isEmpty(latitude)) {
            putField(json, StringDecoder.decode(1689606122217852222L), latitude);
        }
        putField(json, StringDecoder.decode(1689606079268179262L), lang);
        putField(json, StringDecoder.decode(1689606044908440894L), token);
        // hasDisappearingMessages writes 1 and isTimeLeft together; when false, neither is sent.
        if (hasDisappearingMessages) {
            putField(json, StringDecoder.decode(1689606019138637118L), 1);
            putField(json, StringDecoder.decode(1689605980483931454L), isTimeLeft);
        }
        // The reply array is always written, holding replyMsgId when non-empty and empty
        // otherwise, so its key is present in every body.
        JSONArray childrenArray = new JSONArray();
        if (!TextUtils.isEmpty(replyMsgId)) {
            childrenArray.put(replyMsgId);
        }
        putField(json, StringDecoder.decode(1689605920354389310L), childrenArray);
        // Deleted ids are added only when the list is non-null and non-empty.
        if (dataIdsDeleted != null && dataIdsDeleted.size() > 0) {
            putArrayField(json, StringDecoder.decode(1689605890289618238L), dataIdsDeleted.toArray());
        }
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyF0(String userId, String publicationID, String selectedOption, String file) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689596535850847550L), publicationID);
        putField(json, StringDecoder.decode(1689596484311239998L), selectedOption);
        putField(json, StringDecoder.decode(1689596449951501630L), file);
        return json.toString();
    }

    /**
     * formId, lat and lng are written as strings.
     */
    public static String buildThreeFieldBodyF1(String userId, String formId, String lat, String lng) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689577500555791678L), formId);
        putField(json, StringDecoder.decode(1689577440426249534L), lat);
        putField(json, StringDecoder.decode(1689577406066511166L), lng);
        return json.toString();
    }

    public static String buildOptionalFieldsBodyF2(String userId, String order_by, String direction, int product_event_id, int page, boolean isAgending, String backwards, String quantity) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689581185637731646L), order_by);
        putField(json, StringDecoder.decode(1689581134098124094L), direction);
        // product_event_id -1 leaves its key out; page is always written as a number.
        if (product_event_id != -1)
            putField(json, StringDecoder.decode(1689581099738385726L), product_event_id);
        putField(json, StringDecoder.decode(1689581061083680062L), page);
        // isAgending is sent as 1 or 0, followed by the offset from
        // AppUtils.getTimezoneOffsetHours, taken at call time.
        putField(json, StringDecoder.decode(1689581048198778174L), isAgending ? 1: 0);
        putField(json, StringDecoder.decode(1689580979479301438L), AppUtils.getTimezoneOffsetHours());
        putField(json, StringDecoder.decode(1689580910759824702L), backwards);
        putField(json, StringDecoder.decode(1689580876400086334L), quantity);
        return json.toString();
    }

    /**
     * key and value are both written as ordinary entries under fixed decoded keys; the key
     * argument does not become a JSON key.
     */
    public static String buildPairBodyF3(String userId, String key, String value) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689576663037168958L), key);
        putField(json, StringDecoder.decode(1689576628677430590L), value);
        return json.toString();
    }

    public static String buildSixFieldBodyG(String account_id, String no_employee, String no_id, String name, String social, String info1, String dataType) {
        // account_id is used as the base user id, so an empty one leaves the base user entry out.
        JSONObject json = buildBaseRequest(account_id);
        putField(json, StringDecoder.decode(1689600744918797630L), no_employee);
        putField(json, StringDecoder.decode(1689600693379190078L), no_id);
        putField(json, StringDecoder.decode(1689600671904353598L), name);
        // social is added only when non-empty.
        if(!TextUtils.isEmpty(social))
            putField(json, StringDecoder.decode(1689600628954680638L), social);
        putField(json, StringDecoder.decode(1689600577415073086L), info1);
        putField(json, StringDecoder.decode(1689600543055334718L), dataType);
        return json.toString();
    }

    public static String buildOptionalFourBodyG0(String user_id, String value, String lat, String lng, String type) {
        JSONObject json = buildBaseRequest(user_id);
        putField(json, StringDecoder.decode(1689602011934149950L), value);
        // Only lat has an emptiness check; lng is written whenever it is non-null.
        if (!TextUtils.isEmpty(lat)) {
            putField(json, StringDecoder.decode(1689601960394542398L), lat);
        }
        putField(json, StringDecoder.decode(1689601908854934846L), lng);
        putField(json, StringDecoder.decode(1689601874495196478L), type);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyG1(String userId, String _folderId, String alias, String doc_type_id) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689578411088858430L), _folderId);
        putField(json, StringDecoder.decode(1689578359549250878L), alias);
        putField(json, StringDecoder.decode(1689578325189512510L), doc_type_id);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourFieldBodyG2(String userId, String lat, String lng, String questId, String token) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689581331666619710L), lat);
        putField(json, StringDecoder.decode(1689581280127012158L), lng);
        putField(json, StringDecoder.decode(1689581245767273790L), questId);
        putField(json, StringDecoder.decode(1689581211407535422L), token);
        return json.toString();
    }

    /**
     * goalId is an int and is written as a number.
     */
    public static String buildIntFieldsBodyG3(String userId, int goalId, String goalAnswer, String token) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689588847859387710L), goalId);
        putField(json, StringDecoder.decode(1689588770549976382L), goalAnswer);
        putField(json, StringDecoder.decode(1689588736190238014L), token);
        return json.toString();
    }

    public static String buildShiftFormBody(String userId, String title, PostData postData, boolean isTask, ArrayList<Coworker> usersSelected, int isVisible, String date, String token) {
        JSONObject json = buildBaseRequest(userId);
        if (!TextUtils.isEmpty(title)) {
            putField(json, StringDecoder.decode(1689593709762366782L), title);
        }
        // postData must not be null; its getters are called without a check.
        putField(json, StringDecoder.decode(1689593671107661118L), postData.getCategory());
        putField(json, StringDecoder.decode(1689593636747922750L), date);
        putField(json, StringDecoder.decode(1689593602388184382L), token);
        putField(json, StringDecoder.decode(1689593576618380606L), postData.getMessage());
        if (!TextUtils.isEmpty(postData.getImageUrl())) {
            putField(json, StringDecoder.decode(1689593533668707646L), postData.getImageUrl());
        }
        putField(json, StringDecoder.decode(1689593499308969278L), postData.getId());
        putField(json, StringDecoder.decode(1689593473539165502L), postData.getTitle());
        putField(json, StringDecoder.decode(1689593452064329022L), postData.getVideoUrl());
        // A location counts only when present and not empty. A temporary location sends its title,
        // and latitude and longitude only as a pair when both are non-empty; any other location
        // sends just its id.
        if (postData.getLocation() != null && !postData.getLocation().isEmpty()) {
            if (postData.getLocation().isTemporalLocation()) {
                putField(json, StringDecoder.decode(1689593417704590654L), postData.getLocation().getTitle());
                if (!TextUtils.isEmpty(postData.getLocation().getLatitude()) && !TextUtils.isEmpty(postData.getLocation().getLongitude())) {
                    putField(json, StringDecoder.decode(1689593357575048510L), postData.getLocation().getLatitude());
                    putField(json, StringDecoder.decode(1689593280265637182L), postData.getLocation().getLongitude());
                }
            } else {
                putField(json, StringDecoder.decode(1689593198661258558L), postData.getLocation().getId());
            }
        }
        if (postData.getMentions() != null && postData.getMentions().size() > 0) {
            putArrayField(json, StringDecoder.decode(1689593147121651006L), postData.getMentions().toArray());
        }
        // usersSelected must not be null; each Coworker contributes only its id, and an empty list
        // sends an empty array.
        JSONArray usersArray = new JSONArray();
        for (Coworker user: usersSelected) {
            usersArray.put(user.getId());
        }
        putField(json, StringDecoder.decode(1689593108466945342L), usersArray);
        // A visible post sends a single 1; otherwise the pinned flag is inverted (pinned true
        // sends 0) and the comments flag is sent as 1 or 0.
        if (postData.isVisible()) {
            putField(json, StringDecoder.decode(1689593056927337790L), 1);
        } else {
            putField(json, StringDecoder.decode(1689593005387730238L), postData.isPinned() ? 0: 1);
            putField(json, StringDecoder.decode(1689592966733024574L), postData.isCommentsEnabled() ? 1: 0);
        }
        // groupsArray holds the post URL when it is non-null; it is filled here but written
        // further down.
        JSONArray groupsArray = new JSONArray();
        if (null != postData.getUrl()) {
            groupsArray.put(postData.getUrl());
        }
        // isVisible 0 leaves its key out; any other value is sent as given.
        if (isVisible != 0) {
            putField(json, StringDecoder.decode(1689592919488384318L), isVisible);
        }
        // isTask is written as a JSON boolean.
        putField(json, StringDecoder.decode(1689592859358842174L), isTask);
        putField(json, StringDecoder.decode(1689592782049430846L), groupsArray);
        // getHashtags must return a non-null list, since toArray is called on it directly.
        putArrayField(json, StringDecoder.decode(1689592751984659774L), postData.getHashtags().toArray());
        putField(json, StringDecoder.decode(1689592704740019518L), date);
        putField(json, StringDecoder.decode(1689592670380281150L), token);
        return json.toString();
    }

    public static String buildBooleanFieldsBodyH0(String userId, String contestId, int eger, boolean opcionTrue, String value, String token) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689592644610477374L), value);
        putField(json, StringDecoder.decode(1689592610250739006L), token);
        // opcionTrue adds a JSON boolean true under its key, while another key always receives
        // false, so this body carries booleans rather than 1 or 0.
        if(opcionTrue){
            putField(json, StringDecoder.decode(1689592584480935230L), Boolean.TRUE);
        }
        putField(json, StringDecoder.decode(1689592554416164158L), contestId);
        putField(json, StringDecoder.decode(1689592515761458494L), eger);
        putField(json, StringDecoder.decode(1689592455631916350L), Boolean.FALSE);
        putField(json, StringDecoder.decode(1689592378322505022L), value);
        putField(json, StringDecoder.decode(1689592343962766654L), token);
        return json.toString();
    }

    public static String buildChatBodyH1(String userId, MsgChat msg, String version, String versionB) {
        JSONObject json = buildBaseRequest(userId);
        // The message is embedded as a nested JSON object built by chatToJson, not as a string, so
        // its entries sit one level down in the body.
        putField(json, StringDecoder.decode(1689600998321868094L), chatToJson(msg));
        putField(json, StringDecoder.decode(1689600972552064318L), version);
        putField(json, StringDecoder.decode(1689600938192325950L), versionB);
        return json.toString();
    }

    /**
     * The base request receives null, so userId appears only under this builder's own key.
     */
    public static String buildIntFieldBodyH2(String userId, int value, String alias, String filter, String document_id) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689585480605027646L), userId);
        putField(json, StringDecoder.decode(1689585433360387390L), value);
        putField(json, StringDecoder.decode(1689585368935877950L), alias);
        putField(json, StringDecoder.decode(1689585291626466622L), filter);
        putField(json, StringDecoder.decode(1689585257266728254L), document_id);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourFieldBodyH3(String userId, String lat, String lng, String questId, String rate) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689575765389004094L), lat);
        putField(json, StringDecoder.decode(1689575709554429246L), lng);
        putField(json, StringDecoder.decode(1689575649424887102L), questId);
        putField(json, StringDecoder.decode(1689575615065148734L), rate);
        return json.toString();
    }

    public static String buildCoworkerIdsBodyI(String userId, int notId, int busessId, ArrayList<Coworker> usersSelected, String source, String isAll) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689594079129554238L), notId);
        putField(json, StringDecoder.decode(1689594040474848574L), busessId);
        putField(json, StringDecoder.decode(1689593980345306430L), source);
        putField(json, StringDecoder.decode(1689593945985568062L), isAll);
        // usersSelected must not be null; the array lists only each Coworker's id and is written
        // even when empty.
        JSONArray usersArray = new JSONArray();
        for (Coworker user: usersSelected) {
            usersArray.put(user.getId());
        }
        putField(json, StringDecoder.decode(1689593920215764286L), usersArray);
        return json.toString();
    }

    /**
     * Builds the message object by hand instead of using Gson. A reply message is
     * encoded by calling this method again, so nesting depth follows the reply chain.
     */
    private static JSONObject chatToJson(MsgChat msg) {
        JSONObject json = new JSONObject();
        // guid, message and date are written whenever non-null.
        putField(json, StringDecoder.decode(1689590814954409278L),msg.getGuid());
        putField(json, StringDecoder.decode(1689590793479572798L),msg.getMessage());
        putField(json, StringDecoder.decode(1689590759119834430L),msg.getDate());
        if (!TextUtils.isEmpty(msg.getAreaId())) {
            putField(json, StringDecoder.decode(1689590737644997950L), msg.getAreaId());
        }
        // The meeting room id and name travel together, both written only when the id is
        // non-empty.
        if (!TextUtils.isEmpty(msg.getMeetingRoomId())) {
            putField(json, StringDecoder.decode(1689590703285259582L),msg.getMeetingRoomId());
            putField(json, StringDecoder.decode(1689590634565782846L),msg.getMeetingRoomName());
        }
        // The deleted state is always present, as 1 or 0.
        int is_Deleted = 0;
        if(msg.isDeleted())
            is_Deleted = 1;
        putField(json, StringDecoder.decode(1689590557256371518L),is_Deleted);
        // User
        UserChat user = msg.getUser();
        // getUser must not be null, because its id, name and image are read without a check. The
        // user object is filled here but attached after the video URL.
        JSONObject userObj = new JSONObject();
        putField(userObj, StringDecoder.decode(1689590522896633150L),user.getId());
        putField(userObj, StringDecoder.decode(1689590510011731262L),user.getName());
        putField(userObj, StringDecoder.decode(1689590488536894782L),user.getImage());

        putField(json, StringDecoder.decode(1689590445587221822L),msg.getVideoUrl());
        putField(json, StringDecoder.decode(1689590402637548862L),userObj);

        // Audio
        if(!TextUtils.isEmpty(msg.getAudioUrl())) {
            // The duration is sent only together with a non-empty audio URL.
            putField(json, StringDecoder.decode(1689590381162712382L), msg.getAudioUrl());
            putField(json, StringDecoder.decode(1689590338213039422L), msg.getAudioDuration());
        }
        // Location Event
        LocationEvent locationEvent = msg.getLocationEvent();
        // The location event is nested as its own object with longitude and latitude.
        if(locationEvent != null){
            JSONObject locationEventObj = new JSONObject();
            putField(locationEventObj, StringDecoder.decode(1689590273788529982L),locationEvent.getLongitude());
            putField(locationEventObj, StringDecoder.decode(1689590230838857022L), locationEvent.getLatitude());
            putField(json, StringDecoder.decode(1689590192184151358L),locationEventObj);
        }
        // Contact
        Contact contact = msg.getContact();
        // The contact is nested as an object with name and phone.
        if(contact != null){
            JSONObject contactObj = new JSONObject();
            putField(contactObj, StringDecoder.decode(1689590153529445694L),contact.getName());
            putField(contactObj, StringDecoder.decode(1689590132054609214L),contact.getPhone());
            putField(json, StringDecoder.decode(1689590106284805438L),contactObj);
        }
        // DOCUMENTO ADJUNTO
        if(!TextUtils.isEmpty(msg.getFileName()))
            putField(json, StringDecoder.decode(1689590071925067070L),msg.getFileName());
        if(!TextUtils.isEmpty(msg.getFileUrl()))
            putField(json, StringDecoder.decode(1689590028975394110L),msg.getFileUrl());

        // A null image list leaves the key out; an empty list writes an empty array.
        JSONArray images = new JSONArray();
        if(msg.getImages() != null) {
            for (String str : msg.getImages())
                images.put(str);
            putField(json, StringDecoder.decode(1689589990320688446L), images);
        }

        // Imagenes con tamaños
        JSONArray imagesSize = new JSONArray();
        // Each image size becomes an object with url, height and width; a null list omits the key.
        if(msg.getImagesSizes()!=null){
            for (int i = 0; i < msg.getImagesSizes().size(); i++) {
                JSONObject obj = new JSONObject();
                putField(obj, StringDecoder.decode(1689589960255917374L),msg.getImagesSizes().get(i).getUrl());
                putField(obj, StringDecoder.decode(1689589943076048190L),msg.getImagesSizes().get(i).getHeight());
                putField(obj, StringDecoder.decode(1689589913011277118L),msg.getImagesSizes().get(i).getWidth());
                imagesSize.put(obj);
            }
            putField(json, StringDecoder.decode(1689589887241473342L),imagesSize);
        }

        // Videos con tamaños
        JSONArray videosSizes = new JSONArray();
        // Each video size becomes an object with url, width and height; a null list omits the key.
        if(msg.getVideosSizes()!=null){
            for (ImageSize size: msg.getVideosSizes()) {
                JSONObject obj = new JSONObject();
                putField(obj, StringDecoder.decode(1689589831406898494L),size.getUrl());
                putField(obj, StringDecoder.decode(1689589814227029310L),size.getWidth());
                putField(obj, StringDecoder.decode(1689589788457225534L),size.getHeight());
                videosSizes.put(obj);
            }
            putField(json, StringDecoder.decode(1689589758392454462L),videosSizes);
        }

        // Mentions
        if (msg.getMentions() != null && msg.getMentions().size() > 0) {
            // Mentions go through putArrayField, so each one is turned into JSON by Gson.
            putArrayField(json, StringDecoder.decode(1689589702557879614L), msg.getMentions().toArray());
        }

        // A forwarded message writes 1; otherwise the key is absent rather than 0.
        if(msg.isForwarded()) {
            putField(json, StringDecoder.decode(1689589663903173950L), 1);
        }

        // Reply
        if(msg.getReplyMsg() != null){
            putField(json, StringDecoder.decode(1689589620953500990L), chatToJson(msg.getReplyMsg()));
        }
        return json;
    }

    public static String buildFlagFieldsBodyI1(String userId, String alias, int is_visible, int order, boolean opcionTrue, String value, String token) {
        JSONObject json = buildBaseRequest(userId);
        if (!TextUtils.isEmpty(alias)) {
            putField(json, StringDecoder.decode(1689580588637277502L), alias);
        }
        // is_visible and order are converted to strings, so 3 is sent as "3".
        putField(json, StringDecoder.decode(1689580554277539134L), String.valueOf(is_visible));
        putField(json, StringDecoder.decode(1689580532802702654L), String.valueOf(order));
        // opcionTrue adds 1 and a fixed decoded value under two keys; when false, neither is sent.
        if(opcionTrue){
            putField(json, StringDecoder.decode(1689580494147996990L), 1);
            putField(json, StringDecoder.decode(1689580451198324030L), StringDecoder.decode(1689580429723487550L));
        }
        putField(json, StringDecoder.decode(1689580425428520254L), value);
        putField(json, StringDecoder.decode(1689580391068781886L), token);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyI2(String userId, String me, String other, String value) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689573450401631550L), me);
        putField(json, StringDecoder.decode(1689573390272089406L), other);
        putField(json, StringDecoder.decode(1689573355912351038L), value);
        return json.toString();
    }

    public static String buildFieldBodyJ(String userId, String formId, int isPrivate, String description, String value, String token) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689572346595036478L), formId);
        putField(json, StringDecoder.decode(1689572282170527038L), isPrivate);
        // description is added only when non-empty; isPrivate is always sent as a number.
        if (!TextUtils.isEmpty(description)) {
            putField(json, StringDecoder.decode(1689572260695690558L), description);
        }
        putField(json, StringDecoder.decode(1689572166206410046L), value);
        putField(json, StringDecoder.decode(1689572131846671678L), token);
        return json.toString();
    }

    /**
     * No user entry in the base request; name, phone and mail are written as strings.
     */
    public static String buildThreeNoAuthBodyJ0(String name, String phone, String mail) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689586116260187454L), name);
        putField(json, StringDecoder.decode(1689586069015547198L), phone);
        putField(json, StringDecoder.decode(1689586034655808830L), mail);
        return json.toString();
    }

    public static String buildFourFieldBodyJ1(String userId, String new_invitations, String alias, String alias_group) {
        JSONObject json = buildBaseRequest(userId);
        // new_invitations is skipped only when null.
        if(new_invitations != null)
            putField(json, StringDecoder.decode(1689597699786984766L), new_invitations);
        putField(json, StringDecoder.decode(1689597665427246398L), alias);
        putField(json, StringDecoder.decode(1689597631067508030L), alias_group);
        return json.toString();
    }

    public static String buildBlockAnswersBodyJ2(String user_id, int page_id, BaseRequest q, String type, String root) {
        JSONObject json = buildBaseRequest(user_id);
        putField(json, StringDecoder.decode(1689573660855029054L), page_id);
        // Each BaseData item becomes a top-level entry keyed by its own getKey(), so those keys
        // come from the data rather than the decoder. Items are written after page_id and before
        // type and root, so a later put with the same key replaces an earlier value; an item whose
        // put fails is reported and skipped.
        if(q != null) {
            for (BaseData node : q.getItems()) {
                putField(json, node.getKey(), node.getValue());
            }
        }
        putField(json, StringDecoder.decode(1689573617905356094L), type);
        putField(json, StringDecoder.decode(1689573583545617726L), root);
        return json.toString();
    }

    public static String buildWorkingHourBody(String userId, String token, int id, WorkingHourIncidence reason, Calendar date, int eger, String f, String value, String secondValue) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689595831476211006L), value);
        putField(json, StringDecoder.decode(1689595797116472638L), secondValue);
        // The update is a single-element array; the element is appended only if all its puts
        // succeed, otherwise the array is sent empty.
        JSONArray updateArray = new JSONArray();

        JSONObject objectItem = new JSONObject();

        try {
            // An empty or null token is replaced by a random UUID string, so each such call
            // produces a new value.
            objectItem.put(StringDecoder.decode(1689595771346668862L), (TextUtils.isEmpty(token)) ? UUID.randomUUID().toString() : token);
            objectItem.put(StringDecoder.decode(1689595749871832382L), id);
            objectItem.put(StringDecoder.decode(1689595728396995902L), f);
            // A null reason leaves out both its id and its comment.
            if (null != reason) {
                objectItem.put(StringDecoder.decode(1689595689742290238L), reason.getId());
                objectItem.put(StringDecoder.decode(1689595612432878910L), reason.getComment());
            }
            // Only eger equal to 1 adds eger and the date formatted by DateUtils.formatUtc; date
            // must then be non-null because getTime is called on it. Any other eger value, 2
            // included, sends neither.
            if (eger == 1) {
                objectItem.put(StringDecoder.decode(1689595535123467582L), eger);
                objectItem.put(StringDecoder.decode(1689595496468761918L), DateUtils.formatUtc(date.getTime()));
            }
            updateArray.put(objectItem);
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(1689595474993925438L), StringDecoder.decode(1689595423454317886L), e);
        }
        putField(json, StringDecoder.decode(1689595376209677630L), updateArray);

        return json.toString();
    }

    /**
     * form_type_id, form_id and page_id are written as numbers; the three strings follow the same
     * null rule as other entries.
     */
    public static String buildFiveFieldIntBodyK0(String user_id, String type_message, int form_type_id, int form_id, int page_id, String filename, String comment) {
        JSONObject json = buildBaseRequest(user_id);
        putField(json, StringDecoder.decode(1689575589295344958L), type_message);
        putField(json, StringDecoder.decode(1689575554935606590L), form_type_id);
        putField(json, StringDecoder.decode(1689575516280900926L), form_id);
        putField(json, StringDecoder.decode(1689575456151358782L), page_id);
        putField(json, StringDecoder.decode(1689575408906718526L), filename);
        putField(json, StringDecoder.decode(1689575374546980158L), comment);
        return json.toString();
    }

    /**
     * pollID is written as a number; selectedAnswers and answerText stay strings.
     */
    public static String buildIntFieldsBodyK1(String userId, int pollID, String selectedAnswers, String answerText) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689605843044977982L), pollID);
        putField(json, StringDecoder.decode(1689605800095305022L), selectedAnswers);
        putField(json, StringDecoder.decode(1689605765735566654L), answerText);
        return json.toString();
    }

    /**
     * Five strings under decoded keys after the base entries.
     */
    public static String buildFiveFieldBodyK2(String userId, String channelId, String credentialId, String lat, String lng, String pin) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689573055264640318L), channelId);
        putField(json, StringDecoder.decode(1689572995135098174L), credentialId);
        putField(json, StringDecoder.decode(1689572965070327102L), lat);
        putField(json, StringDecoder.decode(1689572935005556030L), lng);
        putField(json, StringDecoder.decode(1689572900645817662L), pin);
        return json.toString();
    }

    public static String buildPollMessageBody(String user_id, String question_id, String filename, String pollMsg, int isMultiple, String end_datetime, String ticket_id, ArrayList<String> loc_ids, String cpId, DocumentItem doc, String options_mandatory, int period_id, ArrayList<Mention> mentions, Poll poll, String title, String isTemporary, String original_question_id) {

        JSONObject json = buildBaseRequest(user_id);

        putField(json, StringDecoder.decode(1689605331943869758L), question_id);
        if( !TextUtils.isEmpty(filename))
            putField(json, StringDecoder.decode(1689605288994196798L), filename);
        // pollMsg is skipped only when null; filename above needs to be non-empty.
        if( pollMsg != null )
            putField(json, StringDecoder.decode(1689605254634458430L), pollMsg);
        putField(json, StringDecoder.decode(1689605203094850878L), isMultiple);
        putField(json, StringDecoder.decode(1689605142965308734L), end_datetime);
        putField(json, StringDecoder.decode(1689605100015635774L), ticket_id);
        putField(json, StringDecoder.decode(1689605078540799294L), period_id);
        if(original_question_id != null)
            putField(json, StringDecoder.decode(1689605048476028222L), original_question_id);
        if(options_mandatory != null)
            putField(json, StringDecoder.decode(1689604984051518782L), options_mandatory);
        // Empty mention texts are set to null on the caller's Mention objects before
        // serialization, so the caller's list is changed by this call, and Gson then leaves the
        // text field out.
        if(mentions != null && mentions.size() > 0) {
            for(int i=0;i<mentions.size();i++) {
                if(TextUtils.isEmpty(mentions.get(i).getText()))
                    mentions.get(i).setText(null);
            }
            putArrayField(json, StringDecoder.decode(1689604949691780414L), mentions.toArray());
        }

        // jaIds holds cpId when non-empty and is always written, empty otherwise.
        JSONArray jaIds = new JSONArray();
        if(!TextUtils.isEmpty(cpId)) {
            jaIds.put(cpId);
        }

        if(poll!=null) {
            JSONObject jo = new JSONObject();
            JSONArray jaOptions = new JSONArray();
            // correct_option ends as the index of the last option marked correct: options [wrong,
            // correct, correct] give 2. With none marked it stays -1 and the key is omitted.
            // getOptions must return a non-null list.
            int correct_option = -1;
            for (int i = 0; i < poll.getOptions().size(); i++) {
                PollOptions opt = poll.getOptions().get(i);
                jaOptions.put(opt.getText());
                if(opt.isCorrect()){
                    correct_option = i;
                }
            }
            try {
                jo.put(StringDecoder.decode(1689604911037074750L), poll.getDate_to());
                jo.put(StringDecoder.decode(1689604876677336382L), jaOptions);
                if(correct_option != -1)
                    jo.put(StringDecoder.decode(1689604842317598014L), correct_option);
            } catch (JSONException e) {
                Logger2.error(StringDecoder.decode(1689604782188055870L), StringDecoder.decode(1689604730648448318L), e);
            }
            putField(json, StringDecoder.decode(1689604683403808062L), jo);
        }
        putField(json, StringDecoder.decode(1689604661928971582L), jaIds);
        // loc_ids must not be null, since toArray is called on it directly.
        putArrayField(json, StringDecoder.decode(1689604631864200510L), loc_ids.toArray());

        // A non-null doc adds its file name and title; a null doc adds neither.
        if(doc != null)
        {
            putField(json, StringDecoder.decode(1689604584619560254L), doc.getFileName());
            putField(json, StringDecoder.decode(1689604545964854590L), doc.getTitle());
        }
        putField(json, StringDecoder.decode(1689604481540345150L), title);
        putField(json, StringDecoder.decode(1689604447180606782L), isTemporary);
        return json.toString();
    }

    /**
     * The four int ids are written as numbers after detail and quantity.
     */
    public static String buildSixIntBodyL0(String user_id, int cp_id, int u_position_id, int research_question_id, int research_type_id, String start_datetime, String detail, String quantity) {
        JSONObject json = buildBaseRequest(user_id);

        putField(json, StringDecoder.decode(1689592120624467262L), detail);
        putField(json, StringDecoder.decode(1689592086264728894L), quantity);
        putField(json, StringDecoder.decode(1689592060494925118L), cp_id);
        putField(json, StringDecoder.decode(1689592021840219454L), u_position_id);
        putField(json, StringDecoder.decode(1689591961710677310L), research_question_id);
        putField(json, StringDecoder.decode(1689591940235840830L), research_type_id);
        putField(json, StringDecoder.decode(1689591901581135166L), start_datetime);

        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourFieldBodyL1(String userId, String value1, String labelId, String quantity, String page) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689598898082860350L), value1);
        putField(json, StringDecoder.decode(1689598863723121982L), labelId);
        putField(json, StringDecoder.decode(1689598829363383614L), quantity);
        putField(json, StringDecoder.decode(1689598795003645246L), page);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourFieldBodyL2(String userId, String revision_id_from, String quantity, String sort_field, String sort_type) {
        JSONObject json = buildBaseRequest(userId);

        putField(json, StringDecoder.decode(1689572677307518270L), revision_id_from);
        putField(json, StringDecoder.decode(1689572617177976126L), quantity);
        putField(json, StringDecoder.decode(1689572587113205054L), sort_field);
        putField(json, StringDecoder.decode(1689572552753466686L), sort_type);

        return json.toString();
    }

    public static String buildArrayFieldBodyM(String userId, String name, ArrayList<String> slot, String description, String showExamId) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689598004729662782L), name);
        putField(json, StringDecoder.decode(1689597970369924414L), description);
        // slot must not be null; its strings are copied into an array that is written even when
        // empty.
        JSONArray usersArray = new JSONArray();
        for (String user: slot) {
            usersArray.put(user);
        }
        putField(json, StringDecoder.decode(1689597936010186046L), usersArray);
        putField(json, StringDecoder.decode(1689597897355480382L), showExamId);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyM0(String userId, String questionId, String signature, String slot) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689589582298795326L), questionId);
        putField(json, StringDecoder.decode(1689589547939056958L), signature);
        putField(json, StringDecoder.decode(1689589513579318590L), slot);
        return json.toString();
    }

    /**
     * No user entry in the base request; is_visible is written as a number.
     */
    public static String buildFourFieldIntBodyM1(String alias, int is_visible, String is_name, String order) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689578771866111294L), alias);
        putField(json, StringDecoder.decode(1689578724621471038L), is_visible);
        putField(json, StringDecoder.decode(1689578677376830782L), is_name);
        putField(json, StringDecoder.decode(1689578643017092414L), order);
        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildPairBodyM2(String userId, String name, String init) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689610009163255102L), name);
        putField(json, StringDecoder.decode(1689609974803516734L), init);
        return json.toString();
    }

    /**
     * value1 and hierarchyValue are written as numbers.
     */
    public static String buildFourFieldIntBodyN(String userId, int value1, int hierarchyValue, String department, String businessTitle) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689596935282806078L), value1);
        putField(json, StringDecoder.decode(1689596900923067710L), hierarchyValue);
        putField(json, StringDecoder.decode(1689596875153263934L), department);
        putField(json, StringDecoder.decode(1689596840793525566L), businessTitle);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyN0(String userId, String publicationID, String selectedOption, String file) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689589487809514814L), publicationID);
        putField(json, StringDecoder.decode(1689589453449776446L), selectedOption);
        putField(json, StringDecoder.decode(1689589419090038078L), file);
        return json.toString();
    }

    /**
     * No user entry in the base request; value1 is written as a number.
     */
    public static String buildFourFieldIntBodyN1(String value, int value1, String is_name, String order) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689585901511822654L), value);
        putField(json, StringDecoder.decode(1689585854267182398L), value1);
        putField(json, StringDecoder.decode(1689585811317509438L), is_name);
        putField(json, StringDecoder.decode(1689585776957771070L), order);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourFieldBodyN2(String userId, String latitude, String longitude, String visible, String email) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689607376348302654L), latitude);
        putField(json, StringDecoder.decode(1689607320513727806L), longitude);
        putField(json, StringDecoder.decode(1689607277564054846L), visible);
        putField(json, StringDecoder.decode(1689607243204316478L), email);
        return json.toString();
    }

    public static String buildGenericAnswersBodyO(String id, String topic, String access_token, boolean newsletter, int sc_group_id, ArrayList<GenericFieldAnswer> answers, String lat, String lng) {
        JSONObject json = buildBaseRequest(id);
        putField(json, StringDecoder.decode(1689587752642727230L), topic);
        // newsletter is sent as 1 or 0, followed by the time zone offset taken at call time.
        putField(json, StringDecoder.decode(1689587701103119678L), newsletter ? 1 : 0);
        putField(json, StringDecoder.decode(1689587653858479422L), AppUtils.getTimezoneOffsetHours());

        // sc_group_id -1 leaves its key out.
        if(sc_group_id != -1){
            putField(json, StringDecoder.decode(1689587585139002686L), sc_group_id);
        }
        // answers must not be null, since size is called on it; an empty list omits the answers
        // key.
        if (answers.size() > 0) {
            JSONArray fieldAnswersArray = new JSONArray();
            for (GenericFieldAnswer fieldAnswer: answers) {
                try{
                    JSONObject answerObject = new JSONObject();
                    answerObject.put(StringDecoder.decode(1689587546484297022L), fieldAnswer.getFieldId());
                    answerObject.put(StringDecoder.decode(1689587507829591358L), fieldAnswer.getOptionId());
                    answerObject.put(StringDecoder.decode(1689587464879918398L), fieldAnswer.getCount());
                    answerObject.put(StringDecoder.decode(1689587439110114622L), fieldAnswer.getValue());
                    answerObject.put(StringDecoder.decode(1689587413340310846L), fieldAnswer.getFilename());
                    fieldAnswersArray.put(answerObject);
                }catch(JSONException e){
                    Logger2.error(StringDecoder.decode(1689587374685605182L), StringDecoder.decode(1689587323145997630L), e);
                }
            }
            putField(json, StringDecoder.decode(1689587275901357374L), fieldAnswersArray);
            // access_token is written only inside the non-empty answers branch, so with no answers
            // it is never sent, even when given.
            if(!TextUtils.isEmpty(access_token))
                putField(json, StringDecoder.decode(1689587241541619006L), access_token);
        }

        putField(json, StringDecoder.decode(1689587198591946046L), lat);
        putField(json, StringDecoder.decode(1689587164232207678L), lng);

        return json.toString();
    }

    public static String buildFieldsBodyO0(String user_id, String filename, int isAscending, int is_position_in_charge_needed, boolean slotsVisible, String backwards, String quantity) {
        JSONObject json = buildBaseRequest(user_id);
        // filename must not be null, because equals is called on it. The string "-9", built by
        // String.valueOf(-9), marks it as absent.
        if(!filename.equals(String.valueOf(-9)))
            putField(json, StringDecoder.decode(1689594280993017150L), filename);
        putField(json, StringDecoder.decode(1689594246633278782L), isAscending);
        putField(json, StringDecoder.decode(1689594220863475006L), is_position_in_charge_needed);
        putField(json, StringDecoder.decode(1689594199388638526L), (slotsVisible) ? 1 : 0);
        putField(json, StringDecoder.decode(1689594139259096382L), backwards);
        putField(json, StringDecoder.decode(1689594104899358014L), quantity);
        return json.toString();
    }

    public static String buildFlagLimitBodyO1(String userId, String firstParam, int enabled, int limit, int firstInt, int secondInt, boolean flag, String secondParam, String thirdParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689591742667345214L), secondParam);
        putField(json, StringDecoder.decode(1689591708307606846L), thirdParam);
        putField(json, StringDecoder.decode(1689591682537803070L), firstParam);
        putField(json, StringDecoder.decode(1689591648178064702L), firstInt);
        putField(json, StringDecoder.decode(1689591626703228222L), secondInt);
        // flag is written as a JSON boolean.
        putField(json, StringDecoder.decode(1689591588048522558L), flag);
        // enabled non-zero writes 1 and limit as given, -1 included; with enabled 0 neither is
        // sent.
        if (enabled != 0) {
            putField(json, StringDecoder.decode(1689591523624013118L), 1);
            putField(json, StringDecoder.decode(1689591484969307454L), limit);
        }
        return json.toString();
    }

    /**
     * Two string ids under decoded keys after the base entries.
     */
    public static String buildPairBodyO2(String userId, String zcp_id, String sc_presence_locations_id) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689607754305424702L), zcp_id);
        putField(json, StringDecoder.decode(1689607719945686334L), sc_presence_locations_id);
        return json.toString();
    }

    public static String buildOptionalFieldBodyP(String user_id, String filename, int isAscending, boolean slotsVisible, int days_interval, String filter, String backwards, String quantity) {
        JSONObject json = buildBaseRequest(user_id);
        if(filename!=null)
            putField(json, StringDecoder.decode(1689597493628554558L), filename);
        putField(json, StringDecoder.decode(1689597459268816190L), isAscending);
        putField(json, StringDecoder.decode(1689597437793979710L), slotsVisible);
        // When slotsVisible is false, days_interval is forced to 0 and a non-empty filter is
        // added; when true, the caller's interval is kept and filter is never sent. Example:
        // (true, 7, "x") sends 7 and no filter; (false, 7, "x") sends 0 and "x".
        if(!slotsVisible)
            days_interval = 0;
        if(!TextUtils.isEmpty(filter) && !slotsVisible)
            putField(json, StringDecoder.decode(1689597403434241342L), filter);
        putField(json, StringDecoder.decode(1689597334714764606L), days_interval);
        putField(json, StringDecoder.decode(1689597308944960830L), backwards);
        putField(json, StringDecoder.decode(1689597274585222462L), quantity);

        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildPairBodyP0(String user_id, String type_message, String root) {
        JSONObject json = buildBaseRequest(user_id);
        putField(json, StringDecoder.decode(1689572737437060414L), type_message);
        putField(json, StringDecoder.decode(1689572703077322046L), root);
        return json.toString();
    }

    /**
     * The base request receives null, so user_id appears only under this builder's own key.
     */
    public static String buildFourFieldIntBodyP1(String user_id, int page_id, String type_message, String root) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689584333848759614L), user_id);
        putField(json, StringDecoder.decode(1689584286604119358L), page_id);
        putField(json, StringDecoder.decode(1689584222179609918L), type_message);
        putField(json, StringDecoder.decode(1689584187819871550L), root);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyP2(String userId, String inmueble, String grupo, String area) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689574962230119742L), inmueble);
        putField(json, StringDecoder.decode(1689574940755283262L), grupo);
        putField(json, StringDecoder.decode(1689574906395544894L), area);
        return json.toString();
    }

    public static String buildNestedItemBodyQ(String userId, String title, String channelId, String type, String page, String lat, String lng) {
        JSONObject json = buildBaseRequest(userId);
        // The four strings go into one object that is wrapped in a one-element array.
        JSONArray contentArray = new JSONArray();
        JSONObject obj = new JSONObject();
        putField(obj, StringDecoder.decode(1689574880625741118L), title);
        putField(obj, StringDecoder.decode(1689574837676068158L), channelId);
        putField(obj, StringDecoder.decode(1689574803316329790L), type);
        putField(obj, StringDecoder.decode(1689574726006918462L), page);
        contentArray.put(obj);
        putField(json, StringDecoder.decode(1689574648697507134L), contentArray);
        putField(json, StringDecoder.decode(1689574571388095806L), lat);
        putField(json, StringDecoder.decode(1689574537028357438L), lng);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyQ0(String userId, String zone, String path, String ccaa) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689573557775813950L), zone);
        putField(json, StringDecoder.decode(1689573510531173694L), path);
        putField(json, StringDecoder.decode(1689573476171435326L), ccaa);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourFieldBodyQ1(String userId, String inmueble, String grupo, String area, String rate) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689575997317238078L), inmueble);
        putField(json, StringDecoder.decode(1689575950072597822L), grupo);
        putField(json, StringDecoder.decode(1689575907122924862L), area);
        putField(json, StringDecoder.decode(1689575872763186494L), rate);
        return json.toString();
    }

    /**
     * announcement is sent as 1 or 0; isForward is sent as given.
     */
    public static String buildFiveFieldBodyQ2(String userId, String filter, boolean announcement, int isForward, String body, String campaign_id) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689607114355297598L), filter);
        putField(json, StringDecoder.decode(1689607079995559230L), announcement ? 1 : 0);
        putField(json, StringDecoder.decode(1689607041340853566L), isForward);
        putField(json, StringDecoder.decode(1689606998391180606L), body);
        putField(json, StringDecoder.decode(1689606964031442238L), campaign_id);
        return json.toString();
    }

    /**
     * Four strings under decoded keys; the write order differs from the parameter order.
     */
    public static String buildFourFieldBodyR(String user_id, String type_message, String filename, String comment, String root) {
        JSONObject json = buildBaseRequest(user_id);
        putField(json, StringDecoder.decode(1689592258063420734L), comment);
        putField(json, StringDecoder.decode(1689592223703682366L), root);
        putField(json, StringDecoder.decode(1689592197933878590L), type_message);
        putField(json, StringDecoder.decode(1689592163574140222L), filename);
        return json.toString();
    }

    /**
     * Five strings under decoded keys after the base entries.
     */
    public static String buildFiveFieldBodyR0(String userId, String grupo, String id_reason, String comment, String area, String token) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689573222768364862L), grupo);
        putField(json, StringDecoder.decode(1689573175523724606L), id_reason);
        putField(json, StringDecoder.decode(1689573145458953534L), comment);
        putField(json, StringDecoder.decode(1689573115394182462L), area);
        putField(json, StringDecoder.decode(1689573081034444094L), token);
        return json.toString();
    }

    public static String buildArrayObjectBodyR1(String userId, String questionId, String signature, ArrayList<String> ids, String value1, String ondrop) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689576276490112318L), questionId);
        putField(json, StringDecoder.decode(1689576229245472062L), signature);
        putField(json, StringDecoder.decode(1689576186295799102L), value1);
        JSONArray answers = new JSONArray();
        for (String item: ids) {
            answers.put(item);
        }
        // ids must not be null; the array is wrapped in a nested object before being attached.
        JSONObject ans = new JSONObject();
        putField(ans, StringDecoder.decode(1689576151936060734L), answers);
        putField(json, StringDecoder.decode(1689576061741747518L), ans);
        putField(json, StringDecoder.decode(1689576023087041854L), ondrop);
        return json.toString();
    }

    /**
     * page_id and type are written as numbers.
     */
    public static String buildFiveFieldIntBodyR2(String userId, int page_id, int type, String city, String quantity, String st) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689580365298978110L), page_id);
        putField(json, StringDecoder.decode(1689580322349305150L), type);
        putField(json, StringDecoder.decode(1689580296579501374L), city);
        putField(json, StringDecoder.decode(1689580253629828414L), quantity);
        putField(json, StringDecoder.decode(1689580219270090046L), st);
        return json.toString();
    }

    public static String buildExpenseIdsBodyS(String userId, String title, String signature, ArrayList<Expense> expenses, String page, String value2) {
        JSONObject json = buildBaseRequest(userId);

        if (!TextUtils.isEmpty(title))
            putField(json, StringDecoder.decode(1689572526983662910L), title);
        putField(json, StringDecoder.decode(1689572466854120766L), signature);


        // expenses must not be null; only each Expense's id goes into the array.
        JSONArray answers = new JSONArray();
        for (Expense p: expenses) {
            answers.put(p.getId());
        }
        putField(json, StringDecoder.decode(1689572445379284286L), answers);

        putField(json, StringDecoder.decode(1689572406724578622L), page);
        putField(json, StringDecoder.decode(1689572372364840254L), value2);

        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyS0(String userId, String inmueble, String area, String rate) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689573330142547262L), inmueble);
        putField(json, StringDecoder.decode(1689573282897907006L), area);
        putField(json, StringDecoder.decode(1689573248538168638L), rate);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyS1(String userId, String publicationID, String selectedOption, String file) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689576383864294718L), publicationID);
        putField(json, StringDecoder.decode(1689576336619654462L), selectedOption);
        putField(json, StringDecoder.decode(1689576302259916094L), file);
        return json.toString();
    }

    /**
     * material and opposition_id are each added only when non-empty.
     */
    public static String buildSixFieldBodyS2(String userId, String category_id, String uspale, String material, String opposition_id, String suggest, String token) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689607634046340414L), category_id);
        putField(json, StringDecoder.decode(1689607591096667454L), uspale);
        if (!TextUtils.isEmpty(material)) {
            putField(json, StringDecoder.decode(1689607548146994494L), material);
        }
        if (!TextUtils.isEmpty(opposition_id)) {
            putField(json, StringDecoder.decode(1689607479427517758L), opposition_id);
        }
        putField(json, StringDecoder.decode(1689607436477844798L), suggest);
        putField(json, StringDecoder.decode(1689607402118106430L), token);
        return json.toString();
    }

    /**
     * isFilter is the only int and is written as a number.
     */
    public static String buildSixFieldIntBodyT(String userId, String shopId, String invId, String invProb1, String invProb2, String ProbId, int isFilter) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689609949033712958L), shopId);
        putField(json, StringDecoder.decode(1689609914673974590L), invId);
        putField(json, StringDecoder.decode(1689609867429334334L), invProb1);
        putField(json, StringDecoder.decode(1689609828774628670L), isFilter);
        putField(json, StringDecoder.decode(1689609807299792190L), invProb2);
        putField(json, StringDecoder.decode(1689609772940053822L), ProbId);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourFieldBodyT0(String userId, String order_by, String group_id, String value1, String direction) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689572874876013886L), order_by);
        putField(json, StringDecoder.decode(1689572827631373630L), group_id);
        putField(json, StringDecoder.decode(1689572797566602558L), value1);
        putField(json, StringDecoder.decode(1689572763206864190L), direction);

        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyT1(String userId, String inmueble, String grupo, String area) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689576491238477118L), inmueble);
        putField(json, StringDecoder.decode(1689576443993836862L), grupo);
        putField(json, StringDecoder.decode(1689576409634098494L), area);
        return json.toString();
    }

    public static String buildUploadBodyT2(String account_id, String filename, Uri mime_type, String checksum, int size, String name, String file_type_id) {
        JSONObject json = buildBaseRequest(account_id);
        putField(json, StringDecoder.decode(1689609287608749374L), filename);
        // Only the last path segment of the Uri is sent, and mime_type must not be null. A Uri
        // whose path is /a/b sends "b"; one without a path yields null, which leaves the key out.
        putField(json, StringDecoder.decode(1689609266133912894L), mime_type.getLastPathSegment());
        putField(json, StringDecoder.decode(1689609223184239934L), size);
        // checksum is sent after passing it through AppUtils.md5Hex, not as given.
        putField(json, StringDecoder.decode(1689609184529534270L), AppUtils.md5Hex(checksum));
        putField(json, StringDecoder.decode(1689609128694959422L), name);
        putField(json, StringDecoder.decode(1689609094335221054L), file_type_id);
        return json.toString();
    }

    public static String buildAnswerListBodyU(String user_id, String account_id, String product_event_id, ArrayList<Answer> answers, long execution_date, String days_used, String questionId, String reason, String filename) {
        JSONObject json = buildBaseRequest(user_id);

        putField(json, StringDecoder.decode(1689604009093942590L), account_id);
        putField(json, StringDecoder.decode(1689603966144269630L), product_event_id);

        // answers must not be null; each answer is built in its own try, so a failure drops only
        // that answer.
        JSONArray answersJson = new JSONArray();
        for (Answer answer: answers) {
            try{
                JSONObject answerObject = new JSONObject();
                answerObject.put(StringDecoder.decode(1689603923194596670L), answer.getId());
                answerObject.put(StringDecoder.decode(1689603910309694782L), answer.getValue());
                answerObject.put(StringDecoder.decode(1689603884539891006L), answer.getFreeText());
                answersJson.put(answerObject);
            }catch(JSONException e){
                Logger2.error(StringDecoder.decode(1689603841590218046L), StringDecoder.decode(1689603790050610494L), e);
            }
        }
        if(!TextUtils.isEmpty(days_used)) {
            putField(json, StringDecoder.decode(1689603742805970238L), days_used);
        }
        if(!TextUtils.isEmpty(questionId)) {
            putField(json, StringDecoder.decode(1689603674086493502L), questionId);
        }
        // The answers array is always written, empty when the list is empty.
        putField(json, StringDecoder.decode(1689603631136820542L), answersJson);
        // execution_date is divided by 1000 with integer division, so 5,999 becomes 5, and it is
        // written as a number.
        putField(json, StringDecoder.decode(1689603596777082174L), execution_date / 1000);
        putField(json, StringDecoder.decode(1689603575302245694L), reason);
        putField(json, StringDecoder.decode(1689603540942507326L), filename);
        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildPairBodyU0b(String userId, String matGroup, String firstParam) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689573884193328446L), matGroup);
        putField(json, StringDecoder.decode(1689573849833590078L), firstParam);
        return json.toString();
    }

    public static String buildFourFieldBodyU1(String userId, String inmueble, String eployee_signature, String grupo, String area) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689609592551427390L), inmueble);
        // The signature is passed through AppUtils.md5Hex and added only when non-empty.
        if (!TextUtils.isEmpty(eployee_signature)) {
            putField(json, StringDecoder.decode(1689609549601754430L), AppUtils.md5Hex(eployee_signature));
        }
        putField(json, StringDecoder.decode(1689609493767179582L), grupo);
        putField(json, StringDecoder.decode(1689609459407441214L), area);
        return json.toString();
    }

    /**
     * The time zone offset is taken at call time from AppUtils.
     */
    public static String buildFourFieldBodyU2(String user_id, String account_id, String type_message, String root) {
        JSONObject json = buildBaseRequest(user_id);
        putField(json, StringDecoder.decode(1689582272264457534L), account_id);
        putField(json, StringDecoder.decode(1689582250789621054L), AppUtils.getTimezoneOffsetHours());
        putField(json, StringDecoder.decode(1689582182070144318L), type_message);
        putField(json, StringDecoder.decode(1689582147710405950L), root);
        return json.toString();
    }

    /**
     * Five strings under decoded keys; comment is written first.
     */
    public static String buildFiveFieldBodyV(String userId, String grupo, String id_reason, String comment, String area, String token) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689603515172703550L), comment);
        putField(json, StringDecoder.decode(1689603472223030590L), grupo);
        putField(json, StringDecoder.decode(1689603437863292222L), id_reason);
        putField(json, StringDecoder.decode(1689603394913619262L), area);
        putField(json, StringDecoder.decode(1689603360553880894L), token);
        return json.toString();
    }

    public static String buildBaseDataBodyV0(String user_id, int touched, String id, BaseRequest baseData, String filename, String comment) {
        JSONObject json = buildBaseRequest(user_id);

        putField(json, StringDecoder.decode(1689573824063786302L), touched);

        if(!TextUtils.isEmpty(id)) {
            putField(json, StringDecoder.decode(1689573781114113342L), id);
        }
        // As in buildBlockAnswersBodyJ2, each item supplies its own key, written after touched and
        // id; filename and comment come later and replace any item that uses the same key.
        if(baseData != null) {
            for (BaseData node : baseData.getItems()) {
                putField(json, node.getKey(), node.getValue());
            }
        }
        putField(json, StringDecoder.decode(1689573720984571198L), filename);
        putField(json, StringDecoder.decode(1689573686624832830L), comment);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourFieldBodyV1(String user_id, String page_id, String ccaa, String prov, String root) {
        JSONObject json = buildBaseRequest(user_id);

        putField(json, StringDecoder.decode(1689609433637637438L), page_id);
        putField(json, StringDecoder.decode(1689609390687964478L), ccaa);
        putField(json, StringDecoder.decode(1689609347738291518L), prov);
        putField(json, StringDecoder.decode(1689609313378553150L), root);

        return json.toString();
    }

    public static String buildIntFieldBodyV2(String user_id, int type, String filename, String comment) {
        JSONObject json = buildBaseRequest(user_id);
        // type -1 leaves its key out.
        if(type != -1) {
            putField(json, StringDecoder.decode(1689589393320234302L), type);
        }
        putField(json, StringDecoder.decode(1689589294535986494L), filename);
        putField(json, StringDecoder.decode(1689589260176248126L), comment);
        return json.toString();
    }

    /**
     * isProvider is sent as 1 or 0.
     */
    public static String buildFourFieldBodyW(String userId, String grupo, boolean isProvider, String id_reason, String comment) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689591871516364094L), id_reason);
        putField(json, StringDecoder.decode(1689591837156625726L), comment);
        putField(json, StringDecoder.decode(1689591811386821950L), grupo);
        putField(json, StringDecoder.decode(1689591777027083582L), isProvider ? 1 : 0);
        return json.toString();
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyW0(String userId, String email, String mobile, String position) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689612178121739582L), email);
        putField(json, StringDecoder.decode(1689612092222393662L), mobile);
        putField(json, StringDecoder.decode(1689612057862655294L), position);
        return json.toString();
    }

    /**
     * No user entry in the base request; the three strings are written as given.
     */
    public static String buildThreeFieldNoAuthBodyW1(String password, String newPass, String repeat) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689579875672706366L), password);
        putField(json, StringDecoder.decode(1689579828428066110L), newPass);
        putField(json, StringDecoder.decode(1689579794068327742L), repeat);
        return json.toString();
    }

    /**
     * Four strings under decoded keys after the base entries.
     */
    public static String buildFourFieldBodyW2(String user_id, String period_id, String filename, String date_to, String root) {
        JSONObject json = buildBaseRequest(user_id);
        putField(json, StringDecoder.decode(1689571899918437694L), period_id);
        putField(json, StringDecoder.decode(1689571878443601214L), filename);
        putField(json, StringDecoder.decode(1689571835493928254L), date_to);
        putField(json, StringDecoder.decode(1689571801134189886L), root);
        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildPairBodyX(String user_id, String type_message, String root) {
        JSONObject json = buildBaseRequest(user_id);
        putField(json, StringDecoder.decode(1689573944322870590L), type_message);
        putField(json, StringDecoder.decode(1689573909963132222L), root);
        return json.toString();
    }

    /**
     * Two strings under decoded keys after the base entries.
     */
    public static String buildPairBodyX0(String userId, String author, String endorser) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689571960047979838L), author);
        putField(json, StringDecoder.decode(1689571925688241470L), endorser);
        return json.toString();
    }

    /**
     * email is used as the base user id, so an empty email leaves the user entry out.
     */
    public static String buildFourFieldBodyX1(String incipit, String email, String locationId, String date_to) {
        JSONObject json = buildBaseRequest(email);
        putField(json, StringDecoder.decode(1689610344170704190L), incipit);
        putField(json, StringDecoder.decode(1689610309810965822L), locationId);
        putField(json, StringDecoder.decode(1689610275451227454L), date_to);
        return json.toString();
    }

    public static String buildBlockQuestionsBodyX2(String user_id, int page_id, int init, ArrayList<BlockQuestion> questions, String last, String last_update_datetime) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689583921531899198L), user_id);
        putField(json, StringDecoder.decode(1689583874287258942L), page_id);

        JSONArray pollArray = new JSONArray();
        JSONArray answerInputs = new JSONArray();
        // questions must not be null; only custom questions contribute, each with title,
        // description and a block reference unless that is -1.
        for (BlockQuestion question: questions) {
            if (question.isCustom()) {
                try{
                    JSONObject answer = new JSONObject();
                    answer.put(StringDecoder.decode(1689583809862749502L), question.getTitle());
                    answer.put(StringDecoder.decode(1689583784092945726L), question.getDescription());
                    if (question.getBlockReference() != -1)
                        answer.put(StringDecoder.decode(1689583732553338174L), question.getBlockReference());
                    answerInputs.put(answer);
                }catch(JSONException e){
                    Logger2.error(StringDecoder.decode(1689583663833861438L), StringDecoder.decode(1689583612294253886L), e);
                }
            }
        }
        // The array always holds exactly one object, pairing init with the collected inputs, even
        // when no question was custom; if building that object fails, the array is sent empty.
        try{
            JSONObject alias = new JSONObject();
            alias.put(StringDecoder.decode(1689583565049613630L), init);
            alias.put(StringDecoder.decode(1689583526394907966L), answerInputs);
            pollArray.put(alias);
        }catch(JSONException e){
            Logger2.error(StringDecoder.decode(1689583483445235006L), StringDecoder.decode(1689583431905627454L), e);
        }
        putField(json, StringDecoder.decode(1689583384660987198L), pollArray);
        putField(json, StringDecoder.decode(1689583354596216126L), last);
        putField(json, StringDecoder.decode(1689583320236477758L), last_update_datetime);
        return json.toString();
    }

    /**
     * The int user_id, pages and yearsLimit are written as numbers, apart from the string userId
     * sent to the base request.
     */
    public static String buildFiveFieldIntBodyY(String userId, int user_id, int pages, int yearsLimit, String locId, String name) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689596815023721790L), user_id);
        putField(json, StringDecoder.decode(1689596776369016126L), pages);
        putField(json, StringDecoder.decode(1689596716239473982L), yearsLimit);
        putField(json, StringDecoder.decode(1689596690469670206L), locId);
        putField(json, StringDecoder.decode(1689596656109931838L), name);

        return json.toString();
    }

    // Current timestamp in seconds and its hash
    public static List<String> buildTimestampList() {
        // Same timestamp rule as buildBaseRequest: seconds by integer division, hashed with a
        // decoded suffix. The list always has two entries in a fixed order: index 0 is the
        // timestamp as a decimal string, index 1 its hash.
        long timestamp = System.currentTimeMillis() / 1000L;
        String digest = AppUtils.md5Hex(timestamp + StringDecoder.decode(1689597871585676606L));

        List<String> timezoneArray = new ArrayList<String>();
        timezoneArray.add(String.valueOf(timestamp));
        timezoneArray.add(digest);
        return timezoneArray;
    }

    /**
     * Three strings under decoded keys after the base entries.
     */
    public static String buildThreeFieldBodyY1(String userId, String order_by, String quantity, String pages) {
        JSONObject json = buildBaseRequest(userId);
        putField(json, StringDecoder.decode(1689596424181697854L), order_by);
        putField(json, StringDecoder.decode(1689596364052155710L), quantity);
        putField(json, StringDecoder.decode(1689596329692417342L), pages);

        return json.toString();
    }

    public static String buildBlockQuestionsBodyY2(String user_id, int page_id, int init, ArrayList<BlockQuestion> questions, String folder_id, String last, String last_update_datetime) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689583294466673982L), user_id);
        putField(json, StringDecoder.decode(1689583247222033726L), page_id);

        JSONArray pollArray = new JSONArray();
        JSONArray answerInputs = new JSONArray();
        // questions must not be null; only questions whose selected option id is not -1 contribute
        // their id and selected option.
        for (BlockQuestion question: questions) {
            if (question.getSelectedOptionId() != -1) {
                try {
                    JSONObject answer = new JSONObject();
                    answer.put(StringDecoder.decode(1689583182797524286L), question.getId());
                    answer.put(StringDecoder.decode(1689583169912622398L), question.getSelectedOptionId());
                    answerInputs.put(answer);
                } catch (JSONException e) {
                    Logger2.error(StringDecoder.decode(1689583088308243774L), StringDecoder.decode(1689583036768636222L), e);
                }
            }
        }
        // The single object pairs init with the inputs, and folder_id is added only when
        // non-empty.
        try{
            JSONObject alias = new JSONObject();
            alias.put(StringDecoder.decode(1689582989523995966L), init);
            if (!TextUtils.isEmpty(folder_id)) {
                alias.put(StringDecoder.decode(1689582950869290302L), folder_id);
            }
            alias.put(StringDecoder.decode(1689582916509551934L), answerInputs);
            pollArray.put(alias);
        }catch(JSONException e){
            Logger2.error(StringDecoder.decode(1689582873559878974L), StringDecoder.decode(1689582822020271422L), e);
        }
        putField(json, StringDecoder.decode(1689582774775631166L), pollArray);
        putField(json, StringDecoder.decode(1689582744710860094L), last);
        putField(json, StringDecoder.decode(1689582710351121726L), last_update_datetime);
        return json.toString();
    }

    /**
     * page is written as a number; the three strings follow.
     */
    public static String buildFourFieldIntBodyZ(String user_id, int page, String inmueble, String area, String grupo) {
        JSONObject json = buildBaseRequest(user_id);
        putField(json, StringDecoder.decode(1689575348777176382L), page);
        putField(json, StringDecoder.decode(1689575310122470718L), inmueble);
        putField(json, StringDecoder.decode(1689575280057699646L), area);
        putField(json, StringDecoder.decode(1689575245697961278L), grupo);
        return json.toString();
    }

    public static String buildSixFieldBodyZ0(String userId, int pages, String startDate, int quantity, String inscopeDate, String q) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689584909374377278L), userId);
        putField(json, StringDecoder.decode(1689584862129737022L), pages);
        // quantity is used only to pick the key for startDate: 207 uses one decoded key, any other
        // value another. quantity itself is never written.
        if(quantity == 207)
            putField(json, StringDecoder.decode(1689584797705227582L), startDate);
        else
            putField(json, StringDecoder.decode(1689584720395816254L), startDate);
        putField(json, StringDecoder.decode(1689584643086404926L), inscopeDate);
        putField(json, StringDecoder.decode(1689584608726666558L), q);
        return json.toString();
    }

    /**
     * No user entry in the base request; the device's Android release string closes the body.
     */
    public static String buildFourFieldBodyZ1(String lat, String lng, String lang) {
        JSONObject json = buildBaseRequest(null);
        putField(json, StringDecoder.decode(1689612032092851518L), lat);
        putField(json, StringDecoder.decode(1689611989143178558L), lng);
        putField(json, StringDecoder.decode(1689611954783440190L), lang);
        putField(json, StringDecoder.decode(1689611929013636414L), Build.VERSION.RELEASE);
        return json.toString();
    }

    public static String buildOptionalFieldsBodyZ2(String user_id, String product_id, String alias, String sc_presence_locations_id, String comments, int generate_shift_task, int shift_type_id, int origin_id, String shift_openning_datetime_loc, String shift_openning_datetime_loc_to, String origin) {
        JSONObject json = buildBaseRequest(user_id);
        putField(json, StringDecoder.decode(1689598468586130750L), shift_openning_datetime_loc);
        // -1 marks generate_shift_task, shift_type_id and origin_id as absent; each is checked on
        // its own.
        if (generate_shift_task != -1) {
            putField(json, StringDecoder.decode(1689598429931425086L), generate_shift_task);
        }
        if (shift_type_id != -1) {
            putField(json, StringDecoder.decode(1689598395571686718L), shift_type_id);
        }
        // sc_presence_locations_id and comments are skipped only when null, while product_id and
        // alias below are skipped when null or empty.
        if (sc_presence_locations_id != null) {
            putField(json, StringDecoder.decode(1689598339737111870L), sc_presence_locations_id);
        }
        if (comments != null) {
            putField(json, StringDecoder.decode(1689598292492471614L), comments);
        }
        if (!TextUtils.isEmpty(product_id)) {
            putField(json, StringDecoder.decode(1689598240952864062L), product_id);
        }
        if (!TextUtils.isEmpty(alias)) {
            putField(json, StringDecoder.decode(1689598198003191102L), alias);
        }
        if (origin_id != -1) {
            putField(json, StringDecoder.decode(1689598146463583550L), origin_id);
        }
        putField(json, StringDecoder.decode(1689598064859204926L), shift_openning_datetime_loc_to);
        putField(json, StringDecoder.decode(1689598030499466558L), origin);
        return json.toString();
    }

    // Strings are added as they are, any other object as its serialized JSON
    private static void putArrayField(JSONObject json, String propName, Object[] objects) {
        // The array is put only after every element is converted, so one failing element loses the
        // whole field, not just that element. A null array writes nothing.
        try {
            JSONArray jsonArray = new JSONArray();
            if (objects != null) {
                for (Object object : objects) {
                    if (object instanceof String) {
                        String stringObject = (String) object;
                        jsonArray.put(stringObject);
                    }
                    else {
                        // Non-string elements are turned into JSON by Gson and parsed back as a
                        // JSONObject. An element whose Gson form is not an object, such as a
                        // number, throws JSONException here, which drops the field.
                        Gson js = new Gson();
                        String json2 = js.toJson(object);
                        JSONObject bankObj = new JSONObject(json2);
                        jsonArray.put(bankObj);
                    }
                }
                json.put(propName, jsonArray);
            }
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(1689570495464131902L), StringDecoder.decode(1689570443924524350L), e);
        }
    }

}
