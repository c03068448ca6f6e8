package com.inmobi.ads;

/** Stand-in for InMobi's request status; op 27 only hand it on. */
public class InMobiAdRequestStatus {
}
