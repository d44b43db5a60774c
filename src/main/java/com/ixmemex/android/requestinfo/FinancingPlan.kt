package com.ixmemex.android.requestinfo

/**
 * Sealed class that represents the user's financing plan.
 */
sealed class FinancingPlan {
    class PreQualified : FinancingPlan()
    /**
     * needHelp chooses between the two pre-qualify message tags.
     */
    data class NeedToPreQualify(val needHelp: Boolean) : FinancingPlan()
    class PayingCash : FinancingPlan()
}
