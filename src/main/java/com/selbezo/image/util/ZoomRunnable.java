package com.selbezo.image.util;

// SKELETON
final class ZoomRunnable implements Runnable {
    ZoomRunnable(TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretch) { }
    public void run() { }
}
