/*
 * Turns Robolectric calls into user-level steps: set or read a view's text and error, click a view
 * or a menu item, start a screen, follow the Intent the last action sent, and read or confirm the
 * latest dialog. Call next once for each launched screen, in the order they were launched, because
 * each call takes the next pending Intent.
 */
package com.obdevo.anganwadi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What a person does on a screen: type, tap, read, and follow to the next screen. */
final class Ui {
    private Ui() {
    }

    /**
     * Sets the text directly, with no simulated key presses.
     */
    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String[] texts(Activity activity, int... ids) {
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = text(activity, ids[i]);
        }
        return values;
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        // Returns null when the view carries no error.
        return error == null ? null : error.toString();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
    }

    /** Starts the screen that the last tap asked for, with the Intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // This takes the pending Intent off the queue, so a second call reads the launch after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Checks the target class first, then creates and resumes that screen with the same Intent
        // so that its extras arrive.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String dialogTitle() {
        // Reads the appcompat title view, so the latest dialog must be an appcompat AlertDialog.
        return ((TextView) dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button posted, such as starting the next
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
