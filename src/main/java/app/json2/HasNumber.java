/*
 * Supplies an int that JsonValueWriter writes in place of an enum's name.
 */
package app.json2;

public interface HasNumber {
    public int getNumber();
}
