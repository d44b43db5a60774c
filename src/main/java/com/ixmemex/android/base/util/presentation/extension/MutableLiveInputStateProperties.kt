@file:JvmName("MutableLiveInputStateProperties")
package com.ixmemex.android.base.util.presentation.extension

import androidx.lifecycle.MutableLiveData
import com.ixmemex.android.base.util.presentation.EmailState
import com.ixmemex.android.base.util.presentation.OptionalTextInputState
import com.ixmemex.android.base.util.presentation.PhoneInputState
import com.ixmemex.android.base.util.presentation.TextInputState

// The property form of setInputEnabled / setShowError (`_state.inputEnabled = false`): setting one
// changes the flag of the current state and notifies the observers again. The JVM names keep the
// accessors apart from each other and from the functions of the same name.

var MutableLiveData<TextInputState>.inputEnabled: Boolean
    @JvmName("getTextInputEnabled") get() = value?.isInputEnabled == true
    @JvmName("setTextInputEnabled") set(flag) = setInputEnabled(flag)

var MutableLiveData<EmailState>.inputEnabled: Boolean
    @JvmName("getEmailInputEnabled") get() = value?.isInputEnabled == true
    @JvmName("setEmailInputEnabled") set(flag) = setInputEnabled(flag)

var MutableLiveData<PhoneInputState>.inputEnabled: Boolean
    @JvmName("getPhoneInputEnabled") get() = value?.isInputEnabled == true
    @JvmName("setPhoneInputEnabled") set(flag) = setInputEnabled(flag)

var MutableLiveData<OptionalTextInputState>.inputEnabled: Boolean
    @JvmName("getOptionalTextInputEnabled") get() = value?.isInputEnabled == true
    @JvmName("setOptionalTextInputEnabled") set(flag) = setInputEnabled(flag)

var MutableLiveData<TextInputState>.showError: Boolean
    @JvmName("getTextShowError") get() = value?.showError == true
    @JvmName("setTextShowError") set(flag) = setShowError(flag)

var MutableLiveData<EmailState>.showError: Boolean
    @JvmName("getEmailShowError") get() = value?.showError == true
    @JvmName("setEmailShowError") set(flag) = setShowError(flag)

var MutableLiveData<PhoneInputState>.showError: Boolean
    @JvmName("getPhoneShowError") get() = value?.showError == true
    @JvmName("setPhoneShowError") set(flag) = setShowError(flag)
