/*
 * Declares an empty final class that has no members or behavior.
 */
package com.selbezo.pathfind;

public final class Placeholder {
}
