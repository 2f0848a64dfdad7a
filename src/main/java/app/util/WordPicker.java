/*
 * Maps a seed string to a word from a JSON list in assets. Gson loads the list on first use into a
 * static field shared by all instances. An empty or null seed returns the accent colour text
 * instead.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ecoveritas.veritaspeople.R;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.Gson;

public class WordPicker {

    public static ArrayList<String> words = new ArrayList<>();

    public String pickWord(Context context, String seed){

        // The accent colour with its alpha byte masked off, e.g. 0xFF2196F3 becomes 0x2196F3,
        // formatted with a decoded pattern.
        String colorResult = String.format(
                StringDecoder.decode(1689620085156531518L),
                ContextCompat.getColor(context, R.color.colorAccent) & 0xffffff);

        if(words.size() == 0){
            String json = com.valtevel.woworker.utils.AppUtils.readAssetAsString(context.getAssets(), StringDecoder.decode(1689620059386727742L));
            words = new ArrayList<>();
            Type type = new TypeToken<ArrayList<String>>(){}.getType();
            words = new Gson().fromJson(json, type);
        }

        if(!TextUtils.isEmpty(seed)){
            // The first six hex digits of the seed's MD5 give a stable index. For example,
            // "a1b2c3" is 10597059, which modulo 250 words is 59. An empty list makes the modulo
            // throw ArithmeticException.
            int min = Integer.parseInt(com.valtevel.woworker.utils.AppUtils.md5Hex(seed).substring(0, 6),16)%words.size();

            if(min < words.size()){
                colorResult = words.get(min);
            }
        }

        return colorResult;
    }

}
