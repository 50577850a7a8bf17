/*
 * Declares one method that returns an ad unit identifier as a string.
 */
package ads.banner2;

public interface AdUnitProvider {
    String getAdUnitId();
}
