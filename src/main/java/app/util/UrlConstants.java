/*
 * Holds thirty-eight string constants and two helpers that insert caller values into URLs served
 * from the API base URL. Every constant is computed once, when the class is first loaded, by
 * decoding a long. injectParam and injectParams follow the same pattern. An empty URL yields a
 * decoded default, and a URL outside ApiClient.getBaseUrl() or a null value comes back unchanged.
 * Otherwise two decoded markers in the URL are each replaced with text that carries the value.
 */
package app.util;

import static strings.StringDecoder.decode;

import android.text.TextUtils;

import network.ApiClient;

public class UrlConstants {

    /**
     * Decoded when the class initialises, so a failure in decode surfaces as a
     * class-initialisation error on first use of any member.
     */
    public static final String STRING_01 = decode(1689668738546060606L);

    public static final String STRING_02 = decode(1689668665531616574L);

    public static final String STRING_03 = decode(1689668626876910910L);

    public static final String STRING_04 = decode(1689668618286976318L);

    public static final String STRING_05 = decode(1689668583927237950L);

    public static final String STRING_06 = decode(1689668549567499582L);

    public static final String STRING_07 = decode(1689668523797695806L);

    public static final String STRING_08 = decode(1689668498027892030L);

    public static final String STRING_09 = decode(1689668472258088254L);

    public static final String STRING_10 = decode(1689668446488284478L);

    public static final String STRING_11 = decode(1689668412128546110L);

    public static final String STRING_12 = decode(1689668373473840446L);

    public static final String STRING_13 = decode(1689668339114102078L);

    public static final String STRING_14 = decode(1689668313344298302L);

    public static final String STRING_15 = decode(1689668278984559934L);

    public static final String STRING_16 = decode(1689668253214756158L);

    public static final String STRING_17 = decode(1689668227444952382L);

    public static final String STRING_18 = decode(1689668201675148606L);

    public static final String STRING_19 = decode(1689668175905344830L);

    public static final String STRING_20 = decode(1689668141545606462L);

    public static final String STRING_21 = decode(1689668115775802686L);

    public static final String STRING_22 = decode(1689668090005998910L);

    public static final String STRING_23 = decode(1689668064236195134L);

    public static final String STRING_24 = decode(1689668038466391358L);

    public static final String STRING_25 = decode(1689668012696587582L);

    public static final String STRING_26 = decode(1689667986926783806L);

    public static final String STRING_27 = decode(1689667948272078142L);

    public static final String STRING_28 = decode(1689667913912339774L);

    public static final String STRING_29 = decode(1689667888142535998L);

    public static final String STRING_30 = decode(1689667862372732222L);

    public static final String STRING_31 = decode(1689667836602928446L);

    public static final String STRING_32 = decode(1689667810833124670L);

    public static final String STRING_33 = decode(1689667785063320894L);

    public static final String STRING_34 = decode(1689667759293517118L);

    public static final String STRING_35 = decode(1689667733523713342L);

    public static final String STRING_36 = decode(1689667699163974974L);

    public static final String STRING_37 = decode(1689667664804236606L);

    public static final String STRING_38 = decode(1689667600379727166L);

    public static String injectParam(String url, String param) {
        // Null or empty URLs return the decoded default rather than null.
        if (TextUtils.isEmpty(url)) {
            return decode(1689669361316318526L);
        }
        // The base-URL check limits injection to this API's URLs; other URLs and a null param pass
        // through unchanged.
        if (param != null && url.contains(ApiClient.getBaseUrl())) {
            // String.replace swaps every occurrence of each marker, and a marker absent from the
            // URL leaves it as is. The second replace runs on the first one's result, so text
            // inserted by the first is also searched.
            return url.replace(decode(1689669357021351230L), decode(1689669292596841790L) + param + decode(1689669219582397758L) + decode(1689669210992463166L))
                    .replace(decode(1689669172337757502L), decode(1689669137978019134L) + param + decode(1689669064963575102L) + decode(1689669056373640510L));
        }
        return url;
    }

    public static String injectParams(String url, String key, String param) {
        if (TextUtils.isEmpty(url)) {
            return decode(1689669017718934846L);
        }
        if (key != null && param != null && url.contains(ApiClient.getBaseUrl())) {
            // The value has one decoded substring swapped for another before it is inserted; the
            // key is inserted as given.
            var encodedValue = param.replace(decode(1689669013423967550L), decode(1689669004834032958L));
            // Same two-marker replacement as injectParam, with the key placed before the adjusted
            // value in each insertion.
            return url.replace(decode(1689669000539065662L), decode(1689668936114556222L) + key + decode(1689668863100112190L) + encodedValue)
                    .replace(decode(1689668854510177598L), decode(1689668820150439230L) + key + decode(1689668747135995198L) + encodedValue);
        }
        return url;
    }
}
