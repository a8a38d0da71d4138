/*
 * Tracks what the phone is playing over Bluetooth and lets the user send play, pause and skip
 * commands back to it. It reads the track from three sources: active media sessions (which needs
 * notification access), a media browser connected to the Bluetooth service, and broadcast metadata
 * from music apps and head-unit stacks. Each update is folded into the shared `state` value and
 * pushed to the `callback` given to `start`. Call `start` before anything else and `stop` to
 * release everything. Both `start` and `registerSessionListener` may be called again, because they
 * guard their one-time registrations with null or flag checks.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.browse.MediaBrowser
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import java.util.HashMap

class BluetoothMediaMonitor(@JvmField val context: Context, @JvmField val logger: ValueConsumer) {
    /**
     * Session-change events are delivered on the main thread through this handler.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This notification listener component is used to query sessions. The listener setup checks
     * that the component is declared in the manifest and has been granted access.
     */
    val listenerComponent = ComponentName(
        context,
        "com.minenia.media.GiroNotificationListener",
    )
    /**
     * This is created at most once, in `start`, and only when the Bluetooth package exposes a
     * media browser service.
     */
    var browser: MediaBrowser? = null
    @JvmField var callback: ValueConsumer? = null
    var sessionsListener: SessionChangeListener? = null
    /**
     * This is the session currently followed. It is replaced in `chooseController` and cleared in
     * `stop`, and `controllerCallback` is registered on it.
     */
    @JvmField var controller: MediaController? = null
    /**
     * This is the app label of the chosen session's package and becomes the state's source. `stop`
     * clears it, and `publishState` falls back to "Bluetooth" while it is null.
     */
    var playerLabel: String? = null
    /**
     * The starting state has no information, no texts and both position and duration at -1.
     */
    @JvmField var state = MediaState(false, null, null, null, false, -1L, -1L, 0L, null)
    /**
     * This flag keeps `start` from registering the receiver twice and `stop` from unregistering
     * one that was never registered.
     */
    var receiverRegistered = false
    /**
     * This holds a value only when `bindToolkit` succeeded. While it is set, `publishState` keeps
     * the existing playing flag instead of reading the session's playback state.
     */
    var profileProxy: ToolkitConnection? = null
    /**
     * This counter limits the metadata log in `publishState` to the first 8 calls.
     */
    var metadataDumpCount = 0

    @JvmField val extrasCache = HashMap<String, Any>()

    /**
     * A single instance is kept so the same callback can be unregistered from the old controller
     * when the session changes.
     */
    @JvmField val controllerCallback = PlaybackCallback(this)
    // Title, artist and phone name last pushed by the head unit; they win over the session.
    @JvmField var cachedDeviceName: String? = null
    @JvmField var secondaryName: String? = null
    @JvmField var tertiaryName: String? = null

    /**
     * This receiver is registered in `start` for every action in `metadataActions` and
     * unregistered in `stop`.
     */
    val mediaKeyReceiver = SystemEventReceiver(1, this)

    /** Usa o acesso às notificações para acompanhar as sessões de mídia ativas. */
    fun registerSessionListener() {
        val p = listenerComponent

        // Without the declared service or granted access, `getActiveSessions` cannot be used, so
        // the method returns quietly.
        if (!hasListenerService() || !hasNotificationAccess()) return
        val mgr = context.getSystemService(MediaSessionManager::class.java)
        mgr ?: return

        // `getActiveSessions` throws `SecurityException` when access is missing. The failure is
        // logged and the method returns normally.
        runCatching {
            // Consulta imediata das sessões já existentes
            chooseController(this, mgr.getActiveSessions(p))

            // Registra uma única vez para acompanhar as mudanças de sessão
            if (sessionsListener == null) {
                // The listener is created only while none is stored, so repeated calls re-run
                // `chooseController` without stacking listeners.
                val listener = SessionChangeListener(this)
                mgr.addOnActiveSessionsChangedListener(listener, p, mainHandler)
                sessionsListener = listener
            }
        }.onFailure { e ->
            logger.accept("Mídia: sessões indisponíveis: ${e.message}")
        }
    }

    /** Converte a sessão atual em estado e o publica. */
    fun publishState() {
        // Nothing is published until a controller has been chosen.
        val ctrl = controller ?: return
        val meta = ctrl.metadata
        val pb = ctrl.playbackState

        // Diagnóstico: registra os metadados das primeiras atualizações
        if (metadataDumpCount++ < 8) {
            val dump = meta?.keySet()
                ?.joinToString { key -> "$key=${meta.getText(key)}" }
                ?: "nenhum"
            logger.accept("Mídia: sessão BT metadados={$dump} estado=${pb?.state} posição=${pb?.position}")
        }

        // The state counts as having information when either metadata or a playback state exists.
        // Even so, the texts may still come from the previous state.
        val hasInfo = meta != null || pb != null
        // A blank or missing title, artist or non-positive duration keeps the previous value. For
        // example, metadata whose title is "" leaves `state.title` unchanged.
        val title = meta?.getString(MediaMetadata.METADATA_KEY_TITLE)?.takeUnless { it.isBlank() } ?: state.title
        val artist = meta?.getString(MediaMetadata.METADATA_KEY_ARTIST)?.takeUnless { it.isBlank() } ?: state.artist
        val duration = meta?.getLong(MediaMetadata.METADATA_KEY_DURATION)?.takeIf { it > 0 } ?: state.durationMs
        val source = playerLabel ?: "Bluetooth"
        // While the auxiliary connection is bound, the playing flag is owned by it and is carried
        // over unchanged.
        val playing = if (profileProxy != null) state.playing else pb?.state == PlaybackState.STATE_PLAYING
        val position = pb?.position ?: state.positionMs
        // A missing or zero update time is replaced by the current elapsed realtime, so the
        // position is treated as fresh.
        val updated = pb?.lastPositionUpdateTime?.takeIf { it > 0 } ?: SystemClock.elapsedRealtime()
        // The headset name is looked up again on every publish.
        val new = MediaState(
            hasInfo, title, artist, source,
            playing, position, duration, updated, findHeadsetName()
        )
        // The state is stored before the callback runs, so the callback sees the same object that
        // `state` now holds.
        state = new
        callback?.accept(new)
    }

    /** Envia o comando de controle ao telefone via AVRCP e, na falta dele, via botão de mídia. */
    fun sendMediaCommand(command: Int) {
        // `handled` is true only when a controller exists. A 0 (or any value other than -1 and 1)
        // toggles playback based on the last known playing flag.
        val handled = controller?.transportControls?.let { transport ->
            when (command) {
                -1 -> transport.skipToPrevious()
                1 -> transport.skipToNext()
                else -> if (state.playing) transport.pause() else transport.play()
            }
            // The symbol is indexed by `command + 1`, so -1, 0 and 1 select ⏮, ⏯ and ⏭.
            val symbol = listOf("⏮", "⏯", "⏭")[command + 1]
            logger.accept("Mídia: comando $symbol enviado ao telefone (AVRCP)")
            true
        } ?: false

        if (!handled) {
            // Sem sessão acessível, envia a tecla de mídia ao sistema
            val code = when (command) {
                -1 -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
                1 -> KeyEvent.KEYCODE_MEDIA_NEXT
                else -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            }
            val audio = context.getSystemService(AudioManager::class.java)
            if (audio != null) {
                // A full key press is sent as a down event followed by an up event for the same
                // code.
                audio.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
                audio.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
                // With no session to report back, play/pause flips the stored playing flag
                // optimistically, but only when the state already has information. Skip commands
                // leave the state unchanged.
                if (command == 0 && state.hasInfo) {
                    state = MediaState.`copy$default`(state, false, null, null, null, !state.playing, null, 271)
                }
                // The callback fires even when the state did not change.
                callback?.accept(state)
            }
        }
    }

    /** Indica se o serviço de escuta de notificações está declarado no app. */
    fun hasListenerService(): Boolean = runCatching {
        // `getServiceInfo` throws when the component is not declared. That exception becomes
        // false.
        context.packageManager.getServiceInfo(listenerComponent, 0)
        true
    }.getOrDefault(false)

    /** Indica se o app tem acesso às notificações. */
    fun hasNotificationAccess(): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
        // The secure setting lists enabled listener components. A null value means none are
        // enabled, and otherwise the package name is searched for as a substring.
        return enabled != null && enabled.contains(context.packageName)
    }

    /**
     * Diagnóstico: registra no log os apps relevantes, quem recebe o botão de mídia, se há áudio
     * tocando e os componentes declarados pelos pacotes com.syu.
     */
    fun runDiagnostics() {
        // The whole method is wrapped in `runCatching`, so any failure is logged as a single line
        // and nothing propagates.
        runCatching {
            val pm = context.packageManager
            val relevant = listOf(
                "bt", "blue", "music", "media", "audio", "radio", "canbus", "can", "car", "mcu",
                "syu", "ts", "nwd", "launcher", "player",
            )
            // An app is kept when its lowercase package name contains any of the keywords. Short
            // keywords like "ts" or "car" match many names.
            val apps = pm.getInstalledApplications(0)
                .filter { info -> relevant.any { info.packageName.lowercase().contains(it) } }
                .sortedBy { it.packageName }
            logger.accept("Mídia: ${apps.size} apps relevantes instalados:")
            for (app in apps) {
                val name = pm.getApplicationLabel(app)
                // Apps flagged as system apps are tagged in the log line.
                val tag = if (app.flags and ApplicationInfo.FLAG_SYSTEM != 0) " [sistema]" else ""
                logger.accept("  app ${app.packageName} ($name)$tag")
            }

            // This lists every receiver declared for the media button intent.
            val receivers = pm.queryBroadcastReceivers(
                Intent(Intent.ACTION_MEDIA_BUTTON),
                0
            )
            logger.accept("Mídia: ${receivers.size} apps recebem o botão de mídia:")
            for (r in receivers) {
                logger.accept("  botão ${r.activityInfo.packageName}/${r.activityInfo.name}")
            }

            val audio = context.getSystemService(AudioManager::class.java)
            logger.accept("Mídia: áudio tocando agora = ${audio?.isMusicActive}")

            // Componentes declarados pelos pacotes com.syu
            for (pkg in listOf("com.syu.bt", "com.syu.ms", "com.syu.music", "com.syu.us", "com.syu.ps")) {
                // Each package is checked separately, so a missing one logs only its exception
                // class and the loop continues.
                runCatching {
                    val info = pm.getPackageInfo(pkg, PackageManager.GET_SERVICES or PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS)
                    info.services?.forEach { service ->
                        logger.accept("  $pkg serviço ${service.name} exportado=${service.exported} perm=${service.permission}")
                    }
                    info.receivers?.forEach { receiver ->
                        logger.accept("  $pkg receptor ${receiver.name} exportado=${receiver.exported} perm=${receiver.permission}")
                    }
                    info.providers?.forEach { provider ->
                        logger.accept("  $pkg provedor ${provider.name} autoridade=${provider.authority} exportado=${provider.exported} leitura=${provider.readPermission}")
                    }
                }.onFailure { err -> logger.accept("  $pkg: ${err.javaClass.simpleName}") }
            }
        }.onFailure { err -> logger.accept("Mídia: diagnóstico falhou: ${err.message}") }
    }

    /** Tenta de novo as sessões de mídia e atualiza o nome do telefone conectado. */
    fun refreshState() {
        // The listener is retried here because notification access may have been granted since
        // `start` ran.
        registerSessionListener()
        // The state is republished with a fresh phone name while its other fields are kept.
        state = MediaState.`copy$default`(state, false, null, null, null, false, findHeadsetName(), 31)
        callback?.accept(state)
    }

    fun start(callback: ValueConsumer) {
        // The callback is replaced on every call, so updates go to the most recent caller.
        this.callback = callback

        if (!receiverRegistered) {
            val filter = IntentFilter().apply {
                metadataActions.forEach(::addAction)
            }
            // From Android 13 a registration must declare whether it is exported. These broadcasts
            // come from other apps, so the receiver is exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mediaKeyReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(mediaKeyReceiver, filter)
            }
            receiverRegistered = true
        }
        state = MediaState.`copy$default`(state, false, null, null, null, false, findHeadsetName(), 31)
        // An initial state is published right away, before any session or browser has answered.
        callback.accept(state)

        // Diagnóstico: aparelhos pareados e estados dos perfis Bluetooth.
        runCatching {
            @Suppress("DEPRECATION")
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (adapter != null) {
                for (device in adapter.bondedDevices) {
                    val major = device.bluetoothClass?.majorDeviceClass
                    val conn = isDeviceConnected(device)
                    logger.accept("Bluetooth: ${device.name} classe=$major conectado=$conn")
                }
                for ((name, profile) in listOf(
                    "A2DP" to BluetoothProfile.A2DP,
                    "HEADSET" to BluetoothProfile.HEADSET,
                    "A2DP_SINK" to 0xb,
                    "AVRCP_CTRL" to 0xc,
                    "HFP_CLIENT" to 0x10,
                )) {
                    // A profile query that throws is logged with the state -1.
                    val estado = runCatching {
                        adapter.getProfileConnectionState(profile)
                    }.getOrDefault(-1)
                    logger.accept("Bluetooth: perfil $name estado=$estado")
                }
            }
        }

        // Serviços de navegação de mídia: procura o do Bluetooth.
        if (browser == null) {
            // Every media browser service on the device is logged, but only one owned by
            // `com.android.bluetooth` is used.
            val probes = context.packageManager.queryIntentServices(Intent("android.media.browse.MediaBrowserService"), 0)
            logger.accept("Mídia: serviços de navegação de mídia: ${probes.joinToString { it.serviceInfo.packageName }.ifEmpty { "nenhum" }}")

            val service = probes.firstOrNull { it.serviceInfo.packageName == "com.android.bluetooth" }
            if (service == null) {
                logger.accept("Mídia: o Bluetooth desta central não oferece navegação de mídia")
            } else {
                val info = service.serviceInfo
                val serviceName = ComponentName(info.packageName, info.name)
                // The connection callback is built before the browser exists, so the browser is
                // placed in the holder afterwards for the callback to reach.
                val holder = ConfigHolder(false)
                val connection = BluetoothMediaCallback(this, holder, serviceName)
                val newBrowser = MediaBrowser(context, serviceName, connection, null)
                holder.value = newBrowser
                browser = newBrowser
                // A connect failure is logged, but `browser` stays set, so later `start` calls do
                // not retry.
                runCatching { newBrowser.connect() }
                    .onFailure { err -> logger.accept("Mídia: falha ao conectar no Bluetooth: ${err.message}") }
            }
        }

        // Tenta ler a música direto da sessão dos apps de música via notificação.
        registerSessionListener()

        // Conexão auxiliar, mantida apenas se o bind tiver sucesso.
        if (profileProxy == null) {
            // A failed bind leaves `profileProxy` null, so the next `start` attempts the bind
            // again.
            val listener = BridgeCallback(1, this)
            profileProxy = ToolkitConnection(context, logger, 2, ToolkitConnection.DEFAULT_CODES, 30, listener)
                .takeIf { it.bindToolkit() }
        }
    }

    /**
     * Each resource is released and its field cleared, so a later `start` recreates everything.
     */
    fun stop() {
        sessionsListener?.let { listener ->
            runCatching { context.getSystemService(MediaSessionManager::class.java)?.removeOnActiveSessionsChangedListener(listener) }
        }
        sessionsListener = null
        playerLabel = null

        profileProxy?.disconnect()
        profileProxy = null

        // The callback is unregistered before the reference is dropped, so the old session stops
        // calling `publishState`.
        controller?.unregisterCallback(controllerCallback)
        controller = null

        runCatching { browser?.disconnect() }
        browser = null

        if (receiverRegistered) {
            runCatching { context.unregisterReceiver(mediaKeyReceiver) }
        }
        receiverRegistered = false
        // Once the callback is null, `publishState`, `sendMediaCommand` and `refreshState` no
        // longer deliver anything.
        callback = null
    }

    companion object {
        /** Ações de broadcast de metadados e estado de reprodução. */
        @JvmField val metadataActions = listOf(
            "android.bluetooth.avrcp-controller.profile.action.TRACK_EVENT",
            "android.bluetooth.avrcp-controller.profile.action.CONNECTION_STATE_CHANGED",
            // Apps de música
            "com.android.music.metachanged",
            "com.android.music.playstatechanged",
            "com.spotify.music.metadatachanged",
            "com.spotify.music.playbackstatechanged",
            "com.htc.music.metachanged",
            "fm.last.android.metachanged",
            "com.sec.android.app.music.metachanged",
            "com.amazon.mp3.metachanged",
            "com.miui.player.metachanged",
            "com.real.IMP.metachanged",
            "com.sonyericsson.music.metachanged",
            "com.rdio.android.metachanged",
            "com.samsung.sec.android.MusicPlayer.metachanged",
            "com.andrew.apollo.metachanged",
            "com.kugou.android.music.metachanged",
            "com.netease.cloudmusic.metachanged",
            "com.android.bluetooth.music.metachanged",
            // Receptor de áudio A2DP.
            "android.bluetooth.a2dp-sink.profile.action.PLAYING_STATE_CHANGED",
            "android.bluetooth.a2dp-sink.profile.action.CONNECTION_STATE_CHANGED",
            "com.syu.bt.music.info",
            "com.syu.music.info",
            "com.ts.bt.music",
            "com.nwd.action.BT_MUSIC_ID3",
            "android.intent.action.BT_MUSIC_INFO",
            "com.android.bt.music.id3",
            "com.microntek.bt.music",
        )

        /** Escolhe, dentre as sessões ativas, a que está tocando (ou a primeira). */
        @JvmStatic fun chooseController(monitor: BluetoothMediaMonitor, list: List<MediaController>?) {
            // This runs for the initial query and for each change reported by the session
            // listener.
            val ctx = monitor.context
            // Sem rótulo de tocador, uma sessão atual que já tem título é mantida
            if (monitor.playerLabel == null &&
                monitor.controller?.metadata?.getString(MediaMetadata.METADATA_KEY_TITLE) != null
            ) return

            if (list.isNullOrEmpty()) return

            // The first session in the playing state is preferred. If none is playing, the first
            // in the list is taken.
            val chosen = list.firstOrNull { it.playbackState?.state == PlaybackState.STATE_PLAYING } ?: list.first()
            // When the token matches, the same session is already followed and nothing is
            // re-registered or republished.
            if (chosen.sessionToken == monitor.controller?.sessionToken) return

            monitor.controller?.unregisterCallback(monitor.controllerCallback)
            monitor.controller = chosen
            chosen.registerCallback(monitor.controllerCallback)
            // If the label lookup fails, for example because the package is not found, the package
            // name is used as the source.
            monitor.playerLabel = runCatching {
                val pm = ctx.packageManager
                pm.getApplicationLabel(pm.getApplicationInfo(chosen.packageName, 0)).toString()
            }.getOrDefault(chosen.packageName)
            monitor.logger.accept("Mídia: sessão do tocador ${chosen.packageName} (acesso às notificações)")
            monitor.publishState()
        }

        /**
         * `isConnected` is called by reflection. Any failure, including a missing method or a
         * non-Boolean result, returns false.
         */
        fun isDeviceConnected(device: BluetoothDevice): Boolean = runCatching {
            val method = device.javaClass.getMethod("isConnected")
            method.invoke(device) as Boolean
        }.getOrDefault(false)

        /** Nome do telefone pareado e conectado, se houver. */
        @JvmStatic fun findHeadsetName(): String? {
            return runCatching {
                @Suppress("DEPRECATION")
                val adapter = BluetoothAdapter.getDefaultAdapter() ?: return@runCatching null
                // The first bonded device whose major class is phone and that reports as connected
                // is picked. Null is returned when there is no adapter, no match, or an exception.
                val device = adapter.bondedDevices?.firstOrNull { d ->
                    d.bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.PHONE &&
                        isDeviceConnected(d)
                }
                device?.name
            }.getOrNull()
        }
    }
}
