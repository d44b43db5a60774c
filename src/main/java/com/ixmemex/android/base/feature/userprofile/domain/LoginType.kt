package com.ixmemex.android.base.feature.userprofile.domain

enum class LoginType { IN_APP, FACEBOOK, APPLE }
