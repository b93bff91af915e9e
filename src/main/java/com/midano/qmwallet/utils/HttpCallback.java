/*
 * Receives either the reply text or an error message for one request.
 */
package com.midano.qmwallet.utils;

/**
 * Result of one request to the server; both methods run on the main thread.
 */
public interface HttpCallback {
    void onFailure(String errmsg);

    void onSuccess(String response);
}
