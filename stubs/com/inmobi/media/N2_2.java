package com.inmobi.media;

/** Stand-in for an InMobi part that op 20 hands on. */
public class N2_2 {
}
