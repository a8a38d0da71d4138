/*
 * Handles a dialog button click in one of three ways, chosen by mode. Mode 0 shows a toast and
 * starts activation of the entered code on a background thread. Mode 1 activates synchronously and
 * passes the result to the activity's handleLicenseResult. Any other mode saves the trimmed text
 * as the header title and refreshes the view. The two-argument constructor fixes mode 0.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.minenia.ui.DashboardActivity;

public final class DashboardClickListener2 implements DialogInterface.OnClickListener {
   public final int mode;
   public final EditText input;
   public final DashboardActivity activity;

   public DashboardClickListener2(EditText input, DashboardActivity activity) {
      this.mode = 0;
      this.input = input;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      DashboardActivity activity = this.activity;
      EditText input = this.input;
      switch(this.mode) {
      case 0: {
         String code = input.getText().toString();
         // The toast uses duration 0, the short length, and activation then runs on a new thread
         // through DashboardRunnable so the click handler returns at once.
         Toast.makeText(activity, Strings.translate("Ativando\u2026"), 0).show();
         (new Thread(new DashboardRunnable(activity, code, 0))).start();
         break;
      }
      case 1: {
         String code = input.getText().toString();
         activity.handleLicenseResult(AppHelper.activateLicense(activity, code));
         break;
      }
      default: {
         DashboardStore store = DashboardStore.INSTANCE;
         String title = TextUtils2.trim(input.getText().toString()).toString();
         AppHelper.checkNotNullParameter(activity, "context");
         AppHelper.checkNotNullParameter(title, "title");
         // Mode 0 of getSharedPreferences is private mode, and apply writes the title
         // asynchronously.
         activity.getSharedPreferences("minenia", 0).edit().putString("header_title", title).apply();
         DashboardView view = activity.view;
         // view and dashboard must already be set; throw null ends the branch after
         // throwUninitialized, so the header is never refreshed without both.
         if (view == null) {
            AppHelper.throwUninitialized("view");
            throw null;
         }

         Dashboard dashboard = activity.dashboard;
         if (dashboard == null) {
            AppHelper.throwUninitialized("dashboard");
            throw null;
         }

         // The shown header is recomputed by DashboardStore from the activity and dashboard rather
         // than taken from the raw input.
         view.setHeaderTitle(DashboardStore.getHeaderTitle(activity, dashboard));
      }
      }

   }

   public DashboardClickListener2(DashboardActivity activity, EditText input, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.input = input;
   }
}
