/*
 * Navigation event with a single case, closing the request-info screen.
 */
package com.ixmemex.android.requestinfo.presentation

sealed class RequestInfoRouter {

    class CloseRequestInfoScreen : RequestInfoRouter()

}
