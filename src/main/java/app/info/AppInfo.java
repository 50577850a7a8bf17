/*
 * Joins the Labeled and Described contracts into one type and adds no members.
 */
package app.info;

public interface AppInfo
extends Labeled,
Described {
}
