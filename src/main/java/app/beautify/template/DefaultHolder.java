/*
 * Holds one shared instance, created once when the class is initialized.
 */
package app.beautify.template;

public final class DefaultHolder {
    public static final DefaultHolder instance;


     static  {
         DefaultHolder defaultHolder = new DefaultHolder();
         instance = defaultHolder;

     }
}
