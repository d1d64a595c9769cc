package unnamed;

/**
 * One state of the NFC pay screen's state machine, named by its number (16 initial, 17/18 seed
 * installed/not installed in normal mode, 19/20 the same in SE mode).
 */
public class NfcState {
    private final int value;

    public NfcState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A move from one state number to another, with optional extra data.
     */
    public static class Transition {
        public final int from;
        public final int to;
        public final Object extra;

        public Transition(int from, int to, Object extra) {
            this.from = from;
            this.to = to;
            this.extra = extra;
        }
    }
}
