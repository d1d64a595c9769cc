package com.draremex.academy.utils;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import com.draremex.academy.common.SharedSession;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers: blank checks, input checks for accounts and forms, prices in yuan, percentages,
 * HTML and emoji clean-up, and the signed query strings that the app's web pages are opened with.
 */
public class StringUtils {

    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String API_VERSION = "3.0";

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern MAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** A study-card account: letters and digits, at least one letter, 6 to 20 characters. */
    private static final Pattern CARD = Pattern.compile("^(?=.*[A-Za-z])[A-Za-z0-9]{6,20}$");
    /** A study-card account followed by "@" and a domain. */
    private static final Pattern CARD_MAIL = Pattern.compile("^(?=[^@]*[A-Za-z])[A-Za-z0-9]{6,20}@[A-Za-z0-9.-]+$");
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern EXAM_ID = Pattern.compile("^[A-Za-z0-9]{6,30}$");
    private static final Pattern CAPTCHA = Pattern.compile("^\\d{4,6}$");
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]+>");
    /** A bracketed emoticon code such as "[smile]" at the end of the text. */
    private static final Pattern TRAILING_EMOTICON = Pattern.compile("\\[[^\\[\\]]{1,8}\\]$");
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private StringUtils() {
    }

    /**
     * True for null, "" and text of whitespace only.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * "" for null, the text otherwise.
     */
    public static String formatNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * True for an http or https address.
     */
    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * True for a mailto: or tel: link, which another app opens.
     */
    public static boolean isMailAndTelUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("mailto:") || lower.startsWith("tel:");
    }

    /**
     * An 11-digit mobile number starting with 1.
     */
    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean checkMail(String mail) {
        return mail != null && MAIL.matcher(mail.trim()).matches();
    }

    /**
     * A study-card account: 6 to 20 letters and digits with at least one letter, so never a phone
     * number.
     */
    public static boolean checkCard(String card) {
        return card != null && CARD.matcher(card.trim()).matches();
    }

    /**
     * A study-card account followed by "@" and a domain.
     */
    public static boolean checkCardMail(String account) {
        return account != null && CARD_MAIL.matcher(account.trim()).matches();
    }

    /**
     * An 18-character resident ID number whose last character matches its check digit.
     */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim();
        if (!ID_CARD_18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CARD_CHECK[sum % 11];
    }

    /**
     * A 15-digit resident ID number of the older kind.
     */
    public static boolean checkIdCard15(String idCard) {
        return idCard != null && ID_CARD_15.matcher(idCard.trim()).matches();
    }

    /**
     * An exam admission number: 6 to 30 letters and digits.
     */
    public static boolean checkExamId(String examId) {
        return examId != null && EXAM_ID.matcher(examId.trim()).matches();
    }

    /**
     * A verification code of 4 to 6 digits.
     */
    public static boolean isCaptcha(String captcha) {
        return captcha != null && CAPTCHA.matcher(captcha).matches();
    }

    /**
     * 6 to 16 characters without whitespace.
     */
    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 6 to 16 characters without whitespace.
     */
    public static boolean isLoginPassword(String password) {
        return isPassword(password);
    }

    public static boolean isContainChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * Removes all whitespace (spaces, tabs, line breaks), e.g. from a pasted phone number.
     */
    public static String replaceTab(String str) {
        return str == null ? null : str.replaceAll("\\s", "");
    }

    /**
     * The text with its HTML tags removed and surrounding whitespace trimmed.
     */
    public static String delHtmlTags(String html) {
        if (html == null) {
            return "";
        }
        return HTML_TAG.matcher(html).replaceAll("").trim();
    }

    /**
     * Wraps an HTML fragment into a page that fits the screen width, images included.
     */
    public static String getHtmlString(String body) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + formatNull(body) + "</body></html>";
    }

    /**
     * The text with emoji and other characters outside the basic plane removed.
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (!isEmojiCodePoint(codePoint)) {
                sb.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    private static boolean isEmojiCodePoint(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0xFE0F || codePoint == 0x200D;
    }

    /**
     * Deletes an emoticon code such as "[smile]" that ends right before the cursor. True when one
     * was deleted.
     */
    public static boolean deleteEmoji(Editable editable) {
        if (editable == null) {
            return false;
        }
        int end = Selection.getSelectionStart(editable);
        if (end <= 0 || editable.charAt(end - 1) != ']') {
            return false;
        }
        Matcher matcher = TRAILING_EMOTICON.matcher(editable.subSequence(0, end));
        if (matcher.find()) {
            editable.delete(matcher.start(), end);
            return true;
        }
        return false;
    }

    /**
     * Chat text ready to show. Emoticon codes stay as text: no emoticon images ship with the app.
     */
    public static CharSequence parseHxExpressText(Context context, String text) {
        return new SpannableString(formatNull(text));
    }

    /**
     * Text as it may be shown and sent. The app keeps no list of words to mask, so the text comes
     * back as it is ("" for null).
     */
    public static String getHarmoniousStr(String text) {
        return formatNull(text);
    }

    /**
     * The value rounded half up to scale decimals, e.g. 153.6f with 2 gives "153.60".
     */
    public static String formatDecimal(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A percentage, e.g. 85 gives "85%" and 12.5 gives "12.5%".
     */
    public static String formatePercent(float percent) {
        return NumberUtils.removeDecimal(percent, false) + "%";
    }

    /**
     * The text with its last character (a unit such as "分") at half size.
     */
    public static SpannableString miniTail(String text) {
        SpannableString span = new SpannableString(formatNull(text));
        if (span.length() > 0) {
            span.setSpan(new RelativeSizeSpan(0.5f), span.length() - 1, span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * A price in yuan, e.g. 12.5f gives "¥12.5".
     */
    public static String getFormRMBString(float amount) {
        return "¥" + NumberUtils.removeDecimal(amount, false);
    }

    /**
     * A price in yuan without spans, e.g. 199f gives "¥199".
     */
    public static String getRMBStringWithoutStyle(float amount) {
        return "¥" + NumberUtils.removeDecimal(amount, false);
    }

    /**
     * A price in yuan with a smaller "¥".
     */
    public static SpannableString getRMBString(float amount) {
        return getRMBString(amount, false);
    }

    /**
     * A price in yuan with a smaller "¥"; whole yuan only when integerOnly is true.
     */
    public static SpannableString getRMBString(float amount, boolean integerOnly) {
        return getRMBStringNew("¥", amount, integerOnly, 0.7f);
    }

    /**
     * A price already written out, e.g. "199", with a smaller "¥" before it.
     */
    public static SpannableString getRMBString(String price) {
        return prefixed("¥", formatNull(price), 0.7f);
    }

    /**
     * A price in yuan with a smaller "¥"; whole yuan only when integerOnly is true.
     */
    public static SpannableString getRMBStringNew(float amount, boolean integerOnly) {
        return getRMBStringNew("¥", amount, integerOnly, 0.7f);
    }

    /**
     * prefix followed by the price, the prefix scaled by prefixSize; whole yuan only when
     * integerOnly is true.
     */
    public static SpannableString getRMBStringNew(String prefix, float amount, boolean integerOnly, float prefixSize) {
        return prefixed(prefix, NumberUtils.removeDecimal(amount, integerOnly), prefixSize);
    }

    private static SpannableString prefixed(String prefix, String value, float prefixSize) {
        String head = formatNull(prefix);
        SpannableString span = new SpannableString(head + value);
        if (head.length() > 0) {
            span.setSpan(new RelativeSizeSpan(prefixSize), 0, head.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The text struck through, for an original price.
     */
    public static SpannableString getStrikethroughString(String text) {
        SpannableString span = new SpannableString(formatNull(text));
        span.setSpan(new StrikethroughSpan(), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * True for boxed numbers, booleans and characters, whose toString is their request value.
     */
    public static boolean isPrimitive(Object value) {
        return value instanceof Number || value instanceof Boolean || value instanceof Character;
    }

    /**
     * The top-level entries of a JSON object as strings.
     */
    public static HashMap<String, String> jsonToMap(String json) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        if (isBlank(json)) {
            return map;
        }
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }

    /**
     * The request signature of a parameter map: keys in ascending order, each key followed by its
     * value, signed as every API request is.
     */
    public static String getSig(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sorted.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            sb.append(entry.getKey()).append(entry.getValue());
        }
        return EncryptUtils.encryptParams(sb.toString());
    }

    /**
     * "?a=1&b=2" from the map, in its order; "" for an empty map.
     */
    public static String getUrlParamsByMap(Map<String, String> params) {
        return getUrlParamsByMap(params, true);
    }

    /**
     * "a=1&b=2" from the map, in its order, with a leading "?" when withQuestionMark is true; ""
     * for an empty map.
     */
    public static String getUrlParamsByMap(Map<String, String> params, boolean withQuestionMark) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(Uri.encode(formatNull(entry.getValue())));
        }
        return withQuestionMark ? "?" + sb : sb.toString();
    }

    /**
     * The url with the session's common parameters (device, sk, app_key, token, uid, app_version,
     * v) added to its own, all in key order, and the signature as the last parameter "sig", as the
     * app's web pages expect. A blank url comes back as it is.
     */
    public static String appendSignOnUrl(Context context, String url) {
        return appendSignOnUrl(context, url, null);
    }

    /**
     * As appendSignOnUrl, with the user's NPS answer added as "npsAnswer".
     */
    public static String appendSignOnUrlForNps(Context context, String url, String npsAnswer) {
        Map<String, String> extra = new HashMap<>();
        if (npsAnswer != null) {
            extra.put("npsAnswer", npsAnswer);
        }
        return appendSignOnUrl(context, url, extra);
    }

    /**
     * As appendSignOnUrl, with the order and invoice parameters added.
     */
    public static String appendSignOnUrlForInvoice(Context context, String url, long orderId, int invoiceType,
                                                   int orderPaid) {
        Map<String, String> extra = new HashMap<>();
        extra.put("orderId", String.valueOf(orderId));
        extra.put("invoiceType", String.valueOf(invoiceType));
        extra.put("orderPaid", String.valueOf(orderPaid));
        return appendSignOnUrl(context, url, extra);
    }

    private static String appendSignOnUrl(Context context, String url, Map<String, String> extra) {
        if (isBlank(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        TreeMap<String, String> signMap = new TreeMap<>();
        for (String name : uri.getQueryParameterNames()) {
            signMap.put(name, String.valueOf(uri.getQueryParameter(name)));
        }
        SharedSession session = SharedSession.getInstance();
        signMap.put("device", formatNull(SystemUtils.getDeviceBrand()));
        signMap.put("sk", formatNull(session.getSk()));
        signMap.put("app_key", APP_KEY);
        signMap.put("token", formatNull(SystemUtils.getDeviceId()));
        signMap.put("uid", String.valueOf(session.getUid()));
        signMap.put("app_version", context != null ? PackageUtils.getVersionName(context) : "unknown");
        signMap.put("v", API_VERSION);
        if (extra != null) {
            signMap.putAll(extra);
        }
        StringBuilder sig = new StringBuilder();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (Map.Entry<String, String> entry : signMap.entrySet()) {
            sig.append(entry.getKey()).append(entry.getValue());
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        builder.appendQueryParameter("sig", EncryptUtils.encryptParams(sig.toString()));
        return builder.build().toString();
    }
}
