/*
 * Decodes a CustomColorsConfigDto with one required element, custom_colors, whose list serializer
 * comes from the companion's lazy slot rather than being built here. The loop reads elements until
 * the decoder reports -1, and the list is checked for presence before the object is constructed.
 */
package app.uiconfig.model

import serialbase.UnexpectedIndexException
import serialbase.ValueSerializer
import serialcodec.ValueDecoder
import serialdesc.StructureDescriptor
import serialgen.GeneratedDescriptor
import serialgen.MissingFieldReporter
import serialgen.PluginSerializer

object CustomColorsConfigDtoSerializer : PluginSerializer<CustomColorsConfigDto> {
    override val descriptor: StructureDescriptor = GeneratedDescriptor("com.elrino.firstopen.vsltemplate4.data.uiconfig.model.CustomColorsConfigDto", this, 1).apply {
        addElement("custom_colors", false)
    }

    /**
     * Reading value creates the list-of-CustomColorDto serializer on first use. PUBLICATION mode
     * lets concurrent first callers each build one, and one result is kept.
     */
    override fun childSerializers(): Array<ValueSerializer<*>> = arrayOf(CustomColorsConfigDto.lazySerializers[0].value as ValueSerializer<*>)

    override fun deserialize(decoder: ValueDecoder): CustomColorsConfigDto {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val lazies = CustomColorsConfigDto.lazySerializers
        var loop = true
        var seen = 0
        var customColors = null as List<CustomColorDto>?
        while (loop) {
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> loop = false
                0 -> {
                    customColors = input.decodeSerializableElement(desc, 0, lazies[0].value as ValueSerializer<List<CustomColorDto>>, customColors) as List<CustomColorDto>
                    // With a single field, plain assignment gives the same mask as or-ing in bit
                    // 1.
                    seen = 1
                }
                else -> throw UnexpectedIndexException(index)
            }
        }
        input.endStructure(desc)
        // the list is required
        if ((seen and 1) != 1) {
            MissingFieldReporter.report(seen, 1, descriptor)
        }
        // If report returns without throwing, an absent list makes this assertion throw
        // NullPointerException.
        return CustomColorsConfigDto(customColors!!)
    }
}
