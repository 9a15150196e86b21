/* Own small replacement for the play-services Status, written from its callers: j is success, n failure. */
package com.google.android.gms.common.api;

public final class Status {
    public static final Status j = new Status(0);
    public static final Status n = new Status(8);

    private final int statusCode;

    private Status(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
