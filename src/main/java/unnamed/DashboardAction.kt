/*
 * Carries out dashboard commands chosen by an integer code. invoke() switches on the action number
 * fixed at construction. Most branches open screens or dialogs on the owning DashboardActivity, or
 * flip values in the "minenia" shared preferences. Code 0 instead builds and returns a SpeedSource
 * object, and every other branch returns Unit. Dialog button and list callbacks go to small
 * listener classes that receive the activity and their own numeric selector. Branches that change
 * stored settings then re-show a section or refresh the menu so the change is visible at once.
 */
package unnamed

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.minenia.ui.DashboardActivity
import com.minenia.ui.QuickGuideActivity
import java.util.Locale

// Dashboard menu actions, selected by index.
class DashboardAction(val activity: DashboardActivity, val action: Int) : Action {

    /**
     * The when covers codes 0 through 28, and any other value, negatives included, falls to the
     * else branch. The nullable Any return type exists because code 0 hands back an object while
     * all other branches return Unit.
     */
    override fun invoke(): Any? {
        when (action) {
            // Returns a new SpeedSource built from the application context and a DashboardHandler
            // with selector 9; no dialog or screen is opened here.
            0 -> return SpeedSource(activity.applicationContext, DashboardHandler(activity, 9))

            1 -> {
                activity.startActivity(Intent(activity, QuickGuideActivity::class.java))
                return Unit
            }

            2 -> {
                AppHelper.showManual(activity, null)
                return Unit
            }

            3 -> {
                // A thrown exception while reading package info and a null versionName both
                // collapse to an empty string, so the message then starts with a bare "v".
                val versionName: String? = try {
                    activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                } catch (e: Throwable) {
                    null
                } ?: ""

                val vehicleData = DashboardStore.loadVehicleData(activity)
                var vehicleInfo = ""
                // The vehicle name and translated description are appended only when the stored
                // description starts with "Dados"; otherwise vehicleInfo stays empty and the
                // message ends at the icon credits.
                if (vehicleData.description.startsWith("Dados")) {
                    vehicleInfo = "\n\n${vehicleData.name}\n${Strings.translate(vehicleData.description)}"
                }

                val builder = AlertDialog.Builder(activity).setTitle("MineNia").setMessage(
                    "v$versionName\n${Strings.translate("Central de informações OBD2")}\n\nsupport@app.example · @exampleapp\n${"https://info.example".removePrefix("https://")}/termos\n\n${Strings.translate("Uso e responsabilidade")}. ${Strings.translate("O MineNia lê dados do veículo pela porta OBD2. Ele não altera programação, configuração nem calibração das centrais; a única ação enviada ao veículo é apagar códigos de falha, quando você solicitar. As informações são de referência e podem variar conforme veículo e adaptador. Não manuseie o app com o veículo em movimento. O uso do app, a interpretação dos dados e as decisões tomadas a partir deles são de responsabilidade do usuário; o MineNia não se responsabiliza por danos decorrentes de uso indevido, adaptadores defeituosos ou intervenções no veículo.")}\n\n${Strings.translate("Ícones: Material Symbols (Google, licença Apache 2.0) e Tabler Icons (licença MIT).")}$vehicleInfo"
                ).setPositiveButton(Strings.translate("OK"), null)
                    .setNeutralButton(Strings.format("Versão %s", versionName), null)
                // showDialogSafely can return null, and in that case the tap counter is left
                // untouched and no listener is attached.
                val dialog = Measurement2.showDialogSafely(builder)
                if (dialog != null) {
                    // The counter is reset before the neutral button is wired. The button exists
                    // only after the dialog is shown, so getButton must come after
                    // showDialogSafely. Replacing its listener this way also keeps the dialog open
                    // when that button is tapped, because AlertDialog's own dismiss-on-click is
                    // bypassed.
                    activity.versionTapCount = 0
                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                        ClickHandler2(
                            activity, dialog, 3
                        )
                    )
                }
                return Unit
            }

            4 -> {
                val licenses = listOf(
                    Pair("Rajdhani (SIL Open Font License 1.1)", "fonts/OFL-Rajdhani.txt"),
                    Pair("Material Symbols (Apache 2.0)", "licencas/material-symbols-LICENSE.txt"),
                    Pair("Tabler Icons (MIT)", "licencas/tabler-icons-LICENSE.txt")
                )
                // Each (title, asset path) pair becomes text through DashboardHandler selector 2,
                // and the three results are joined with a blank line between them. The cast fails
                // if accept returns anything that is not a CharSequence.
                val licenseText = licenses.joinToString("\n\n", transform = { DashboardHandler(activity, 2).accept(it) as CharSequence })
                val textView = TextView(activity).apply {
                    text = licenseText
                    textSize = 12.0f
                    setTextIsSelectable(true)
                    // The padding is 20 dp horizontally and 12 dp vertically, converted to pixels
                    // by activity.dp.
                    setPadding(activity.dp(20), activity.dp(12), activity.dp(20), activity.dp(12))
                }
                // The long text sits inside a ScrollView so it can scroll within the dialog, and
                // it is selectable so it can be copied.
                Measurement2.showDialogSafely(
                    AlertDialog.Builder(activity).setTitle(Strings.translate("Licenças de terceiros"))
                        .setView(ScrollView(activity).apply { addView(textView) })
                        .setPositiveButton(Strings.translate("OK"), null)
                )
                return Unit
            }

            5 -> {
                activity.showDisplayOptions()
                return Unit
            }

            6 -> {
                // Codes 6 and 7 do the same thing here, and so do 8 and 13 below.
                activity.showSection("ajuste")
                return Unit
            }

            7 -> {
                activity.showSection("ajuste")
                return Unit
            }

            8 -> {
                DashboardActivity.openProScreen(activity)
                return Unit
            }

            9 -> {
                activity.startConnection()
                return Unit
            }

            10 -> {
                activity.showDiagnostics()
                return Unit
            }

            11 -> {
                val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // A missing clip, a clip with zero items, or an item with no text all yield an
                // empty string. coerceToText also turns non-text items such as URIs into text.
                val clipText = clipboardManager.primaryClip
                    ?.takeIf { it.itemCount > 0 }
                    ?.getItemAt(0)
                    ?.coerceToText(activity)
                    ?.toString() ?: ""

                // Prefill with the clipboard only when it looks like a license key.
                val keyInput = EditText(activity)
                // The prefix test runs on the trimmed text, but the untrimmed clip is what gets
                // inserted. For example, "  GD1.abc\n" passes the test and is prefilled with its
                // spaces and newline.
                keyInput.setText(if (clipText.trim().startsWith("GD1.")) clipText else "")
                keyInput.hint = "GD1.…"
                keyInput.maxLines = 4

                // Activation is handled by DashboardClickListener2 with selector 1, which holds
                // keyInput to read the entered key. Cancel has a null listener and only dismisses.
                Measurement2.showDialogSafely(
                    AlertDialog.Builder(activity).setTitle(Strings.translate("Chave de licença")).setView(
                        keyInput
                    ).setPositiveButton(
                        Strings.translate("Ativar"),
                        DashboardClickListener2(activity, keyInput, 1)
                    ).setNegativeButton(
                        Strings.translate("Cancelar"), null
                    )
                )
                return Unit
            }

            12 -> {
                activity.showFaultCodes()
                return Unit
            }

            13 -> {
                DashboardActivity.openProScreen(activity)
                return Unit
            }

            14 -> {
                // apply() writes asynchronously, so the toast and the re-shown "ajuste" section do
                // not wait for the write to reach disk.
                activity.getSharedPreferences("minenia", Context.MODE_PRIVATE).edit()
                    .putBoolean("dev_mode", false).apply()
                Toast.makeText(activity,
                    Strings.translate("Modo desenvolvedor desligado"), Toast.LENGTH_SHORT
                ).show()
                activity.showSection("ajuste")
                return Unit
            }

            15 -> {
                activity.showUnitsDialog()
                return Unit
            }

            16 -> {
                // The choices are 1 to 5 minutes, and the checked index is the stored value minus
                // 1, so a stored 3 checks index 2. Only stored values from 1 to 5 land on a listed
                // item. The listener receives the same minutes list, so clicked positions line up
                // with minute values.
                val minutes = (1..5).toList()
                val labels = minutes.map { Strings.format("A cada %d min", it) }
                Measurement2.showDialogSafely(
                    AlertDialog.Builder(activity)
                        .setTitle(Strings.translate("Temperaturas na barra"))
                        .setSingleChoiceItems(
                            labels.toTypedArray(),
                            DashboardStore.getBarraTempMin(activity) - 1,
                            DashboardClickListener(activity, minutes, 2)
                        )
                        .setNegativeButton(
                            Strings.translate("Voltar"),
                            DialogClickHandler2(activity, 1)
                        )
                )
                return Unit
            }

            17 -> {
                // Unlicensed users get the pro dialog for the trip log, with a DashboardActionTask
                // using selector 28 passed to it.
                if (AppHelper.isProLicensed(activity)) {
                    activity.showTripLog()
                } else {
                    CarProfileManager.showProDialog(activity,
                        "Log de viagem", DashboardActionTask(activity, 28)
                    )
                }
                return Unit
            }

            18 -> {
                // Options appear in enum declaration order. If the stored mode is not among them,
                // indexOf gives -1, which AlertDialog treats as no item checked.
                val opcoes = StartupMode.values()
                val current = DashboardStore.getBootMode(activity)
                val builder = AlertDialog.Builder(activity)
                    .setTitle(Strings.translate("Ao ligar a central"))
                    .setSingleChoiceItems(
                        opcoes.map { Strings.translate(it.label) }.toTypedArray(),
                        opcoes.indexOf(current),
                        SelectListener(activity, 1, opcoes)
                    )
                Measurement2.showDialogSafely(builder)
                return Unit
            }

            19 -> {
                // A null PowerManager makes the comparison false, so the device is then treated as
                // restricting background work and the warning text is shown.
                val ignorando = activity.getSystemService(PowerManager::class.java)
                    ?.isIgnoringBatteryOptimizations(activity.packageName) == true
                val bateria = if (ignorando)
                    "✓ " + Strings.translate("O Android já deixa o MineNia funcionar em segundo plano.")
                else
                    "⚠ " + Strings.translate("O Android pode fechar o MineNia em segundo plano: a conexão cai e o início automático não volta.")
                val passos = (Strings.translate("1. Bateria: deixe o MineNia como \"Sem restrições\" / \"Não otimizar\".")
                        + "\n" + Strings.translate("2. Não feche o MineNia na lista de apps recentes."))
                // Lowercasing with Locale.ROOT keeps the match independent of the device language.
                // For example, "Xiaomi" becomes "xiaomi" and picks the Xiaomi text, while brands
                // that are not listed get the generic head-unit text.
                val fabricante = Build.MANUFACTURER.lowercase(Locale.ROOT)
                val marca = when (fabricante) {
                    "xiaomi", "redmi", "poco" -> Strings.translate("Xiaomi: Configurações › Apps › MineNia: Economia de bateria = Sem restrições e ative Início automático.")
                    "huawei", "honor" -> Strings.translate("Huawei/Honor: Configurações › Bateria › Inicialização de apps: MineNia em Gerenciar manualmente, com tudo ligado.")
                    "samsung" -> Strings.translate("Samsung: Configurações › Bateria › Limites de uso em segundo plano: tire o MineNia de \"Apps em suspensão\" e inclua em \"Apps que nunca suspendem\".")
                    "motorola" -> Strings.translate("Motorola: Configurações › Apps › MineNia › Bateria: Sem restrições.")
                    else -> Strings.translate("Central multimídia: procure nos ajustes do aparelho \"Lista branca\", \"Apps protegidos\" ou \"Limpeza ao desligar\" e inclua o MineNia.")
                }
                val texto = "$bateria\n\n$passos\n\n$marca"

                // Positive button opens the battery settings, negative one the app settings.
                val dialog = AlertDialog.Builder(activity)
                    .setTitle(Strings.translate("Funcionar em segundo plano"))
                    .setMessage(texto)
                    .setPositiveButton(Strings.translate("Ajustes de bateria"), SettingsButtonListener(activity, 0))
                    .setNegativeButton(Strings.translate("Ajustes do app"), SettingsButtonListener(activity, 1))
                    .setNeutralButton(Strings.translate("OK"), null)
                    .show()
                DialogRegistry.register(dialog)
                return Unit
            }

            20 -> {
                val idiomas = listOf("auto", "pt", "en")
                // Only the automatic option is translated; the Portuguese and English names are
                // always written in their own language. A stored value outside the list gives
                // index -1, so nothing is checked.
                val labels = idiomas.map {
                    if (it == "pt") "Português"
                    else if (it == "en") "English"
                    else Strings.translate("Automático (idioma do aparelho)")
                }
                Measurement2.showDialogSafely(
                    AlertDialog.Builder(activity)
                        .setTitle(Strings.translate("Idioma"))
                        .setSingleChoiceItems(
                            labels.toTypedArray(),
                            idiomas.indexOf(DashboardStore.getLanguage2(activity)),
                            DashboardClickListener(activity, idiomas, 1)
                        )
                )
                return Unit
            }

            21 -> {
                val title = Strings.translate("Avançado")
                val adapterLabel = Strings.translate("Conexão do adaptador…")
                // The submenu has a single entry, whose action is DashboardActionTask with
                // selector 6.
                activity.showSubmenu(title, listOf(
                    Pair(adapterLabel,
                        DashboardActionTask(activity, 6)
                    )
                ))
                return Unit
            }

            22 -> {
                // The result is cast to List<String> without checking its element type. The entry
                // matching the current car id gets a trailing check mark.
                val carIds = CarProfileManager.getCarList(activity) as List<String>
                val selectedId = CarProfileManager.INSTANCE.getCurrentCarId(activity)
                val labels = carIds.map {
                    CarProfileManager.getCarLabel(activity, it) + (if (it == selectedId) "  ✓" else "")
                }
                // The new-car entry is appended last, so its position equals carIds.size, one past
                // every car id the listener can look up.
                val items = labels + Strings.translate("Novo carro (sem VIN)…")
                Measurement2.showDialogSafely(
                    AlertDialog.Builder(activity).setTitle(Strings.translate("Carro em uso"))
                        .setItems(items.toTypedArray(), SelectListener(carIds, 2, activity))
                        .setNegativeButton(Strings.translate("Voltar"), DialogClickHandler2(activity, 4))
                )
                return Unit
            }

            23 -> {
                EnumBase.select(activity, DashboardHandler(activity, 3))
                return Unit
            }

            24 -> {
                // The flag is stored per car under "pajero_ns@" plus the current car key, and it
                // is set to the negation of the current value, so each invocation toggles it.
                // pidsReloadNeeded is then set on the connection before the section and menu are
                // refreshed.
                val semPajeroNs = !DashboardStore.hasPajeroNs(activity)
                activity.getSharedPreferences(
                    "minenia", Context.MODE_PRIVATE
                ).edit()
                    .putBoolean(
                        "pajero_ns@" + CarProfileManager.INSTANCE.getCurrentCarKey(activity), semPajeroNs
                    ).apply()
                DashboardStore.INSTANCE.getConnection(activity).pidsReloadNeeded = true
                activity.showSection("ajuste")
                activity.refreshMenu()
                return Unit
            }

            25 -> {
                activity.showGaugeOptions()
                return Unit
            }

            26 -> {
                activity.showAlertSettings()
                return Unit
            }

            27 -> {
                activity.stopConnection()
                return Unit
            }

            28 -> {
                // resumo_envio defaults to true, so on a fresh install the first toggle writes
                // false. The same edit also marks resumo_perguntado as true.
                val semResumo = !activity.getSharedPreferences(
                    "minenia", Context.MODE_PRIVATE
                ).getBoolean("resumo_envio", true)
                activity.getSharedPreferences(
                    "minenia",
                    Context.MODE_PRIVATE
                ).edit().putBoolean("resumo_envio", semResumo)
                    .putBoolean("resumo_perguntado", true).apply()
                activity.refreshMenu()
                return Unit
            }

            else -> {
                // The catch-all for any code not matched above opens the car settings.
                activity.showCarSettings()
                return Unit
            }
        }
    }
}
