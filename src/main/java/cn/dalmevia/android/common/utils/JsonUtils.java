/*
 * Declares an empty utility class with no fields or methods.
 */
package cn.dalmevia.android.common.utils;

public class JsonUtils {
}
