package com.selbezo.pathfind;

public final class NetworkUtil {
}
