/*
 * A per-device entry of a License. A new device starts unpaid and with no purchase, and paid and
 * purchase are set independently of each other.
 */
package app.model;

/** One device of a licence; paid only after a purchase made on it. */
public class LicensedDevice {
    private String deviceId;
    private boolean paid;
    private PurchaseRecord purchase;

    public LicensedDevice() {
    }

    public LicensedDevice(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setPurchase(PurchaseRecord purchase) {
        this.purchase = purchase;
    }
}
