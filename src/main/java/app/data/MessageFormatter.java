/*
 * Every key is built by join from a method-specific name and the string forms of the arguments, so
 * a key depends only on what the caller passes and no state is kept. Some methods call another
 * public method instead of join, which makes several names resolve to one stored value. For
 * example, clientConfigKey, buildClientConfigKey and loginTokenKey all give formatPrefix30's key.
 * Changing a name string passed to join changes the key it produces, so a value already stored
 * under the old key would no longer be found by that method.
 */
package app.data;

/**
 * Builds the storage keys (EncryptedKeyValueDb, SecurePrefs) and texts that the app joined from
 * hidden constants and values. The constants stay hidden: each method joins a placeholder made
 * from its own name with its arguments, so that the same call gives the same key and distinct
 * methods or arguments give distinct keys. A method that names a value another method already
 * names returns that method's key.
 */
public class MessageFormatter {

    /**
     * The name, then each argument after '_'; a '_' or backslash inside an argument gets a
     * backslash before it, so that no two argument lists give the same key.
     */
    private static String join(String name, Object... args) {
        // The key starts with the name as is. No name here contains '_', so the first '_' in a key
        // marks where the name ends, which keeps names such as formatPair and formatPair12 apart.
        StringBuilder key = new StringBuilder(name);
        for (Object arg : args) {
            // Backslashes are escaped before underscores; in the other order, the backslash added
            // for '_' would itself be doubled. Example: buildKey("a_b") gives buildKey_a\_b, while
            // buildKey("a", "b", "c", "d") gives buildKey_a_b_c_d, since only separators stay
            // unescaped. String.valueOf turns a null argument into the text null, so null and
            // "null" give the same key.
            key.append('_').append(String.valueOf(arg).replace("\\", "\\\\").replace("_", "\\_"));
        }
        // With no arguments the key is the name alone; for example, join("sessionKey") gives
        // sessionKey. Such keys contain no '_', so they cannot equal a key built with arguments.
        return key.toString();
    }

    /**
     * areaKey(12) gives areaKey_12. An Integer 12 and the String "12" produce the same key,
     * because only the string form is used.
     */
    public static String areaKey(Object first) {
        return join("areaKey", first);
    }

    public static String autoplayKey(Object first) {
        return join("autoplayKey", first);
    }

    public static String buildAutoplayKey(Object first) {
        return join("buildAutoplayKey", first);
    }

    /**
     * Gives the same key as clientConfigKey and loginTokenKey for the same argument, so all three
     * read and write one entry.
     */
    public static String buildClientConfigKey(Object first) {
        return formatPrefix30(first); // the client config saved at login
    }

    /**
     * Shares formatPrefix21's key with formatDraftTextKey.
     */
    public static String buildCompanyAreasKey(Object first) {
        return formatPrefix21(first); // the company areas
    }

    /**
     * buildDraftKey, draftKey and formatDraftKey pass different names, so their keys never
     * collide, even for equal arguments.
     */
    public static String buildDraftKey(Object first, Object second) {
        return join("buildDraftKey", first, second);
    }

    /**
     * One of three names for formatPrefix4's key, together with formatPreviewKey and
     * linkPreviewKey.
     */
    public static String buildGroupKey(Object first) {
        return formatPrefix4(first); // a link's preview
    }

    public static String buildKey(Object first) {
        return join("buildKey", first);
    }

    /**
     * This four-argument buildKey never collides with the one-argument form, because its key has
     * three more unescaped '_' separators.
     */
    public static String buildKey(Object first, Object second, Object third, Object fourth) {
        return join("buildKey", first, second, third, fourth);
    }

    /**
     * storyShownKey delegates here, so it and buildLastSeenKey share one entry per argument pair.
     */
    public static String buildLastSeenKey(Object first, Object second) {
        return join("buildLastSeenKey", first, second);
    }

    public static String buildScopedKey(Object first, Object second, Object third) {
        return join("buildScopedKey", first, second, third);
    }

