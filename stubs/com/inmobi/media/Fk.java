package com.inmobi.media;

/** Stand-in for an InMobi event that op 26 hands on. */
public class Fk {
}
