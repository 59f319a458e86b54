package com.velsatra.smartvillage;

import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.WelcomActivity;
import com.velsatra.smartvillage.launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchWithoutTokenReachesLogin() {
        Host host = new Host(RuntimeEnvironment.getApplication(), false).launch();
        assertTrue(host.top() instanceof WelcomActivity);
        host.run(1800);
        assertTrue(host.top() instanceof LoginActivity);
    }
}
