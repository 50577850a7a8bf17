/*
 * Base shape holding a random UUID id, a hidden-by-default visibility flag and box edges.
 */
package app.shape

import java.util.UUID

abstract class BaseShape {
    var id = UUID.randomUUID().toString()
    var visible = false

    var left = 0f
    var top = 0f
    var right = 0f
    var bottom = 0f

}
