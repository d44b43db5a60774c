/*
 * JUnit rule that clears every SharedPreferences file of the app under test before each test body
 * runs. The rule finds the files by listing the shared_prefs directory beside filesDir.
 */
package com.ixmemex.android.base.util.test

import androidx.test.platform.app.InstrumentationRegistry
import java.io.File
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

class SharedPrefResetRule : TestRule {
    override fun apply(base: Statement?, description: Description?): Statement {
        return object : Statement() {
            override fun evaluate() {
                clearSharedPref()
                base?.evaluate()
            }
        }
    }

    private fun clearSharedPref() {
        val prefsDirPath =
            File(InstrumentationRegistry.getInstrumentation().targetContext.filesDir.parentFile, "shared_prefs").list()
        prefsDirPath?.forEach {
            // The preference name is the file name without .xml, so settings.xml becomes settings;
            // mode 0 is MODE_PRIVATE.
            val sharedPrefName = it.replace(".xml", "")
            InstrumentationRegistry.getInstrumentation().targetContext.getSharedPreferences(sharedPrefName, 0)
                .edit().clear().apply()
        }
    }
}
