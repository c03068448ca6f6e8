package com.inmobi.media;

/** Stand-in for an InMobi event that the last op hands on. */
public class Z1 {
}
