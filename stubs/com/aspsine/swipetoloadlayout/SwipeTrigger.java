package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's SwipeTrigger (com.aspsine.swipetoloadlayout, not served by any
 * registry): implemented by the header and footer views, told how a swipe goes so they can show
 * it. A swipe goes prepare, move (any number of times), release, and after the refresh or load
 * ends, complete and reset.
 */
public interface SwipeTrigger {

    void onPrepare();

    /**
     * @param y how far the view is pulled out, in pixels
     * @param isComplete whether the refresh or load has already ended
     * @param automatic whether the layout moves by itself rather than under the finger
     */
    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
