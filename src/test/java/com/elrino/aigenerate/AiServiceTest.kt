/*
 * Runs each AI tool repository from ServiceFactory end to end against a local server, which the
 * companion starts once for the whole class. Before every test, setUp writes app id, package, API
 * key and integrity values into AiServiceConfig. picture writes a 40x40 PNG to the cache dir to
 * upload, success unwraps a ResponseState.Success, and decode reads the returned file back as a
 * Bitmap, so the checks are plain sizes and pixel colors. The last three tests break the chain on
 * purpose: a blank API key, an upload to a link the server does not know, and a request naming a
 * file that was never uploaded. Each checks the error code that reaches the caller. GraphicsMode
 * NATIVE gives real Bitmap pixels and PNG encoding.
 */
package com.elrino.aigenerate

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Size
import com.elrino.aigenerate.network.client.RetrofitClient
import com.elrino.tools.ToolTestSupport
import com.elrino.aigenerate.network.model.AlleDorParams
import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.elrino.aigenerate.network.model.Link
import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.enhance.EnhanceRequest
import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions
import com.elrino.aigenerate.network.repository.aiartpremium.AlleDorPremiumRepository
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import com.elrino.aigenerate.network.repository.remove_background.RemoveBgRepository
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.restore.RestoreRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import com.elrino.aigenerate.network.repository.texttoimage.TextToImageGeneratorRepository
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import com.elrino.aigenerate.network.repository.zalrito.ZalriToRepository
import com.elrino.aigenerate.network.request.EnhanceServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.Response

