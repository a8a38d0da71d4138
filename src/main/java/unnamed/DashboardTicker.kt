package unnamed

import android.os.Debug
import android.os.PowerManager
import android.os.SystemClock
import com.minenia.ui.DashboardActivity

/** Loops recorrentes do painel: auto-tema (0), status do HUD (1) e
 * telemetria de fluidez/desempenho, 10 s (demais). */
class DashboardTicker(val activity: DashboardActivity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            MODE_AUTO_THEME -> {
                // Tema claro/escuro pela hora — só quando ligado nos Ajustes.
            val a = activity
            if (a.getSharedPreferences("minenia", android.content.Context.MODE_PRIVATE).getBoolean("tema_auto", false) && a.dashboard != null) {
                val day: Boolean = CarProfileManager.isDaytime(a)
                val now: Long = System.currentTimeMillis()
                // The theme is right when daytime matches the "claro" theme being active; any
                // other theme id counts as dark.
                if (day == (a.currentTheme?.id == "claro")) {
                    a.pendingThemeSince = 0L               // já está no tema certo: zera a espera
                } else if (a.pendingThemeSince == 0L) {
                    a.pendingThemeSince = now              // amanheceu/entardeceu: começa a contar 1 min
                } else if (now - a.pendingThemeSince >= 60000L) {
                    a.pendingThemeSince = 0L
                    a.applyAutoTheme(day)                  // estável há 1 min: troca de tema
                }
            }
            // Reschedules even when auto theme is off, so turning it on later takes effect without
            // restarting the loop.
            a.dashboardView.postDelayed(this, 20000L)
            return
            }
            MODE_STATUS -> {
                val a = activity
                a.applyState(a.snapshot().state)
                a.mainHandler.postDelayed(this, 30000L)   // atualiza também o status do HUD
                return
            }
            else -> {
                val a = activity
                val view: DashboardView = a.dashboardView
                // Fluidez/CPU do painel — em JANELA (zera a cada ciclo). Snapshot + ordena + zera em 1 lock,
                // pois o onDraw também escreve em `samples`.
                var fps = 0.0
                var avg = 0.0
                var p95 = 0
                synchronized(view.stats) {
                    val nowMs: Long = SystemClock.uptimeMillis()
                    // Window length in seconds since the last reset.
                    val dt = (nowMs - view.stats.startTime) / 1e3
                    // The count may exceed the buffer size, so only samples that are actually
                    // stored are read.
                    val n: Int = Math.min(view.stats.count, view.stats.samples.size)
                    val snap: IntArray = java.util.Arrays.copyOf(view.stats.samples, n)
                    val sorted: List<Int> = snap.sorted()
                    fps = if (dt > 0) view.stats.count / dt else 0.0
                    avg = if (n > 0) sorted.average() else 0.0
                    // Nearest-rank p95: n = 40 gives index 38. The coerce keeps the index inside
                    // the snapshot.
                    p95 = if (n > 0) sorted[(n * 0.95).toInt().coerceAtMost(n - 1)] else 0
                    view.stats.count = 0
                    view.stats.startTime = nowMs
                }
                val cpu = a.cpuSampler
                val cpuNow: Long = CpuSampler.readCpuTicks()        // tempo de CPU deste app (jiffies = 10 ms)
                val realNow: Long = SystemClock.elapsedRealtime()
                // Assumes 100 ticks per second, so 250 ticks becomes 2500 ms.
                val cpuMsDelta: Double = (cpuNow - cpu.cpuTicks) * 1000.0 / 100.0
                var wall: Long = realNow - cpu.uptimeMillis
                // Floors the interval at 1 ms so the division below never divides by zero.
                if (wall < 1L) wall = 1L
                // Example: 2500 ms of CPU over 10000 ms of wall time is 25 % of one core; with 4
                // cores, cpuNorm is 6.25 %.
                var cpuPct: Double = cpuMsDelta * 100 / wall   // ~1/núcleo
                var cpuNorm: Double = cpuPct / cpu.cpuCount      // fração do aparelho
                // This reading becomes the base for the next interval.
                cpu.cpuTicks = cpuNow
                cpu.uptimeMillis = realNow
                val mem: Debug.MemoryInfo = Debug.MemoryInfo()           // memória real do processo (PSS), não o heap
                Debug.getMemoryInfo(mem)
                val rt: Runtime = Runtime.getRuntime()
                // Bytes to MB (1024 × 1024).
                val heapMb = (rt.totalMemory() - rt.freeMemory()) / 1.048576E6
                // totalPss is in KB.
                val pssMb = mem.totalPss / 1024.0
                val perf = String.format("%.0f fps · desenho %.1f ms (p95 %d) · CPU %.0f%% · PSS %.0f MB", fps, avg, p95, cpuNorm, pssMb)
                // Status do HUD + fluidez só no Modo desenvolvedor com "Mostrar fluidez"; senão o texto fica vazio.
                a.titleView.setText(
                    if (DashboardStore.isDevMode(a) && a.getSharedPreferences("minenia", android.content.Context.MODE_PRIVATE).getBoolean("show_perf", false)) {
                        val st: ReadingState? = a.state
                        (if (st != null) CommonUtils.concatTwo(Strings.translate(st.state.name) + (if (a.session().sampleRate > 0) String.format(" · %.0f ped/s · %d PIDs", a.session().sampleRate, st.readings.size) else ""), " · ") ?: "" else "") + perf
                    } else "")
                view.invalidate()                       // frame mínimo p/ entrar na amostragem de fluidez
                // Leituras recebidas/ignoradas desde a última amostra; os contadores recomeçam do zero.
                val reads: Int = view.readingsVersion
                val dropped: Int = view.pendingReadings
                view.readingsVersion = 0
                view.pendingReadings = 0
                // If the power service lookup throws, the screen is treated as on.
                val screenOn = try {
                    (a.getSystemService(android.content.Context.POWER_SERVICE) as PowerManager).isInteractive
                } catch (t: Throwable) {
                    true
                }
                // Falls back to 0 Hz if the display query throws.
                val hz = try {
                    @Suppress("DEPRECATION") a.windowManager.defaultDisplay.refreshRate
                } catch (t: Throwable) {
                    0f
                }
                a.logger().log("Painel: " + perf + String.format(" · heap %.0f MB · CPU de 1 núcleo %.0f%%", heapMb, cpuPct) + String.format(" · leituras %d (ignoradas %d) · foco %s · congelado %s · tela %s · %.0f Hz", reads, dropped, if (a.hasWindowFocus()) "sim" else "não", if (view.frozen) "sim" else "não", if (screenOn) "ligada" else "apagada", hz))
                                                 // amostra a cada 10 s
                a.mainHandler.postDelayed(this, 10000L)
                return
            }
        }
    }

    companion object {
        private const val MODE_AUTO_THEME = 0
        private const val MODE_STATUS = 1
    }
}
