/*
 * An event to track: a name plus named parameter values, which may be null.
 */
package com.elrino.beautify.core.domain.model

interface TrackingEvent {
    val name: String
    val params: Map<String, Any?>

}
