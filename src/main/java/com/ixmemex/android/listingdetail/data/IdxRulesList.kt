package com.ixmemex.android.listingdetail.data

data class IdxRulesList(
        val iDXRuleID: Int?,
        val name: String? = null,
        val description: String? = null,
        val value: String? = null,
        val isEnabled: Boolean? = false,
        val listingSourceID: Int? = null
) {
    companion object {

        // Rules in the first group are shown when enabled, those in the second group are hidden when enabled
        fun canShow(enable: Boolean, rule: Int): Boolean {
            // Any rule id outside both groups is always shown, whatever its flag.
            when (rule) {
                65,
                51, 52,
                47, 48 -> return enable
                17, 23, 27,
                67,
                54, 55,
                46, 49,
                58, 59, 60, 61 -> return !enable
            }
            return true
        }

        fun getDefaultIdxList(): List<IdxRulesList> {
            val list = arrayListOf<IdxRulesList>()
            // Both defaults have isEnabled false, so rule 65 ends up hidden and rule 67 shown.
            list.add(IdxRulesList(iDXRuleID = 65))
            list.add(IdxRulesList(iDXRuleID = 67))
            return list
        }
    }

    // Reads the size from a value like "...-fontSize=14px", 12 if there is no value
    fun fontSize(): Float {
        return (value?.substringAfter("-fontSize=")?.substringBefore("px")?.let { it.toFloatOrNull() } ?: 12f)
    }
}
