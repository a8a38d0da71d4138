/*
 * Reacts to a boot broadcast by deciding, from the saved startup mode and the license, whether to
 * open the dashboard and whether to reconnect to the saved adapter. The mode is logged first on
 * every broadcast, before any check can return. OFF or an ExpiredLicense stops everything. OPEN
 * opens the dashboard and then also connects. Any other mode only connects.
 */
package com.minenia.conn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppHelper;
import unnamed.BluetoothAdapterInfo;
import unnamed.EnumBase;
import unnamed.EventLogger;
import unnamed.ExpiredLicense;
import unnamed.StartupMode;
import unnamed.SupportUtils;
import unnamed.DashboardStore;

/**
 * Ao receber o aviso de início do Android, conforme o modo configurado, abre o app e/ou
 * reconecta ao adaptador salvo. Nada é feito com o modo desligado ou com a licença expirada.
 */
public final class BootReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StartupMode mode = DashboardStore.getBootMode(context);
        EventLogger logger = DashboardStore.INSTANCE.getLogger(context);
        // The broadcast action is logged as received, so the same line covers every action this
        // receiver is registered for.
        logger.log("Início do Android (" + intent.getAction() + "): modo " + mode.name());
        if (mode == StartupMode.OFF) return;
        // The license check comes after the OFF check, so with OFF the license is never queried.
        if (AppHelper.getLicense(context) instanceof ExpiredLicense) return;
        // There is no return after this call, so OPEN goes on to the reconnect below like the
        // other non-OFF modes.
        if (mode == StartupMode.OPEN) SupportUtils.openDashboardIfAllowed(context);

        EnumBase adapter = DashboardStore.getAdapter(context);
        if (adapter == null) {
            logger.log("Sem adaptador salvo: nada a conectar");
            return;
        }
        // A connection is attempted only when an adapter is saved and isAvailable reports true;
        // otherwise the receiver ends silently after the log line.
        if (BluetoothAdapterInfo.isAvailable(context))
            DashboardStore.INSTANCE.getConnection(context).connect(adapter);
    }
}
