package com.selbezo.image.util;

// SKELETON
import android.content.Context;
import android.widget.OverScroller;
import android.widget.Scroller;

final class ScrollerWrapper {
    boolean useOverScroller = true;
    OverScroller overScroller;
    Scroller scroller;
    ScrollerWrapper(TouchImageView view, Context context) { overScroller = new OverScroller(context); }
}
