/*
 * Static helpers shared across the app: span styling of text, tinting of input widgets, ready-made
 * placeholder areas, categories and banners, and parsing or formatting of strings, dates,
 * durations, distances and file names. The four palette fields are filled by setColors and read
 * later by tintCheckBox, tintSpinner and applyDefaultTint, so setColors has to run first or those
 * helpers use 0. Most literals come from StringDecoder.decode and most visible labels from
 * TranslationManager.getTranslation. Text helpers build on one another: the bold helpers run the
 * token replacers first, normalizeMarkup runs stripMarkupBlocks and then trimTrailing, and
 * formatTimeRange relies on padTwoDigits. One SecureRandom instance feeds both randomLetters and
 * randomInRange.
 */
package com.valtevel.woworker.utils;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.exifinterface.media.ExifInterface;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DocumentProfile;

import app.ui.base.TripleValue;

import app.util.DateUtils;
import app.util.Logger2;
import app.util.TranslationManager;

import strings.StringDecoder;
import autoplay.AutoplayStatus;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilidades generales
 */
public class AppUtils {
    /**
     * App palette as ARGB ints, written only by setColors; as static ints they hold 0 (fully
     * transparent) until setColors runs.
     */
    public static int colorPrimary;
    public static int colorSecondary;
    public static int colorTertiary;
    public static int colorHighlight;
    /**
     * One shared SecureRandom for randomLetters and randomInRange, created when the class loads.
     */
    public static SecureRandom random = new SecureRandom();

