package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;
import java.util.LinkedHashMap;

/** Stand-in for InMobi's screen helpers (ops 22 to 24): it keeps the last value it was given. */
public class R5 {
    public static Object last;

    public static void a(int value, Context context) {
        last = value;
    }

    public static void b(WindowInsets insets, Context context) {
        last = insets;
    }

    public static void a(LinkedHashMap<?, ?> values, Context context) {
        last = values;
    }
}
