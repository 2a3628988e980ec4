//Stand-in for Firebase Storage: objects are files in a local folder, no network.
package com.google.firebase.storage;

/**
 * Entry point; its root is the folder named by the system property "storage.dir"
 * (default "stubs/storage").
 */
public class FirebaseStorage {

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference(System.getProperty("storage.dir", "stubs/storage"));
    }
}
