/*
 * Describes a home tool by numeric id, name and icon ints and a type tag string. Nested
 * annotations list the allowed tags and tool ids for lint checks.
 */
package com.elrino.perfectme.data.model.home

import androidx.annotation.IntDef
import androidx.annotation.StringDef

class ToolModel(
    val id: Int,
    val name: Int, val icon: Int, @TypeIntroModel val type: String
) {

    /**
     * Kept at runtime, unlike ToolId, and limits type to the companion's four tag constants.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(HOT_TOOL, COMING_SOON_TOOL , FREE_TOOL, NONE)
    annotation class TypeIntroModel

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        ToolId.TOOL_ID_HAIRSTYLE,
        ToolId.TOOL_ID_MAKEUP,
        ToolId.TOOL_ID_OUTFIT,
        ToolId.TOOL_ID_AI_BEAUTY,
        ToolId.TOOL_ID_REMOVE_BG,
        ToolId.TOOL_ID_MAGIC_REMOVER,
        ToolId.TOOL_ID_FITTING,
        ToolId.TOOL_ID_AI_PORTRAIT,
        ToolId.TOOL_ID_RESTORE,
        ToolId.TOOL_ID_EXPAND,
        ToolId.TOOL_ID_ENHANCE
    )
    /**
     * Values are not in declaration order: fitting is 1 and AI portrait is 4, and together the
     * constants cover 1 to 11 exactly once.
     */
    annotation class ToolId {
        companion object {
            const val TOOL_ID_HAIRSTYLE = 2
            const val TOOL_ID_MAKEUP = 3
            const val TOOL_ID_OUTFIT = 5
            const val TOOL_ID_AI_BEAUTY = 6
            const val TOOL_ID_REMOVE_BG = 7
            const val TOOL_ID_MAGIC_REMOVER = 8
            const val TOOL_ID_FITTING = 1
            const val TOOL_ID_AI_PORTRAIT = 4
            const val TOOL_ID_RESTORE = 9
            const val TOOL_ID_EXPAND = 10
            const val TOOL_ID_ENHANCE = 11
        }
    }

    /**
     * Tag values accepted by TypeIntroModel.
     */
    companion object {
        const val HOT_TOOL = "HOT_TOOL"
        const val COMING_SOON_TOOL = "COMING_SOON_TOOL"
        const val FREE_TOOL = "FREE_TOOL"
        const val NONE = ""
    }
}
