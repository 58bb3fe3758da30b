/*
 * Robolectric tests of InstallReferrerManager against a fake store app: the shadow package manager
 * reports the store package and its referrer service, and binding to it yields a stub that returns
 * a chosen referrer. Each test calls installStore before init so the bind finds the service, then
 * idles the main looper so the bind and callback run. Results are read from preferences and from
 * GameHostAccess.printed(). The second test's empty check relies on printed() returning only
 * output printed since the previous call.
 */
package app.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.calrevex.match.hexagon.azurite.GameHostAccess;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import app.util.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    /** The device's store app, which serves the install referrer. */
    private static void installStore(final String referrer) {
        // Registers the store package, a service component with an intent filter for the bind
        // action, and a bind result whose c(Bundle) answers with the given referrer and a fixed
        // begin timestamp.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 90000000;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new android.content.IntentFilter(bind.getAction()));
        // bindService for this exact intent connects the caller to the stub below as its binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", referrer);
                        details.putLong("install_begin_timestamp_seconds", 1700000000L);
                        return details;
                    }
                });
    }

    @Test
    public void referrerIsReportedStoredCutTo1024AndSentToTheGame() {
        GameHostAccess.startGame();
        com.calrevex.match.hexagon.azurite.protocol.CocosNativeCallAndroid.directorInitSuccess_azurite();
        // Drains the output printed during start-up, so the later checks see only what the
        // referrer produces.
        GameHostAccess.printed();
        // "utm_source=ads" is 14 characters and each append adds 13, so the loop stops at 1509,
        // well beyond the 1024 kept.
        StringBuilder referrer = new StringBuilder("utm_source=ads");
        while (referrer.length() < 1500) {
            referrer.append("&x=0123456789");
        }
        installStore(referrer.toString());
        Application app = RuntimeEnvironment.getApplication();
        InstallReferrerManager.getInstance().init(app);
        // Runs the queued bind and service callback so init's work is done before the asserts.
        ShadowLooper.idleMainLooper();
        // stored under its hidden key
        assertEquals(referrer.substring(0, 1024), AndroidUtils.getPrefString(app, "", null));
        String printed = GameHostAccess.printed();
        // the chosen parameters' names are hidden, so none is found: an empty report
        assertTrue(printed, printed.contains("MobclickAgent: onEvent  {}\n"));
        // onReceiveAdwords: its script is hidden
        assertTrue(printed, printed.contains("evalString: \n"));
    }

    @Test
    public void disconnectAfterTheReferrerDoesNotReportItAgain() {
        GameHostAccess.startGame();
        installStore("utm_source=ads");
        Application app = RuntimeEnvironment.getApplication();
        // Makes unbindService deliver onServiceDisconnected, so the manager sees a disconnect
        // after it already has the referrer.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(true);
        InstallReferrerManager.getInstance().init(app);
        ShadowLooper.idleMainLooper();
        assertTrue(GameHostAccess.printed().contains("MobclickAgent: onEvent  {}\n"));
        // it was handled: no retry three minutes later
        ShadowLooper.idleMainLooper(180, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(GameHostAccess.printed().isEmpty());
    }
}
