package util.collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import util.functions.Transform;

/**
 * Static facade that forwards every call unchanged to the list, iterable and collection helpers.
 */
public final class CollectionFunctions extends CollectionsBase {
   public static List listOf(Object... elements) {
      return ListUtils.listOf(elements);
   }

   public static List optimizeReadOnlyList(List list) {
      return ListUtils.optimizeReadOnlyList(list);
   }

   public static void validate() {
      ListUtils.validate();
   }

   /**
    * The default applies when the callee cannot take a size from the iterable.
    */
   public static int sizeOrDefault(Iterable iterable, int defaultSize) {
      return IterableUtils.sizeOrDefault(iterable, defaultSize);
   }

   public static boolean addAll(Collection collection, Iterable elements) {
      return CollectionUtils.addAll(collection, elements);
   }

   /**
    * Arguments go through untouched, including mask and marker, so which ones default is settled
    * by the callee.
    */
   public static String joinToString$default(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Transform transform, int mask, Object marker) {
      return CollectionsBase.joinToString$default(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }

   public static int[] toIntArray(Collection collection) {
      return CollectionsBase.toIntArray(collection);
   }

   public static List toList(Iterable iterable) {
      return CollectionsBase.toList(iterable);
   }

   public static Set toSet(Iterable iterable) {
      return CollectionsBase.toSet(iterable);
   }
}