    public static String buildTypedKey(Object first, Object second, Object third) {
        return join("buildTypedKey", first, second, third);
    }

    public static String cacheKey(Object first) {
        return join("cacheKey", first);
    }

    public static String catalogKey(Object first) {
        return join("catalogKey", first);
    }

    public static String categoriesKey(Object first) {
        return join("categoriesKey", first);
    }

    /**
     * A backslash in an argument is doubled. chatMessagesKey(7, "a\b") gives
     * chatMessagesKey_7_a\\b.
     */
    public static String chatMessagesKey(Object first, Object second) {
        return join("chatMessagesKey", first, second);
    }

    /**
     * Does not call join itself. Its key, formatPrefix30_ followed by the escaped argument, comes
     * from formatPrefix30.
     */
    public static String clientConfigKey(Object first) {
        return formatPrefix30(first); // the client config saved at login
    }

    /**
     * Returns formatPrefix16's key, so changing formatPrefix16 also moves the entry this method
     * names.
     */
    public static String companyIdKey(Object first) {
        return formatPrefix16(first); // the signed-in session
    }

    /**
     * A no-argument key is the name alone, so every call returns an equal string.
     */
    public static String constantText1() {
        return join("constantText1");
    }

    /**
     * Gives the same string as currentUserKey and currentUserIdKey. It takes no argument, so the
     * result is a fixed key.
     */
    public static String constantText10() {
        return currentUserIdKey(); // the signed-in user's id, as SessionPresenter.saveSession writes it
    }

    public static String constantText3() {
        return join("constantText3");
    }

    public static String constantText4() {
        return join("constantText4");
    }

    public static String constantText6() {
        return join("constantText6");
    }

    public static String constantText7() {
        return join("constantText7");
    }

    public static String constantText8() {
        return join("constantText8");
    }

    /**
     * Delegates to formatPrefix5. The argument is changed only by the escaping inside join.
     */
    public static String credentialsHashKey(Object first) {
        return formatPrefix5(first); // the anonymity code
    }

    /**
     * constantText10 and currentUserKey return this key too. It is a fixed string with no
     * separator.
     */
    public static String currentUserIdKey() {
        return join("currentUserIdKey");
    }

    public static String currentUserKey() {
        return currentUserIdKey(); // the signed-in user's id, as SessionPresenter.saveSession writes it
    }

    public static String detailKey(Object first) {
        return join("detailKey", first);
    }

    public static String deviceTokenKey() {
        return join("deviceTokenKey");
    }

    public static String documentsKey(Object first, Object second) {
        return join("documentsKey", first, second);
    }

    public static String draftKey(Object first, Object second, Object third) {
        return join("draftKey", first, second, third);
    }

    public static String elapsedTimeKey(Object first, Object second) {
        return join("elapsedTimeKey", first, second);
    }

    public static String enabledKey() {
        return join("enabledKey");
    }

    public static String formatCardsKey(Object first) {
        return join("formatCardsKey", first);
    }

    /**
     * Five arguments are joined in order. Swapping two of them gives a different key, since their
     * order is part of the key.
     */
    public static String formatCompareKey(Object first, Object second, Object third, Object fourth, Object fifth) {
        return join("formatCompareKey", first, second, third, fourth, fifth);
    }

    public static String formatDraftKey(Object first, Object second, Object third) {
        return join("formatDraftKey", first, second, third);
    }

    /**
     * Returns the same key as buildCompanyAreasKey for the same argument.
     */
    public static String formatDraftTextKey(Object first) {
        return formatPrefix21(first); // the company areas
    }

    public static String formatEvaluationKey(Object first) {
        return join("formatEvaluationKey", first);
    }

    public static String formatFieldKey(Object first, Object second) {
        return join("formatFieldKey", first, second);
    }

    public static String formatIntText(Object first, Object second) {
        return join("formatIntText", first, second);
    }

    public static String formatIntText1(Object first, Object second) {
        return join("formatIntText1", first, second);
    }

    public static String formatIntText3(Object first, Object second) {
        return join("formatIntText3", first, second);
    }

