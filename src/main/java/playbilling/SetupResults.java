// Stand-in for Play Billing's fixed setup outcomes (response codes as the library defines them).
package playbilling;

/**
 * Each constant is created once when the class loads and then shared by every caller. Each pairs a
 * response code, numbered as the billing library numbers them, with a fixed message; the success
 * case carries an empty message.
 */
public final class SetupResults {
    public static final SetupResult CONNECTED = new SetupResult(0, "");
    public static final SetupResult CONNECTING = new SetupResult(5, "Client is already in the process of connecting to billing service.");
    public static final SetupResult CLOSED = new SetupResult(-1, "Client was already closed and can't be reused.");
    public static final SetupResult UNAVAILABLE = new SetupResult(3, "Billing service unavailable on device.");
}
