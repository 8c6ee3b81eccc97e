package access;

/** Style access states: 1 open, 2 needs a rewarded ad, 3 closed. */
public final class AccessStates {
    /** The state's index (0, 1, 2), or -1 for an unknown state. */
    public static int indexOf(int state) {
        return state >= 1 && state <= 3 ? state - 1 : -1;
    }
}
