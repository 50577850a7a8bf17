/*
 * Checked exception with no fields or extra constructors.
 */
package app.media;

public final class ServiceErrorException extends Exception {
}
