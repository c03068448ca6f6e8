package com.inmobi.ads;

/** Stand-in for InMobi's banner: op 18 has it run an action. */
public class InMobiBanner {
    public static void a(InMobiBanner banner, k7.a_2 action) {
        action.invoke();
    }
}