/**
 * Each tool through the repository ServiceFactory hands out, against the local AI server: a
 * picture made here (a red square on a white ground) goes up and the computed result comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before each test, giving every repository the same app id, package and "test-key"
        // API key.
        AiServiceConfig.setUpData("APP_PERFECTME_ANDROID", "test.app", "test-key", app)
        // Integrity settings are set alongside the service data before any repository is fetched.
        AiServiceConfig.setupIntegrity(0L, "hash", app, "url_integrity_dev")
    }

    /** 40x40 white picture with a red 20x20 square in the middle, saved as PNG. */
    private fun picture(name: String = "in.png", square: Int = Color.RED, ground: Int = Color.WHITE): File {
        // ARGB_8888 keeps full alpha, which the background-removal check reads.
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        // The ranges 10..29 are inclusive, giving a 20x20 square; for example (20,20) is square
        // colour and (2,2) is ground.
        for (y in 0 until 40) for (x in 0 until 40) bitmap.setPixel(x, y, if (x in 10..29 && y in 10..29) square else ground)
        // PNG is lossless, so the 100 quality argument does not alter pixels and colors read back
        // exactly.
        return File(app.cacheDir, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    private fun <T> success(state: ResponseState<T, Throwable?>): T {
        // The message includes the state, so a failed call shows its error instead of a bare cast
        // failure.
        assertTrue("expected success, got $state", state is ResponseState.Success)
        return (state as ResponseState.Success).data
    }

    private fun decode(file: File?): Bitmap = BitmapFactory.decodeFile(file!!.path)

    @Test
    fun enhanceUpscalesTwice() = runBlocking {
        val result = decode(success(ServiceFactory.getService<EnhanceRepository>().genEnhanceImageAi(picture().path)))
        // 40 px in, 80 px out, a 2x scale; the square's centre (20,20) lands at (40,40).
        assertEquals(80, result.width)
        assertEquals(Color.RED, result.getPixel(40, 40))
    }

    @Test
    fun expandPadsEachSide() = runBlocking {
        // Scales are fractions of the input size: left 0.5*40 = 20 px, up 0.25*40 = 10 px, none
        // right or down.
        val params = ExpandAiParams(file = picture().path, leftScale = 0.5f, rightScale = 0f, upScale = 0.25f, downScale = 0f)
        val result = decode(success(ServiceFactory.getService<ExpandRepository>().genExpandAi(params)))
        // 40+20 = 60 wide and 40+10 = 50 high; the old centre (20,20) shifts to (40,30).
        assertEquals(60, result.width)
        assertEquals(50, result.height)
        assertEquals(Color.RED, result.getPixel(40, 30))
    }

    @Test
    fun segmentFindsTheSquareAndRemoveObjectFillsIt() = runBlocking {
        val input = picture()
        val regions = success(ServiceFactory.getService<SegmentationRepository>().getSegmentObject(input)).data
        assertEquals(1, regions.size)
        // The one region's bounds are inclusive and match the square's 10..29 exactly.
        assertEquals(listOf(10, 10, 29, 29), regions[0].run { listOf(xLeft, yTop, xRight, yBottom) })
        // The mask swaps colours: white over the square, black elsewhere, marking the square as
        // the part to remove.
        val mask = picture("mask.png", Color.WHITE, Color.BLACK)
        val result = decode(success(ServiceFactory.getService<RemoveObjectRepository>().removeObject(input, mask, Size(40, 40))))
        // After removal the centre takes the white of the surrounding ground.
        assertEquals(Color.WHITE, result.getPixel(20, 20))
    }

    @Test
    fun removeBackgroundClearsTheGround() = runBlocking {
        val result = decode(success(ServiceFactory.getService<RemoveBgRepository>().genRemoveBgAi(picture().path)))
        // The corner (2,2) is ground and comes back fully transparent; the square's inside stays
        // red.
        assertEquals(0, Color.alpha(result.getPixel(2, 2)))
        assertEquals(Color.RED, result.getPixel(20, 20))
    }

    @Test
    fun lookToolsChangeThePicture() = runBlocking {
        // One upload path is shared by the tools below, except restore, which gets a gray square
        // on dark gray.
        val path = picture().path
        val results = listOf(
            success(ServiceFactory.getService<ClothesRepository>().genClothesChangingAi(path, "suit", "outfit", "Suit")),
            success(ServiceFactory.getService<FaceBeautyRepository>().getFaceBeautyAi(FaceBeautyParams(path, eyesBigVale = 1))),
            success(ServiceFactory.getService<RestoreRepository>().genRestoreImageAi(picture(square = Color.GRAY, ground = Color.DKGRAY).path)),
            success(ServiceFactory.getService<AlleDorRepository>().genArtAi(AlleDorParams(path, "st-anime"))),
            success(ServiceFactory.getService<AlleDorPremiumRepository>().genArtAiPremium(path, "anime", "Anime")),
        ).map { decode(it).getPixel(20, 25) }
        // clothes turn the red, beauty lightens, restore stretches gray to white, art posterizes
        results.forEach { assertNotEquals(Color.GRAY, it) }
        // Index 0 is the clothes result, index 2 the restore result, following the list order
        // above.
        assertNotEquals(Color.RED, results[0])
        assertEquals(Color.WHITE, results[2])
    }

    @Test
    fun fittingLaysTheClothOnThePerson() = runBlocking {
        // Both inputs use the same layout: a blue square for the person and a green square for the
        // cloth.
        val person = picture("person.png", Color.BLUE)
        val cloth = picture("cloth.png", Color.GREEN)
        val result = decode(success(ServiceFactory.getService<FittingRepository>().fittingImage(person.path, cloth.path, "full_body")))
        // (20,16) is inside the square, where the cloth's green shows through.
        assertEquals(Color.GREEN, result.getPixel(20, 16))
    }

    @Test
    fun textToImageDrawsThePrompt() = runBlocking {
        val repository = ServiceFactory.getService<TextToImageGeneratorRepository>()
        // This repository returns a file path or null instead of a ResponseState, so the !! fails
        // the test on null.
        val path = repository.generateImageFromText(TextToImageOptions("a red fox", width = 64, height = 48))
        val result = decode(File(path!!))
        assertEquals(64, result.width)
        val other = decode(File(repository.generateImageFromText(TextToImageOptions("blue sea", width = 64, height = 48))!!))
        // A different prompt at the same size must give a different picture.
        assertTrue(!result.sameAs(other))
    }

    @Test
    fun timestampAndStylesComeFromTheServer() = runBlocking {
        val time = ServiceFactory.getService<TimeStampRepository>().getTimeStampFromServer().getOrThrow()
        // The server's time must be within 60 seconds of the local clock.
        assertTrue(Math.abs(time - System.currentTimeMillis()) < 60_000)
        val styles = ServiceFactory.getService<ZalriToRepository>()
        assertEquals(listOf("Portrait", "Fantasy"), success(styles.getStyleCategories()).map { it.name })
        assertEquals(3, success(styles.getClothesStyles()).size)
    }

    @Test
    fun styleWithoutThumbnailsKeepsAnEmptyList() = runBlocking {
        // The first style of the first category has no thumbnails; it must arrive as an empty
        // list, not null.
        val style = success(ServiceFactory.getService<ZalriToRepository>().getStyleCategories()).first().styles.first()
        assertEquals(0, style.thumbnailApp.size)
    }

    @Test
    fun missingApiKeyFailsTheLink() = runBlocking {
        // With a blank key, getting the upload link fails with code 1004.
        AiServiceConfig.apiKey = ""
        val result = ServiceFactory.getService<EnhanceRepository>().genEnhanceImageAi(picture().path)
        assertEquals(1004, (result as ResponseState.Error).code)
    }

    @Test
    fun uploadToAnUnknownLinkFails() = runBlocking {
        // Builds the enhance service directly so the link step can be replaced by a lambda.
        val service = RetrofitClient.getInstance().getRetrofit("https://enhance-core.example").create(EnhanceServiceAI::class.java)
        val link = Link(RetrofitClient.resolveUrl("https://enhance-core.example/upload/unknown.img"), "unknown.img")
        // The link lambda returns a presigned link whose upload path the server does not serve, so
        // the upload step fails with 1003.
        val result = HandlerApiWithImageRepo(service).callApiWithImage(
            picture().path, { Response.success(PresignedLink(data = link)) }, { ResponseState.Success(it) }, "enhance",
        )
        assertEquals(1003, (result as ResponseState.Error).code)
    }

    @Test
    fun serverErrorCodeReachesTheCaller() = runBlocking {
        val service = RetrofitClient.getInstance().getRetrofit("https://enhance-core.example").create(EnhanceServiceAI::class.java)
        // Here the real link and upload succeed, but the generate request names a file that was
        // never uploaded.
        val result = HandlerApiWithImageRepo(service).callApiWithImage(picture().path, { service.getLink() }, {
            val response = service.genEnhanceImage(EnhanceRequest("never-uploaded.img"))
            // A non-2xx reply is turned into an Error carrying the HTTP code, so the server's 400
            // reaches the caller unchanged.
            if (response.isSuccessful) ResponseState.Success(response.body()?.data?.url)
            else ResponseState.Error(Throwable(response.message()), response.code())
        }, "enhance")
        assertEquals(400, (result as ResponseState.Error).code)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ToolTestSupport.startServer()
    }
}
