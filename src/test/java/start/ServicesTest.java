/*
 * Drives four services through the TestBackend rule: the web screen and its JS bridge back
 * handling, push payload routing, the location upload the main screen sends on start, and the
 * version check with its download. Each test seeds state through Homes or the backend's JSON
 * sections, builds the activity with Robolectric, then polls with TestBackend.await for the
 * effect, since replies arrive asynchronously. The backend sections are live JsonObjects, so
 * assertions read the records the server has changed.
 */
package start;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.MainActivity;
import com.elvatro.supplier.activity.WebActivity;
import com.elvatro.supplier.activity.WelcomeActivity;
import com.elvatro.supplier.activity.supplylist.SupplyDetailAActivity;
import com.elvatro.supplier.utils.view.TitleView;
import com.elvatro.supplier.utils.view.VersionIOSDialog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Q web page, R push, S location upload, T version update. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The rule gives each test its own backend, which Homes and the tests reach through
     * TestBackend.server().
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * setup runs create, start and resume, with the Url and Title extras the screen reads; the
     * title is the same one the guide's consent link passes.
     */
    private static WebActivity web(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("Url", url);
        intent.putExtra("Title", "用户隐私协议");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void webPageLoadsTheUrlAndGoesBackByTheCangobackRule() throws Exception {
        WebActivity page = web("https://html.privacy-host.example/h5/wallet?cangoback=1");
        WebView view = page.findViewById(R.id.webview01);
        assertEquals("用户隐私协议", ((TitleView) page.findViewById(R.id.view_title)).getTitleTv().getText().toString());
        assertEquals("https://html.privacy-host.example/h5/wallet?cangoback=1", shadowOf(view).getLastLoadedUrl());
        // A "cangoback" page is asked through goback() and stays open until it answers "false".
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // On a cangoback page, back evaluates goback() in the page instead of finishing; the await
        // polls until that call is recorded.
        TestBackend.await(() -> "javascript:goback()".equals(shadowOf(view).getLastEvaluatedJavascript()));
        assertFalse(page.isFinishing());
        // The page's fromH5ToNative call acts as back.
        Method dispatch = BridgeWebView.class.getDeclaredMethod("dispatch", String.class, String.class, String.class);
        dispatch.setAccessible(true);
        dispatch.invoke(view, "fromH5ToNative", "", "");
        assertTrue(page.isFinishing());

        // Without cangoback in the URL, back finishes at once with no bridge round trip.
        WebActivity plain = web("https://html.privacy-host.example/locationjump/privacypolicy_rzb.html");
        plain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(plain.isFinishing());
    }

    @Test
    public void pushMessageOpensTheScreenItNames() {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().initialize(app);
        PushManager.getInstance().transmit(app,
                "{\"page\":\"SupplyDetailAActivity\",\"id\":\"12\",\"order_number\":\"GH001\",\"order_status\":\"1\"}");
        // Delivery is asynchronous, so the queue is peeked until something is there, and only then
        // is the intent taken off it.
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SupplyDetailAActivity.class.getName(), intent.getComponent().getClassName());
        // The payload's id and order_number fields come through as extras of the same names.
        assertEquals("12", intent.getStringExtra("id"));
        assertEquals("GH001", intent.getStringExtra("order_number"));

        // A body that is no JSON object starts the app from its splash screen.
        PushManager.getInstance().transmit(app, "hello");
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenUploadsOneLocationFix() {
        Homes.loginOld(1);
        // Without the location permission the stand-in reports an error: the fix is sent as 0,0.
        Robolectric.buildActivity(MainActivity.class).setup();
        // traces is the backend's live array; each upload appends one record, so its size counts
        // uploads across both builds.
        JsonArray traces = Homes.start().getAsJsonArray("traces");
        TestBackend.await(() -> traces.size() == 1);
        assertEquals("0.0", traces.get(0).getAsJsonObject().get("lat").getAsString());

        Application app = RuntimeEnvironment.getApplication();
        // Granting the permission and simulating a GPS fix before the second build lets that
        // build's location request report real coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.await(() -> traces.size() == 2);
        JsonObject trace = traces.get(1).getAsJsonObject();
        // user_id belongs to account 0 that loginOld saved, and version_code matches the 3.28 the
        // other tests read as the installed version.
        assertEquals("1001", trace.get("user_id").getAsString());
        assertEquals("31.23", trace.get("lat").getAsString());
        assertEquals("121.47", trace.get("lng").getAsString());
        assertEquals("3.28", trace.get("version_code").getAsString());
        assertEquals("ruigusupplier", trace.get("app_name").getAsString());
    }

    @Test
    public void newerVersionShowsTheDialogAndDownloadsThePackage() {
        // Setting the server's ver above the installed 3.28 before the activity is built makes the
        // first version check offer an update.
        Homes.start().getAsJsonObject("version").addProperty("ver", "3.30");
        Homes.loginOld(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof VersionIOSDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The toast shows the installed version while the dialog is open.
        assertEquals("当前版本号V3.28", ShadowToast.getTextOfLatestToast());
        // Confirming dismisses the dialog and starts a download into the cache directory, named
        // after the server's version.
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        File apk = new File(main.getCacheDir(), "supplierappV3.30.apk");
        // The backend records each served file name in downloads; also waiting for a non-empty
        // file means bytes have reached disk before the name is checked.
        TestBackend.await(() -> Homes.start().getAsJsonArray("downloads").size() == 1 && apk.length() > 0);
        assertEquals("supplierappV3.30.apk", Homes.start().getAsJsonArray("downloads").get(0).getAsString());
    }
}
