/*
 * Part of the stand-in for the in-app billing client (see IabHelper): the outcome of a billing
 * call, a response code (0 is success) and a message.
 */
package com.solnorio.screenie.inAppBillingUtils;

public class IabResult {

    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_BILLING_UNAVAILABLE = 3;

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
