package app.removeobject

import Zi.b

/**
 * data has no default and is not nullable, so it must always be provided.
 */
data class RemoveObjectResponse(@b("data") val data: RemoveObjectData)
