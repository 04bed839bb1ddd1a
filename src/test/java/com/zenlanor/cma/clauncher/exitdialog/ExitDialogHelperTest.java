/*
 * Runs the exit dialog from ExitDialogHelper under Robolectric and checks its window height and
 * both buttons. The themes button starts a market search and closes the dialog without finishing
 * the activity, while the quit button closes the dialog and finishes the activity.
 */
package com.zenlanor.cma.clauncher.exitdialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;

import com.zenlanor.cma.clauncher.theme.themeapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogHelperTest {

    @Test
    public void quitAndGetMoreThemes() {
        var activity = Robolectric.setupActivity(Activity.class);
        // Passing activity::finish as the callback lets isFinishing show later whether the
        // callback ran.
        ExitDialogHelper.showExitDialog(activity, activity::finish);
        var dialog = getLatestDialog();
        assertEquals(310, dialog.getWindow().getAttributes().height);
        dialog.findViewById(R.id.bt_get_more_theme).performClick();
        assertEquals("market://search?q=theme", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing() || activity.isFinishing());

        // A new dialog is needed because the themes button dismissed the first one.
        ExitDialogHelper.showExitDialog(activity, activity::finish);
        dialog = getLatestDialog();
        dialog.findViewById(R.id.bt_quit).performClick();
        assertTrue(!dialog.isShowing() && activity.isFinishing());
    }
}
