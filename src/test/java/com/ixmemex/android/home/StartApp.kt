package com.ixmemex.android.home

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import androidx.fragment.app.FragmentActivity
import com.ixmemex.android.home.HomeScreens.map
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): starts the backend stand-in, launches the Activity the manifest names
 * for MAIN/LAUNCHER under the manifest's Application, lets the first search finish, then saves the
 * screen as a PNG (target/start-screen.png, or -Dstart.screen=path) and prints what it shows.
 * Not a test: surefire runs it only when asked, with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
class StartApp {

    @Test
    fun start() {
        val server = TestBackend.start()
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        // a fresh install, as a first start is
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = System.currentTimeMillis()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        val map = (activity as? FragmentActivity)?.map
        runCatching { waitFor("the first search") { map?.markers?.isNotEmpty() == true } }

        val screen = activity.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        val file = File(System.getProperty("start.screen") ?: "target/start-screen.png").absoluteFile
        file.parentFile?.mkdirs()
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("\n${launcher.name} (${screen.width}x${screen.height}) saved to $file")
        println("Screen texts: " + texts(screen).joinToString(" | "))
        map?.let { println("Map markers: " + it.markers.joinToString(", ") { m -> "${m.title} at ${m.position.latitude},${m.position.longitude}" }) }
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach { dialog ->
            println("Dialog: " + texts(dialog.window!!.decorView).joinToString(" | "))
        }
        println("Server received: " + server.requests().joinToString("\n  ", prefix = "\n  ") { it.substringBefore("?fields=") })
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
