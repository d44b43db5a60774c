/*
 * How the buyer plans to pay: already pre-qualified, still needing pre-qualification, or cash.
 */
package com.ixmemex.android.requestinfo.presentation

enum class FinancingPlanState {
    PRE_QUALIFIED,
    NEED_TO_PRE_QUALIFY,
    PAYING_CASH
}
