package com.google.android.material.bottomsheet;

import android.view.View;

/** Stand-in for Material Components' BottomSheetBehavior: only the sheet's state. */
public class BottomSheetBehavior<V extends View> {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
