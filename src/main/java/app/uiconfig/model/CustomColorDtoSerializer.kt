/*
 * Decodes a CustomColorDto from a structured decoder, reading color_id and color_value in whatever
 * order the input gives them and rejecting any other element index. Both fields are required: a
 * bit mask records which ones were read, and a missing one is passed to MissingFieldReporter
 * before the object is built.
 */
package app.uiconfig.model

import serialbase.UnexpectedIndexException
import serialbase.ValueSerializer
import serialcodec.ValueDecoder
import serialdesc.StructureDescriptor
import serialgen.GeneratedDescriptor
import serialgen.MissingFieldReporter
import serialgen.PluginSerializer
import serialgen.TextSerializer

object CustomColorDtoSerializer : PluginSerializer<CustomColorDto> {
    override val descriptor: StructureDescriptor = GeneratedDescriptor("com.elrino.firstopen.vsltemplate4.data.uiconfig.model.CustomColorDto", this, 2).apply {
        addElement("color_id", false)
        addElement("color_value", false)
    }

    override fun childSerializers(): Array<ValueSerializer<*>> = arrayOf(TextSerializer.INSTANCE, TextSerializer.INSTANCE)

    override fun deserialize(decoder: ValueDecoder): CustomColorDto {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // Bit 1 marks color_id and bit 2 marks color_value. After the loop, a complete input
        // leaves seen at 3, while an input holding only color_value leaves it at 2.
        var colorId = null as String?
        var colorValue = null as String?
        var seen = 0
        var loop = true
        while (loop) {
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> loop = false
                0 -> {
                    colorId = input.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    colorValue = input.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                else -> throw UnexpectedIndexException(index)
            }
        }
        input.endStructure(desc)
        // both fields are required
        if ((seen and 3) != 3) {
            MissingFieldReporter.report(seen, 3, descriptor)
        }
        // The non-null assertions depend on the check above: a field still null here throws
        // NullPointerException.
        return CustomColorDto(colorId!!, colorValue!!)
    }
}
