/*
 * Matches exactly one int: test returns true only when the value equals the index given at
 * construction, so with index 3, test(3) is true and test(4) false.
 */
package app.effects;

import java.util.function.IntPredicate;

public final class IndexPredicate implements IntPredicate {
   public final int index;

   public IndexPredicate(int index) {
      this.index = index;
   }

   @Override
   public final boolean test(int value) {
      boolean matches;
      if (value == index) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }
}
