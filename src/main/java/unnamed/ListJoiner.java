package unnamed;

import java.util.List;

/**
 * Joins ids into the comma-separated string the server takes for id lists ("1,2,3").
 */
public final class ListJoiner {
    private ListJoiner() {
    }

    /**
     * Each element's toString() in list order, separated by commas; an empty or null list gives "".
     */
    public static String join(List<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }
}
