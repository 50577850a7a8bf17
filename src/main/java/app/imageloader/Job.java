/*
 * One unit of loading work whose execute takes a coroutine continuation.
 */
package app.imageloader;

import kotlin.coroutines.Continuation;

public interface Job {

    Object execute(Continuation continuation);
}
