package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the known states and the current one. Each {@link NfcState.Transition} dispatched through
 * {@link #events} moves the current state to the transition's target when that state is known;
 * listeners added later see the event after the move.
 */
public class StateMachine {
    public final EventDispatcher events = new EventDispatcher();

    private final List<NfcState> states = new ArrayList<>();
    private NfcState currentState;

    public StateMachine() {
        events.addListener(new EventDispatcher.Listener() {
            @Override
            public void onEvent(Object event) {
                if (event instanceof NfcState.Transition) {
                    NfcState target = findState(((NfcState.Transition) event).to);
                    if (target != null) {
                        currentState = target;
                    }
                }
            }
        });
    }

    public void addState(NfcState state) {
        states.add(state);
    }

    public void setCurrentState(NfcState state) {
        currentState = state;
    }

    public NfcState getCurrentState() {
        return currentState;
    }

    private NfcState findState(int value) {
        for (NfcState state : states) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return null;
    }
}
