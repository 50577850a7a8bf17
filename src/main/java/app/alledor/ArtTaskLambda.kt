/*
 * Runs one image-repository or photo-picker task, chosen by the case number given at construction,
 * with owner and argument cast to the types that case needs. The upload cases (0, 1, 3, 4, 6, 10
 * and the else branch) pass a file to an ApiHandler's callApiWithImage along with a DispatchLambda
 * and a result callback. For cases 3, 10 and else, that callback is the run method of a new task
 * with case 2, 9 or 12. When the handler calls it, the matching request method turns the HTTP
 * response into an ArtResult or ErrorResult. Cases 5, 7 and 8 drive camera setup and the photo
 * picker and return Unit.
 */
package app.alledor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.pelberex.AlleDorPremiumRepositoryImpl
import app.pelberex.PremiumResultLambda
import ui.camera.CameraXProvider
import app.beauty.StateCollector
import app.enhance.EnhanceRepositoryImpl
import enhance.model.EnhanceRequest
import app.log.Logger
import app.model.FaceBeautyInput
import app.model.GenArtRequest
import photopicker.ui.PickPhotoFragment
import app.removebg.RemoveBgRepositoryImpl
import app.removebg.RemoveBgRequest
import app.removeobject.RemoveObjectRequest
import app.result.ArtResult
import app.result.ErrorResult
import app.task.ProcessState
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoCallBack
import expand.ExpandCallback
import expand.ExpandRepositoryImpl
import expand2.ExpandAiParams
import facebeauty.FaceBeautyCallback
import facebeauty.FaceBeautyRepositoryImpl
import removeobject.RemoveObjectRepositoryImpl
import restore.RestoreRepositoryImpl
import restore.RestoreRequest

/**
 * Suspend tasks of the image repositories and the photo picker, selected by [caseId].
 * [value] passed to [run] is the uploaded image link (or link list) for the result tasks.
 */
class ArtTaskLambda(private val caseId: Int, private val owner: Any?, private val argument: Any?) {

    /**
     * Every branch casts without checking, so an owner or argument of the wrong type throws
     * ClassCastException. Cases 2, 9, 11 and 12 read the run-time value instead of the constructor
     * argument. Any case outside 0 to 12, negatives included, falls into restore.
     */
    suspend fun run(value: Any?): Any? = when (caseId) {
        0 -> generateArt(owner as AlleDorRepositoryImpl, argument as GenArtRequest)
        1 -> generateElnoNex(owner as AlleDorPremiumRepositoryImpl, argument as GenArtRequest)
        2 -> enhanceImage(owner as EnhanceRepositoryImpl, value as String)
        3 -> enhanceTask(owner as EnhanceRepositoryImpl, argument as String)
        4 -> expandTask(owner as ExpandRepositoryImpl, argument as ExpandAiParams)
        5 -> attachPhoto(owner as LifecycleOwner, argument as CameraXProvider)

        6 -> faceBeauty(owner as FaceBeautyRepositoryImpl, argument as FaceBeautyInput)
        7 -> loadPhoto(owner as PickPhotoFragment)
        8 -> showPhotos(owner as PickPhotoFragment, argument as Int?)
        9 -> removeBackgroundImage(owner as RemoveBgRepositoryImpl, value as String)
        10 -> removeBackground(owner as RemoveBgRepositoryImpl, argument as String)

        11 -> removeObject(owner as RemoveObjectRepositoryImpl, value as List<*>)
        12 -> restoreImage(owner as RestoreRepositoryImpl, value as String)
        else -> restore(owner as RestoreRepositoryImpl, argument as String)
    }

    /**
     * Same shape as generateElnoNex below except for the DispatchLambda index (0 versus 1) and the
     * result callback; both send the tag ai_art.
     */
    private suspend fun generateArt(repo: AlleDorRepositoryImpl, request: GenArtRequest): Any? {
        return repo.handlerApiWithImageRepo.callApiWithImage(
            request.file,
            DispatchLambda(repo, null, 0),
            TextResultLambda(repo, request, null),
            "ai_art"
        )
    }

    private suspend fun generateElnoNex(repo: AlleDorPremiumRepositoryImpl, request: GenArtRequest): Any? {
        return repo.handlerApiWithImageRepo.callApiWithImage(
            request.file,
            DispatchLambda(repo, null, 1),
            PremiumResultLambda(repo, request, null),
            "ai_art"
        )
    }

    /**
     * On a successful status the result wraps the returned URL, which is null when the body or its
     * data is missing. Otherwise the error carries the raw status message and code, so a 500
     * response yields ErrorResult with code 500.
     */
    private suspend fun enhanceImage(repo: EnhanceRepositoryImpl, path: String): Any {
        val response = repo.enhanceService.createImageEnhance(EnhanceRequest(path))
        return if (response.raw.isSuccessful) {
            ArtResult(response.body?.data?.url)
        } else {
            ErrorResult(
                Throwable(response.raw.message),
                response.raw.code
            )
        }
    }

    /**
     * The callback is run of a fresh case-2 task, so the value the handler passes back reaches
     * enhanceImage as its path.
     */
    private suspend fun enhanceTask(repo: EnhanceRepositoryImpl, file: String): Any? {
        return repo.handlerApi.callApiWithImage(
            file,
            DispatchLambda(repo, null, 4),
            ArtTaskLambda(2, repo, null)::run,
            "enhance"
        )
    }