    public static String formatIntTriple(Object first, Object second, Object third) {
        return join("formatIntTriple", first, second, third);
    }

    public static String formatPair(Object first, Object second) {
        return join("formatPair", first, second);
    }

    public static String formatPair12(Object first, Object second) {
        return join("formatPair12", first, second);
    }

    public static String formatPair14(Object first, Object second) {
        return join("formatPair14", first, second);
    }

    public static String formatPair16(Object first, Object second) {
        return join("formatPair16", first, second);
    }

    public static String formatPair17(Object first, Object second) {
        return join("formatPair17", first, second);
    }

    /**
     * formatStatusesKey delegates here, so both methods name one entry for the same pair.
     */
    public static String formatPair19(Object first, Object second) {
        return join("formatPair19", first, second);
    }

    public static String formatPair2(Object first, Object second) {
        return join("formatPair2", first, second);
    }

    public static String formatPair22(Object first, Object second) {
        return join("formatPair22", first, second);
    }

    public static String formatPair8(Object first, Object second) {
        return join("formatPair8", first, second);
    }

    public static String formatPair9(Object first, Object second) {
        return join("formatPair9", first, second);
    }

    public static String formatPairInt(Object first, Object second, Object third) {
        return join("formatPairInt", first, second, third);
    }

    public static String formatPairSuffix1(Object first, Object second) {
        return join("formatPairSuffix1", first, second);
    }

    public static String formatPairTight5(Object first, Object second) {
        return join("formatPairTight5", first, second);
    }

    public static String formatPairTight6(Object first, Object second) {
        return join("formatPairTight6", first, second);
    }

    public static String formatPrefix10(Object first) {
        return join("formatPrefix10", first);
    }

    public static String formatPrefix12(Object first) {
        return join("formatPrefix12", first);
    }

    public static String formatPrefix13(Object first) {
        return join("formatPrefix13", first);
    }

    public static String formatPrefix14(Object first) {
        return join("formatPrefix14", first);
    }

    public static String formatPrefix15(Object first) {
        return join("formatPrefix15", first);
    }

    public static String formatPrefix16(Object first) {
        return join("formatPrefix16", first);
    }

    public static String formatPrefix17(Object first) {
        return join("formatPrefix17", first);
    }

    public static String formatPrefix19(Object first) {
        return join("formatPrefix19", first);
    }

    public static String formatPrefix2(Object first) {
        return join("formatPrefix2", first);
    }

    public static String formatPrefix20(Object first) {
        return join("formatPrefix20", first);
    }

    /**
     * buildCompanyAreasKey and formatDraftTextKey delegate here, so both read the same entry.
     */
    public static String formatPrefix21(Object first) {
        return join("formatPrefix21", first);
    }

    public static String formatPrefix22(Object first) {
        return join("formatPrefix22", first);
    }

    public static String formatPrefix24(Object first) {
        return join("formatPrefix24", first);
    }

    public static String formatPrefix26(Object first) {
        return join("formatPrefix26", first);
    }

    public static String formatPrefix27(Object first) {
        return join("formatPrefix27", first);
    }

    public static String formatPrefix28(Object first) {
        return join("formatPrefix28", first);
    }

    public static String formatPrefix29(Object first) {
        return join("formatPrefix29", first);
    }

    public static String formatPrefix3(Object first) {
        return join("formatPrefix3", first);
    }

    /**
     * Three other methods return this key. Renaming the string passed to join here would move all
     * of their stored values at once.
     */
    public static String formatPrefix30(Object first) {
        return join("formatPrefix30", first);
    }

    public static String formatPrefix32(Object first) {
        return join("formatPrefix32", first);
    }

    public static String formatPrefix34(Object first) {
        return join("formatPrefix34", first);
    }

    public static String formatPrefix36(Object first) {
        return join("formatPrefix36", first);
    }

    /**
     * buildGroupKey, formatPreviewKey and linkPreviewKey all delegate here.
     */
    public static String formatPrefix4(Object first) {
        return join("formatPrefix4", first);
    }

