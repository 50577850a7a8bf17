/*
 * Plain mutable pair of a title and an untyped item list; both fields start null.
 */
package app.model4;

import java.util.ArrayList;

public final class ItemGroup {
    public String title;
    public ArrayList items;
}
