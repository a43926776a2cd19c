/*
 * Public interface in this package that declares no methods or constants.
 */
package com.selbezo.image.util;

public interface TouchImageViewListener {
}
