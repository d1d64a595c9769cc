/*
 * Turns request objects into sorted, signed parameter maps and URL query strings, and offers
 * helpers for OkHttp bodies and for resending stored failed requests. buildPrimaryMap reflects
 * over the instance fields of a BaseRequest and its superclasses, drops empty or excluded values,
 * and adds a signature over the sorted key-value pairs. createUrlParams can render such a map as a
 * query string. uploadFailRequest reads failed requests from DBBaseController and deletes or
 * re-saves each one according to the outcome.
 */
package com.draremex.academy.network;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.database.DBBaseController;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.network.annotation.TransientField;
import com.draremex.academy.network.annotation.ZeroFilter;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.BaseRequest;
import com.draremex.academy.utils.EncryptUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.Request;

import okio.Buffer;

public class NetUtils {

    private NetUtils() {

    }

    /**
     * A stored request is deleted once its retry count reaches this value.
     */
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Returns null for a null request. Field names become keys, so when a subclass and a
     * superclass declare the same name, the superclass value, visited later, replaces the subclass
     * value if it passes the filters.
     */
    static TreeMap<String, String> buildPrimaryMap(BaseRequest request) throws IllegalArgumentException,
            IllegalAccessException, InvocationTargetException, UnsupportedEncodingException {
        if (null == request) {
            return null;
        }

        ArrayList<Field> allFields = getAllDeclaredFields(request.getClass());

        // TreeMap 默认是升序
        TreeMap<String, String> requestMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        StringBuilder resultBuilder = new StringBuilder();

        Field f;
        int len = allFields.size();
        for (int i = 0; i < len; i++) {
            f = allFields.get(i);

            f.setAccessible(true); // 修改访问权限

            TransientField ignoreParamAnno = f.getAnnotation(TransientField.class);

            // 如果添加了 TransientField 注释，则忽略
            if (null != ignoreParamAnno)
                continue;

            // 如果添加了 ZeroFilter 注释，并且当前成员变量为 int 型，而且该 int 型成员变量为 0，则忽略
            ZeroFilter zf = f.getAnnotation(ZeroFilter.class);

            // 成员变量名
            String fieldName = f.getName();

            // 成员变量的值
            Object fieldValue = f.get(request);

            // 判断0值字段
            if (zf != null && fieldValue instanceof Integer && ((Integer) fieldValue).intValue() == 0) {
                continue;
            }
            // ZeroFilter governs only Integer fields. Long, Double and Float zeros are dropped
            // whatever their annotations, while an unannotated Integer 0 is sent as "0".
            if (fieldValue instanceof Long && ((Long) fieldValue).longValue() == 0l) {
                continue;
            }
            if (fieldValue instanceof Double && ((Double) fieldValue).doubleValue() == 0d) {
                continue;
            }
            if (fieldValue instanceof Float && ((Float) fieldValue).floatValue() == 0f) {
                continue;
            }

            // 如果成员变量的值为 null，则忽略
            if (null == fieldValue)
                continue;

            // 如果为基本类型
            if (StringUtils.isPrimitive(fieldValue)) {
                // Values that StringUtils.isPrimitive accepts are sent as their toString text.
                requestMap.put(fieldName, fieldValue.toString());
            } else if (fieldValue instanceof String) {
                // 如果为字符串类型

                if (!TextUtils.isEmpty((String) fieldValue))
                    requestMap.put(fieldName, (String) fieldValue);
            } else if (fieldValue instanceof BaseJsonBean) {
                // 如果为自定义的Bean
                Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {

                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Drops every nested field whose name contains "id" anywhere,
                        // case-sensitively, so userId and width are left out but ID is kept.
                        if (f.getName().contains("id")) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }

                }).create();
                String jsonJavaBean = gson.toJson(fieldValue);

                // Stores the bean's JSON text. A value of any other type matches none of these
                // branches and gets no entry.
                requestMap.put(fieldName, jsonJavaBean);
            }
        }

        // 合并字符串，用于计算签名
        Set<String> keySet = requestMap.keySet();
        // Concatenates each key and then its value in sorted order with no separators: {a="1",
        // b="x"} gives "a1bx". The two signature entries are added after this loop, so they are
        // not part of the signed text.
        for (String key : keySet) {
            resultBuilder.append(key);
            resultBuilder.append(requestMap.get(key));
        }

        // When no field survives the filters, the map stays empty and gets no signature keys.
        if (resultBuilder.length() > 0) {
            requestMap.put("signStringT", resultBuilder.toString());
            requestMap.put("sig", EncryptUtils.encryptParams(resultBuilder.toString()));
        }

        return requestMap;
    }

    /**
     * Walks from the request class up the superclass chain, stopping before Object, and lists
     * subclass fields first.
     */
    private static ArrayList<Field> getAllDeclaredFields(Class<?> clazz) {
        ArrayList<Field> arrayList = new ArrayList<>();

        while (null != clazz && clazz != Object.class) {
            Field[] fields = clazz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (!isInvalidField(fields[i]))
                    arrayList.add(fields[i]);
            }

            clazz = clazz.getSuperclass();
        }

        return arrayList;
    }

    /**
     * Because && binds tighter than ||, a field is excluded when it is both static and final, is
     * marked NonHttpParam, or is synthetic; a static field that is not final still counts.
     */
    private static boolean isInvalidField(Field f) {
        return Modifier.isStatic(f.getModifiers()) && Modifier.isFinal(f.getModifiers())
                || null != f.getAnnotation(NonHttpParam.class)
                || f.isSynthetic();
    }

    /**
     * Puts "?" before the first key and joins key=value pairs with "&", encoding values with
     * Uri.encode but leaving keys as they are: {a="1", b="x y"} yields "?a=1&b=x%20y".
     */
    public static String createUrlParams(Map<String, String> map) {
        Set<String> keys = map.keySet();
        Iterator<String> iter = keys.iterator();

        StringBuilder urlBuilder = new StringBuilder();

        boolean hasNext = true;


        while (iter.hasNext()) {
            String key = iter.next();
            if (hasNext) {
                urlBuilder.append("?");
                hasNext = false;
            }
            urlBuilder.append(key).append("=" + Uri.encode(map.get(key)) + "&");
        }
        // Removes the trailing "&". On an empty map the builder is empty, so deleteCharAt(-1)
        // throws StringIndexOutOfBoundsException.
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);

        return urlBuilder.toString();
    }

    public static void uploadFailRequest() {
        List<FailRequestWrapper> failRequestList = DBBaseController.getInstance().getFailRequests();
        if (ListUtils.isEmpty(failRequestList)) {
            return;
        }
        // Each wrapper is resent with the application context and captured by its callback, so the
        // outcome updates that same stored record.
        for (final FailRequestWrapper wrapper : failRequestList) {
            RequestExcutor.execute(BaseContanst.getInstance().getContext(), wrapper.getBaseRequest(), new HxJsonCallBack(BaseContanst.getInstance().getContext()) {
                @Override
                public void onSuccess(LzyResponse lzyResponse) {
                    DBBaseController.getInstance().deleteFailRequest(wrapper);
                }

                @Override
                public void onFail(Throwable error) {
                    // For example, a wrapper at count 2 fails again, becomes 3, reaches
                    // MAX_RETRY_COUNT and is deleted; one at count 0 becomes 1 and is saved back.
                    wrapper.setReTryCount(wrapper.getReTryCount() + 1);
                    if (wrapper.getReTryCount() >= MAX_RETRY_COUNT) {
                        //上传3次重试失败，清理数据库
                        DBBaseController.getInstance().deleteFailRequest(wrapper);
                    } else {
                        //更新wrapper
                        DBBaseController.getInstance().saveFailRequest(wrapper);
                    }
                }
            });

        }
    }

    public static boolean isText(okhttp3.MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json") ||
                    mediaType.subtype().equals("xml") ||
                    mediaType.subtype().equals("html") ||
                    mediaType.subtype().equals("webviewhtml") || mediaType.subtype().equals("x-www-form-urlencoded")
                    )
                return true;
        }
        return false;
    }

    /**
     * Writes the request body into an okio Buffer and decodes it as UTF-8. The request must have a
     * body, since only IOException is caught; on that failure a fixed message is returned instead
     * of the body.
     */
    public static String bodyToString(final Request request) {

        try {

            final Request copy = request.newBuilder().build();

            final Buffer buffer = new Buffer();

            copy.body().writeTo(buffer);

            return buffer.readUtf8();

        } catch (final IOException e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
            return "something error when show requestBody.";
        }
    }
}
