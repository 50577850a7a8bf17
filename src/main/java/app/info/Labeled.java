/*
 * Contract for items that expose a title string and a subtitle string.
 */
package app.info;

public interface Labeled {
    public String getTitle();

    public String getSubtitle();
}
