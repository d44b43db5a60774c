/*
 * Declares an empty class with no fields, methods or parameters.
 */
package com.ixmemex.android.base.fcmservice.data

class LoadMore
