/*
 * Abstract MediaService that adds no members of its own. Concrete subclasses must still supply
 * attach, createResult and checkSupport.
 */
package app.media;

public abstract class BaseMediaService implements MediaService {
}
