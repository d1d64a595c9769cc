package unnamed;

/**
 * Listener of a live class's status that a player keeps from addLiveListener until release. The
 * players hold it without calling it.
 */
public interface ClassStatusListener {
}
