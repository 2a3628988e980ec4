//Stand-in for Google's User Messaging Platform SDK: a local consent status and a plain dialog form.
package com.google.android.ump;

/**
 * A consent error message; the stand-in never produces one.
 */
public class FormError {
    public final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
