package util.collections;

import java.util.Map;

/**
 * Static facade that forwards map helpers to MapPowers and MapConverter.
 */
public final class MapFunctions extends MapsBase {
   public static int nextPowerOfTwo(int size) {
      return MapPowers.nextPowerOfTwo(size);
   }

   public static Map toMap(Iterable pairs) {
      return MapConverter.toMap(pairs);
   }
}
