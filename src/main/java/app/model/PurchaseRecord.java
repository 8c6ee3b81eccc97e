/*
 * A plain holder of three purchase strings, with public fields and an empty constructor for
 * mapping.
 */
package app.model;

/** The Play purchase behind a paid device. */
public class PurchaseRecord {
    public String originalJson;
    public String purchaseToken;
    public String orderId;

    public PurchaseRecord() {
    }

    public PurchaseRecord(String originalJson, String purchaseToken, String orderId) {
        this.originalJson = originalJson;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }
}
