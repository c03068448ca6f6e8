package com.inmobi.media;

import android.graphics.Bitmap;

/** Stand-in for InMobi's image setter (op 21). */
public class Kj {
    public static void a(bk view, Bitmap bitmap) {
        view.bitmap = bitmap;
    }
}
