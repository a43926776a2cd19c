/*
 * Orders nodes by ascending fCost, so sorting puts the lowest f first for findPath to expand.
 */
package com.selbezo.pathfind;

import com.selbezo.node.Node;

import java.util.Comparator;

class FCostComparator implements Comparator {

    FCostComparator() {
    }

    public int compare(Object obj, Object obj1) {
        Node node = (Node)obj;
        Node node1 = (Node)obj1;
        return node.getFCost() - node1.getFCost();
    }
}
