package networks;

/** A mediated ad network. */
public class NetworkInfo {
}