    /**
     * First puts stringToBold into the message through replaceTokens, then bolds only its first
     * occurrence. The text must contain stringToBold after replacement: otherwise indexOf returns
     * -1 and setSpan throws.
     */
    public static Spannable boldSubstring(String message, String stringToBold) {
        message = replaceTokens(message, stringToBold);
        int startPos = message.indexOf(stringToBold);
        Spannable boldSpanText = new SpannableString(message);
        boldSpanText.setSpan(new StyleSpan(Typeface.BOLD), startPos, startPos + stringToBold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return boldSpanText;
    }

    /**
     * Rotates about the origin and lets createBitmap fit the result, so a 90 degree turn of a
     * 400x300 bitmap gives 300x400; filtering is on and the source bitmap is left as it is.
     */
    private static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * replaceNamedTokens fills two different placeholders, one with each string, and each string
     * then gets bold on its first occurrence only. Both strings must be present in the result,
     * because a -1 start makes setSpan throw.
     */
    public static Spannable boldTwoSubstrings(String message, String stringToBold1, String stringToBold2) {
        message = replaceNamedTokens(message, stringToBold1, stringToBold2);
        int startPos1 = message.indexOf(stringToBold1);
        int startPos2 = message.indexOf(stringToBold2);
        Spannable boldSpanText = new SpannableString(message);
        boldSpanText.setSpan(new StyleSpan(Typeface.BOLD), startPos1, startPos1 + stringToBold1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        boldSpanText.setSpan(new StyleSpan(Typeface.BOLD), startPos2, startPos2 + stringToBold2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return boldSpanText;
    }

    public static Spanned htmlToSpanned(String htmlText) {
        // From API 24 the flag-taking overload is called in legacy mode; older devices use the
        // single-argument form, and both return a Spanned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        else
            return Html.fromHtml(htmlText);
    }

    public static String normalizeMarkup(String data) {
        // Marked blocks are rewritten before the five literal replacements; each replacement works
        // on the output of the one before it, so their order decides the result.
        data = stripMarkupBlocks(data);
        data = data.replace(StringDecoder.decode(1689659723409706302L), StringDecoder.decode(1689659706229837118L));
        data = data.replace(StringDecoder.decode(1689659689049967934L), StringDecoder.decode(1689659663280164158L));
        data = data.replace(StringDecoder.decode(1689659637510360382L), StringDecoder.decode(1689659620330491198L));
        data = data.replace(StringDecoder.decode(1689659603150622014L), StringDecoder.decode(1689659577380818238L));
        data = data.replace(StringDecoder.decode(1689659551611014462L), StringDecoder.decode(1689659543021079870L));
        // subSequence over the full length just hands the whole string to trimTrailing as a
        // CharSequence, which then cuts trailing whitespace.
        data = trimTrailing(data.subSequence(0, data.length())).toString();
        return data;
    }

    /**
     * Builds 20 lowercase letters: nextFloat is in [0, 1), times 26 and cast to int gives 0 to 25,
     * so 0.5f maps to 13, which is 'n'.
     */
    public static String randomLetters() {
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++)
            sb.append((char) ('a' + (int) (random.nextFloat() * ('z' - 'a' + 1))));
        return sb.toString();
    }

    /**
     * Returns str.length() when find is absent, so callers can sort several candidate ends and use
     * the smallest as a boundary; for example "abc" with "x" gives 3.
     */
    private static int indexOfOrLength(String str, String find, int start) {
        int idx = str.indexOf(find, start);
        if (idx == -1)
            return str.length();
        return idx;
    }

    /**
     * Null or empty names give the starting constant, uppercased. Otherwise the trimmed name is
     * split by regex: two or more parts give the first letter of each of the first two, with a
     * default letter for an empty part; a single part gives its first two characters, or one if it
     * is a single character, so a lone part "ana" gives "AN".
     */
    public static String getInitials(String currentUsername) {
        String initials = StringDecoder.decode(1689657979652984126L);
        if (!TextUtils.isEmpty(currentUsername)) {
            String[] usernameSplit = currentUsername.trim().split(StringDecoder.decode(1689657975358016830L));
            if (usernameSplit.length > 1) {
                String defaultFirstLetter = StringDecoder.decode(1689657966768082238L);
                String defaultSecondLetter = StringDecoder.decode(1689657962473114942L);
                initials = ((!TextUtils.isEmpty(usernameSplit[0])) ? usernameSplit[0].substring(0, 1) : defaultFirstLetter) + ((!TextUtils.isEmpty(usernameSplit[1])) ? usernameSplit[1].substring(0, 1) : defaultSecondLetter);
            } else {
                initials = (usernameSplit[0].length() > 1) ? usernameSplit[0].substring(0, 2) : usernameSplit[0].substring(0, 1);
            }
        }
        return initials.toUpperCase();
    }

    /**
     * Reads TextView's private fields by reflection to get the cursor drawable resource and the
     * editor object, tints a fresh copy of that drawable with SRC_IN, and writes it into the
     * editor's field. Any exception, such as a field absent on a given platform version, is
     * swallowed and the cursor keeps its look; a null editText does nothing.
     */
    public static void setCursorColor(EditText editText, int color) {
        if (null == editText) return;
        try {
            Field fCursorDrawableRes = TextView.class.getDeclaredField(StringDecoder.decode(1689661273892900158L));
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);
            Field fEditor = TextView.class.getDeclaredField(StringDecoder.decode(1689661192288521534L));
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), mCursorDrawableRes);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // The editor field takes an array, and both slots share the same tinted drawable.
            Drawable[] drawables = {drawable, drawable};
            Field fCursorDrawable = editor.getClass().getDeclaredField(StringDecoder.decode(1689661157928783166L));
            fCursorDrawable.setAccessible(true);
            fCursorDrawable.set(editor, drawables);
        } catch (Exception ignored) {
        }
    }

    public static float getAvailableStorageMb() {
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The long casts come before the multiply so a large volume does not overflow int:
        // 4096-byte blocks times 1,000,000 free blocks is 4,096,000,000 bytes, over int range,
        // which divided by 1,048,576 gives 3906.25 MB.
        return (long) fs.getBlockSize() * (long) fs.getAvailableBlocks() / (1024.f * 1024.f);
    }

    /**
     * Writes the count, a separator constant, then one message: exactly 1 picks messageOne, above
     * 1 picks messageMany, and 0 or any negative value such as -3 picks messageZero.
     */
    public static String formatCountLabel(String messageZero, String messageOne, String messageMany, int count) {
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append(count);
        titleBuilder.append(StringDecoder.decode(1689661282482834750L));
        if (count == 1) {
            titleBuilder.append(messageOne);
        } else if (count > 1) {
            titleBuilder.append(messageMany);
        } else {
            titleBuilder.append(messageZero);
        }
        return titleBuilder.toString();
    }

    /**
     * Each hour goes through padTwoDigits, which prefixes values below 10, and the two are joined
     * by a separator constant.
     */
    public static String formatTimeRange(int initHours, int endHours) {
        String init = padTwoDigits(initHours);
        String finish = padTwoDigits(endHours);
        return (init + StringDecoder.decode(1689659882323496254L) + finish);
    }

    /**
     * Maps 1 through 7 to one less, so 1 gives 0. Any other value makes levels.get return null,
     * and unboxing that to int throws NullPointerException. The map is rebuilt on every call.
     */
    public static int getPreviousLevel(int currentLevel) {
        Map<Integer, Integer> levels = new HashMap<>();
        levels.put(2, 1);
        levels.put(3, 2);
        levels.put(4, 3);
        levels.put(5, 4);
        levels.put(6, 5);
        levels.put(7, 6);
        levels.put(1, 0);
        return levels.get(currentLevel);
    }

    public static void tintCheckBox(CheckBox view) {
        if (view == null) return;
        // ColorStateList uses the first row that matches, so the empty row must come last as the
        // catch-all; both rows get colorPrimary, so the box has the same tint checked or not.
        int[][] states = {
                {android.R.attr.state_checked},
                {}
        };
        int[] colors = new int[2];
        colors[1] = colors[0] = colorPrimary;
        ColorStateList myList = new ColorStateList(states, colors);
        CompoundButtonCompat.setButtonTintList(view, myList);
    }

    /**
     * Returns a new list holding, in input order, only categories of type 5, 6 or 7; among the
     * category builders here only createAnnouncementsCategory and createFeedbackCategory (type 5)
     * pass.
     */
    public static ArrayList<Category> filterCategories(ArrayList<Category> categories) {
        ArrayList<Category> filtered = new ArrayList<>();
        for (Category category : categories) {
            if (category.getType() == 7 || category.getType() == 6 || category.getType() == 5)
                filtered.add(category);
        }
        return filtered;
    }

    /**
     * Reaction types 4 to 7 each have two translation keys picked by like; any other type uses one
     * shared key whatever like is.
     */
    public static String getSpecialLabel(boolean like, int reactionType) {
        String message;
        switch (reactionType) {
            case 4:
                message = (like) ? TranslationManager.getTranslation(StringDecoder.decode(1689663120728837438L)) : TranslationManager.getTranslation(StringDecoder.decode(1689663086369099070L));
                break;
            case 5:
                message = (like) ? TranslationManager.getTranslation(StringDecoder.decode(1689663374131907902L)) : TranslationManager.getTranslation(StringDecoder.decode(1689663318297333054L));
                break;
            case 6:
                message = (like) ? TranslationManager.getTranslation(StringDecoder.decode(1689663219513085246L)) : TranslationManager.getTranslation(StringDecoder.decode(1689663167973477694L));
                break;
            case 7:
                message = (like) ? TranslationManager.getTranslation(StringDecoder.decode(1689663266757725502L)) : TranslationManager.getTranslation(StringDecoder.decode(1689663240987921726L));
                break;
            default:
                message = TranslationManager.getTranslation(StringDecoder.decode(1689663056304327998L));
                break;
        }
        return message;
    }

    /**
     * Changes only the alpha channel: an opaque color with alpha 255 and factor 0.7 gives 178.5,
     * rounded to 179, with RGB untouched.
     */
    public static int withAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Runs the steps in a fixed order: EditTextTint, background tint list, background color
     * filter, highlight color, cursor, the left drawable in baseColor and the right one in the
     * black30 resource color. The state list is built before the null check, but a null editText
     * still returns before anything is applied.
     */
    public static void tintEditText(EditText editText, int baseColor, int _colorHighlight) {
        ColorStateList colorStateList = ColorStateList.valueOf(baseColor);
        if (null == editText) return;
        try {
            EditTextTint.tint(editText, baseColor);
            // On API 21 exactly the View method is called directly; on all other levels ViewCompat
            // applies the tint list.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                editText.setBackgroundTintList(colorStateList);
            } else {
                ViewCompat.setBackgroundTintList(editText, colorStateList);
            }
            editText.getBackground().setColorFilter(baseColor, PorterDuff.Mode.SRC_IN);
            editText.setHighlightColor(_colorHighlight);
            setCursorColor(editText, baseColor);
            tintStartDrawable(editText, baseColor);
            tintEndDrawable(editText, editText.getContext().getResources().getColor(R.color.black30));
        } catch (EditTextTint.EditTextTintError e) {
            Logger2.error(StringDecoder.decode(1689661089209306430L), StringDecoder.decode(1689661063439502654L), e);
        } catch (NoSuchMethodError e) {
            Logger2.error(StringDecoder.decode(1689660999014993214L), StringDecoder.decode(1689660973245189438L), e);
            ViewCompat.setBackgroundTintList(editText, colorStateList);
            editText.getBackground().setColorFilter(baseColor, PorterDuff.Mode.SRC_IN);
            setCursorColor(editText, baseColor);
        }
    }

    public static int parseColorVariant(String color, String replace) {
        // Drops the first character of color, for example "#336699" becomes "336699", and puts the
        // decoded prefix plus replace in front before Color.parseColor, which throws
        // IllegalArgumentException on text it cannot parse.
        return Color.parseColor(StringDecoder.decode(1689660908820679998L) + replace + color.substring(1));
    }

    /**
     * Both unchecked and checked states get the same color, so the button keeps one tint in either
     * state; invalidate forces a redraw with it.
     */
    public static void tintRadioButton(RadioButton radioButton, int color) {
        if (null == radioButton) return;
        int[][] states = {
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked} // checked
        };

        int[] colors = new int[]{
                color,
                color
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        radioButton.setButtonTintList(colorStateList);
        radioButton.invalidate();
    }

    /**
     * The fixed negative ids -8, -7, -9, -10, -2 and -5 tell the built-in areas apart from each
     * other. The icon field stores the drawable resource id as decimal text, where createHomeArea
     * may store a URL in the same field.
     */
    public static CompanyArea createConversationsArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-8));
        area.setName(TranslationManager.getTranslation(StringDecoder.decode(1689661364087213374L)));
        area.setIcon(String.valueOf(R.drawable.grouppickercell_icon_conversations));
        area.setInteractiveEnabled(1);
        return area;
    }

    /**
     * Id and type are both -7. A null or empty url falls back to the bundled drawable's resource
     * id written as text; the categories list starts empty, not null.
     */
    public static CompanyArea createHomeArea(String url) {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-7));
        area.setType(String.valueOf(-7));
        area.setName(TranslationManager.getTranslation(StringDecoder.decode(1689661303957671230L)));
        if (TextUtils.isEmpty(url))
            area.setIcon(String.valueOf(R.drawable.grouppickercell_icon_home));
        else
            area.setIcon(url);
        area.setCategories(new ArrayList<Category>());
        area.setInteractiveEnabled(1);
        return area;
    }

    /**
     * Each of thumb and track is tinted only when present. No mutate() is called here, unlike
     * tintStartDrawable, so the filter goes on the drawable instance the switch hands back.
     */
    public static void tintSwitch(Switch aSwitch, int color) {
        if (null == aSwitch) return;
        if (aSwitch.getThumbDrawable() != null)
            aSwitch.getThumbDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        if (aSwitch.getTrackDrawable() != null)
            aSwitch.getTrackDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public static CompanyArea createEventsArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-9));
        area.setName(TranslationManager.getTranslation(StringDecoder.decode(1689661535885905214L)));
        area.setIcon(String.valueOf(R.drawable.grouppickercell_icon_events));
        area.setInteractiveEnabled(1);
        return area;
    }

    /**
     * The thumb uses thumbColor when unchecked and trackColor when checked; the track uses the
     * same pair through withAlpha at 0.7, so an opaque color ends up with alpha 179.
     */
    public static void tintSwitchCompat(SwitchCompat aSwitch, int thumbColor, int trackColor) {
        if (null == aSwitch) return;
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // Unchecked
                new int[]{android.R.attr.state_checked} // checked
        };
        int[] thumbColors = new int[]{
                thumbColor,
                trackColor
        };
        int[] trackColors = new int[]{
                withAlpha(thumbColor, 0.7f),
                withAlpha(trackColor, 0.7f)
        };
        DrawableCompat.setTintList(
                DrawableCompat.wrap(aSwitch.getThumbDrawable()),
                new ColorStateList(states, thumbColors));
        DrawableCompat.setTintList(
                DrawableCompat.wrap(aSwitch.getTrackDrawable()),
                new ColorStateList(states, trackColors));
    }

    public static CompanyArea createSurveysArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-10));
        area.setName(TranslationManager.getTranslation(StringDecoder.decode(1689661583130545470L)));
        area.setIcon(String.valueOf(R.drawable.grouppickercell_icon_surveys));
        area.setInteractiveEnabled(1);
        return area;
    }

    /**
     * Bold spans run from start up to end + 1, so the marker character at end is included in the
     * bold.
     */
    public static SpannableString boldMarkdown(StringBuilder sb) {
        SpannableString ss = new SpannableString(sb);

        // Each span runs from the position after the previous closing marker up to the next marker
        int end = sb.indexOf(StringDecoder.decode(1689657064824950078L));
        if (end != -1) {
            int start = 0;
            while (start != -1 && end != -1) {
                ss.setSpan(new StyleSpan(Typeface.BOLD), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search for the next start begins at end itself, not end + 1, so a start
                // marker lying exactly at end is found there; the increment then moves start past
                // it, and the loop stops once either search returns -1.
                start = sb.indexOf(StringDecoder.decode(1689657056235015486L), end);
                if (start != -1) start++;
                end = sb.indexOf(StringDecoder.decode(1689657047645080894L), start);
            }
        }
        return ss;
    }

    /**
     * The only area builder here that turns on reactions and comments as well as interaction, and
     * the only one given type 5.
     */
    public static CompanyArea createNetworkArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-2));
        area.setName(TranslationManager.getTranslation(StringDecoder.decode(1689661492936232254L)));
        area.setIcon(String.valueOf(R.drawable.grouppickercell_icon_network));
        area.setInteractiveEnabled(1);
        area.setInteractiveReaction(1);
        area.setInteractiveComment(1);
        area.setType(String.valueOf(5));
        return area;
    }

    public static void tintStartDrawable(EditText editText, int color) {
        // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left drawable;
        // mutate() is called first so the color filter does not reach other views sharing the
        // drawable's state.
        Drawable[] drawables = editText.getCompoundDrawables();
        Drawable start_drawable = drawables[0];

        if (null != start_drawable) {
            start_drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Id -5, no type and no categories list, unlike createHomeArea, which sets both.
     */
    public static CompanyArea createGroupsArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-5));
        area.setName(TranslationManager.getTranslation(StringDecoder.decode(1689661445691591998L)));
        area.setIcon(String.valueOf(R.drawable.grouppickercell_icon_groups));
        area.setInteractiveEnabled(1);
        return area;
    }

    public static void tintEndDrawable(EditText editText, int color) {
        Drawable[] drawables = editText.getCompoundDrawables();
        // Index 2 is the right-hand compound drawable; it is mutated before filtering for the same
        // reason as in tintStartDrawable.
        Drawable end_drawable = drawables[2];
        if (null != end_drawable) {
            end_drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Takes a Calendar.DAY_OF_WEEK value, where SUNDAY is 1 and SATURDAY is 7; a value outside
     * that range gets the untranslated fallback constant.
     */
    private static String getDayName(int dayOfTheWeek) {
        if (dayOfTheWeek == Calendar.MONDAY)
            return TranslationManager.getTranslation(StringDecoder.decode(1689662824376094014L));
        else if (dayOfTheWeek == Calendar.TUESDAY)
            return TranslationManager.getTranslation(StringDecoder.decode(1689662755656617278L));
        else if (dayOfTheWeek == Calendar.WEDNESDAY)
            return TranslationManager.getTranslation(StringDecoder.decode(1689662686937140542L));
        else if (dayOfTheWeek == Calendar.THURSDAY)
            return TranslationManager.getTranslation(StringDecoder.decode(1689662618217663806L));
        else if (dayOfTheWeek == Calendar.FRIDAY)
            return TranslationManager.getTranslation(StringDecoder.decode(1689662549498187070L));
        else if (dayOfTheWeek == Calendar.SATURDAY)
            return TranslationManager.getTranslation(StringDecoder.decode(1689662480778710334L));
        else if (dayOfTheWeek == Calendar.SUNDAY)
            return TranslationManager.getTranslation(StringDecoder.decode(1689662412059233598L));
        return StringDecoder.decode(1689662343339756862L);
    }

    /**
     * A null input gives a constant. Otherwise the loop walks back from the last character while
     * it is whitespace, leaving i on the last non-whitespace index: "ab  " stops at i = 1 and
     * returns "ab", and all-whitespace input ends at -1 and returns an empty sequence.
     */
    public static CharSequence trimTrailing(CharSequence str) {
        if (str == null)
            return StringDecoder.decode(1689659865143627070L);
        int i = str.length();
        while (--i >= 0 && Character.isWhitespace(str.charAt(i)))
            ;
        return str.subSequence(0, i + 1);
    }

    private static final String stringKey = StringDecoder.decode(1689656966040702270L);

    /**
     * Uses find(), so a match anywhere in data counts, not only a whole-string match; the shared
     * pattern is compiled once when the class loads.
     */
    public static boolean containsHexColor(String data) {
        return AppUtils.hexColorPattern.matcher(data).find();
    }

    /**
     * distanceTo gives meters, rounded to a whole number but kept as a double. Under 1 returns a
     * constant; under 1000 concatenates the double, so 250.4 m becomes "250.0" plus a unit; from
     * 1000 up, 1534.4 becomes 1534.0 and 1.534 is passed to String.format.
     */
    public static String formatDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        Location location1 = new Location(StringDecoder.decode(1689659242373369150L));
        location1.setLatitude(latitude1);
        location1.setLongitude(longitude1);
        Location location2 = new Location(StringDecoder.decode(1689659238078401854L));
        location2.setLatitude(latitude2);
        location2.setLongitude(longitude2);
        double distance = Math.round(location1.distanceTo(location2));
        if (distance < 1) return StringDecoder.decode(1689659233783434558L);
        else if (distance < 1000) return distance + StringDecoder.decode(1689659229488467262L);
        else return String.format(StringDecoder.decode(1689659220898532670L), distance / 1000) + StringDecoder.decode(1689659199423696190L);
    }

    /**
     * Compiled once for all containsHexColor calls, ignoring case.
     */
    private static final Pattern hexColorPattern = Pattern.compile(StringDecoder.decode(1689656940270898494L), Pattern.CASE_INSENSITIVE);

    /**
     * Compiles its pattern on every call and uses matches(), so the whole input must fit, not just
     * part of it; a null input throws NullPointerException from the matcher.
     */
    private static boolean isValidColor(String input) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(1689660002582580542L));
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * String.split takes a regex and drops trailing empty strings, so a trailing separator returns
     * the piece before it, not an empty string.
     */
    public static String getLastToken(String file) {
        String[] tokens = file.split(StringDecoder.decode(1689658529408798014L));
        return tokens[tokens.length - 1];
    }

    /**
     * The parameter holds the whole input. It is cut at the first occurrence of one constant,
     * returns null unless a second constant appears, keeps what follows that constant's last
     * occurrence, cuts the rest at two further constants, and lowercases it.
     */
    public static String getBaseName(String ext) {
        if (ext.contains(StringDecoder.decode(1689658641077947710L)))
            ext = ext.substring(0, ext.indexOf(StringDecoder.decode(1689658632488013118L)));
        if (ext.lastIndexOf(StringDecoder.decode(1689658623898078526L)) == -1)
            return null;
        String filename = ext.substring(ext.lastIndexOf(StringDecoder.decode(1689658615308143934L)) + 1);
        if (filename.contains(StringDecoder.decode(1689658606718209342L)))
            filename = filename.substring(0, filename.indexOf(StringDecoder.decode(1689658598128274750L)));
        if (filename.contains(StringDecoder.decode(1689658589538340158L)))
            filename = filename.substring(0, filename.indexOf(StringDecoder.decode(1689658580948405566L)));
        filename = filename.toLowerCase();
        return filename;
    }

    /**
     * Null or empty input gives the default constant; when the separator is absent, lastIndexOf
     * gives -1, so the + 1 turns it into 0 and the whole string comes back.
     */
    public static String getLastPathPart(String apiPath) {
        String result = StringDecoder.decode(1689657039055146302L);
        if (!TextUtils.isEmpty(apiPath)) {
            result = apiPath.substring(apiPath.lastIndexOf(StringDecoder.decode(1689657034760179006L)) + 1);
        }
        return result;
    }

    /**
     * Fills the buffer by as many reads as it takes, stopping early only at the end of the stream.
     */
    public static void readFully(InputStream inputStream, byte[] buffer) throws IOException {
        int offset = 0;
        int read;
        // The loop also ends when read returns 0 as well as -1; bytes never filled stay zero, and
        // an empty buffer triggers no read at all.
        while (offset < buffer.length && (read = inputStream.read(buffer, offset, buffer.length - offset)) > 0)
            offset += read;
    }

    public static String readAssetAsString(final AssetManager assetManager, String fileName) {
        byte[] buffer = null;
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
            // The buffer is sized from available() at open time, and readFully reads no more than
            // that many bytes.
            int size = inputStream.available();
            buffer = new byte[size];
            readFully(inputStream, buffer);
        } catch (IOException e) {
            Logger2.error(StringDecoder.decode(1689662248850476350L), StringDecoder.decode(1689662223080672574L), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) { /* Ignore */ }
            }
        }
        // new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
        return (buffer != null) ? new String(buffer) : null;
    }

    /**
     * Digests the default-charset bytes with the algorithm named by the constant and writes each
     * byte as two lowercase hex digits. If that algorithm is unavailable, the error is logged and
     * null is returned.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(1689662145771261246L));
            byte[] digest = md.digest(message.getBytes());
            StringBuilder hash = new StringBuilder();
            for (byte aDigest : digest)
                hash.append(Integer.toHexString(aDigest & 0xff | 0x100).substring(1, 3));
            return hash.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger2.error(StringDecoder.decode(1689662128591392062L), StringDecoder.decode(1689662102821588286L), e);
            return null;
        }
    }

    public static String getMimeType(String url) {
        String mType = null;
        if (url != null) {
            // With no separator, lastIndexOf is -1 and the whole url is looked up as the
            // extension; MimeTypeMap returns null for unknown extensions, as does a null url.
            String ext = url.substring(url.lastIndexOf(StringDecoder.decode(1689659250963303742L)) + 1);
            mType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return mType;
    }

    public static SpannableString linkifySpanned(Spanned htmlText) {
        // The URLSpans are collected before Linkify runs, because Linkify.addLinks with a nonzero
        // mask removes existing URLSpans; putting them back at their old offsets keeps the HTML
        // anchors, which is valid because outSpanned holds the same text as htmlText.
        URLSpan[] insideSpans = htmlText.getSpans(0, htmlText.length(), URLSpan.class);
        SpannableString outSpanned = new SpannableString(htmlText);
        Linkify.addLinks(outSpanned, Linkify.ALL);
        for (URLSpan inSpan : insideSpans) {
            outSpanned.setSpan(inSpan, htmlText.getSpanStart(inSpan), htmlText.getSpanEnd(inSpan), 0);
        }
        return outSpanned;
    }

    /**
     * Resets all four colors to blue and gray defaults on every call, so a missing or invalid
     * value never keeps an earlier color. The highlight color is the prefix constant plus primary
     * without its first character. primary and secondary go to isValidColor unchecked, so they
     * must not be null.
     */
    public static void setColors(String primary, String secondary, String tertiary) {
        colorPrimary = Color.BLUE;
        colorSecondary = Color.GRAY;
        colorTertiary = Color.GRAY;
        colorHighlight = Color.BLUE;
        if (isValidColor(primary)) {
            colorPrimary = Color.parseColor(primary);
            colorHighlight = Color.parseColor(StringDecoder.decode(1689660105661795646L) + primary.substring(1));
            // Tertiary copies primary only when tertiary is empty; a non-empty but invalid
            // tertiary stays gray even when primary is valid.
            if (TextUtils.isEmpty(tertiary)) colorTertiary = Color.parseColor(primary);
        }
        if (isValidColor(secondary)) colorSecondary = Color.parseColor(secondary);
        if (!TextUtils.isEmpty(tertiary) && isValidColor(tertiary))
            colorTertiary = Color.parseColor(tertiary);
    }

    public static String ensureScheme(String link) {
        // startsWith is case-sensitive, so a link whose prefix differs only in letter case still
        // gets the constant added in front; a null link throws.
        if (!link.startsWith(StringDecoder.decode(1689657026170244414L))) {
            return StringDecoder.decode(1689657004695407934L) + link;
        } else return link;
    }

    public static int getTimezoneOffsetHours() {
        long milliseconds = new Date().getTime();
        // getOffset includes daylight saving at the current instant, and int division truncates
        // toward zero, so +5:30 (19,800,000 ms) gives 5 and -3:30 gives -3.
        int offsetInMilliseconds = TimeZone.getDefault().getOffset(milliseconds);
        return offsetInMilliseconds / 3600000;
    }

    /**
     * Type -1, not dismissable, and no id set, unlike createDismissableBanner, which sets id "-2",
     * type -2 and dismissable 1.
     */
    public static Banner createCustomBanner() {
        Banner customBanner = new Banner();
        customBanner.setColor(StringDecoder.decode(1689659186538794302L));
        customBanner.setText(TranslationManager.getTranslation(StringDecoder.decode(1689659152179055934L)));
        customBanner.setImageSmall(StringDecoder.decode(1689659079164611902L));
        customBanner.setUrl(StringDecoder.decode(1689659019035069758L));
        customBanner.setCustomBanner(true);
        customBanner.setType(-1);
        return customBanner;
    }

    /**
     * Steps through 1 to 7, with 7 wrapping back to 1; any other value unboxes a null and throws
     * NullPointerException.
     */
    public static int getNextValue(int _current) {
        Map<Integer, Integer> values = new HashMap<>();
        values.put(1, 2);
        values.put(2, 3);
        values.put(3, 4);
        values.put(4, 5);
        values.put(5, 6);
        values.put(6, 7);
        values.put(7, 1);

        return values.get(_current);
    }

    public static AutoplayStatus parseAutoplayState(String value) {
        AutoplayStatus state = AutoplayStatus.AUTOPLAY_STATE_AUTO;
        // The constant goes on the left of equals, so a null value falls through to the AUTO
        // default without throwing.
        if (StringDecoder.decode(1689657082004819262L).equals(value)) {
            state = AutoplayStatus.AUTOPLAY_STATE_FOREVER;
        } else if (StringDecoder.decode(1689657073414884670L).equals(value)) {
            state = AutoplayStatus.AUTOPLAY_STATE_NEVER;
        }
        return state;
    }

    public static Banner createDismissableBanner() {
        Banner customBanner = new Banner();
        customBanner.setId(String.valueOf(-2));
        customBanner.setColor(StringDecoder.decode(1689658808581672254L));
        customBanner.setText(TranslationManager.getTranslation(StringDecoder.decode(1689658774221933886L)));
        customBanner.setImageSmall(StringDecoder.decode(1689658696912522558L));
        customBanner.setUrl(StringDecoder.decode(1689658645372915006L));
        customBanner.setDismissable(1);
        customBanner.setCustomBanner(true);
        customBanner.setType(-2);
        return customBanner;
    }

    public static String formatMicros(String micros) {
        // The text must be a whole number in int range, or parseInt throws NumberFormatException;
        // 2,500,000 scales to about 2.5 before DecimalFormat applies the pattern.
        int micro = Integer.parseInt(micros);
        double res = micro * 0.000001;
        return new DecimalFormat(StringDecoder.decode(1689660509388721470L)).format(res);
    }

    public static String stripTrailingMarkers(String message) {
        // Keeps removing whichever known suffix the message ends with, trimming after each cut, so
        // stacked suffixes separated by spaces all go; a null message throws.
        while (message.endsWith(StringDecoder.decode(1689659826488921406L)) || message.endsWith(StringDecoder.decode(1689659800719117630L))) {
            if (message.endsWith(StringDecoder.decode(1689659792129183038L))) {
                message = message.substring(0, message.length() - StringDecoder.decode(1689659766359379262L).length()).trim();
            } else if (message.endsWith(StringDecoder.decode(1689659740589575486L))) {
                message = message.substring(0, message.length() - StringDecoder.decode(1689659731999640894L).length()).trim();
            }
        }
        return message;
    }

    public static Bitmap applyExifRotation(InputStream inputStream, Bitmap bitmap) {
        Bitmap rotated = bitmap;
        try {
            ExifInterface exif = new ExifInterface(inputStream);
            // A missing tag reads as 0, and 0 falls through the switch, so the bitmap is returned
            // as it is.
            int orientation = exif.getAttributeInt(
                    StringDecoder.decode(1689660303230291262L), 0);
            // Standard EXIF orientation values: 6 turns 90 degrees, 8 turns 270 and 3 turns 180;
            // any other value, mirrored ones included, leaves the bitmap unrotated.
            switch (orientation) {
                case 6:
                    rotated = rotateBitmap(bitmap, 90f);
                    break;
                case 8:
                    rotated = rotateBitmap(bitmap, 270f);
                    break;
                case 3:
                    rotated = rotateBitmap(bitmap, 180f);
                    break;
            }
        } catch (IOException e) {
            Logger2.error(StringDecoder.decode(1689660251690683710L), StringDecoder.decode(1689660225920879934L), e);
        }
        return rotated;
    }

    /**
     * Id and type are both -8, so filterCategories, which keeps only types 5 to 7, leaves this
     * category out.
     */
    public static Category createPhotosCategory() {
        Category category = new Category();
        category.setName(TranslationManager.getTranslation(StringDecoder.decode(1689661690504727870L)));
        category.setImage(StringDecoder.decode(1689661630375185726L));
        category.setId(String.valueOf(-8));
        category.setType(-8);
        category.setInteractiveEnabled(1);
        return category;
    }

    public static boolean isDarkColor(int color) {
        // Weights the 0 to 255 channels 0.2126, 0.7152 and 0.0722 and ignores alpha: pure red
        // scores 54.2 and counts as dark, pure yellow scores 236.6 and does not, and mid gray 128
        // scores 128 and counts as dark.
        double darkness = 0.2126 * Color.red(color) + 0.7152 * Color.green(color) + 0.0722 * Color.blue(color);
        return darkness < 190;
    }

    /**
     * Id -7 but type 5, so filterCategories keeps it; its help message is the raw constant, where
     * createFeedbackCategory translates its help text.
     */
    public static Category createAnnouncementsCategory() {
        Category category = new Category();
        category.setName(TranslationManager.getTranslation(StringDecoder.decode(1689662038397078846L)));
        category.setImage(StringDecoder.decode(1689662016922242366L));
        category.setId(String.valueOf(-7));
        category.setType(5);
        category.setInteractiveEnabled(1);
        category.setCreateEnabled(1);
        category.setHelpMsg(StringDecoder.decode(1689662012627275070L));
        return category;
    }

    public static boolean isFileExtension(String filePath) {
        // With no separator in the path, lastIndexOf gives -1 and the whole lowercased path is
        // compared with the constant.
        String extension = filePath.substring(filePath.lastIndexOf(StringDecoder.decode(1689660329000095038L)) + 1).toLowerCase().toLowerCase();
        return extension.equals(StringDecoder.decode(1689660320410160446L));
    }

    public static Category createEventsCategory() {
        Category category = new Category();
        category.setName(TranslationManager.getTranslation(StringDecoder.decode(1689661956792700222L)));
        category.setImage(StringDecoder.decode(1689661913843027262L));
        category.setId(String.valueOf(-9));
        category.setType(-9);
        category.setInteractiveEnabled(1);
        category.setCreateEnabled(1);
        return category;
    }

    /**
     * The parameter is compared whole after lowercasing, with no extension taken out, so the
     * caller must pass the bare extension, unlike isVideoFile.
     */
    public static boolean isImageExtension(String filePath) {
        String extension = filePath.toLowerCase();
        return (extension.equals(StringDecoder.decode(1689660483618917694L)) || extension.equals(StringDecoder.decode(1689660466439048510L)) || extension.equals(StringDecoder.decode(1689660449259179326L)) || extension.equals(StringDecoder.decode(1689660427784342846L)));
    }

    public static Category createNotesCategory() {
        Category category = new Category();
        category.setName(TranslationManager.getTranslation(StringDecoder.decode(1689662008332307774L)));
        category.setImage(StringDecoder.decode(1689661961087667518L));
        category.setId(String.valueOf(-10));
        category.setType(-10);
        category.setInteractiveEnabled(1);
        category.setCreateEnabled(1);
        return category;
    }

    public static boolean isVideoFile(String filePath) {
        boolean res = false;
        int output = filePath.lastIndexOf(StringDecoder.decode(1689660410604473662L));
        // Requires the separator at index 1 or later, so a path with none, or with its only
        // separator at index 0, returns false.
        if (output > 0) {
            String extension = filePath.substring(output + 1).toLowerCase();
            if (extension.equals(StringDecoder.decode(1689660402014539070L)) || extension.equals(StringDecoder.decode(1689660384834669886L)) || extension.equals(StringDecoder.decode(1689660363359833406L)) || extension.equals(StringDecoder.decode(1689660346179964222L)))
                res = true;
        }
        return res;
    }

    public static Category createFeedbackCategory() {
        Category category = new Category();
        category.setName(TranslationManager.getTranslation(StringDecoder.decode(1689661909548059966L)));
        category.setImage(StringDecoder.decode(1689661862303419710L));
        category.setId(String.valueOf(-2));
        category.setType(5);
        category.setInteractiveEnabled(1);
        category.setCreateEnabled(1);
        category.setHelpMsg(TranslationManager.getTranslation(StringDecoder.decode(1689661858008452414L)));
        return category;
    }

    public static Category createPollsCategory() {
        Category category = new Category();
        category.setName(TranslationManager.getTranslation(StringDecoder.decode(1689661776404073790L)));
        category.setImage(StringDecoder.decode(1689661694799695166L));
        category.setId(String.valueOf(-5));
        category.setType(-5);
        category.setInteractiveEnabled(1);
        return category;
    }

    /**
     * Pattern.matches compiles on each call and needs the whole value to match; types 1 to 3 each
     * have a pattern, and every other type passes, whatever the value.
     */
    public static boolean validateByType(int type, String value) {
        switch (type) {
            case 1:
                return Pattern.matches(StringDecoder.decode(1689657889458670910L), value);

            case 2:
                return Pattern.matches(StringDecoder.decode(1689657850803965246L), value);

            case 3:
                return Pattern.matches(StringDecoder.decode(1689657717659979070L), value);

            default:
                return true;
        }
    }

    public static Category createTasksCategory() {
        Category category = new Category();
        category.setName(TranslationManager.getTranslation(StringDecoder.decode(1689661626080218430L)));
        category.setImage(StringDecoder.decode(1689661587425512766L));
        category.setId(String.valueOf(-6));
        category.setType(-6);
        category.setInteractiveEnabled(1);
        return category;
    }

    /**
     * Takes the text after the last occurrence of one constant and before the last occurrence of
     * another, then fills a fixed template with that name and with the template argument as the
     * second replacement. If the second constant is missing, substring(0, -1) throws
     * StringIndexOutOfBoundsException, which is logged, and the default label is returned.
     */
    public static String formatFileLabel(String url, String template) {
        String label = StringDecoder.decode(1689657481436777790L);
        try {
            String baseName = url.substring(url.lastIndexOf(StringDecoder.decode(1689657477141810494L)) + 1);
            baseName = baseName.substring(0, baseName.lastIndexOf(StringDecoder.decode(1689657468551875902L)));
            label = replaceNamedTokens(StringDecoder.decode(1689657459961941310L), baseName, template);
        } catch (StringIndexOutOfBoundsException e) {
            Logger2.error(StringDecoder.decode(1689657163609197886L), StringDecoder.decode(1689657137839394110L), e);
        }
        return label;
    }

    public static String removeAccents(String text) {
        // Null or empty input gives a constant; NFD splits an accented letter such as "é" into "e"
        // plus a combining accent, so the regex can act on the accent apart from its base letter.
        if (TextUtils.isEmpty(text)) return StringDecoder.decode(1689658160041610558L);
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll(StringDecoder.decode(1689658155746643262L), StringDecoder.decode(1689658099912068414L));
    }


    /**
     * A name usable as a file or folder name: accents dropped, and every character other than a
     * letter, digit, '.', '-' or '_' replaced by '_'.
     */
    public static String toFileName(String name) {
        // Accent marks are removed before the whitelist step; the other way round, "é" would turn
        // into "e_". For example "Año nuevo.pdf" becomes "Ano_nuevo.pdf", while letters outside A
        // to Z each become '_'.
        return Normalizer.normalize(name, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * Fills the id into a format template (e.g. a thumbnail URL pattern).
     */
    public static String formatWithId(String template, String id) {
        // Formats with the default locale; a template asking for more arguments than the single id
        // throws MissingFormatArgumentException.
        return String.format(template, id);
    }

    public static TripleValue parseTriple(String date) {
        String result = DateUtils.formatDateString(date, StringDecoder.decode(1689663026239556926L));
        // The formatted date must split into at least three parts, or the array reads below throw
        // ArrayIndexOutOfBoundsException; any parts after the third are ignored.
        String[] array = result.split(StringDecoder.decode(1689662966110014782L));

        String firstString = array[0];
        String secondString = array[1];
        String thirdString = array[2];

        return new TripleValue(firstString, secondString, thirdString);
    }

    public static SpannableString formatDayHeader(String date, boolean today) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseDate(date));
        String number = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String labelDate = getDayName(calendar.get(Calendar.DAY_OF_WEEK));
        String label = (today) ? TranslationManager.getTranslation(StringDecoder.decode(1689662957520080190L)) : labelDate;
        label = label.toUpperCase();
        // The separator counts as one character in the offsets below: for day "7" and a six-letter
        // label, the bold covers 0 to 1 and the smaller size covers 2 to 8.
        SpannableString spannableLabel = new SpannableString(number + StringDecoder.decode(1689662893095570750L) + label);
        spannableLabel.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableLabel.setSpan(new RelativeSizeSpan(0.6f), number.length() + 1, number.length() + label.length() + 1, 0);
        // Today's header is drawn all in white and every other day in gray, over the whole text.
        if (today)
            spannableLabel.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableLabel.length(), 0);
        else
            spannableLabel.setSpan(new ForegroundColorSpan(Color.GRAY), 0, spannableLabel.length(), 0);
        return spannableLabel;
    }

    public static SpannableString formatSectionHeader(String date) {
        String label = DateUtils.formatDateString(date, StringDecoder.decode(1689662884505636158L));
        label = label.toUpperCase();
        SpannableString spannableLabel = new SpannableString(label);
        // Indexes are taken from the uppercased label; the constant must appear in it, since
        // indexOf -1 would make setSpan throw. Bold runs up to that character and the 0.6 size
        // from it to the end.
        spannableLabel.setSpan(new StyleSpan(Typeface.BOLD), 0, label.indexOf(StringDecoder.decode(1689662841555963198L)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableLabel.setSpan(new RelativeSizeSpan(0.6f), label.indexOf(StringDecoder.decode(1689662832966028606L)), label.length(), 0);
        spannableLabel.setSpan(new ForegroundColorSpan(Color.GRAY), 0, spannableLabel.length(), 0);
        return spannableLabel;
    }

    public static double parseDoubleSafe(String value) {
        double x = 0;
        // One constant is replaced by another before parsing; text that still fails to parse gives
        // 0, while a null value throws at replace before the try.
        value = value.replace(StringDecoder.decode(1689657498616646974L), StringDecoder.decode(1689657490026712382L));
        try {
            x = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            /* Do nothing */
        }
        return x;
    }

    public static String buildDocumentFileName(DocumentProfile document) {
        String fileName;
        // Type -1 names the file after the container's last token plus a suffix; every other type
        // uses the stored file name.
        if (document.getType() == -1) {
            fileName = getLastToken(document.getContainer()) + StringDecoder.decode(1689658572358470974L);
        } else {
            fileName = document.getFileName();
        }
        if (!TextUtils.isEmpty(fileName)) {
            // Six hex characters from a digest of name, container and date-time go in front, so
            // the same name from two containers or times gets two different file names; an empty
            // name is returned without a prefix.
            String hash = md5Hex(fileName + document.getContainer() + document.getDateTime());
            if (null != hash) fileName = hash.substring(0, 6) + fileName;
        }
        return fileName;
    }

    public static String formatDuration(long totalSeconds) {
        String text;
        // Rounding to the nearest minute comes first: 5,430 s has 30 left over, so it rises to
        // 5,460 s, which is 1 hour and 31 minutes.
        totalSeconds = roundToNearestMinute(totalSeconds);
        long hours = TimeUnit.SECONDS.toHours(totalSeconds);
        long remainMinute = TimeUnit.SECONDS.toMinutes(totalSeconds - TimeUnit.HOURS.toSeconds(hours));
        TimeUnit.MINUTES.toSeconds(remainMinute);
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        // Both parts appear only when both are nonzero: 7,200 s gives hours alone, and anything
        // under 30 s rounds to 0 and takes the minutes branch.
        if (hours > 0 && remainMinute > 0) {
            text = decimalFormat.format((float) hours) + StringDecoder.decode(1689662339044789566L) + decimalFormat.format((float) remainMinute) + StringDecoder.decode(1689662326159887678L);
        } else if (hours > 0)
            text = decimalFormat.format((float) hours) + StringDecoder.decode(1689662317569953086L);
        else
            text = decimalFormat.format((float) remainMinute) + StringDecoder.decode(1689662308980018494L);
        return text;
    }

    public static String padTwoDigits(int value) {
        // Any value below 10, negatives included, gets the prefix constant, so -5 becomes the
        // prefix followed by "-5".
        if (value < 10) return StringDecoder.decode(1689659873733561662L) + value;
        return String.valueOf(value);
    }

    public static String formatHoursMinutes(long totalSeconds) {
        long hours = TimeUnit.SECONDS.toHours(totalSeconds);
        // Truncates, unlike formatDuration: 3,599 s gives 0 hours and 59 minutes.
        long remainMinute = TimeUnit.SECONDS.toMinutes(totalSeconds - TimeUnit.HOURS.toSeconds(hours));
        TimeUnit.MINUTES.toSeconds(remainMinute);
        return String.format(StringDecoder.decode(1689662291800149310L), hours, remainMinute);
    }

    public static ArrayList<String> extractTags(String content) {
        ArrayList<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            String patternStr = StringDecoder.decode(1689660900230745406L);
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(content);
            // Each regex match is kept in order, duplicates included; a match that begins and ends
            // with the two wrapper constants loses its first and last characters.
            while (matcher.find()) {
                String userTag = matcher.group();
                if (userTag.startsWith(StringDecoder.decode(1689660526568590654L)) && userTag.endsWith(StringDecoder.decode(1689660517978656062L)))
                    userTag = userTag.substring(1, userTag.length() - 1);
                tags.add(userTag);
            }
        }
        return tags;
    }

    /**
     * An empty message or a null newContent returns the constant, not the original message;
     * otherwise String.replace swaps every literal occurrence of the placeholder.
     */
    public static String replaceTokens(String message, String newContent) {
        String result = StringDecoder.decode(1689660161496370494L);
        if (!TextUtils.isEmpty(message) && newContent != null)
            result = message.replace(StringDecoder.decode(1689660157201403198L), newContent);
        return result;
    }

    // Rewrites each marked block in place until no marker is left
    private static String stripMarkupBlocks(String data) {
        // Each pass finds a start marker, then a second marker after it and a third after that;
        // all must be present, since a -1 index makes substring throw.
        String textToFind = StringDecoder.decode(1689659538726112574L);
        while (data.contains(textToFind)) {
            int firstOccurence = data.indexOf(textToFind);
            int secondOccurence = data.indexOf(StringDecoder.decode(1689659457121733950L), firstOccurence);
            int thirdOccurence = data.indexOf(StringDecoder.decode(1689659448531799358L), secondOccurence);
            int posEnd = thirdOccurence;
            // The splice happens at the third occurrence, which lies at or after secondOccurence,
            // so firstOccurence and secondOccurence still point at the same text in tempData.
            String tempData = data.substring(0, posEnd) + StringDecoder.decode(1689659414172060990L) + data.substring(posEnd + StringDecoder.decode(1689659379812322622L).length());
            String toOperate = tempData.substring(firstOccurence, secondOccurence);
            // Replacing the start marker inside the slice that begins at firstOccurence is what
            // lets the while condition end.
            toOperate = toOperate.replace(textToFind, StringDecoder.decode(1689659345452584254L));
            toOperate = toOperate.replace(StringDecoder.decode(1689659289618009406L), StringDecoder.decode(1689659276733107518L)).replace(StringDecoder.decode(1689659268143172926L), StringDecoder.decode(1689659259553238334L));
            data = tempData.substring(0, firstOccurence) + toOperate + tempData.substring(secondOccurence);
        }
        return data;
    }

    /**
     * Fills the first placeholder through replaceTokens, with its empty-message and null-content
     * fallback, then fills a second placeholder only when newNickname is not null.
     */
    public static String replaceNamedTokens(String message, String newContent, String newNickname) {
        message = replaceTokens(message, newContent);
        if (newNickname != null) message = message.replace(StringDecoder.decode(1689660140021534014L), newNickname);
        return message;
    }

    // Scans the original text for tagged blocks and applies the replacements to a copy
    public static String escapeSpecialChars(String data) {
        String result = data;
        int startIndex = 0;
        boolean localContinue = true;
        while (localContinue) {
            // The next block starts at whichever of the two markers comes first from startIndex.
            int firstOccurence = data.indexOf(StringDecoder.decode(1689658095617101118L), startIndex);
            int secondOccurence = data.indexOf(StringDecoder.decode(1689658074142264638L), startIndex);

            // Handles missing markers: first -1 and second 12 gives 12; first 20 and second 12
            // gives 12; first 5 and second -1 keeps 5; both -1 ends the scan.
            if (firstOccurence == -1 || (firstOccurence >= secondOccurence && secondOccurence != -1)) {
                firstOccurence = secondOccurence;
            }

            if (firstOccurence == -1) {
                localContinue = false;
            } else {
                List<Integer> dataList = new ArrayList<>();
                // Each terminator that is missing counts as the end of data, so after sorting, the
                // smallest value is the nearest end of the block.
                dataList.add(indexOfOrLength(data, StringDecoder.decode(1689658056962395454L), firstOccurence));
                dataList.add(indexOfOrLength(data, StringDecoder.decode(1689658048372460862L), firstOccurence));
                dataList.add(indexOfOrLength(data, StringDecoder.decode(1689658039782526270L), firstOccurence));

                Collections.sort(dataList);
                // The scan resumes at the block's end, so each block in data is examined once.
                startIndex = dataList.get(0);

                String textToFindGood = data.substring(firstOccurence, startIndex);
                String textToReplace = textToFindGood;
                textToReplace = textToReplace.replace(StringDecoder.decode(1689658031192591678L), StringDecoder.decode(1689658022602657086L));
                textToReplace = textToReplace.replace(StringDecoder.decode(1689658005422787902L), StringDecoder.decode(1689657996832853310L));

                // result.replace changes every copy of the block in result, including copies
                // elsewhere, while the scan itself keeps reading the unchanged data.
                result = result.replace(textToFindGood, textToReplace);
            }
        }
        return result;
    }

    /**
     * Builds on replaceNamedTokens for the first two placeholders and fills a third only when
     * newContent is not null.
     */
    public static String replaceAllTokens(String message, String newUrl, String newText, String newContent) {
        message = replaceNamedTokens(message, newUrl, newText);
        if (newContent != null) message = message.replace(StringDecoder.decode(1689660122841664830L), newContent);
        return message;
    }

    public static Bitmap getVideoThumbnail(String videoPath) throws Throwable {

        Bitmap bitmap;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // The overload with a headers map is used, passing an empty map.
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(1689658520818863422L), StringDecoder.decode(1689658495049059646L), e);
            // Any failure is logged and rethrown as a plain Throwable with the original message
            // appended, so callers must catch Throwable.
            throw new Throwable(StringDecoder.decode(1689658409149713726L) + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
                // The retriever is released in every case; from API 29 it is also AutoCloseable
                // and gets closed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) mediaMetadataRetriever.close();
            }
        }
        return bitmap;
    }

    /**
     * Rounds half up to a whole minute: 90 s has 30 left over and becomes 120, 89 becomes 60.
     * Java's % keeps the sign, so -90 has -30 left over and becomes -60.
     */
    public static long roundToNearestMinute(long totalSeconds) {
        long left = totalSeconds % 60;
        if (left >= 30) {
            return totalSeconds + (60 - left);
        } else {
            return totalSeconds - left;
        }
    }

    public static int computeClampedSize(int dstWidth, int dstHeight, int srcWidth) {
        // For a 400x300 target, a source width of 600 gives 600 / 300 * 400 = 800, right at the 2x
        // cap, and 30 gives 40, which rises to the 100 floor. A zero dstHeight makes the division
        // infinite, which casts to Integer.MAX_VALUE and is then capped.
        int newWidth = (int) (((double) srcWidth / dstHeight) * dstWidth);
        int minWidth = dstWidth / 4;
        int maxWidth = dstWidth * 2;
        if (newWidth < minWidth) newWidth = minWidth;
        if (newWidth > maxWidth) newWidth = maxWidth;
        return newWidth;
    }

    public static void applyDefaultTint(EditText editText) {
        // Uses the palette, so setColors must have run first.
        tintEditText(editText, colorPrimary, colorHighlight);
    }

    public static void applyTintWithAlpha(EditText editText, int color) {
        // The highlight is the same color with alpha 25 out of 255, about 10 percent.
        tintEditText(editText, color, androidx.core.graphics.ColorUtils.setAlphaComponent(color, 25));
    }

    public static void tintSpinner(Spinner input) {
        if (input == null) return;
        // Uses colorPrimary with SRC_ATOP straight on the background, without mutate(), and
        // requires a background to be present.
        input.getBackground().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    public static String getLanguageCode() {
        Locale localeFromSystem = Locale.getDefault();
        // Returns only the language part of the default locale, with no region.
        return localeFromSystem.getLanguage();
    }

    public static int scaleValue(int value, int originalBound, int targetBound) {
        // Multiplies before dividing to keep integer precision: 50 from 200 to 400 gives 100. A
        // zero originalBound throws ArithmeticException, and a large value times targetBound can
        // overflow int.
        return (value * targetBound) / originalBound;
    }

    public static float scaleByFactor(int value) {
        float factor = 0.3398058f;
        // Scales by the fixed factor; 100 gives about 33.98.
        return value * factor;
    }

    public static int randomInRange(int min, int max) {
        // Both ends are included: 3 to 5 calls nextInt(3) for 0 to 2 and adds 3. nextInt needs a
        // positive bound, so max must be at least min.
        return random.nextInt((max - min) + 1) + min;
    }

    public static String normalizeSeparators(String input) {
        // Literal replacement of every occurrence, not regex.
        return input.replace(StringDecoder.decode(1689657958178147646L), StringDecoder.decode(1689657949588213054L));
    }

    public static String toHexColor(int colorValue) {
        // Masking keeps only the 24 RGB bits, so 0xFF336699 is passed as 0x336699 with its alpha
        // dropped.
        return String.format(StringDecoder.decode(1689659908093300030L), (0xFFFFFF & colorValue));
    }

    public static boolean containsMarker(String data) {
        return data.contains(StringDecoder.decode(1689657945293245758L));
    }

    public static boolean isSingleItem(int count) {
        return count == 1;
    }

    /** A link the media preview can play in place (a video it can find the id of). */
    public static boolean isEmbeddableUrl(String url) {
        return !TextUtils.isEmpty(com.valtevel.woworker.customviews.MediaPost.extractYoutubeId(url));
    }

    public static String getLastSegment(String filePath) {
        // With no separator, lastIndexOf gives -1 and the whole path comes back.
        return filePath.substring(filePath.lastIndexOf(StringDecoder.decode(1689659916683234622L)) + 1);
    }

    public static boolean isTypeOne(int flag) {
        return flag == 1;
    }

    public static boolean parseBooleanSafe(String value) {
        // Only "true" in any letter case gives true; null and every other text give false.
        return Boolean.parseBoolean(value);
    }

    public static int parseIntOrDefault(String input, int defaultValue) {
        try {
            // A null or malformed input, or one with surrounding spaces, throws
            // NumberFormatException and returns defaultValue; "+12" parses as 12.
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
