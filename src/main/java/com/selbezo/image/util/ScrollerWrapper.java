package com.selbezo.image.util;

import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Holds an OverScroller where the platform has one (API 9 and up), otherwise a Scroller;
 * useOverScroller tells which one is set.
 */
final class ScrollerWrapper {
    boolean useOverScroller;
    OverScroller overScroller;
    Scroller scroller;

    ScrollerWrapper(TouchImageView touchImageview, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            this.useOverScroller = false;
            this.scroller = new Scroller(context);
        } else {
            this.useOverScroller = true;
            this.overScroller = new OverScroller(context);
        }
    }
}
