/*
 * Checks the home screen and what it leads to: the navigation buttons, the language dialog and its
 * saved choice, the social icons that open a browser, the developer screen's window, and the up
 * arrow on the breakfast and lunch screens. Each test starts activities through the Ui helpers or
 * a Robolectric controller. It then reads views, stored preferences, sent Intents or window flags.
 */
package com.obdevo.anganwadi;

import static com.obdevo.anganwadi.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeHidesActionBarAndOpensTheScreens() {
        MainActivity home = start(MainActivity.class);
        // Home is expected to hide its support action bar.
        assertFalse(home.getSupportActionBar().isShowing());
        tap(home, R.id.breakfast);
        next(home, BreakfastActivity.class);
        tap(home, R.id.lunch);
        next(home, LunchActivity.class);
        tap(home, R.id.developer);
        next(home, DeveloperActivity.class);
    }

    @Test
    public void chosenLanguageRelabelsEveryScreenAndHoldsOnNextStart() {
        // Built through a controller so that controller.get() can read the home screen again after
        // a language is chosen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Breakfast", text(controller.get(), R.id.breakfast));
        tap(controller.get(), R.id.cLang);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.hindi).performClick();
        // Idling the main looper lets the work posted by the choice run before the labels are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The choice is stored as a language code under My_Lang in the private settings
        // preferences.
        assertEquals("hi", controller.get().getSharedPreferences("settings", Activity.MODE_PRIVATE)
                .getString("My_Lang", null));
        assertEquals("नाश्ता", text(controller.get(), R.id.breakfast));
        tap(controller.get(), R.id.breakfast);
        // The breakfast screen opened after the choice also shows its check button in Hindi.
        assertEquals("मात्रा जाँचें", text(next(controller.get(), BreakfastActivity.class), R.id.check));

        // A fresh start reads the saved code, so the Hindi labels hold.
        MainActivity again = start(MainActivity.class);
        assertEquals("भाषा बदलें", text(again, R.id.cLang));
        tap(again, R.id.cLang);
        ShadowDialog.getLatestDialog().findViewById(R.id.eng).performClick();
        // Picking English stores en, and the next start shows the English label again.
        assertEquals("en", again.getSharedPreferences("settings", Activity.MODE_PRIVATE).getString("My_Lang", null));
        assertEquals("Change Language", text(start(MainActivity.class), R.id.cLang));
    }

    @Test
    public void socialIconsOpenTheirPagesInABrowser() {
        MainActivity home = start(MainActivity.class);
        int[] icons = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
        // The icon at each index must open the host at the same index.
        String[] hosts = {"m.facebook.com", "mobile.twitter.com", "www.instagram.com", "www.youtube.com"};
        for (int i = 0; i < icons.length; i++) {
            tap(home, icons[i]);
            // Each call takes the Intent sent by this pass's tap, so every icon is checked on its
            // own.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
            assertEquals(hosts[i], intent.getData().getHost());
        }
    }

    @Test
    public void developerScreenHasTranslucentStatusBarAndNoActionBar() {
        DeveloperActivity developer = start(DeveloperActivity.class);
        // A nonzero result means the translucent status flag is set on the window.
        assertNotEquals(0, developer.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertFalse(developer.getSupportActionBar().isShowing());
    }

    @Test
    public void upArrowOnBreakfastAndLunchLeadsHome() {
        for (Class<? extends AppCompatActivity> screen : new Class[]{BreakfastActivity.class, LunchActivity.class}) {
            AppCompatActivity activity = start(screen);
            ActionBar bar = activity.getSupportActionBar();
            assertEquals("Go To Home", bar.getTitle());
            // Home-as-up must be among the display options for the arrow to appear.
            assertNotEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
            // Robolectric does not carry out navigateUpTo, so the up target is read where the arrow reads it.
            assertEquals(MainActivity.class.getName(),
                    activity.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }
}
