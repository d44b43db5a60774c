/*
 * Empty class with no members, constructor parameters or behavior.
 */
package com.ixmemex.android.base.util.data

class BaseResponseSectionAdapter
