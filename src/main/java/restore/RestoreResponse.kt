package restore

import Zi.b

/**
 * The data field throws if read before it has been assigned.
 */
internal class RestoreResponse {
    @b("data")
    lateinit var data: RestoreResponseData
        private set

}
