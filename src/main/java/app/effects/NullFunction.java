/*
 * A shared, stateless Function that ignores its input and returns null; because of the cast to
 * Void, any non-null argument throws ClassCastException.
 */
package app.effects;

import java.util.function.Function;

public final class NullFunction implements Function {
   public static final NullFunction instance = new NullFunction();

   @Override
   public final Object apply(Object input) {
      Void value = (Void)input;
      return null;
   }
}
