package unnamed;

/**
 * One playback report: type 0 is a start, 2 is not reported as an error, any other type is an
 * error described by message.
 */
public class ReportData {
    public int type;
    private String message;

    public ReportData(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
