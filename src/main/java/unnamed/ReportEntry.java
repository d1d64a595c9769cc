/*
 * Immutable pairing of a string key with its ReportCallback; VideoPlayer.setDataSource takes one.
 */
package unnamed;

public class ReportEntry {
    private String key;
    private ReportCallback reporter;

    public ReportEntry(String key, ReportCallback reporter) {
        this.key = key;
        this.reporter = reporter;
    }

    public String getKey() {
        return key;
    }

    public ReportCallback getReporter() {
        return reporter;
    }
}
