package com.inmobi.media;

import android.content.Context;

/** Stand-in for an InMobi part that takes a context (op 19). */
public class H1_2 {
    public Context context;

    public static void a(Context context, H1_2 part) {
        part.context = context;
    }
}
