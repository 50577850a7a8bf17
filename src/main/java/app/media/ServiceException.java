/*
 * Abstract checked exception base with no members.
 */
package app.media;

public abstract class ServiceException extends Exception {
}
