package com.inmobi.media;

import android.graphics.Bitmap;

/** Stand-in for an InMobi view that shows a bitmap. */
public class bk {
    public Bitmap bitmap;
}
