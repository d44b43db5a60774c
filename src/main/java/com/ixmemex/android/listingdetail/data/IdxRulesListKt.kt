/*
 * Turns IDX rules from a fetched list into Android view visibility: visibility(idxId) finds the
 * rule's enabled flag, runs it through IdxRulesList.canShow with the id, and maps the result to
 * VISIBLE or GONE.
 */
@file:JvmName("IdxRulesListKt")

package com.ixmemex.android.listingdetail.data

import android.view.View

/**
 * Returns false, not null, when no rule matches, so null comes only from a matched rule whose flag
 * is null; with duplicate ids the first match wins.
 */
fun List<IdxRulesList>.getIdxRuleById(id: Int): Boolean? {
    val idxList = arrayListOf<IdxRulesList>()
    filterTo(idxList) { list -> list.iDXRuleID == id }
    return if (idxList.isNotEmpty())
        idxList.first().isEnabled
    else
        false
}

fun List<IdxRulesList>.getIdxRule(id: Int): IdxRulesList? {
    val idxList = arrayListOf<IdxRulesList>()
    filterTo(idxList) { list -> list.iDXRuleID == id }
    return if (idxList.isNotEmpty())
        idxList.first()
    else
        null
}

fun visibility(flag: Boolean): Int {
    return if (flag) View.VISIBLE else View.GONE
}

fun List<IdxRulesList>.visibility(idxId: Int): Int {
    // Used when the rule's enabled flag is unknown
    val defaultVisible = when (idxId) {
        17, 23, 27, 58,
        54, 55, 60, 61,
        46, 49 -> true
        else -> false
    }
    return getIdxRuleById(idxId)?.let { visibility(IdxRulesList.canShow(it, idxId)) }
            ?: visibility(defaultVisible)
}
