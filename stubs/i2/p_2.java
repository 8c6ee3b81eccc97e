// Stand-in for Play Billing's fixed results (response codes as the library defines them).
package i2;

public final class p_2 {
    public static final e_2 b = r(-2, "Client does not support acknowledging purchases.");
    public static final e_2 c = r(3, "Billing service unavailable on device.");
    public static final e_2 f = r(5, "Invalid SKU type.");
    public static final e_2 g = r(-2, "Client does not support extra params.");
    public static final e_2 h = r(-2, "Client does not support offer id token.");
    public static final e_2 i = r(5, "Invalid purchase token.");
    public static final e_2 k = r(0, "");
    public static final e_2 l = r(-1, "Service connection is disconnected.");
    public static final e_2 m = r(-3, "Timeout communicating with service.");
    public static final e_2 n = r(-2, "Client does not support subscriptions.");
    public static final e_2 o = r(-2, "Client does not support multi-item purchases.");

    static e_2 r(int code, String message) {
        e_2 result = new e_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
