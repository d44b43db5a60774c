/*
 * Maps property types to fixed lists of hex codes and builds a comma-separated filter string,
 * either from a chosen list or from a fixed default set. Each entry already holds comma-joined
 * codes, so joining several types yields one flat list of codes.
 */
package com.ixmemex.android.base.feature.search.presentation.filter

enum class PropertyTypeId(val propertyTypeId: String) {
    /**
     * SINGLE_FAMILY and HOUSE hold the same four codes, so either gives identical output.
     */
    SINGLE_FAMILY("0x000000000000000000000002,0x000000000000800000000000,0x000000000000000000400000,0x000000000020000000000000"),
    HOUSE("0x000000000000000000000002,0x000000000000800000000000,0x000000000000000000400000,0x000000000020000000000000"),
    TOWN_HOME("0x000000000000001000000008"),
    CONDO("0x000000000000001000000004"),
    VACANT_LAND("0x000000000000000000000800,0x000000000000000000001000,0x000000000000000000200000,0x000000000080000000000000,0x020000000000000000000000"),
    MULTI_FAMILY("0x000000000000000000000010,0x000000000000000000008000,0x000000000000000000010000,0x000000000000000080000000,0x000000000000000000002000"),
    /**
     * All three codes also appear in VACANT_LAND; neither builder removes repeats, so choosing
     * both lists them twice.
     */
    FARM_RANCH("0x000000000000000000000800,0x000000000000000000001000,0x000000000080000000000000"),
    MFD_MOBILE_MODULAR_HOME("0x000000000000000000080000,0x000000000000008000000000,0x000000000008000000000000,0x000000000010000000000000,0x000000002000000000000000"),
    OTHER("0x000000000000000010000000,0x000000000000000000000020,0x000000000000000800000000,0x000020000000000000000000,0x040000000000000000000000,0x000000000000000100000000,0x000000000000000080000000,0x000000000000000000000200,0x000000000000000000010000,0x000000000000000000008000,0x000000000000000040000000,0x000000000000000000000080,0x200000000000000000000000,0x000000000000000000000100,0x000000000000000000200000");

    companion object {
        fun constructFilterPropertyType(propertyTypeArray: ArrayList<PropertyTypeId>): String {
            if (propertyTypeArray.isEmpty()) {
                return ""
            }

            val statusText = StringBuilder()

            // Spaces are stripped from each entry, but no current entry has any, so the text
            // passes through unchanged.
            propertyTypeArray.forEachIndexed { _, propertyTypeId ->
                statusText.append("${propertyTypeId.propertyTypeId.replace(" ", "")},")
            }

            return statusText.substring(0, statusText.length - 1)
        }

        /**
         * joinToString puts commas only between items, so nothing needs trimming; FARM_RANCH,
         * MFD_MOBILE_MODULAR_HOME and OTHER are not in this default.
         */
        fun constructDefaultPropertyType(): String {
            val propertyTypeIds = arrayListOf(
                HOUSE.propertyTypeId,
                TOWN_HOME.propertyTypeId,
                CONDO.propertyTypeId,
                VACANT_LAND.propertyTypeId,
                MULTI_FAMILY.propertyTypeId,
            )

            return propertyTypeIds.joinToString(",")
        }
    }
}
