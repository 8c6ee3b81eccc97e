// Plain stand-in for Firebase Installations: no registration is done.
package com.google.firebase.installations;

public class FirebaseInstallations {
    public void doRegistrationOrRefresh(boolean forceRefresh) {
    }
}
