// Stand-in for Firebase encoders' EncodingException (not served here), named by the copied
// datatransport code in app/dispatch/MultiCallback.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
