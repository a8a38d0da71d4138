package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Debug
import android.os.SystemClock
import android.util.Log
import com.minenia.ui.DashboardActivity
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runnable whose mode picks one dashboard job. Any mode outside 0 to 7 falls through to a
 * presenter refresh.
 */
class DashboardTask(
    val activity: DashboardActivity,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            // 0: perdeu o foco. Se há um diálogo do app aberto por cima, congela o
            // painel e agenda o descongelamento em 15 s; senão só registra.
            0 -> {
                val view = activity.view // painel ao vivo
                if (view != null && !activity.hasWindowFocus()) { // foco perdido
                    // Locks the shared list so pruning and the emptiness check see one state.
                    // Dialogs no longer showing are dropped first, so a dismissed dialog never
                    // counts as covering the panel.
                    val appWindowOnTop = synchronized(DialogRegistry.open) { // janela nossa por cima
                        val it = DialogRegistry.open.iterator()
                        while (it.hasNext()) if (!it.next().isShowing) it.remove() // remove fechadas
                        DialogRegistry.open.isNotEmpty()
                    }
                    activity.logger().log(
                        "Painel: foco perdido (" +
                            (if (appWindowOnTop) "janela do app por cima: congelado"
                            else "janela do sistema ou de outro app: segue desenhando") + ")",
                    )
                    if (appWindowOnTop) {
                        activity.view!!.frozen = true // congela leitura
                        // Unfreezing is deferred by 15 s (15_000 ms) through freezeRunnable and is
                        // not done here.
                        activity.mainHandler.postDelayed(activity.freezeRunnable, 15_000L) // agenda descongelar
                    }
                }
            }

            // 1: se o painel segue congelado e a leitura está ativa, descongela.
            1 -> {
                val view = activity.view // painel ao vivo
                // Reads view again because the panel may have changed during the wait. Without a
                // LIVE connection the panel stays frozen.
                if (view != null && view.frozen && activity.state().state.state == ConnectionState.LIVE) { // ainda frozen + leitura ativa
                    activity.view!!.frozen = false // descongela
                    activity.logger().log("Painel: congelado há 15 s com leitura ativa; descongelado")
                }
            }

            // 2: a partir da 4ª abertura, sugere uma única vez recolher os blocos Pro
            // numa faixa. Só avisa; o usuário decide.
            2 -> {
                // Suggests only while the activity is alive, Pro is neither licensed nor already
                // collapsed, no task is pending, and the current dashboard has a locked item. A
                // null dashboard counts as zero.
                if (!activity.isFinishing && !AppHelper.isProLicensed(activity) && !DashboardStore.isProBlocksCollapsed(activity)
                    && activity.pendingTask == null
                    && (DashboardStore.currentDashboard?.let { countLockedWidgets(it) } ?: 0) != 0
                ) {
                    val prefs = activity.getSharedPreferences("minenia", Context.MODE_PRIVATE)
                    val due = prefs.getInt("app_opens", 0) >= 4 &&
                        !prefs.getBoolean("collapse_suggested", false) // 4ª abertura e ainda não sugerida
                    if (due) {
                        // The flag is written before the dialog shows, so the prompt never appears
                        // twice, even if it is dismissed without an answer.
                        prefs.edit().putBoolean("collapse_suggested", true).apply() // marca para não repetir
                        AlertDialog.Builder(activity)
                            .setTitle(Strings.translate("Blocos Pro"))
                            .setMessage(
                                Strings.translate("Quer recolher numa faixa?") + "\n\n" +
                                    Strings.translate("Os blocos Pro viram uma faixa pequena no painel. Dá para voltar em ≡ › Aparência."),
                            )
                            .setPositiveButton(Strings.translate("Recolher")) { _, _ -> activity.collapseProBlocks() }
                            .setNegativeButton(Strings.translate("Deixar como está"), null)
                            .show()
                    }
                }
            }

            3 -> {
                activity.refreshPanel()
            }

            4 -> {
                if (activity.pendingTask == null) activity.onIdle() // só sem tarefa pendente
            }

            5 -> {
                if (!activity.isFinishing) activity.reloadDashboard()
            }

            // 6: uma vez por dia revalida a licença no servidor (se revogada, apaga a
            // chave e recalcula a licença) e, fora da Play Store, confere se há versão nova.
            6 -> {
                val ctx = activity.applicationContext // contexto do app
                val chave = ctx.getSharedPreferences("licenca", Context.MODE_PRIVATE).getString("chave", null) // chave guardada
                if (chave != null) { // há licença Pro?
                    val agora = System.currentTimeMillis() // instante atual
                    val ultima = ctx.getSharedPreferences("licenca", Context.MODE_PRIVATE).getLong("ultima_validacao", 0L) // última conferência online
                    // A day is 86_400_000 ms. With no stored time (0), the first check runs at
                    // once. A clock set backwards gives a negative gap and delays the check.
                    if (agora - ultima >= 24L * 60 * 60 * 1000) { // já passou um dia?
                        try { // tolera a falta de rede
                            val conn = URL("https://api.example/validar").openConnection() as HttpURLConnection // POST /validar
                            conn.requestMethod = "POST" // método POST
                            conn.doOutput = true // envia corpo
                            conn.connectTimeout = 10_000 // tempo limite de conexão
                            conn.readTimeout = 10_000 // tempo limite de leitura
                            conn.setRequestProperty("Content-Type", "application/json") // formato JSON
                            // A failed lookup and a null versionName both send an empty version.
                            val versao = try { ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName } catch (e: Throwable) { "" } ?: "" // versão do app
                            val corpo = org.json.JSONObject().put("licenca", chave).put("versao", versao).put("aparelho", AppHelper.deviceCode(ctx)) // corpo da requisição
                            conn.outputStream.use { it.write(corpo.toString().toByteArray(Charsets.UTF_8)) } // envia
                            // Non-200 replies leave ultima_validacao untouched, so the next run
                            // tries again.
                            if (conn.responseCode == 200) { // servidor respondeu
                                val obj = org.json.JSONObject(conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }) // resposta
                                // The time is stored only after the body parses as JSON.
                                ctx.getSharedPreferences("licenca", Context.MODE_PRIVATE).edit().putLong("ultima_validacao", agora).apply() // grava horário
                                if (obj.optBoolean("revogada")) { // licença cancelada?
                                    // apply() updates the in-memory prefs at once, so the lookup
                                    // below normally reads null and yields FREE.
                                    ctx.getSharedPreferences("licenca", Context.MODE_PRIVATE).edit().remove("chave").apply() // apaga a chave
                                    val debuggable = ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE // build de depuração?
                                    var license: FormattedText? = LicenseError.MODIFIED
                                    if (debuggable == 0 && !Debug.isDebuggerConnected() && AppHelper.getSignature(ctx) != null) license = null
                                    if (license == null) { // recalcula a partir da chave gravada
                                        val chaveAtual = ctx.getSharedPreferences("licenca", Context.MODE_PRIVATE).getString("chave", null)
                                        license = if (chaveAtual == null) LicenseError.UNLICENSED else AppHelper.validateLicense(ctx, chaveAtual)
                                    }
                                    AppHelper.licenseStatus = license
                                    DashboardStore.INSTANCE.getLogger(ctx).log("Licença cancelada no servidor (reembolso): Pro desligado") // registra
                                }
                            }
                        } catch (e: Throwable) {} // erro de rede: ignora, tenta na próxima abertura
                    }
                }
                // The version check runs even without a stored license key. Only .dev builds skip
                // it.
                if (activity.packageName.endsWith(".dev")) return // build .dev: sem conferência de versão
                val prefs = activity.getSharedPreferences("minenia", Context.MODE_PRIVATE) // prefs do aviso
                val ultimaVersao = prefs.getLong("ultima_versao", 0L) // última conferência de versão (ms)
                if (System.currentTimeMillis() - ultimaVersao < 24L * 60 * 60 * 1000) return // ainda não passou 24 h
                // A null installer, from a sideload or a failed lookup, still goes on to the
                // check.
                val installer = runCatching { activity.packageManager.getInstallerPackageName(activity.packageName) }.getOrNull() // instalador do app
                if (installer == "com.android.vending") return // veio da Play Store: sem conferência
                try { // tolera a falta de rede
                    val versionJson = org.json.JSONObject(java.net.URL("https://api.example/versao").openStream().use { it.readBytes() }.toString(Charsets.UTF_8)) // GET /versao
                    // The time is stamped before the comparison, so a failure below still waits a
                    // full day before the next attempt.
                    prefs.edit().putLong("ultima_versao", System.currentTimeMillis()).apply() // datar esta conferência
                    val packageInfo: PackageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                    val installedCode = if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode.toInt()
                    else @Suppress("DEPRECATION") packageInfo.versionCode // versão instalada
                    // A missing versionCode reads 0 and never shows the notice. The network access
                    // above needs a background thread, so the notice is posted to the UI thread.
                    if (versionJson.optInt("versionCode", 0) > installedCode) activity.runOnUiThread { activity.showUpdateNotice(versionJson) } // versão nova disponível
                } catch (e: Throwable) {}
            }

            // 7: conta quantos ícones já têm imagem pronta e registra o tempo gasto.
            7 -> {
                // elapsedRealtime is monotonic, so wall-clock changes do not distort the measured
                // time.
                val startedMs = SystemClock.elapsedRealtime() // início da contagem
                var cached = 0 // quantas imagens estão prontas
                for (uri in DashboardActivity.iconSources.keys) { // percorre as URIs conhecidas
                    // Counts only the icons for which loadIcon returns non-null.
                    if (activity.loadIcon(uri) != null) cached++
                }
                val elapsedMs = SystemClock.elapsedRealtime() - startedMs // tempo gasto
                val msg = "Ícones: $cached imagens prontas carregadas em $elapsedMs ms" // resumo
                activity.logger().log(msg) // grava nos logs para ler depois
                Log.i("MineNia", msg) // e no logcat
            }

            else -> {
                activity.presenter().refresh()
            }
        }
    }
}
