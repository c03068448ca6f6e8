package com.inmobi.ads;

/** Stand-in for InMobi's audio ad; op 25 only hands it on. */
public class InMobiAudio {
}
