/*
 * Launches the app with no stored token and checks that the welcome screen gives way to the login
 * screen after 1800 ms of run time.
 */
package com.velsatra.smartvillage;

import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.WelcomActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launchWithoutTokenReachesLogin() {
        host.launch();
        assertTrue(host.top() instanceof WelcomActivity);
        host.run(1800);
        assertTrue(host.top() instanceof LoginActivity);
    }
}
