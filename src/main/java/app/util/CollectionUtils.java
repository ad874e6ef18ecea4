/*
 * Stores previousList in map under key, replacing any earlier entry, and returns a new list of the
 * given capacity holding only item.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;

public final class CollectionUtils {

      public static ArrayList<String> putAndCreateList(int key, HashMap<Integer, ArrayList<String>> map, ArrayList<String> previousList, final int capacity, final String item) {
    map.put(key, previousList);
    previousList = new ArrayList<>(capacity);
    previousList.add(item);
    return previousList;
  }

}
