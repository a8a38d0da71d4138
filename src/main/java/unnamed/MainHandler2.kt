/*
 * Builds main-thread Handlers whose messages are asynchronous, so sync barriers do not hold them
 * back; on API 28 and up via createAsync, below that via the hidden three-argument constructor.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandler2 {
  @Volatile private var choreographer: Choreographer? = null

  init {
    // Any failure while building the dispatcher is swallowed by runCatching.
    runCatching { MainLooperDispatcher(createHandler(Looper.getMainLooper()), false) }.getOrNull()
  }

  @JvmStatic
  fun createHandler(looper: Looper): Handler =
    if (Build.VERSION.SDK_INT >= 28) {
      Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else  {
      try {
        Handler::class.java
          .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
          .newInstance(looper, null, java.lang.Boolean.TRUE)
      } catch (e: NoSuchMethodException) {
        Handler(looper) // Hidden constructor absent. Fall back to Handler(Looper).
      }
    }
}
