/*
 * Packs ten unrelated deferred actions behind one zero-argument function. Each instance stores a
 * receiver, two arguments and an integer kind, and invoke() casts those stored values to the types
 * its branch expects and runs only that branch. Kinds 0, 1, 7, 8 and the fallback return a value:
 * a certificate list, a rectangle or an object resolved through Koin. The other kinds change
 * layout, focus or view state and fall through to return Unit. A stored value of the wrong type
 * for the chosen kind fails with ClassCastException when invoke runs, not when the instance is
 * built.
 */
package app.net.dns

import android.view.View
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.NoSuchElementException
import kotlin.jvm.internal.Ref

// Zero-argument function whose work is selected by [kind].
class FittingService(
    val receiver: Any?, val firstArg: Any?, val kind: Int,
    val secondArg: Any?
) : () -> Any? {
    /**
     * Fixes kind to 8, so invoke runs computeRect with the requester, node and bounds function.
     */
    constructor(requester: l0.f, node: f1.b0_2, bounds: () -> Any?) : this(requester, node, 8, bounds)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // chainCleaner may be null; the list given in firstArg is then used as is, and it
                // is also kept when f returns null.
                val manager = (receiver as FaceBeautyRepositoryV2).chainCleaner
                var list = firstArg as List<Certificate>

                if (manager != null) {
                    val resolved = manager.f(secondArg as String, list)

                    if (resolved != null)
                        list = resolved
                }

                // Every element must be an X509Certificate, or the map throws ClassCastException.
                return list.map { it as X509Certificate }
            }

            1 -> {
                // Unlike kind 0, this branch requires chainCleaner to be set; a null value throws
                // NullPointerException.
                val manager = (receiver as FaceBeautyRepositoryV2).chainCleaner!!
                val list = (firstArg as CertificateChain).certificates()

                // The request URL's host goes to f along with the chain's certificates, and f's
                // result is returned unchanged.
                val source = (secondArg as RequestHolder).url.host

                return manager.f(source, list)
            }

            2 -> {
                // The result of layout.c is written into the receiver ObjectRef rather than
                // returned, so the caller reads it back from the ref and invoke yields Unit.
                val layout = (firstArg as f0.o_2).q
                val scope = secondArg as f1.G_2
                val layoutConstraints =
                    scope.a_3.c()
                val l = scope.layoutDirection
                val h = layout.c(layoutConstraints, l, scope)

                (receiver as Ref.ObjectRef<Any?>).element = h
            }

            3 -> {
                // Saves per-child state, runs owner.f0().b(), then compares against what was
                // saved. The order matters: the resets before the call are what the checks after
                // it detect.
                fun runLayoutPass(state: f1.J_2, owner: f1.s, delegate: f1.M_2) {
                    var count: Int
                    var flag: Boolean
                    val x = state.x

                    // Each h value is copied to g, and h is set to Int.MAX_VALUE as a marker that
                    // the call below must overwrite.
                    x.j = 0
                    val children = x.a.t()
                    count = children.c
                    if (count > 0) {
                        var i = 0
                        do {
                            val child = children.a[i]
                            val p = (child as f1.E_2).w.s!!
                            p.g = p.h
                            p.h = Int.MAX_VALUE
                            // Only state 2 becomes 3; other values of i are left as they are.
                            if (p.i == 2)
                                p.i = 3
                        } while (++i < count)
                    }
                    // q.d is cleared here, and q.e copies it after the call, so q.e ends up
                    // recording whether d was set again during the call.
                    val nextChildren = x.a.t()
                    count = nextChildren.c
                    if (count > 0) {
                        var i = 0
                        do {
                            val child = nextChildren.a[i]
                            val p = (child as f1.E_2).w.s!!
                            p.q.d = false
                        } while (++i < count)
                    }
                    val info = state.t().I
                    if (info != null) {
                        k@do {
                            flag = info.g
                            val nodes = delegate.a.m() as w0.a
                            val size = nodes.a.c
                            if (size > 0) {
                                var j = 0
                                do {
                                    val entry = nodes.get(j)
                                    val holder = (entry as f1.E_2).v
                                    val owned = holder.d
                                    val coordinator = owned as f1.b0_2
                                    val p = coordinator.v0()
                                    if (p != null) {
                                        p.g = flag
                                    }
                                } while (++j < size)
                            }
                            break@k

                        } while (false)
                    }
                    // Runs between the setup passes above and the checks below.
                    owner.f0().b()
                    if (state.t().I != null) {
                        flag = false
                        val nodes = delegate.a.m() as w0.a
                        val size = nodes.a.c
                        if (size > 0) {
                            var j = 0
                            do {
                                val entry = nodes.get(j)
                                val holder = (entry as f1.E_2).v
                                val owned = holder.d
                                val coordinator = owned as f1.b0_2
                                val p = coordinator.v0()
                                if (p != null) {
                                    p.g = flag
                                }
                            } while (++j < size)
                        }
                    }
                    val root = x.a
                    val rootChildren = root.t()
                    count = rootChildren.c
                    if (count > 0) {
                        var i = 0
                        do {
                            val child = rootChildren.a[i]
                            val p = (child as f1.E_2).w.s!!
                            val first = p.g
                            val second = p.h
                            // Example: g=3 and h still Int.MAX_VALUE leads to a T() call; h
                            // reassigned to 5, or g already Int.MAX_VALUE, does not.
                            if (first != second && second == Int.MAX_VALUE)
                                p.T()
                        } while (++i < count)
                    }
                    val lastChildren = root.t()
                    count = lastChildren.c
                    if (count > 0) {
                        var i = 0
                        do {
                            val child = lastChildren.a[i]
                            val p = (child as f1.E_2).w.s!!
                            p.q.e = p.q.d
                        } while (++i < count)
                    }
                }

                runLayoutPass(
                    receiver as f1.J_2,
                    firstArg as f1.s,
                    secondArg as f1.M_2
                )
            }

            4 -> {
                val p = firstArg as N0.p_2
                val b2 = secondArg as Q0.b

                (receiver as f1.b0_2).r0(p, b2)

                Unit
            }

            5 -> {
                val k = receiver as g0.k_2
                // Works from the last element of the vector; m() true throws
                // NoSuchElementException.
                while ((k.r.b_3 as w0.d).n()) {
                    val b3 = k.r.b_3 as w0.d
                    if (b3.m())
                        throw NoSuchElementException("MutableVector is empty.")
                    val node = b3.a[b3.c - 1] as g0.h_2
                    val rectProvider =
                        node.a_3
                    val rect: M0.c_2? =
                        rectProvider.invoke() as M0.c_2?
                    if (rect != null) {
                        // A non-null rect that fails w0 stops the loop and leaves that entry in
                        // place; otherwise the entry is removed and its continuation resumed with
                        // Unit.
                        if (!k.w0(rect, k.v))
                            break
                    }
                    val p =
                        b3.p(b3.c - 1) as g0.h_2
                    p.b.resumeWith(Result.success(Unit))
                }
                // u is cleared only when v0 gives a rect that passes w0.
                if (k.u) {
                    val rect = k.v0()
                    if (rect != null) {
                        if (k.w0(rect, k.v))
                            k.u = false
                    }
                }
                // The result of u0 is stored in the e field of firstArg, not returned.
                val computed = g0.k_2.u0(
                    k,
                    secondArg as g0.d
                )

                val e = firstArg as g0.O0_2

                e.e = computed

                Unit
            }

            6 -> {
                val view: View = receiver as g1.a

                // Both removals run: the attach-state listener from the view, then secondArg from
                // the holder's collection.
                view.removeOnAttachStateChangeListener(firstArg as Mi.c_2)

                val listener = secondArg as g1.I0_2

                val holder = gf.f.o(view)

                holder.a.remove(listener)

                Unit
            }

            7 -> {
                val value = (receiver as u0.C_2).value as j0.f
                val w = firstArg as j0.w_2
                // The IntRange is read from w's nested value, and the j0.h_2 built from it is the
                // return value.
                val wrapper = E0.A_2((w.d_3.e_4 as k0.v_2).value as IntRange, value)

                return j0.h_2(w, value, secondArg as j0.b, wrapper)
            }

            8 -> {
                fun computeRect(requester: l0.f, node: f1.b0_2, b: () -> Any?): M0.c_2? {
                    // A null result from u0 ends the computation with null.
                    val field = l0.f.u0(requester, node, b) ?: return null
                    val n = requester.n
                    val f2 = n.v
                    // Throws IllegalStateException when requester.n.v matches 0L under y1.i_2.a.
                    if (y1.i_2.a(f2, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val f3 = n.y0(field, f2)
                    return field.g(f3 xor -0x7fffffff80000000L)
                }
                return computeRect(
                    receiver as l0.f,
                    firstArg as f1.b0_2,
                    secondArg as () -> Any?
                )
            }

            else -> {
                // Reached for any kind outside 0 to 8.
                val clazz = receiver as Class<*>
                val kClass = clazz.kotlin
                // A null im.a.b throws IllegalStateException.
                val koin = im.a.b ?: throw IllegalStateException("KoinApplication has not been started")
                val scope = koin.a_3.b
                // The qualifier and the parameter function may be null. They are passed with the
                // receiver's KClass to scope.a, whose result is returned.
                val qualifier = firstArg as rm.a?
                return scope.a(secondArg as (() -> Any?)?, kClass, qualifier)
            }

        }
        // Kinds 2 through 6 end here and yield Unit.
        return Unit
    }
}
