/*
 * Drives the main activity under Robolectric and checks what its views show for given states and
 * log lines. Before each test a fresh ViewState is published and the activity is built, so the
 * first render is the default state. Tests then publish a new state or log lines and idle the main
 * looper so the UI recomposes. Views are found by searching the window's view tree for TextViews
 * with an exact text, and colours are compared by unpacking the theme's colour longs. The language
 * lives in a static field, so it is reset after each test.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calnerio.whereismycar.reporter.MainActivity;
import com.calnerio.whereismycar.reporter.ReporterService;
import java.text.SimpleDateFormat;
import java.util.*;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Built fresh in start; every lookup helper searches this activity's decor view.
     */
    private Activity activity;

    @Before
    public void start() {
        // Reset before the activity is built, so its first render shows the default stopped state
        // rather than whatever an earlier test left in the shared flow.
        ViewState.mutableState.setValue(new ViewState());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void resetLanguage() {
        // currentLanguage is static, so without this a test that switches to German would leak its
        // language into later tests.
        LocaleContextUtil.currentLanguage = "system";
    }

    private void idle() {
        // Runs every task queued on the main looper, so published state and logged lines reach the
        // views before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk that appends every TextView to out in layout order and recurses only into
     * ViewGroups; it returns out so callers can pass a new list inline.
     */
    private List<TextView> views(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the first TextView whose whole text equals text, or null, so assertNull means no
     * view shows that exact string.
     */
    private TextView find(String text) {
        for (TextView t : views(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (t.getText().toString().equals(text)) {
                return t;
            }
        }
        return null;
    }

    /**
     * The colour longs hold the ARGB int in their upper 32 bits; the unsigned shift brings it
     * down, so 0xFFB3261EL << 32 comes back as the int 0xFFB3261E.
     */
    private static int argb(long color) {
        return (int) (color >>> 32);
    }

    /**
     * Publishing a state alone does not redraw anything; idling lets the recomposition run before
     * the caller asserts.
     */
    private void show(ViewState state) {
        ViewState.mutableState.setValue(state);
        idle();
    }

    @Test
    public void panelShowsStoppedWaitingAndAParkedFix() {
        // Before any show call, the default ViewState renders the stopped label in the stopped
        // colour.
        assertEquals(argb(ThemeColors.stoppedColor), find("Service stopped").getCurrentTextColor());
        // Running with no fix and no location: the waiting line, the number 3 passed here as its
        // own text, a dash and the no-location text.
        show(new ViewState(true, null, 3, null, null, false, null, null));
        assertEquals(argb(ThemeColors.mutedColor), find("Waiting for location…").getCurrentTextColor());
        assertNotNull(find("3"));
        assertNotNull(find("–"));
        assertNotNull(find("No location yet"));

        // Expected times are formatted from this fixed instant with the default locale and time
        // zone, the same ones the UI uses, so the test holds on any machine.
        long at = 1_700_000_000_000L;
        LocationPoint point = new LocationPoint(48.1372, 11.5756, 5f, null, null, null, at);
        show(new ViewState(true, new FixRecord(CarState.PARK, point, at), 2, at, "No fix", false, point, "gps"));
        assertNull(find("Service stopped"));
        assertEquals(argb(ThemeColors.idleColor), find("Parked").getCurrentTextColor());
        assertNotNull(find(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(at))));
        assertNotNull(find("2"));
        // Coordinates are printed with six decimals (48.1372 becomes 48.137200), then the accuracy
        // as ±5 m, the source and the point's time as HH:mm:ss.
        assertNotNull(find("48.137200, 11.575600 ±5 m gps · "
                + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(at))));
        // The literal is shifted into the upper 32 bits in the same packing as ThemeColors, so
        // argb unpacks it like the theme colours.
        assertEquals(argb(0xFFB3261EL << 32), find("No fix").getCurrentTextColor());
    }

    /**
     * A log row is a LinearLayout with exactly three children whose first child is exactly View,
     * not a subclass; that view carries the severity colour as its background and the third child
     * holds the label. Matched rows are not searched further.
     */
    private void rows(View v, List<LinearLayout> out) {
        if (v instanceof LinearLayout && ((LinearLayout) v).getChildCount() == 3
                && ((LinearLayout) v).getChildAt(0).getClass() == View.class) {
            out.add((LinearLayout) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                rows(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void logShowsEachLineWithItsLabelAndSeverityColour() {
        // Each case holds a raw log line, the label it should show and its severity colour. Lines
        // that match no known form, such as the last, are shown unchanged.
        Object[][] cases = {
            {"network available", "Network available", SeverityColors.good()},
            {"network lost", "Network lost", SeverityColors.WARN},
            {"service start v0.8.1 sdk=35 power=ext_power", "Service started (v0.8.1, external power)", SeverityColors.INFO},
            {"service start v0.8.1 sdk=35 power=battery", "Service started (v0.8.1, battery)", SeverityColors.INFO},
            {"service start v0.8.1 sdk=35 power=null", "Service started (v0.8.1)", SeverityColors.INFO},
            {"boot android.intent.action.MY_PACKAGE_REPLACED", "App updated", SeverityColors.good()},
            {"boot android.intent.action.BOOT_COMPLETED", "Device booted", SeverityColors.good()},
            {"event android.intent.action.ACTION_POWER_DISCONNECTED", "Power disconnected", SeverityColors.WARN},
            {"event android.intent.action.ACTION_POWER_CONNECTED", "Power connected", SeverityColors.good()},
            {"event android.intent.action.ACTION_SHUTDOWN", "Shutting down", SeverityColors.WARN},
            {"event android.intent.action.SCREEN_OFF", "Screen off", SeverityColors.OTHER},
            {"event android.intent.action.SCREEN_ON", "Screen on", SeverityColors.OTHER},
            {"event android.intent.action.USER_PRESENT", "Unlocked", SeverityColors.OTHER},
            {"event android.intent.action.BATTERY_LOW", "Battery low", SeverityColors.WARN},
            {"event android.intent.action.AIRPLANE_MODE", "Airplane mode changed", SeverityColors.OTHER},
            {"event android.intent.action.DREAMING_STARTED", "System event: DREAMING_STARTED", SeverityColors.OTHER},
            {"privacy mode on", "Privacy mode on", SeverityColors.INFO},
            {"privacy mode off", "Privacy mode off", SeverityColors.INFO},
            {"park notify=true", "Parked, notification sent", SeverityColors.good()},
            {"park notify=false", "Parked, no notification", SeverityColors.OTHER},
            {"update available 1.2 (12)", "Update available: 1.2", SeverityColors.INFO},
            {"auto update to 1.3", "Auto-updating to 1.3", SeverityColors.INFO},
            {"update install commit", "Installing update…", SeverityColors.INFO},
            {"update install status=0 ", "Update installed", SeverityColors.good()},
            {"update install status=-1 pending", "Update waiting for confirmation", SeverityColors.INFO},
            {"update install status=4 no space", "Update failed: 4 no space", SeverityColors.WARN},
            {"update failed: timeout", "Update failed: timeout", SeverityColors.WARN},
            {"device token rejected, unpaired", "Device token rejected, unpaired", SeverityColors.WARN},
            {"something new", "something new", SeverityColors.OTHER},
        };
        List<Object[]> all = new ArrayList<>(Arrays.asList(cases));
        // The ACC actions come from the service's own lists, so every action it handles is checked
        // for the ignition label.
        for (String action : ReporterService.Companion.getAccOffActions()) {
            all.add(new Object[] {"event " + action, "Ignition off (ACC)", SeverityColors.WARN});
        }
        for (String action : ReporterService.Companion.getAccOnActions()) {
            all.add(new Object[] {"event " + action, "Ignition on (ACC)", SeverityColors.good()});
        }
        // The lines are logged in order and the assertions below expect the rows in the same
        // order.
        for (Object[] c : all) {
            Analytics.log(activity, (String) c[0]);
        }
        idle();

        List<LinearLayout> rows = new ArrayList<>();
        rows(activity.getWindow().getDecorView(), rows);
        // Only the last all.size rows are compared, so rows logged earlier (for instance during
        // activity setup) do not shift the match. This holds only if new lines are appended at the
        // end.
        List<LinearLayout> ours = rows.subList(rows.size() - all.size(), rows.size());
        for (int i = 0; i < all.size(); i++) {
            LinearLayout row = ours.get(i);
            // The raw line is the assertion message, so a failure names the case.
            assertEquals(all.get(i)[0].toString(), all.get(i)[1], ((TextView) row.getChildAt(2)).getText().toString());
            assertEquals(all.get(i)[0].toString(), argb((Long) all.get(i)[2]),
                    ((ColorDrawable) row.getChildAt(0).getBackground()).getColor());
        }
    }

    @Test
    public void languageClickStoresTheChoiceAndClosesTheMenu() {
        // The language menu starts closed, and clicking the label showing the current choice,
        // "system", opens it.
        assertNull(find("Deutsch"));
        find("system").performClick();
        idle();
        assertNotNull(find("System language"));
        find("Deutsch").performClick();
        idle();
        assertEquals("de", LocaleContextUtil.currentLanguage);
        // The choice must be both set in memory and persisted under the "language" key.
        assertEquals("de", new SettingsStore(activity).getPrefs().getString("language", null));
        assertNull(find("Deutsch"));
        // The stopped label now appears only in German, so the screen was rendered again in the
        // new language.
        assertNull(find("Service stopped"));
        assertNotNull(find("Dienst gestoppt"));
    }

    @Test
    public void serviceStartsOnlyOnceTheLocationPermissionIsGranted() {
        // No location permission is granted yet, so no service has started and the activity has
        // asked for coarse location.
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location is granted both in the shadow and in the result callback, and only then is
        // the service started.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(ReporterService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void logLineIsParsedOncePerLineAndLanguage() {
        // Composes the log block directly with a UiComposer, so label strings from separate passes
        // can be compared by identity.
        UiComposer c = new UiComposer();
        bx0 records = new bx0(Collections.singletonList(new pw0(0L, "event com.example.FOO")));
        ComposeBlock log = new ComposeBlock(records, new SimpleDateFormat("HH:mm"), (byte) 1);
        // Each pass invokes the block with the same composer, so values remembered in one pass are
        // available in the next.
        Runnable pass = () -> log.invoke(ColumnScopeInstance.INSTANCE, c, 0);
        List<String> labels = new ArrayList<>();
        // Passes 0 and 1 share the line and the language, pass 2 switches the language, and pass 3
        // replaces the line.
        for (int i = 0; i < 4; i++) {
            if (i == 2) {
                LocaleContextUtil.currentLanguage = "en";
            }
            if (i == 3) {
                records.setValue(Collections.singletonList(new pw0(0L, "event com.example.BAR")));
            }
            // The label is the last child of the first row of the composed tree.
            List<UiNode> row = c.compose(pass).kids.get(0).kids;
            labels.add(row.get(row.size() - 1).text);
        }
        assertEquals("System event: FOO", labels.get(0));
        // assertSame shows the second pass reused the first pass's String, so the line was not
        // parsed again.
        assertSame(labels.get(0), labels.get(1));
        assertEquals(labels.get(0), labels.get(2));
        // The same text in a new instance after the language change shows that the cached label
        // depends on the language as well as the line.
        assertNotSame(labels.get(0), labels.get(2));
        assertEquals("System event: BAR", labels.get(3));
    }
}
