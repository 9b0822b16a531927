/*
 * An ArrayList of Node that takes an initial capacity.
 */
package com.brimero.engine.util;

import com.brimero.engine.scene.Node;

import java.util.ArrayList;

public class NodeList extends ArrayList<Node> {
   public NodeList(int capacity) {
      super(capacity);
   }
}
