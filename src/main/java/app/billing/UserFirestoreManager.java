/*
 * Reads and writes one Firestore document per user in the users collection, keyed by uid.
 * fetchUser reports asynchronously through callback, so callback has to be set first, while
 * saveUser writes without waiting for or reporting the outcome.
 */
package app.billing;

import com.google.firebase.firestore.FirebaseFirestore;

import app.model.License;

/** The signed-in user's licence record, kept in Firestore under users/<uid>. */
public class UserFirestoreManager {
    public static UserFirestoreManager instance;
    public LoginCallback callback;

    public interface LoginCallback {
        void onUserLoaded(License user);

        void onUserLoadFailed(Exception e);
    }

    /** A user with no record yet gets a new, empty licence. */
    public void fetchUser(String uid) {
        FirebaseFirestore.getInstance().collection("users").document(uid).get()
                .addOnCompleteListener(task -> {
                    // A failed read stops here, and no default licence is created.
                    if (!task.isSuccessful()) {
                        callback.onUserLoadFailed(task.getException());
                        return;
                    }
                    // toObject gives null when the document does not exist, which is the case for
                    // a new user.
                    License user = task.getResult().toObject(License.class);
                    callback.onUserLoaded(user != null ? user : new License(uid));
                });
    }

    public void saveUser(License user) {
        // set replaces the whole stored document with the License's fields.
        FirebaseFirestore.getInstance().collection("users").document(user.getUid()).set(user);
    }
}
