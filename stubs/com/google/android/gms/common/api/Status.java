/* Own small replacement for the play-services Status, written from its callers: j is success, n failure. */
package com.google.android.gms.common.api;

public final class Status {
    public static final Status j = new Status();
    public static final Status n = new Status();

    private Status() {
    }
}
