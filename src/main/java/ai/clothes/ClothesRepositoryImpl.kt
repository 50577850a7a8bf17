/*
 * Implements the clothes repository by delegating to the package's suspend helpers. Generation
 * hands ApiWithImageHandler a presign step and a generation step tagged "clothes", while the
 * presign and upload calls are moved onto Dispatchers.IO.
 */
package ai.clothes

import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import handler.ApiWithImageHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.api.ClothesChangingApi

class ClothesRepositoryImpl(
    val clothesServiceAI: ClothesChangingApi,
    val handlerApiWithImageRepo: ApiWithImageHandler
) : ClothesRepository {
    override suspend fun genClothesChangingAi(image: String, imageType: String, prompt: String, userId: String) =
        handlerApiWithImageRepo.callApiWithImage(
            image,
            { getPreSignedLink() },
            { uploadedPath: String ->
                generateClothesCoroutine(uploadedPath, imageType, prompt, userId, this@ClothesRepositoryImpl)
            },
            "clothes"
        )

    override suspend fun getPreSignedLink() =
        withContext(Dispatchers.IO) {
            aiBackgroundCoroutine(this@ClothesRepositoryImpl)
        }

    override suspend fun pushImageToServer(preSignedUrl: String, imagePath: String) =
        withContext(Dispatchers.IO) {
            uploadClothesImage(imagePath, this@ClothesRepositoryImpl, preSignedUrl)
        }
}
