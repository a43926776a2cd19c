package com.selbezo.image.util;

import android.content.Context;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Holds the OverScroller that a fling runs on. Every supported platform has one, so
 * useOverScroller is always true and scroller stays unset.
 */
final class ScrollerWrapper {
    boolean useOverScroller;
    OverScroller overScroller;
    Scroller scroller;

    ScrollerWrapper(TouchImageView view, Context context) {
        this.useOverScroller = true;
        this.overScroller = new OverScroller(context);
    }
}
