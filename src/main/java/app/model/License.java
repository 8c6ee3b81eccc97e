/*
 * A plain data holder that UserFirestoreManager reads and writes. The no-argument constructor is
 * kept for Firestore's mapping, and devices starts as an empty list rather than null.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/** A signed-in user's licence record: the devices registered to the account. */
public class License {
    private String uid;
    private List<LicensedDevice> devices = new ArrayList<>();

    public License() {
    }

    public License(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public List<LicensedDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<LicensedDevice> devices) {
        this.devices = devices;
    }
}
