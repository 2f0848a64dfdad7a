/*
 * Static forwards from Java to Kotlin's CollectionsKt helpers, so Java callers get Kotlin list
 * building, conversion and joining. joinToString$default takes a bitmask that replaces each
 * flagged argument with the stdlib default before forwarding.
 */
package util.collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionFunctions {
   public static List listOf(Object... elements) {
      return CollectionsKt.listOf(elements);
   }

   public static List optimizeReadOnlyList(List list) {
      return CollectionsKt.optimizeReadOnlyList(list);
   }

   /**
    * The Kotlin helper always throws and never returns normally.
    */
   public static void throwIndexOverflow() {
      CollectionsKt.throwIndexOverflow();
   }

   /**
    * Returns the size when iterable is a Collection, otherwise defaultSize; for example, a plain
    * Iterable with default 10 gives 10.
    */
   public static int sizeOrDefault(Iterable iterable, int defaultSize) {
      return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
   }

   public static boolean addAll(Collection collection, Iterable elements) {
      return CollectionsKt.addAll(collection, elements);
   }

   public static String joinToString$default(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
      // Each set bit of the mask stands for an argument left to the stdlib default
      if ((mask & 1) != 0) separator = ", ";
      if ((mask & 2) != 0) prefix = "";
      if ((mask & 4) != 0) postfix = "";
      // A limit of -1 means no limit, so truncated is only used when a non-negative limit is
      // exceeded. For example, mask 6 keeps the given separator but joins with empty prefix and
      // postfix.
      if ((mask & 8) != 0) limit = -1;
      if ((mask & 16) != 0) truncated = "...";
      if ((mask & 32) != 0) transform = null;
      return CollectionsKt.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform);
   }

   public static int[] toIntArray(Collection collection) {
      return CollectionsKt.toIntArray(collection);
   }

   public static List toList(Iterable iterable) {
      return CollectionsKt.toList(iterable);
   }

   /**
    * The result holds no duplicates, so its size can be smaller than the input's.
    */
   public static Set toSet(Iterable iterable) {
      return CollectionsKt.toSet(iterable);
   }
}
