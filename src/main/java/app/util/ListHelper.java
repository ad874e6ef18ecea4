package app.util;

import java.util.ArrayList;
import java.util.HashMap;

        public final class ListHelper {

        /**
         * item goes into prevList, but the map gets list under key. The return value is a new
         * empty list.
         */
        public static ArrayList<String> addAndPutNewList(ArrayList<String> prevList, String item, int key, HashMap<Integer, ArrayList<String>> map, ArrayList<String> list, int initSize) {
    prevList.add(item);
    map.put(key, list);
    list = new ArrayList<>(initSize);
    return list;
  }
}
