package util.collections;

/**
 * Static entry points that forward every call to other helper classes unchanged.
 */
public final class ArrayUtils extends ArrayUtilsBase {
   /**
    * The mask and marker are passed through as they stand, so the callee decides which arguments
    * take defaults.
    */
   public static Object[] copyInto$default(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
      return ArrayCopier.copyInto$default(source, destination, destinationOffset, startIndex, endIndex, mask, marker);
   }

   public static int sum(byte[] bytes) {
      return ArrayUtilsBase.sum(bytes);
   }

   public static char singleChar(char[] chars) {
      return ArrayUtilsBase.singleChar(chars);
   }

   public static Object single(Object[] array) {
      return ArrayUtilsBase.single(array);
   }
}