    public static String formatPrefix5(Object first) {
        return join("formatPrefix5", first);
    }

    public static String formatPrefix6(Object first) {
        return join("formatPrefix6", first);
    }

    public static String formatPrefix7(Object first) {
        return join("formatPrefix7", first);
    }

    public static String formatPrefix8(Object first) {
        return join("formatPrefix8", first);
    }

    public static String formatPrefix9(Object first) {
        return join("formatPrefix9", first);
    }

    public static String formatPreviewKey(Object first) {
        return formatPrefix4(first); // a link's preview
    }

    /**
     * Three arguments in order: formatRequestKey(1, 2, 3) gives formatRequestKey_1_2_3.
     */
    public static String formatRequestKey(Object first, Object second, Object third) {
        return join("formatRequestKey", first, second, third);
    }

    /**
     * Both arguments go to formatPair19, so the key is formatPair19_ followed by the two escaped
     * arguments.
     */
    public static String formatStatusesKey(Object first, Object second) {
        return formatPair19(first, second); // the composer's status list
    }

    public static String formatStringInt(Object first, Object second) {
        return join("formatStringInt", first, second);
    }

    public static String formatTranslationKey(Object first, Object second) {
        return join("formatTranslationKey", first, second);
    }

    public static String formatTriple(Object first, Object second, Object third) {
        return join("formatTriple", first, second, third);
    }

    public static String formatTriple10(Object first, Object second, Object third) {
        return join("formatTriple10", first, second, third);
    }

    public static String formatTriple2(Object first, Object second, Object third) {
        return join("formatTriple2", first, second, third);
    }

    public static String formatTriple4(Object first, Object second, Object third) {
        return join("formatTriple4", first, second, third);
    }

    public static String formatTriple9(Object first, Object second, Object third) {
        return join("formatTriple9", first, second, third);
    }

    public static String formatUserKey(Object first) {
        return join("formatUserKey", first);
    }

    public static String formatYearsKey(Object first) {
        return join("formatYearsKey", first);
    }

    public static String getCoworkersKey(Object first, Object second) {
        return join("getCoworkersKey", first, second);
    }

    public static String getFollowingKey(Object first, Object second) {
        return join("getFollowingKey", first, second);
    }

    public static String getGroupKey(Object first, Object second) {
        return join("getGroupKey", first, second);
    }

    /**
     * Returns sessionIdsKey's fixed key rather than a key of its own.
     */
    public static String getItemIdsKey() {
        return sessionIdsKey(); // the stored session ids, as SessionPresenter.saveSession writes them
    }

    public static String getStoredAreaIdsKey() {
        return sessionIdsKey(); // the stored session ids, as SessionPresenter.saveSession writes them
    }

    public static String getTokensKey() {
        return join("getTokensKey");
    }

    /**
     * homeJsonKey and homeRequestTimeKey pass different names, so they keep separate entries for
     * the same argument.
     */
    public static String homeJsonKey(Object first) {
        return join("homeJsonKey", first);
    }

    public static String homeRequestTimeKey(Object first) {
        return join("homeRequestTimeKey", first);
    }

    public static String idListKey() {
        return sessionIdsKey(); // the stored session ids
    }

    public static String languagePreferenceKey() {
        return join("languagePreferenceKey");
    }

    public static String lastNotificationKey(Object first) {
        return join("lastNotificationKey", first);
    }

    /**
     * startTimeKey returns this key for the same pair of arguments.
     */
    public static String lastSeenKey(Object first, Object second) {
        return join("lastSeenKey", first, second);
    }

    public static String lastShownKey(Object first) {
        return join("lastShownKey", first);
    }

    public static String linkPreviewKey(Object first) {
        return formatPrefix4(first); // a link's preview
    }

    public static String localCopyKey(Object first, Object second) {
        return join("localCopyKey", first, second);
    }

    public static String locationsKey(Object first, Object second) {
        return join("locationsKey", first, second);
    }

