/*
 * Declares a class with no members, state or behaviour.
 */
package com.ixmemex.android.base.feature

class ExpandedMapInfoExternalSyntheticBackport0
