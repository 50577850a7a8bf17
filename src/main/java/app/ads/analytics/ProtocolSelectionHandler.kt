/*
 * Answers reflective proxy calls by method name, argument count and return type alone. supports
 * returns true, unsupported sets unsupportedCalled, and protocols returns the list given at
 * construction. Selection and notification calls store their result in selectedProtocol. A null
 * argument array is treated as empty, and any other call goes to method.invoke on this handler.
 */
package app.ads.analytics

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.ArrayList

class ProtocolSelectionHandler(
    @JvmField val protocols: ArrayList<Any?>
) : InvocationHandler {
    @JvmField
    var unsupportedCalled = false
    @JvmField
    var selectedProtocol: String? = null

    override fun invoke(proxy: Any, method: Method, arguments: Array<out Any?>?): Any? {
        val args = arguments.orEmpty()
        val methodName = method.name
        val returnType = method.returnType

        return when {
            methodName == "supports" && returnType == Boolean::class.java -> true
            methodName == "unsupported" && returnType == Void.TYPE -> {
                unsupportedCalled = true
                null
            }

            methodName == "protocols" && args.isEmpty() -> protocols

            (methodName == "selectProtocol" || methodName == "select")
                    && returnType == String::class.java && args.size == 1 && args[0] is List<*>
                -> {
                val selectedProtocols = args[0] as List<*>

                // Picks the first peer-offered name that is also in protocols. For example,
                // offered ["h2", "http/1.1"] with protocols ["http/1.1"] yields "http/1.1". With
                // no match it falls back to protocols[0].
                for (item in selectedProtocols) {
                    val protocol = item as String
                    if (protocol in protocols) {
                        selectedProtocol = protocol
                        return selectedProtocol!!
                    }
                }

                selectedProtocol = protocols[0] as String?
                selectedProtocol
            }

            (methodName == "protocolSelected" || methodName == "selected") && args.size == 1 -> {
                selectedProtocol = args[0] as String
                null
            }

            else -> method.invoke(this, *args)
        }
    }
}
