/*
 * Maps the three style access states to zero-based array indices, for example state 3 to index 2.
 */
package access;

/** Style access states: 1 open, 2 needs a rewarded ad, 3 closed. */
public final class AccessStates {
    /** The state's index: 1, 2, 3 give 0, 1, 2. */
    public static int indexOf(int state) {
        return state - 1;
    }
}
