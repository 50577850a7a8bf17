/*
 * Singleton state meaning Loading. Every instance compares equal and returns the same constant
 * hash, so INSTANCE stands for the whole type.
 */
package app.beauty4;

import state.HashCombiner;

public final class LoadingState extends HashCombiner {
   public static final LoadingState INSTANCE = new LoadingState();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof LoadingState) ? false : true;
      }
   }

   public int hashCode() {
      return 1316740774;
   }

   public String toString() {
      return "Loading";
   }
}
