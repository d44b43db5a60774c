/*
 * Backend environments that UserPreferences can persist as the last used one.
 */
package com.ixmemex.android.base.feature.userpreferences

enum class EnvironmentType {
    PRODUCTION,
    STAGE,
    QA
}
