/*
 * Stand-in for the billing helper's result: a response code (0 is success) and a message.
 */
package com.welviro.dualspace.util.inappbilling;

public class IabResult {
    static final int OK = 0;
    static final int USER_CANCELED = 1;

    private final int response;
    private final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
