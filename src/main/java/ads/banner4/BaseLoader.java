/*
 * Marks ad loaders as AdUnitProvider implementations through an empty abstract supertype.
 */
package ads.banner4;

import ads.banner2.AdUnitProvider;

public abstract class BaseLoader implements AdUnitProvider {
}
