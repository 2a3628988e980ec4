//Stand-in for Firebase Storage: objects are files in a local folder, no network.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A path in the storage folder.
 */
public class StorageReference {

    public String path;

    public StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(path + "/" + name);
    }

    /**
     * Succeeds with the object's file uri, or fails when the file is absent.
     */
    public Task<Uri> getDownloadUrl() {
        File file = new File(path);
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return Tasks.forResult(Uri.fromFile(file.getAbsoluteFile()));
    }
}
