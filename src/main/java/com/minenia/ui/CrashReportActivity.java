/*
 * Shows the crash report left on disk by the previous run, with a button to send it and a button
 * to open the app. The file is read as UTF-8. If reading fails for any reason, the failure is
 * wrapped and an empty report is shown. The send handler gets the report text, while the other
 * handler gets the log file itself. The layout is built in code and sized in dp converted through
 * the screen density.
 */
package com.minenia.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minenia.GiroApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.ClickHandler2;
import kotlin.text.Charsets;
import unnamed.CoreUtils;
import unnamed.ResultFailure;
import unnamed.FileUtils;
import unnamed.Strings;
import unnamed.SupportUtils;

/** Mostra o relatório da falha anterior gravado em disco, com botões para enviá-lo ou abrir o app. */
public final class CrashReportActivity extends Activity {
    public static final int DEFAULT_CODE;
    // The report reached support: "Abrir o MineNia" keeps no copy of it for the next support log.
    public boolean delivered;

    static {
        DEFAULT_CODE = 0;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int flags = GiroApp.DEFAULT_CODE;
        // The file path comes from SupportUtils; this activity only reads it and passes it on to
        // the open-app button's handler.
        File logFile = SupportUtils.getCrashLogFile(this);
        Object naming;
        try {
            naming = FileUtils.readText(logFile, Charsets.UTF_8);
        } catch (Throwable e) {
            naming = CoreUtils.createFailure(e);
        }
        // A Failure, such as a missing or unreadable file, becomes an empty string, so both the
        // send handler and the report view always receive non-null text.
        String content = naming instanceof ResultFailure ? "" : (String)naming;

        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, truncated; at density 2.75 it gives 44 px, and the 24 dp top
        // padding gives 66 px.
        int pad = (int)(16 * density);
        root.setPadding(pad, (int)(24 * density), pad, pad);

        TextView intro = new TextView(this);
        intro.setText(Strings.translate("O MineNia fechou sozinho da última vez. Envie o relatório abaixo para support@app.example (ou pelo WhatsApp) para corrigirmos."));
        intro.setTextSize(16);
        root.addView(intro);

        TextView msg = new TextView(this);
        msg.setText(Strings.translate("Enviando o relatório ao suporte…"));
        msg.setTextSize(14);
        final android.content.Context app = getApplicationContext();
        // The report goes to support at once, through the support upload; when that fails, the copy
        // that "Abrir o MineNia" keeps (falha-anterior.txt) goes with the next support log. Once it
        // went, a copy already kept is dropped.
        if (content.length() > 0) {
            root.addView(msg);
            new Thread(() -> {
                String outcome;
                boolean sent = false;
                try {
                    File zip = new File(getCacheDir(), "relatorio-falha.zip");
                    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                        out.putNextEntry(new ZipEntry(logFile.getName()));
                        out.write(content.getBytes(Charsets.UTF_8));
                    }
                    outcome = Strings.format("Relatório enviado ao suporte: %s", SupportUtils.uploadLog(app, zip, null, null, null, null));
                    sent = true;
                } catch (Throwable e) {
                    outcome = Strings.translate("Sem internet: o relatório vai junto no próximo \"Enviar log ao suporte\".");
                }
                final String shown = outcome;
                final boolean went = sent;
                runOnUiThread(() -> {
                    msg.setText(shown);
                    if (went) {
                        delivered = true;
                        new File(getFilesDir(), "falha-anterior.txt").delete();
                    }
                });
            }).start();
        }

        LinearLayout btnRow = new LinearLayout(this);
        btnRow.setOrientation(LinearLayout.HORIZONTAL);
        Button send = new Button(this);
        send.setText(Strings.translate("Enviar relatório"));
        // The send handler captures the text read at creation time, so later changes to the file
        // are not sent.
        send.setOnClickListener(new ClickHandler2(content, send, this));
        btnRow.addView(send);
        Button dismiss = new Button(this);
        dismiss.setText(Strings.translate("Abrir o MineNia"));
        // This handler receives logFile itself rather than its text, so it can act on the file.
        dismiss.setOnClickListener(new ClickHandler2(dismiss, logFile, this));
        btnRow.addView(dismiss);
        root.addView(btnRow);

        ScrollView scroll = new ScrollView(this);
        // The report is selectable and shown in a small monospace font inside a scroll view, so
        // long stack traces can be scrolled and copied.
        TextView body = new TextView(this);
        body.setText(content);
        body.setTextSize(11);
        body.setTextIsSelectable(true);
        body.setTypeface(Typeface.MONOSPACE);
        scroll.addView(body);
        root.addView(scroll);

        setContentView(root);
    }
}
