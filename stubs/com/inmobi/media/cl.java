package com.inmobi.media;

import com.inmobi.ads.InMobiAdRequestStatus;

/** Stand-in for InMobi's ad listener (ops 26 to the last): it keeps the last event. */
public class cl {
    public Object last;

    public static void a(cl listener, Fk event) {
        listener.last = event;
    }

    public static void a(cl listener, InMobiAdRequestStatus status) {
        listener.last = status;
    }

    public static void a(cl listener, String message) {
        listener.last = message;
    }

    public static void a(cl listener, Z1 event) {
        listener.last = event;
    }
}
