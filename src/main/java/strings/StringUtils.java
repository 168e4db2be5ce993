/*
 * Checks text (password shape, empty, the text "null", http links, e-mail) and builds display
 * text: one method enlarges and colors a leading number, and the rest fill Android string
 * resources with String.format. Every format method catches any exception, prints its stack trace
 * and returns "" instead, so a wrong resource id or a missing format argument gives an empty
 * string rather than a crash. The alias methods pass straight through to formatString or
 * formatWithResource.
 */
package strings;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.AppConfig;

public class StringUtils {

    public static boolean isValidPassword(String password) {
        // The pattern is anchored at both ends, so the whole password must be 6 to 16 characters;
        // \W in the class admits any non-word character, so spaces and symbols count too.
        Pattern pattern = Pattern.compile("^[_0-9a-zA-Z\\W]{6,16}$");//匹配 6-16 位字母、数字、下划线和符号
        Matcher matcher = pattern.matcher(password);
        if (password.equals("") || matcher.find()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Enlarges the leading run of digits and dots 1.3 times and gives it the color; the rest of
     * the text is left as it is.
     */
    public static SpannableStringBuilder highlightNumber(String str, int color) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
        int firstNumberIndex = 0;
        // The count stops at the first other character, e.g. "12.5kg" gives 4, so "12.5" is
        // styled; text that starts with a letter gives 0 and the spans cover nothing.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i)) || String.valueOf(str.charAt(i)).equals(".")) {
                firstNumberIndex++;
            } else {
                break;
            }
        }
        spannableString.setSpan(sizeSpan, 0, firstNumberIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan, 0, firstNumberIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /** True for text shaped like an e-mail address (see EmailValidator). */
    public static boolean isEmail(String value) {
        return validation.EmailValidator.isValidEmail(value);
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean isEmpty(String value) {
        // Whitespace-only text counts as empty, e.g. "  " is empty because its trimmed form is "".
        return value == null || value.trim().equals("") || value.isEmpty();
    }

    /** True for an http(s) address, as a remote image link. */
    public static boolean isUrl(String value) {
        return value != null && (value.startsWith("http://") || value.startsWith("https://"));
    }

    public static String formatDefault(Context context, int stringId) {
        try {
            // The string resource must take exactly the one argument AppConfig.DEFAULT_FORMAT_ARG;
            // an unknown id or a wrong format lands in the catch.
            return String.format(context.getResources().getString(stringId), AppConfig.DEFAULT_FORMAT_ARG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatString(Context context, int stringId, String... parameters) {
        try {
            return String.format(context.getResources().getString(stringId), parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatWithResource(Context context, int stringId, int resourceId) {
        try {
            // The second resource id is resolved to its text first and is passed as the single
            // format argument.
            return String.format(context.getResources().getString(stringId), context.getResources().getString(resourceId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatStrings(Context context, int stringId, String... parameters) {
        try {
            return String.format(context.getResources().getString(stringId), parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatOne(Context context, int stringId, String value) {
        try {
            return String.format(context.getResources().getString(stringId), value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Same as {@link #formatString}. */
    public static String format(Context context, int stringId, String... parameters) {
        return formatString(context, stringId, parameters);
    }

    /** Same as {@link #formatWithResource}. */
    public static String formatPair(Context context, int stringId, int resourceId) {
        return formatWithResource(context, stringId, resourceId);
    }

    /** Same as {@link #formatWithResource}. */
    public static String formatWithAppName(Context context, int stringId, int resourceId) {
        return formatWithResource(context, stringId, resourceId);
    }

    /** Same as {@link #formatWithResource}. */
    public static String getFormattedString(Context context, int stringId, int resourceId) {
        return formatWithResource(context, stringId, resourceId);
    }

    /** Not empty and not the text "null" (as an unset value may arrive). */
    public static boolean isValid(String value) {
        // isNotEmpty runs first, so trim is never reached with null; " null " is rejected as well,
        // since it is compared after trimming.
        return isNotEmpty(value) && !"null".equals(value.trim());
    }
}
