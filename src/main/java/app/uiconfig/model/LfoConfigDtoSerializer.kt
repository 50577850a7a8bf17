/*
 * Decodes an LfoConfigDto whose two elements, lfo_button and lfo_button_color, are both optional
 * and nullable. Elements are taken in whatever order the decoder reports them until it returns -1,
 * and an index outside 0 and 1 throws UnexpectedIndexException. No presence mask is kept, so an
 * absent element simply stays null.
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

object LfoConfigDtoSerializer : PluginSerializer<LfoConfigDto> {
    /**
     * The true flag marks each element as optional, matching the null defaults of the data class.
     */
    override val descriptor: StructureDescriptor = GeneratedDescriptor("com.elrino.firstopen.vsltemplate4.data.uiconfig.model.LfoConfigDto", this, 2).apply {
        addElement("lfo_button", true)
        addElement("lfo_button_color", true)
    }

    override fun childSerializers(): Array<ValueSerializer<*>> = arrayOf(Builtins.nullable(TextSerializer.INSTANCE), Builtins.nullable(TextSerializer.INSTANCE))

    override fun deserialize(decoder: ValueDecoder): LfoConfigDto {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var lfoButton = null as String?
        var lfoButtonColor = null as String?
        var loop = true
        while (loop) {
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> loop = false
                0 -> lfoButton = input.decodeNullableSerializableElement(desc, 0, TextSerializer.INSTANCE, lfoButton)
                1 -> lfoButtonColor = input.decodeNullableSerializableElement(desc, 1, TextSerializer.INSTANCE, lfoButtonColor)
                else -> throw UnexpectedIndexException(index)
            }
        }
        input.endStructure(desc)
        // A missing element and an explicit null element both reach the constructor as null.
        return LfoConfigDto(lfoButton, lfoButtonColor)
    }
}
