/*
 * Static forwards to Kotlin array helpers, with copyInto taking a bitmask that stands in for
 * defaulted arguments.
 */
package util.collections;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
   public static Object[] copyInto$default(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
      // Each set bit of the mask stands for an argument left to the stdlib default
      if ((mask & 2) != 0) destinationOffset = 0;
      if ((mask & 4) != 0) startIndex = 0;
      // Example: mask 12 copies the whole source, from 0 to source.length, to the
      // destinationOffset as given; bit 1 is never checked.
      if ((mask & 8) != 0) endIndex = source.length;
      return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
   }

   public static int sum(byte[] bytes) {
      return ArraysKt.sum(bytes);
   }

   /**
    * single throws unless the array holds exactly one element.
    */
   public static char singleChar(char[] chars) {
      return ArraysKt.single(chars);
   }

   public static Object single(Object[] array) {
      return ArraysKt.single(array);
   }
}
