/*
 * Builds and shows a square exit dialog sized from the screen width, with two buttons that each
 * dismiss it. Quit hands control back to the caller's listener, while the other button opens a
 * store search for themes. The dialog is shown before its window size and content view are
 * applied.
 */
package com.zenlanor.cma.clauncher.exitdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cma.clauncher.theme.themeapp.R;

public final class ExitDialogHelper {

    /**
     * Open exit dialog
     *
     * @param context Context
     * @param listener listener passed to the "quit" button's click handler
     */
    public static void showExitDialog(final Context context,
                         final ExitDialogListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .create();
        View exitDialogView = View.inflate(context, R.layout.exit_dialog, null);
        final int screenWidth = DisplayUtils.getScreenWidth(context);

        ImageView iv_background = exitDialogView.findViewById(R.id.iv_background);
        TextView tv_quit = exitDialogView.findViewById(R.id.bt_quit);
        TextView tv_get_more_theme = exitDialogView.findViewById(R.id.bt_get_more_theme);
        // Background takes half the truncated dialog width; for a 1080 px screen, (int)(1047.6) =
        // 1047, then integer division gives 523.
        iv_background.getLayoutParams().height = (int)(screenWidth*0.97f)/2;

        tv_quit.setOnClickListener(new QuitClickListener(dialog,context,listener));
        tv_get_more_theme.setOnClickListener(new GetMoreThemeClickListener(dialog,context));
        // Window attributes and the custom content are set only after show(), so AlertDialog's own
        // first-show layout setup does not replace them.
        dialog.show();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Width and height both use 97% of the screen width, giving a square: 1047 × 1047 px on a
        // 1080 px screen.
        attributes.width = (int) (screenWidth * 0.97f);
        attributes.height = (int) (screenWidth * 0.97f);
        window.setAttributes(attributes);
        dialog.setContentView(exitDialogView);

        context.getPackageName();
    }

    public interface ExitDialogListener {
        void onQuit();
    }

    private static final class DisplayUtils {
        static int getScreenWidth(Context context) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
    }

    private record QuitClickListener(AlertDialog dialog, Context context,
            ExitDialogListener listener) implements View.OnClickListener {
        public void onClick(View v) {
            dialog.dismiss();
            // The dialog is dismissed before onQuit runs, so it is already closing when the
            // listener acts.
            listener.onQuit();
        }
    }

    private record GetMoreThemeClickListener(AlertDialog dialog, Context context)
            implements View.OnClickListener {
        public void onClick(View v) {
            dialog.dismiss();
            // Hands the search URI to whatever activity handles market: links.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=theme")));
        }
    }
}
