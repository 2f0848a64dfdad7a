package util.collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Static facade that forwards map helpers to Kotlin's MapsKt.
 */
public final class MapFunctions {
   public static int mapCapacity(int size) {
      return MapsKt.mapCapacity(size);
   }

   public static Map toMap(Iterable pairs) {
      return MapsKt.toMap(pairs);
   }
}
