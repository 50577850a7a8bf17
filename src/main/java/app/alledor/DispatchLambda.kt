/*
 * Forwards one presigned-link request to a service held by one of eleven repository types, picked
 * by an integer code. The source is cast only when invoked, so a mismatched pair throws
 * ClassCastException then, not at construction.
 */
package app.alledor

import app.pelberex.ElnoNexRepositoryImpl
import ads.facebeauty.BodyBeautifyRepositoryImpl
import ai.clothes.ClothesRepositoryImpl
import app.enhance.EnhanceRepositoryImpl
import expand.ExpandRepositoryImpl
import app.facebeauty.FaceBeautyRepositoryImpl
import app.fitting.FittingRepositoryImpl
import app.removebg.RemoveBgRepositoryImpl
import removeobject.RemoveObjectRepositoryImpl
import app.cache.CacheRemote

// kind selects which repository's service is asked for a presigned link.
internal class DispatchLambda(
    private val source: Any,
    private val kind: Int,
) {
    /**
     * Returns the chosen service's result as Any? so all branches share one signature; any code
     * outside 0 to 9, including negatives, goes to CacheRemote's imageRestoreService.
     */
    suspend operator fun invoke(): Any? =
        when (kind) {
            0 -> (source as AlleDorRepositoryImpl).artService.getPresignedLink()
            1 -> (source as ElnoNexRepositoryImpl).artService.getPresignedLink()
            2 -> (source as BodyBeautifyRepositoryImpl).beautyService.getPresignedLink()
            3 -> (source as ClothesRepositoryImpl).clothesService.getPresignedLink()
            // For example, kind 4 casts to EnhanceRepositoryImpl and calls its enhanceService.
            4 -> (source as EnhanceRepositoryImpl).enhanceService.getPresignedLink()
            5 -> (source as ExpandRepositoryImpl).expandService.getPresignedLink()
            6 -> (source as FaceBeautyRepositoryImpl).faceBeautyService.getPresignedLink()
            7 -> (source as FittingRepositoryImpl).fittingService.getPresignedLink()
            8 -> (source as RemoveBgRepositoryImpl).removeBgService.getPresignedLink()
            9 -> (source as RemoveObjectRepositoryImpl).removeObjectService.getPresignedLink()
            else -> (source as CacheRemote).imageRestoreService.getPresignedLink()
        }
}
