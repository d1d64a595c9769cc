/*
 * Record of how long a page took from creation to resume, passed to PageInitTimeListener. There
 * are no setters, and id may be null, as FrameSkipMonitor passes it.
 */
package unnamed;

public final class PageInitTimeInfo {
    private Integer id;
    private String pageName;
    private long initTime;

    public PageInitTimeInfo(Integer id, String pageName, long initTime) {
        this.id = id;
        this.pageName = pageName;
        this.initTime = initTime;
    }

    public PageInitTimeInfo() {
        this(null, "", 0L);
    }

    public final String getPageName() {
        return this.pageName;
    }

    public final long getInitTime() {
        return this.initTime;
    }

    @Override
    public String toString() {
        return "PageInitTimeInfo(id=" + id + ", pageName='" + pageName + "', initTime=" + initTime + ")";
    }
}
