/*
 * Maps a city name to a label chosen from its first character alone: an uppercase letter or one of
 * two fixed labels.
 */
package net.fenrito.user.cityselectmodel.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinyinUtils {

    /**
     * For example, "beijing" gives "B" and "1x" gives "热门", while "0x", a name starting with a
     * Chinese character, and null or empty all give "定位".
     */
    public static String getFirstLetter(String cityName) {
        if (TextUtils.isEmpty(cityName))
            return "定位";
        String firstLetter = cityName.substring(0, 1);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        Matcher matcher = pattern.matcher(firstLetter);
        if (matcher.matches()) {
            return firstLetter.toUpperCase();
        } else {
            if ("0".equals(firstLetter)){
                return "定位";
            }else if ("1".equals(firstLetter)){
                return "热门";
            }else {
                return "定位";
            }

        }
    }
}
