/*
 * One callback that receives a broadcast payload as a string.
 */
package unnamed;

public interface BroadcastListener {
    void onBroadcasted(String data);
}