    /**
     * Same key as clientConfigKey for the same argument.
     */
    public static String loginTokenKey(Object first) {
        return formatPrefix30(first); // the client config saved at login
    }

    public static String mentionKey(Object first) {
        return join("mentionKey", first);
    }

    /**
     * An underscore inside an argument is escaped. notificationsJsonKey("u_1", 2) gives
     * notificationsJsonKey_u\_1_2.
     */
    public static String notificationsJsonKey(Object first, Object second) {
        return join("notificationsJsonKey", first, second);
    }

    /**
     * No-argument key: each call returns preferencesResetKey.
     */
    public static String preferencesResetKey() {
        return join("preferencesResetKey");
    }

    /**
     * Kept apart from pushTokenKey's entry for the same argument, since the two names differ.
     */
    public static String previousPushTokenKey(Object first) {
        return join("previousPushTokenKey", first);
    }

    public static String processShownKey(Object first, Object second) {
        return join("processShownKey", first, second);
    }

    public static String pushTokenKey(Object first) {
        return join("pushTokenKey", first);
    }

    /**
     * Empty arguments still add their separator. questionsKey("", "") gives questionsKey__, which
     * differs from questionsKey("_", ""), which gives questionsKey_\__.
     */
    public static String questionsKey(Object first, Object second) {
        return join("questionsKey", first, second);
    }

    public static String reactionsKey(Object first, Object second) {
        return join("reactionsKey", first, second);
    }

    /**
     * Returns formatPrefix28's key. The argument is escaped once, inside join, and not here.
     */
    public static String savedCredentialsKey(Object first) {
        return formatPrefix28(first); // the remember-credentials flag
    }

    /**
     * Separate from areaKey's entry for the same argument.
     */
    public static String selectedAreaKey(Object first) {
        return join("selectedAreaKey", first);
    }

    public static String sessionFlagKey() {
        return join("sessionFlagKey");
    }

    /**
     * Four other methods return this fixed key: getItemIdsKey, getStoredAreaIdsKey, idListKey and
     * storedUsersKey. It therefore names a single entry whichever of these names the caller uses.
     */
    public static String sessionIdsKey() {
        return join("sessionIdsKey");
    }

    public static String sessionKey() {
        return join("sessionKey");
    }

    public static String settingKey(Object first) {
        return join("settingKey", first);
    }

    public static String settlementsCacheKey(Object first, Object second) {
        return join("settlementsCacheKey", first, second);
    }

    /**
     * Returns lastSeenKey's key for the same pair, so a start time and a last-seen value with
     * equal arguments share one entry.
     */
    public static String startTimeKey(Object first, Object second) {
        return lastSeenKey(first, second); // the time a survey was opened
    }

    public static String storedUsersKey() {
        return sessionIdsKey(); // the stored session ids, as SessionPresenter.saveSession writes them
    }

    /**
     * Uses buildLastSeenKey, not lastSeenKey. The two names differ, so this key never equals
     * startTimeKey's for the same arguments.
     */
    public static String storyShownKey(Object first, Object second) {
        return buildLastSeenKey(first, second); // when an important story was read
    }

    /**
     * surveyKey has its own name, so it never shares startTimeKey's entry.
     */
    public static String surveyKey(Object first, Object second) {
        return join("surveyKey", first, second);
    }

    public static String thumbnailKey(Object first) {
        return join("thumbnailKey", first);
    }

    public static String userJsonKey(Object first) {
        return join("userJsonKey", first);
    }

    /**
     * Distinct from settingKey's key for the same argument, since the names differ.
     */
    public static String userSettingKey(Object first) {
        return join("userSettingKey", first);
    }

    public static String whatsupBodyKey(Object first) {
        return join("whatsupBodyKey", first);
    }

    public static String whatsupHashKey(Object first) {
        return join("whatsupHashKey", first);
    }

    /**
     * Calls join directly and nothing delegates to it, so its key differs from every other
     * method's key.
     */
    public static String workingHoursConfigKey(Object first) {
        return join("workingHoursConfigKey", first);
    }
}
