/*
 * Tells the financing step whether to show or hide its submit button.
 */
package com.ixmemex.android.requestinfo.presentation

sealed class RequestInfoFinanceRouter {
    class ShowSubmitButton : RequestInfoFinanceRouter()
    class HideSubmitButton : RequestInfoFinanceRouter()

}
