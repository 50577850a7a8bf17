/*
 * Decodes an OnboardingScreenConfigDto from eleven optional, nullable string elements: the
 * screen's content, title, subtitle and button text, their colors, a slider color and two
 * flag-like fields. The descriptor order fixes each element's index. The child serializer array,
 * the when branches and the constructor call all follow that same order, so adding or moving a
 * field means changing all four together. Decoding loops until the decoder returns -1, keeps the
 * last value seen for each index, and builds the object without any required-field check.
 */
package app.uiconfig.model

import serialbase.UnexpectedIndexException
import serialbase.ValueSerializer
import serialbuiltin.Builtins
import serialcodec.ValueDecoder
import serialdesc.StructureDescriptor
import serialgen.GeneratedDescriptor
import serialgen.PluginSerializer
import serialgen.TextSerializer

object OnboardingScreenConfigDtoSerializer : PluginSerializer<OnboardingScreenConfigDto> {
    /**
     * The 11 passed here must equal the number of addElement calls below. Each true flag makes its
     * element optional.
     */
    override val descriptor: StructureDescriptor = GeneratedDescriptor("com.elrino.firstopen.vsltemplate4.data.uiconfig.model.OnboardingScreenConfigDto", this, 11).apply {
        addElement("content", true)
        addElement("background_text_color", true)
        addElement("title", true)
        addElement("title_color", true)
        addElement("subtitle", true)
        addElement("subtitle_color", true)
        addElement("button_content", true)
        addElement("button_content_color", true)
        // is_image and enable_background_text are declared as text like the rest, so their values
        // arrive as strings, not booleans.
        addElement("is_image", true)
        addElement("slider_color", true)
        addElement("enable_background_text", true)
    }

    /**
     * One nullable text serializer per element, matching the eleven descriptor entries by
     * position.
     */
    override fun childSerializers(): Array<ValueSerializer<*>> = arrayOf(Builtins.nullable(TextSerializer.INSTANCE), Builtins.nullable(TextSerializer.INSTANCE), Builtins.nullable(TextSerializer.INSTANCE), Builtins.nullable(TextSerializer.INSTANCE), Builtins.nullable(TextSerializer.INSTANCE), Builtins.nullable(TextSerializer.INSTANCE), Builtins.nullable(TextSerializer.INSTANCE), Builtins.nullable(TextSerializer.INSTANCE), Builtins.nullable(TextSerializer.INSTANCE), Builtins.nullable(TextSerializer.INSTANCE), Builtins.nullable(TextSerializer.INSTANCE))

    override fun deserialize(decoder: ValueDecoder): OnboardingScreenConfigDto {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // Every local starts as null, and that null is what gets passed on for any element the
        // input omits.
        var content = null as String?
        var backgroundTextColor = null as String?
        var title = null as String?
        var titleColor = null as String?
        var subtitle = null as String?
        var subtitleColor = null as String?
        var buttonContent = null as String?
        var buttonContentColor = null as String?
        var isImage = null as String?
        var sliderColor = null as String?
        var enableBackgroundText = null as String?
        var loop = true
        while (loop) {
            // Indexes 0 to 10 select the local to fill. For example, an input holding only title
            // and title_color hits branches 2 and 3 and leaves the other nine null.
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> loop = false
                0 -> content = input.decodeNullableSerializableElement(desc, 0, TextSerializer.INSTANCE, content)
                1 -> backgroundTextColor = input.decodeNullableSerializableElement(desc, 1, TextSerializer.INSTANCE, backgroundTextColor)
                2 -> title = input.decodeNullableSerializableElement(desc, 2, TextSerializer.INSTANCE, title)
                3 -> titleColor = input.decodeNullableSerializableElement(desc, 3, TextSerializer.INSTANCE, titleColor)
                4 -> subtitle = input.decodeNullableSerializableElement(desc, 4, TextSerializer.INSTANCE, subtitle)
                5 -> subtitleColor = input.decodeNullableSerializableElement(desc, 5, TextSerializer.INSTANCE, subtitleColor)
                6 -> buttonContent = input.decodeNullableSerializableElement(desc, 6, TextSerializer.INSTANCE, buttonContent)
                7 -> buttonContentColor = input.decodeNullableSerializableElement(desc, 7, TextSerializer.INSTANCE, buttonContentColor)
                8 -> isImage = input.decodeNullableSerializableElement(desc, 8, TextSerializer.INSTANCE, isImage)
                9 -> sliderColor = input.decodeNullableSerializableElement(desc, 9, TextSerializer.INSTANCE, sliderColor)
                10 -> enableBackgroundText = input.decodeNullableSerializableElement(desc, 10, TextSerializer.INSTANCE, enableBackgroundText)
                else -> throw UnexpectedIndexException(index)
            }
        }
        input.endStructure(desc)
        // Arguments go in descriptor order. Swapping two same-typed strings here would still
        // compile but would mix up the fields without any error.
        return OnboardingScreenConfigDto(content, backgroundTextColor, title, titleColor, subtitle, subtitleColor, buttonContent, buttonContentColor, isImage, sliderColor, enableBackgroundText)
    }
}
