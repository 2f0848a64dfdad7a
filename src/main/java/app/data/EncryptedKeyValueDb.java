/*
 * A singleton key-value store on an SQLite database opened through SQLiteAssetHelper, where every
 * key and value is encrypted with one static symmetric key and stored as Base64 text. getInstance
 * builds the helper and then loads or creates that key, so encrypt and decrypt depend on it having
 * run first. The typed helpers derive keys with MessageFormatter and either parse stored JSON with
 * ResponseParser or write JSON with Gson, all through readValue and putValue. A stored list of
 * item ids joined by a separator drives the per-item entries used by rebuildEntries,
 * getCachedItem, loadItemsByIds and removeKey.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import app.model2.HomeFeed;
import app.model2.NotificationsResponse;
import app.model2.UserSession;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import app.util.Logger2;
import app.util.ResponseParser;

import com.google.gson.Gson;

import app.prefs.SecurePrefs;

import strings.StringDecoder;

public class EncryptedKeyValueDb extends SQLiteAssetHelper {

    public static final String preferenceName = StringDecoder.decode(1689718890879175998L);
    private static final String secretKeyPrefName = StringDecoder.decode(1689718938123816254L);
    private static final String keyAliasName = StringDecoder.decode(1689718865109372222L);
    /**
     * Shared by every encrypt and decrypt call; set once by initSecretKey when getInstance first
     * creates the instance.
     */
    private static SecretKey secretKey;
    private static EncryptedKeyValueDb instance = null;

    /**
     * Deletes rows straight from the given table; unlike deleteEntry, the where arguments are
     * passed through without encryption.
     */
    public void deleteRows(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete(table, whereClause, whereArgs);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void deleteEntry(String key) {
        // Stored keys are encrypted, so the lookup value must be encrypted the same way to match
        // the row.
        key = encrypt(key);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        String whereClause = StringDecoder.decode(1689720613161061694L);
        String[] whereArgs = {key};
        db.delete(StringDecoder.decode(1689720587391257918L), whereClause, whereArgs);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public String readTripleValue(String first, String second, String third) {
        return readValue(MessageFormatter.formatTriple2(first, second, third));
    }

    public String readSimpleValue(String first) {
        return readValue(MessageFormatter.formatPrefix26(first));
    }

    public String readPairValue(String first, String second) {
        return readValue(MessageFormatter.formatPair19(first, second));
    }

    public String readValueWithArgs(String first, String second, String third) {
        return readValue(MessageFormatter.formatTriple4(first, second, third));
    }

    public String readItemValue(String first) {
        return readValue(MessageFormatter.formatPrefix5(first));
    }

    public String readMappedValue(String first, String second, String third) {
        // The second and third arguments are passed to the formatter in swapped order.
        return readValue(MessageFormatter.formatTriple10(first, third, second));
    }

    /**
     * Pairs with markValue, which writes a fixed string under the same derived key; a missing
     * entry or any other stored value counts as not marked.
     */
    public boolean isNotMarked(String key) {
        String value = readValue(MessageFormatter.formatPrefix27(key));
        return value == null || !value.equals(StringDecoder.decode(1689719977505901886L));
    }

    public void markValue(String key) {
        putValue(MessageFormatter.formatPrefix27(key), StringDecoder.decode(1689719998980738366L));
    }

    // Replaces any existing row for the key; both key and value are stored encrypted.
    public void putValue(String key, String value) {
        // The elapsed time is logged in seconds, e.g. 250 ms gives 0.25.
        long startTime = System.currentTimeMillis();
        String encryptedKey = encrypt(key);
        String encryptedValue = encrypt(value);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        String whereClause = StringDecoder.decode(1689720303923416382L);
        String[] whereArgs = {encryptedKey};
        // The old row is removed in its own transaction before the insert, so at most one row per
        // encrypted key remains after the call.
        db.delete(StringDecoder.decode(1689720278153612606L), whereClause, whereArgs);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(1689720252383808830L), encryptedKey);
        contentValues.put(StringDecoder.decode(1689720235203939646L), encryptedValue);
        // Each insert also records the write time in milliseconds.
        contentValues.put(StringDecoder.decode(1689720209434135870L), System.currentTimeMillis());
        db.insert(StringDecoder.decode(1689720157894528318L), null, contentValues);
        db.setTransactionSuccessful();
        db.endTransaction();
        Logger2.info(StringDecoder.decode(1689720132124724542L), StringDecoder.decode(1689720093470018878L) + key + StringDecoder.decode
                (1689720046225378622L) + (System.currentTimeMillis() - startTime) * 0.001);
    }

    /**
     * Clearing the store also drops the in-memory user session, so no cached session outlives the
     * stored data.
     */
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete(StringDecoder.decode(1689720750600015166L), null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
        UserSession.clearInstance();
    }

    // Reads the per-item entries, empties the table and writes them back.
    public void rebuildEntries() {
        // When no item-id list is stored, nothing is read back or deleted.
        String itemIds = readValue(MessageFormatter.getItemIdsKey());
        ArrayList prefix16Values = new ArrayList();
        ArrayList prefix2Values = new ArrayList();
        ArrayList prefix20Values = new ArrayList();
        ArrayList prefix30Values = new ArrayList();
        ArrayList prefix5Values = new ArrayList();
        ArrayList prefix28Values = new ArrayList();
        // This constant entry is read before the if, while the other constant entry is read only
        // inside it; both are saved at the end.
        String constant10Value = readValue(MessageFormatter.constantText10());
        if(itemIds != null) {
            String[] ids = itemIds.split(StringDecoder.decode(1689720033340476734L));
            int count = ids.length;
            // All values have to be collected before the table is emptied, because readValue
            // returns null for every key once the rows are gone.
            for(int i = 0; i < count; ++i) {
                String id = ids[i];
                prefix16Values.add(this.readValue(MessageFormatter.formatPrefix16(id)));
                prefix2Values.add(this.readValue(MessageFormatter.formatPrefix2(id)));
                prefix20Values.add(this.readValue(MessageFormatter.formatPrefix20(id)));
                prefix30Values.add(this.readValue(MessageFormatter.formatPrefix30(id)));
                prefix5Values.add(this.readValue(MessageFormatter.formatPrefix5(id)));
                prefix28Values.add(this.readValue(MessageFormatter.formatPrefix28(id)));
            }

            String constant6Value = this.readValue(MessageFormatter.constantText6());
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            db.delete(StringDecoder.decode(1689720024750542142L), null, null);
            db.setTransactionSuccessful();
            db.endTransaction();
            // The id list is written both before and after the per-item entries; a null value read
            // earlier is stored through encrypt as its fixed empty-value string.
            this.putValue(MessageFormatter.getItemIdsKey(), itemIds);
            for(int i = 0; i < ids.length; ++i) {
                String id = ids[i];
                this.putValue(MessageFormatter.formatPrefix16(id), (String) prefix16Values.get(i));
                this.putValue(MessageFormatter.formatPrefix2(id), (String) prefix2Values.get(i));
                this.putValue(MessageFormatter.formatPrefix20(id), (String) prefix20Values.get(i));
                this.putValue(MessageFormatter.formatPrefix30(id), (String) prefix30Values.get(i));
                this.putValue(MessageFormatter.formatPrefix5(id), (String) prefix5Values.get(i));
                this.putValue(MessageFormatter.formatPrefix28(id), (String) prefix28Values.get(i));
            }

            this.putValue(MessageFormatter.getItemIdsKey(), itemIds);
            this.putValue(MessageFormatter.constantText10(), constant10Value);
            this.putValue(MessageFormatter.constantText6(), constant6Value);
        }

    }

    public ArrayList<BaseData> getBaseDataList() {
        String query = StringDecoder.decode(1689719066972835134L);
        Cursor cursor = getReadableDatabase().rawQuery(query, null);
        ArrayList<BaseData> list = new ArrayList<>();
        // Each row of the fixed query yields one BaseData built from two named columns.
        while(cursor.moveToNext()) {
            String first = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(1689718981073489214L)));
            list.add(new BaseData(first, cursor.getString(cursor.getColumnIndex(StringDecoder.decode(1689718963893620030L)))));
        }

        cursor.close();
        return list;
    }

    public NotificationsResponse loadDetail(String key, int index) {
        NotificationsResponse response;
        String json = this.readValue(MessageFormatter.formatStringInt(key, index));
        try {
            // A parse failure is logged and replaced with a new empty response, so callers get an
            // object instead of an exception.
            response = ResponseParser.parseNotifications(json);
        }
        catch(HappyException e) {
            Logger2.error(StringDecoder.decode(1689719457814859070L), StringDecoder.decode(1689719419160153406L), e);
            response = new NotificationsResponse();
        }

        return response;
    }

    public PostponeSurvey getPostponeSurvey() {
        // Unlike the other loaders, parse errors here are not caught and reach the caller.
        return new PostponeSurvey(ResponseParser.parsePostponeSurveyInfos(this.readValue(MessageFormatter.constantText8())));
    }

    public void savePostponeSurvey(ArrayList<PostponeSurveyInfo> surveys) {
        String json = new Gson().toJson(surveys);
        this.putValue(MessageFormatter.constantText8(), json);
    }

    public boolean shouldSyncData() {
        String value = this.readValue(MessageFormatter.constantText3());
        // A missing entry or any value other than the fixed string makes this return true.
        boolean matches = value != null && (value.equals(StringDecoder.decode(1689719956031065406L)));
        return !matches;
    }

    public String readValue(String key) {
        long startTime = System.currentTimeMillis();
        // The key is encrypted first because rows are matched on the encrypted key.
        String encryptedKey = encrypt(key);
        String stored = null;
        try {
            Cursor cursor = this.getReadableDatabase().rawQuery(StringDecoder.decode(1689720561621454142L), new String[]{encryptedKey});
            // Only the first column of the first matching row is used; no row leaves found null.
            String found = cursor.moveToFirst() ? cursor.getString(0) : null;
            cursor.close();
            stored = found;
        }
        catch(Exception e) {
        }

        Logger2.info(StringDecoder.decode(1689720398412696894L), StringDecoder.decode(1689720359757991230L) + key + StringDecoder
                .decode(1689720316808318270L) + (System.currentTimeMillis() - startTime) * 0.001);
        // decrypt turns a null or empty stored value into null, and returns text it cannot decrypt
        // unchanged.
        return this.decrypt(stored);
    }

    public void saveChatMessages(ChatMessageList messages) {
        String json = new Gson().toJson(messages);
        // Shares its key with getChatMessages, which parses the same JSON back into a
        // ChatMessageList.
        this.putValue(MessageFormatter.constantText1(), json);
    }

    public ArrayList<Story> getStories(String key) {
        HomeFeed feed;
        try {
            feed = ResponseParser.parsePromotionalContent(this.readValue(key));
        }
        catch(HappyException e) {
            Logger2.error(StringDecoder.decode(1689719543714204990L), StringDecoder.decode(1689719505059499326L), e);
            feed = null;
        }

        // Both a parse error and a null feed end in an empty list, never null.
        ArrayList<Story> emptyList = new ArrayList<>();
        return feed != null ? feed.getWall() : emptyList;
    }

    // When the entry can't be parsed, the stored item entries are rewritten and rows are cleaned up.
    public UserSession getCachedItem(String id) {
        UserSession session;
        try {
            session = ResponseParser.parseUserSession(this.readValue(MessageFormatter.formatPrefix16(id)));
        }
        catch(HappyException e) {
            Logger2.error(StringDecoder.decode(1689719934556228926L), StringDecoder.decode(1689719895901523262L), e);
            session = null;
        }

        // The repair runs only when the session could not be parsed; the method still returns null
        // in that case.
        if(session == null) {
            String itemIds = this.readValue(MessageFormatter.getItemIdsKey());
            if(!TextUtils.isEmpty(itemIds)) {
                String[] ids = itemIds.split(StringDecoder.decode(1689719848656883006L));
                int count = ids.length;
                for(int i = 0; i < count; ++i) {
                    String itemId = ids[i];
                    // Each value is read back decrypted and written again through putValue, which
                    // re-encrypts it and replaces the row with a fresh timestamp; empty values are
                    // skipped.
                    String itemValue = this.readValue(MessageFormatter.formatPrefix16(itemId));
                    String otherValue = this.readValue(MessageFormatter.formatPrefix30(itemId));
                    if(!TextUtils.isEmpty(itemValue)) {
                        this.putValue(MessageFormatter.formatPrefix16(itemId), itemValue);
                    }

                    if(!TextUtils.isEmpty(otherValue)) {
                        this.putValue(MessageFormatter.formatPrefix30(itemId), otherValue);
                    }
                }

                // After rewriting, rows matching a fixed clause and argument are deleted from a
                // fixed table.
                this.deleteRows(StringDecoder.decode(1689719840066948414L), StringDecoder.decode(1689719814297144638L), new String[]{
                        StringDecoder.decode(1689719762757537086L)});
            }
        }

        return session;
    }

    public void deleteRecord(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // The key is placed as given, without encryption, between two fixed pieces of the where
        // clause, and no where arguments are passed.
        String whereClause = StringDecoder.decode(1689719217296690494L) + key + StringDecoder.decode(1689719165757082942L);
        String table = StringDecoder.decode(1689719152872181054L);
        db.delete(table, whereClause, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public UserSession findCachedItem(String id, String companyId) {
        UserSession result = null;
        // A company match is tried first over all cached sessions, so each listed session needs a
        // non-null company here.
        if(!TextUtils.isEmpty(companyId)) {
            Iterator<UserSession> iterator = this.loadItemsByIds(this.readValue(MessageFormatter.getItemIdsKey())).iterator();
            while(iterator.hasNext()) {
                UserSession session = iterator.next();
                if(!session.getCompany().getId().equals(companyId)) {
                    continue;
                }

                result = session;
                break;
            }
        }

        // The id lookup is only a fallback, used when no session matched the company or the
        // company id was empty.
        if(result == null && !TextUtils.isEmpty(id)) {
            result = this.getCachedItem(id);
        }

        return result;
    }

    public ArrayList<Skill> getSkills(String first, String second) {
        ArrayList<Skill> skills = new ArrayList<>();
        try {
            // The list starts empty so a parse error still returns an empty list.
            skills = ResponseParser.parseSkills(this.readValue(MessageFormatter.formatPair17(first, second)));
            return skills;
        }
        catch(HappyException e) {
            Logger2.error(StringDecoder.decode(1689719629613550910L), StringDecoder.decode(1689719590958845246L), e);
            return skills;
        }
    }

    public String removeKey(String key) {
        String itemIds = this.readValue(MessageFormatter.getItemIdsKey());
        String[] ids = new String[0];
        if(!TextUtils.isEmpty(itemIds)) {
            ids = itemIds.split(StringDecoder.decode(1689719127102377278L));
        }

        // The new list is built from a fixed starting string; while it is still empty the next id
        // is appended alone, otherwise after the separator.
        String result = StringDecoder.decode(1689719118512442686L);
        int count = ids.length;
        for(int i = 0; i < count; ++i) {
            String id = ids[i];
            // Every occurrence of the key is dropped. For example, with ids a, b, c, key b and an
            // empty start, the result is a, then the separator and c.
            if(!id.equals(key)) {
                if(TextUtils.isEmpty(result)) {
                    result += id;
                }
                else {
                    result += StringDecoder.decode(1689719114217475390L) + id;
                }
            }
        }

        // The rebuilt list is saved even when the key was not present.
        this.putValue(MessageFormatter.getItemIdsKey(), result);
        return result;
    }

    public ChatMessageList getChatMessages() {
        return ResponseParser.parseChatMessageList(this.readValue(MessageFormatter.constantText1()));
    }

    // Values that already decrypt are returned unchanged; an empty value is stored as a fixed string.
    private String encrypt(String value) {
        String emptyValue = StringDecoder.decode(1689719105627540798L);
        if(!TextUtils.isEmpty(value)) {
            // decrypt returns its input unchanged when it cannot decrypt it, so equality here
            // means the value is still plain text. Encrypting an already encrypted value therefore
            // returns it as is.
            if(value.equals(this.decrypt(value))) {
                try {
                    byte[] bytes = value.getBytes();
                    Cipher cipher = Cipher.getInstance(StringDecoder.decode(1689719101332573502L));
                    // Mode 1 is Cipher.ENCRYPT_MODE; Base64 flag 0 is DEFAULT, matching the decode
                    // in decrypt.
                    cipher.init(1, secretKey);
                    value = Base64.encodeToString(cipher.doFinal(bytes), 0);
                    return value;
                }
                catch(Exception e) {
                    e.printStackTrace();
                    return value;
                }
            }

            return value;
        }

        // A null or empty input is stored as this fixed string instead of being encrypted.
        value = emptyValue;
        return value;
    }

    public ArrayList<UserSession> loadItemsByIds(String itemIds) {
        ArrayList<UserSession> sessions = new ArrayList<>();
        if(!TextUtils.isEmpty(itemIds)) {
            // Each id goes through getCachedItem, so a session that fails to parse triggers that
            // method's rewrite step and is left out of the result.
            String[] ids = itemIds.split(StringDecoder.decode(1689719225886625086L));
            int count = ids.length;
            for(int i = 0; i < count; ++i) {
                String id = ids[i];
                UserSession session = this.getCachedItem(id);
                if(session != null) {
                    sessions.add(session);
                }
            }
        }

        return sessions;
    }

    // Returns the input unchanged when it can't be decrypted.
    public String decrypt(String value) {
        if(!TextUtils.isEmpty(value)) {
            try {
                // Mode 2 is Cipher.DECRYPT_MODE; the text must be Base64 and must be encrypted
                // with the current secretKey, or the input is returned as it was.
                byte[] bytes = Base64.decode(value, 0);
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(1689719084152704318L));
                cipher.init(2, secretKey);
                value = new String(cipher.doFinal(bytes));
                return value;
            }
            catch(Exception e) {
                return value;
            }
        }

        // Null and empty input both give null, which is how readValue reports a missing entry.
        value = null;
        return value;
    }

    private static void initSecretKey(Context context) {
        String storedKey = SecurePrefs.getString(context, StringDecoder.decode(1689720948168510782L));
        // On first use there is no stored key, so a new 256-bit key is generated, kept in
        // secretKey and saved Base64-encoded to SecurePrefs.
        if(TextUtils.isEmpty(storedKey)) {
            try {
                SecureRandom random = new SecureRandom();
                KeyGenerator generator = KeyGenerator.getInstance(StringDecoder.decode(1689720866564132158L));
                generator.init(256, random);
                EncryptedKeyValueDb.secretKey = generator.generateKey();
                storedKey = Base64.encodeToString(EncryptedKeyValueDb.secretKey.getEncoded(), 0);
                SecurePrefs.putString(context, StringDecoder.decode(1689720849384262974L), storedKey);
                return;
            }
            catch(NoSuchAlgorithmException e) {
                e.printStackTrace();
                return;
            }
        }

        // Later runs rebuild the key from the stored Base64 bytes so that data written earlier can
        // still be decrypted.
        byte[] keyBytes = Base64.decode(storedKey, 0);
        EncryptedKeyValueDb.secretKey = new SecretKeySpec(keyBytes, 0, keyBytes.length, StringDecoder.decode(1689720767779884350L));
    }

    public static EncryptedKeyValueDb getInstance(Context context) {
        // The key is loaded right after the first construction; later calls return the same
        // instance and do not touch the key.
        if(EncryptedKeyValueDb.instance == null) {
            EncryptedKeyValueDb.instance = new EncryptedKeyValueDb(context);
            EncryptedKeyValueDb.initSecretKey(context);
        }

        return EncryptedKeyValueDb.instance;
    }

    private EncryptedKeyValueDb(Context context) {
        // Passes the database name and schema version 2 to SQLiteAssetHelper, with the default
        // cursor factory.
        super(context, StringDecoder.decode(1689720995413151038L), null, 2);
    }
}
