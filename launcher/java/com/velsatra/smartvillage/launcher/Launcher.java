package com.velsatra.smartvillage.launcher;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app with Robolectric as the device: the application first, then the manifest's
 * launcher, with {@link Host} doing the rest of the host's part until the process is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        Host host = new Host(RuntimeEnvironment.getApplication(), true).launch();
        while (true) {
            host.run(60000);
        }
    }
}
