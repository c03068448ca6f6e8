package com.inmobi.media;

/** Stand-in for an InMobi part that takes its owner (op 20). */
public class Kc {
    public N2_2 owner;

    public static void a(N2_2 owner, Kc part) {
        part.owner = owner;
    }
}
