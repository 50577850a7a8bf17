/*
 * Empty abstract base type with no fields or methods of its own.
 */
package app.base3;

public abstract class AppBase {
}
