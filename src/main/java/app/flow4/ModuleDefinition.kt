/*
 * Supplies one two-argument function whose behaviour is chosen by the kind number fixed at
 * construction. Kinds 0 to 4 compare, increment and fold coroutine context elements. Kind 5 builds
 * title typography interpolated between two sizes. Kinds 6 to 10 are Koin factories for a
 * versioned source, the face beauty repository and use case, Gson and an IO coroutine scope. Any
 * other kind returns a fixed string.
 */
package app.flow4

import app.aigenerate.di.ServiceCreator
import app.beauty.ai.FaceBeautyUseCase
import app.beauty.di.BeautyModule
import app.beauty.model.BeautyViewModelModule
import app.beauty.model.PhotoViewModelModule
import app.module.FunctionAdapter
import app.source.VersionedSource
import app.sourcecurrent.Version110Source
import app.sourcefallback.FallbackVersionSource
import app.text2.Qualifier
import app.textstyle.ColorStop
import app.theme3.TextSizeScale
import app.theme3.TitleTypography
import app.typography.interpolate
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ThreadContextElement
import org.koin.core.scope.Scope

class ModuleDefinition(private val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Kind 11 matches no branch, so instances built from a BeautyModule always return "beautify".
     */
    constructor(module: BeautyModule) : this(11)

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> return p0 == p1
            // p0 must be an Int, or the cast throws.
            1 -> return (p0 as Int) + 1
            2 -> {
                // counts thread context elements while folding a context
                val el = p1 as CoroutineContext.Element
                return if (el is ThreadContextElement<*>) {
                    // A non-Int accumulator counts as 1. An accumulator of 0 yields the element
                    // itself, and any other n yields n + 1: 2 becomes 3, and null becomes 2.
                    // Elements that are not thread context elements pass the accumulator through
                    // unchanged.
                    when (val idx = p0 as? Int) {
                        null -> 1
                        else -> idx
                    }.let { if (it == 0) el else it + 1 }
                } else p0
            }
            3 -> {
                val acc = p0 as ThreadContextElement<*>?
                val el = p1 as CoroutineContext.Element
                // Keeps the first ThreadContextElement met in the fold. Once the accumulator holds
                // one, later elements are ignored.
                return acc ?: when (el) {
                    is ThreadContextElement<*> -> el
                    else -> null
                }
            }
            4 -> return p0
            5 -> {
                // Both arguments must be Float start and end sizes, or the casts throw.
                val start = p0 as Float
                val end = p1 as Float
                val spp = TextSizeScale.DEFAULT
                return TitleTypography(
                    bold = interpolate(ColorStop.BOLD, start, end),
                    semiBold = interpolate(ColorStop.SEMI_BOLD, start, end),
                    medium = interpolate(ColorStop.MEDIUM, start, end),
                    regular = interpolate(ColorStop.REGULAR, start, end),
                    special = interpolate(ColorStop.REGULAR, start, end),
                )
            }
            6 -> {
                val block = p0 as Scope
                val current = block.get<String>(Qualifier.named("current_version"))
                // Only the exact string "1.1.0" selects Version110Source. Any other value falls
                // back.
                return if (current == "1.1.0") {
                    block.get<VersionedSource>(Version110Source::class)
                } else {
                    block.get<VersionedSource>(FallbackVersionSource::class)
                }
            }
            7 -> {
                val serviceInstances = ServiceFactory.getServiceInstances()
                // The repository is built only when the shared map holds no entry for its class.
                // Otherwise the stored instance is returned.
                return serviceInstances.computeIfAbsent(
                    FaceBeautyRepository::class.java,
                    FunctionAdapter(ServiceCreator(8), 0.toShort()),
                ) as FaceBeautyRepository
            }
            8 -> {
                val scope = p0 as Scope
                // Each call resolves the three dependencies from the scope and builds a new use
                // case.
                return FaceBeautyUseCase(
                    photoViewModelModule = scope.get<PhotoViewModelModule>(),
                    beautyViewModelModule = scope.get<BeautyViewModelModule>(),
                    faceBeautyRepository = scope.get<FaceBeautyRepository>(),
                )
            }
            9 -> return Gson()
            // Each call creates a new scope on the IO dispatcher, and nothing here cancels it.
            10 -> return CoroutineScope(Dispatchers.IO)
            else -> return "beautify"
        }
    }
}
