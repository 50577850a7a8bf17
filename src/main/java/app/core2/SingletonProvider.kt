/*
 * Hands out one shared Singleton, creating it on first call; synchronization stops concurrent
 * first callers from creating two.
 */
package app.core2

class SingletonProvider {

   @Synchronized
       fun getInstance(): Singleton {
           if (Singleton.instance == null) {
               Singleton.instance = Singleton()
           }
           return Singleton.instance!!
  
   }
}
