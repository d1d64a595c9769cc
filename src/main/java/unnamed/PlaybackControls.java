package unnamed;

public interface PlaybackControls {
   void prepare();

   void setSpeed(float speed);

   void seekTo(int position);

   void pause();

   void resume();

   void release();

   void stop();

   long getDuration();

   /**
    * Starts playback after prepare. Players without a separate start step leave this empty.
    */
   default void start2() {
   }

    /**
     * Fallbacks for players that cannot report duration, set speed or seek.
     */
    final class PlaybackControlsDefaults {
        public static long getDurationDefault(PlaybackControls playbackControls) {
            // -1 means the duration is unknown. Callers must not treat it as a time.
            return -1L;
        }

        public static void setSpeedDefault(PlaybackControls playbackControls, float speed) {
        }

        public static void seekToDefault(PlaybackControls playbackControls, int position) {
        }
   }
}
