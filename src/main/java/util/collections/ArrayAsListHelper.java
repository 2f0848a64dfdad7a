/*
 * Wraps Arrays.asList; the list is fixed-size and writes through to the array.
 */
package util.collections;

import java.util.Arrays;
import java.util.List;

class ArrayAsListHelper {
   static <T> List<T> asList(T[] array) {
      return Arrays.asList(array);
   }
}
