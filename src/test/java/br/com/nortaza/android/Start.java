/*
 * A smoke run with no assertions: it passes if launching the activity and drawing 120 frames throw
 * nothing.
 */
package br.com.nortaza.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import device.Device;

/**
 * Starts the game as Android would here (README): Robolectric is the host that creates the
 * activity, and the device stand-in gives its view a 480x800 surface and draws two seconds of
 * frames of the title screen. The app's log goes to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // Set before the activity is built so the start-up logs print too.
        ShadowLog.stream = System.out;
        ShootManyTanksActivity activity = Robolectric.buildActivity(ShootManyTanksActivity.class).setup().get();
        new Device(activity, 480, 800).frames(120);
    }
}
