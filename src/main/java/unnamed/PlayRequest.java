/*
 * Immutable play settings: the source url, the start position and the playback speed, read through
 * getters only.
 */
package unnamed;

public class PlayRequest {

    private String url;
    private long position;
    private float speed;

    public PlayRequest(String url) {
        // Starts at position 0 and plays at speed 1.
        this(url, 0, 1);
    }

    public PlayRequest(String url, long position, float speed) {
        this.url = url;
        this.position = position;
        this.speed = speed;
    }

    public long getPosition() {
        return position;
    }

    public float getSpeed() {
        return speed;
    }

    public String getUrl() {
        return url;
    }
}
