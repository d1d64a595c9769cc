/*
 * Callback that receives report data together with a string naming where it came from.
 */
package unnamed;

public interface ReportCallback {
    void report(String fromWhere, ReportData data);
}
