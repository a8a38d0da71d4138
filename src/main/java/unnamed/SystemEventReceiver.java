/*
 * Routes a broadcast to one of two handlers, chosen by the type given at construction. Type 0
 * turns system power, battery and storage actions into a boolean passed to a
 * BroadcastConstraintTracker's setState. Any other type updates a BluetoothMediaMonitor: it counts
 * and logs each action, builds a new MediaState from the intent's extras, and fills each missing
 * value from the monitor's current state. It then stores that state and passes it to the optional
 * callback.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.os.BaseBundle;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Set;

public final class SystemEventReceiver extends BroadcastReceiver {
    /**
     * 0 selects the constraint-tracker path and any other value the media path. The target must
     * have the matching class.
     */
    public final int type;
    public final Object target;

    public SystemEventReceiver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Reused as the joined list of extras keys. It stays null when the intent has no extras,
        // so the log then shows "{null}".
        String action = null;
        switch (this.type) {
            case 0:
                AppHelper.checkNotNullParameter(context, "context");
                AppHelper.checkNotNullParameter(intent, "intent");
                BroadcastConstraintTracker tracker = (BroadcastConstraintTracker) this.target;
                // The tracker's kind chooses the set of actions: 0 for charging, 1 for battery low
                // or okay, and any other value for storage. Every inner path returns, so control
                // never falls into the media case.
                switch (tracker.kind) {
                    case 0:
                        String action3 = intent.getAction();
                        // An intent without an action is ignored and not logged.
                        if (action3 != null) {
                            Logger2.get().debug(BatteryChargingTag.TAG, "Received ".concat(action3));
                            // Connected and charging both mean true, and disconnected and
                            // discharging both mean false. Other actions are logged but leave the
                            // state unchanged.
                            switch (action3) {
                                case "android.intent.action.ACTION_POWER_CONNECTED":
                                    tracker.setState(true);
                                    return;
                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                    tracker.setState(false);
                                    return;
                                case "android.os.action.CHARGING":
                                    tracker.setState(true);
                                    return;
                                case "android.os.action.DISCHARGING":
                                    tracker.setState(false);
                                    return;
                                default:
                                    return;
                            }
                        } else {
                            return;
                        }
                    case 1:
                        if (intent.getAction() != null) {
                            Logger2.get().debug(BatteryNotLowTag.TAG, "Received " + intent.getAction());
                            String action4 = intent.getAction();
                            if (action4 != null) {
                                // The hash comparison picks a branch and equals confirms the exact
                                // action. BATTERY_LOW sets false, BATTERY_OKAY sets true, and
                                // anything else returns with no change.
                                int hashCode = action4.hashCode();
                                if (hashCode != -1980154005) {
                                    if (hashCode == 490310653 && action4.equals("android.intent.action.BATTERY_LOW")) {
                                        tracker.setState(false);
                                        return;
                                    }
                                    return;
                                } else if (action4.equals("android.intent.action.BATTERY_OKAY")) {
                                    tracker.setState(true);
                                    return;
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    default:
                        if (intent.getAction() != null) {
                            Logger2.get().debug(StorageNotLowTracker.TAG, "Received " + intent.getAction());
                            String action5 = intent.getAction();
                            if (action5 != null) {
                                // Same pattern for storage: DEVICE_STORAGE_LOW sets false,
                                // DEVICE_STORAGE_OK sets true, and any other action leaves the
                                // state alone.
                                int hashCode2 = action5.hashCode();
                                if (hashCode2 != -1181163412) {
                                    if (hashCode2 == -730838620 && action5.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                        tracker.setState(true);
                                        return;
                                    }
                                    return;
                                } else if (action5.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                    tracker.setState(false);
                                    return;
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                }
            default:
                AppHelper.checkNotNullParameter(context, "c");
                AppHelper.checkNotNullParameter(intent, "intent");
                BluetoothMediaMonitor bluetoothMediaMonitor = (BluetoothMediaMonitor) this.target;
                String action2 = intent.getAction();
                if (action2 != null) {
                    // extrasCache counts broadcasts for each action string, starting from 0 when
                    // the action is absent. The first broadcast stores 1, and the sixth stores 6
                    // and is not logged.
                    HashMap hashMap = bluetoothMediaMonitor.extrasCache;
                    Integer num = (Integer) hashMap.get(action2);
                    int intValue = (num != null ? num.intValue() : 0) + 1;
                    hashMap.put(action2, Integer.valueOf(intValue));
                    // Stays null unless a branch below builds a new state. Null means the
                    // monitor's state is kept and the callback is not called.
                    MediaState mediaState = null;
                    // Only the first few broadcasts of each action are logged.
                    if (intValue <= 5) {
                        BaseBundle extras = intent.getExtras();
                        Set keySet = extras != null ? extras.keySet() : null;
                        if (keySet != null) {
                            action = CollectionUtils2.joinToString(keySet, null, null, null, new ActionLambda(bluetoothMediaMonitor, 12, intent), 31);
                        }
                        bluetoothMediaMonitor.logger.accept("Mídia: aviso " + action2 + " {" + action + "}");
                    }
                    if (action2.equals("android.bluetooth.avrcp-controller.profile.action.TRACK_EVENT")) {
                        MediaMetadata mediaMetadata = (MediaMetadata) intent.getParcelableExtra("android.bluetooth.avrcp-controller.profile.extra.METADATA");
                        PlaybackState playbackState = (PlaybackState) intent.getParcelableExtra("android.bluetooth.avrcp-controller.profile.extra.PLAYBACK");
                        // An event with neither metadata nor playback state changes nothing.
                        // Otherwise each absent title, artist, duration, play flag or position is
                        // taken from the current state.
                        if (!(mediaMetadata == null && playbackState == null)) {
                            MediaState mediaState2 = bluetoothMediaMonitor.state;
                            String string = mediaMetadata == null ? null : mediaMetadata.getString("android.media.metadata.TITLE");
                            if (string == null) {
                                string = bluetoothMediaMonitor.state.title;
                            }
                            String string2 = mediaMetadata == null ? null : mediaMetadata.getString("android.media.metadata.ARTIST");
                            if (string2 == null) {
                                string2 = bluetoothMediaMonitor.state.artist;
                            }
                            long j = mediaMetadata == null ? bluetoothMediaMonitor.state.durationMs : mediaMetadata.getLong("android.media.metadata.DURATION");
                            // 3 is PlaybackState.STATE_PLAYING, so any other playback state counts
                            // as not playing.
                            boolean z = playbackState != null ? playbackState.getState() == 3 : bluetoothMediaMonitor.state.playing;
                            long j2 = playbackState == null ? bluetoothMediaMonitor.state.positionMs : playbackState.getPosition();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            String timeLabel = BluetoothMediaMonitor.findHeadsetName();
                            mediaState2.getClass();
                            mediaState = new MediaState(true, string, string2, "Bluetooth", z, j2, j, elapsedRealtime, timeLabel);
                        }
                    } else if (action2.equals("android.bluetooth.avrcp-controller.profile.action.CONNECTION_STATE_CHANGED")) {
                        // A connection change only copies the current state through copy$default,
                        // passing false and a freshly looked-up headset name.
                        mediaState = MediaState.copy$default(bluetoothMediaMonitor.state, false, null, null, null, false, BluetoothMediaMonitor.findHeadsetName(), 255);
                    } else {
                        // A "track" extra is preferred, and "title" is read only when "track" is
                        // absent.
                        String stringExtra = intent.getStringExtra("track");
                        if (stringExtra == null) {
                            stringExtra = intent.getStringExtra("title");
                        }
                        String stringExtra2 = intent.getStringExtra("artist");
                        // "playing" takes precedence over "isPlaying". When neither is present,
                        // the current play flag is kept.
                        boolean z2 = intent.hasExtra("playing") ? intent.getBooleanExtra("playing", bluetoothMediaMonitor.state.playing) : intent.hasExtra("isPlaying") ? intent.getBooleanExtra("isPlaying", bluetoothMediaMonitor.state.playing) : bluetoothMediaMonitor.state.playing;
                        // An update needs a title or a "playing" extra. A broadcast that carries
                        // only "isPlaying" is ignored.
                        if (stringExtra != null || intent.hasExtra("playing")) {
                            // The duration is read as a long first. For example, a duration sent
                            // as the int 180000 makes getLongExtra return -1, so the int read
                            // gives 180000.
                            Long valueOf = Long.valueOf(intent.getLongExtra("duration", -1));
                            if (valueOf.longValue() <= 0) {
                                valueOf = null;
                            }
                            long intExtra = valueOf != null ? valueOf.longValue() : (long) intent.getIntExtra("duration", -1);
                            // "playbackPosition" is preferred and "position" is the fallback. A
                            // value of 0 is kept, but a negative value from both falls back to the
                            // current position.
                            Long valueOf2 = Long.valueOf(intent.getLongExtra("playbackPosition", -1));
                            if (valueOf2.longValue() < 0) {
                                valueOf2 = null;
                            }
                            long longExtra = valueOf2 != null ? valueOf2.longValue() : intent.getLongExtra("position", -1);
                            MediaState mediaState3 = bluetoothMediaMonitor.state;
                            if (stringExtra == null) {
                                stringExtra = mediaState3.title;
                            }
                            String str = stringExtra2 == null ? mediaState3.artist : stringExtra2;
                            // A duration that is still not positive keeps the previous duration.
                            long j3 = intExtra <= 0 ? mediaState3.durationMs : intExtra;
                            long j4 = longExtra < 0 ? mediaState3.positionMs : longExtra;
                            long elapsedRealtime2 = SystemClock.elapsedRealtime();
                            String str2;
                            // An action starting with "com.spotify" is labelled Spotify. Otherwise
                            // the previous source is kept, or "Player" is used when there is none.
                            if (StringSearch.startsWith(action2, "com.spotify", false)) {
                                str2 = "Spotify";
                            } else {
                                str2 = bluetoothMediaMonitor.state.source;
                                if (str2 == null) {
                                    str2 = "Player";
                                }
                            }
                            String timeLabel2 = BluetoothMediaMonitor.findHeadsetName();
                            mediaState3.getClass();
                            mediaState = new MediaState(true, stringExtra, str, str2, z2, j4, j3, elapsedRealtime2, timeLabel2);
                        }
                    }
                    if (mediaState != null) {
                        // The state is stored before the callback runs, so later broadcasts fall
                        // back to this state. With no callback set, the state is only stored.
                        bluetoothMediaMonitor.state = mediaState;
                        ValueConsumer valueConsumer = bluetoothMediaMonitor.callback;
                        if (valueConsumer != null) {
                            valueConsumer.accept(mediaState);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
