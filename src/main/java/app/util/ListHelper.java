package app.util;

import java.util.ArrayList;
import java.util.HashMap;

        public final class ListHelper {

        /**
         * item goes into prevList, but the map gets mList under key. The return value is a new
         * empty list.
         */
        public static ArrayList<String> addAndPutNewList(ArrayList<String> prevList, String item, int key, HashMap<Integer, ArrayList<String>> map, ArrayList<String> mList, int initSize) {
    prevList.add(item);
    map.put(key, mList);
    mList = new ArrayList<>(initSize);
    return mList;
  }
}
