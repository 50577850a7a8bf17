/*
 * Requests an AI image enhancement for a url by handing the url to the ApiHandler, whose callback
 * forwards the image it receives to the enhance API.
 */
package app.enhance

import api.ApiHandler
import app.network.api.ImageEnhanceApi
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class EnhanceRepositoryImpl(
   public val enhanceServiceAI: ImageEnhanceApi,
   public val handlerApiWithImageRepo: ApiHandler
) : EnhanceRepository {
   public override suspend fun genEnhanceImageAi(url: String) =
      withContext(Dispatchers.IO) {
         handlerApiWithImageRepo.handleApiWithImage(url) { image -> enhanceServiceAI.genEnhanceImage(image) }
      }
}