    private suspend fun expandTask(repo: ExpandRepositoryImpl, params: ExpandAiParams): Any? {
        return repo.handlerApiWithImageRepo.callApiWithImage(
            params.file,
            DispatchLambda(repo, null, 5),
            ExpandCallback(repo, params, null),
            "expand"
        )
    }

    private suspend fun attachPhoto(owner: LifecycleOwner, provider: CameraXProvider): Any {
        // Below CREATED, for example when DESTROYED, nothing is prepared or posted and Unit is
        // returned at once.
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return Unit
        }
        provider.prepare()
        // Posted only after prepare returns, onto the provider's own handler rather than run
        // inline in this coroutine.
        provider.handler.post(ProcessState(2, provider, owner))
        return Unit
    }

    private suspend fun faceBeauty(repo: FaceBeautyRepositoryImpl, input: FaceBeautyInput): Any? {
        return repo.handlerApi.callApiWithImage(
            input.file,
            DispatchLambda(repo, null, 6),
            FaceBeautyCallback(repo, input, null),
            "face_beauty"
        )
    }

    private suspend fun loadPhoto(fragment: PickPhotoFragment): Any? {
        // tryLock does not wait: if the lock is already held this call returns Unit straight away
        // and never enters the finally block.
        if (!fragment.resultHandled.tryLock(null)) return Unit
        try {
            // Every return from here on still runs the finally block, which releases the lock and
            // sets isLoading back to false.
            if (fragment.isLoading) return Unit
            fragment.isLoading = true

            val photo = fragment.viewModel.value.photos.value
            // A null photo counts as a gallery pick and is forwarded with a null path.
            val source = if (photo?.isSample == true) "IMAGE_FROM_SAMPLE" else "IMAGE_FROM_GALLERY"

            // Checked before requireContext and the activity cast, since requireContext throws on
            // a fragment that is not attached; the activity must also implement PickPhotoCallBack
            // or the cast throws.
            if (!fragment.isAdded || fragment.isDetached) return Unit

            if (source == "IMAGE_FROM_SAMPLE") {
                val path = fragment.photoPickerViewModel.value.getSampleImagePath(fragment.requireContext())
                (fragment.activity as PickPhotoCallBack).onPhotoPicked(path, source)
            } else {
                (fragment.activity as PickPhotoCallBack).onPhotoPicked(photo?.path, source)
            }
        } finally {
            fragment.resultHandled.unlock(null)
            fragment.isLoading = false
        }
        return Unit
    }

    private suspend fun showPhotos(fragment: PickPhotoFragment, folderId: Int?): Any? {
        // collect suspends until the folder flow completes, handing each emission to a case-7
        // StateCollector, so Unit is returned only then.
        fragment.photoPickerViewModel.value.loadFolderPhotos(folderId).collect(StateCollector(fragment, 7))
        return Unit
    }

    private suspend fun removeBackgroundImage(repo: RemoveBgRepositoryImpl, file: String): Any {
        val response = repo.removeBackgroundApi.createRemoveBackground(RemoveBgRequest(file))
        return if (response.raw.isSuccessful) {
            ArtResult(response.body?.data?.url)
        } else {
            ErrorResult(
                Throwable(response.raw.message),
                response.raw.code
            )
        }
    }

    /**
     * Chains to case 9, so removeBackgroundImage makes the request with the link the handler
     * passes back.
     */
    private suspend fun removeBackground(repo: RemoveBgRepositoryImpl, file: String): Any? {
        return repo.handlerApi.callApiWithImage(
            file,
            DispatchLambda(repo, null, 8),
            ArtTaskLambda(9, repo, null)::run,
            "remove_background"
        )
    }

    private suspend fun removeObject(repo: RemoveObjectRepositoryImpl, links: List<*>): Any {
        Logger.log("", "links: $links")
        // Only a list of exactly two links makes a request, with the first and second as the two
        // RemoveObjectRequest fields. One or three links give ErrorResult code 9999 without any
        // network call.
        return when (links.size) {
            2 -> {
                val request = RemoveObjectRequest(links[0] as String, links[1] as String)
                val response = repo.removeObjectService.createRemoveObject(request)
                if (response.raw.isSuccessful) {
                    ArtResult(response.body?.data?.url)
                } else {
                    // Unlike the other request methods, the message comes from the error body text
                    // instead of the raw status message.
                    ErrorResult(
                        Throwable(response.errorBody?.text()),
                        response.raw.code
                    )
                }
            }
            else -> ErrorResult(Throwable("Invalid response"), 9999)
        }
    }

    private suspend fun restoreImage(repo: RestoreRepositoryImpl, file: String): Any? {
        val response = repo.imageRestoreApi.createImageRestore(RestoreRequest(file))
        return if (response.raw.isSuccessful) {
            ArtResult(response.body?.data?.url)
        } else {
            ErrorResult(
                Throwable(response.raw.message),
                response.raw.code
            )
        }
    }

    /**
     * The callback is a case-12 task, so restoreImage makes the request with the uploaded link.
     */
    private suspend fun restore(repo: RestoreRepositoryImpl, file: String): Any? {
        return repo.handlerApi.callApiWithImage(
            file,
            DispatchLambda(repo, null, 10),
            ArtTaskLambda(12, repo, null)::run,
            "restore"
        )
    }
}
