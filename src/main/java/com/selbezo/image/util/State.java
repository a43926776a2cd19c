/*
 * Gesture modes that the touch listeners and animations share through view.state.
 */
package com.selbezo.image.util;

enum State {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
