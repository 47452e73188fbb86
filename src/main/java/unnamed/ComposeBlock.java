/*
 * Implements a three-argument function whose behavior is chosen by the kind byte set at
 * construction. Kinds 0 to 5 run composable UI code through a UiComposer and return Unit. Kind 7
 * sets a typeface span on a Spannable. Kind 6 and every kind outside 0 to 7 build and return a
 * Modifier. The two stored objects, first and second, are cast in each branch to what that branch
 * needs, so the constructor arguments must suit the kind. Most branches reuse objects held by the
 * composer: a value read through K is rebuilt and passed to e0 only when it is the jm.a marker, or
 * when a checked input reports a change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.calnerio.whereismycar.reporter.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class ComposeBlock implements Function3 {
    public final Object first;
    public final Object second;
    /**
     * Selects the branch of invoke. Values 0 to 7 each have their own case, and any other value,
     * negatives included, falls to the default branch.
     */
    public final byte kind;

    /**
     * The order is crossed: obj is stored in second and obj2 in first. Callers therefore pass, as
     * the first argument, the value that the chosen case reads from second.
     */
    public ComposeBlock(Object obj, Object obj2, byte kind) {
        this.kind = kind;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Fixes kind at 6. Here the order is not crossed: the Function0 goes to first and the
     * Function1 to second, matching the casts in case 6.
     */
    public ComposeBlock(Function0 function1, Function1 holder) {
        this.kind = (byte) 6;
        this.first = function1;
        this.second = holder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {

            // second is the Function1 that fills the menu scope, and first holds the colors. obj
            // is an nk, obj2 the composer and obj3 the changed bits.
            case 0: {
                Function1 builder = (Function1) this.second;
                ContextMenuColors colors = (ContextMenuColors) this.first;
                nk scope = (nk) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = ((Integer) obj3).intValue();
                // When N returns false, only Q runs and no menu items are built. For changed = 16,
                // the check 16 & 17 gives 16, so N gets false as its second argument.
                if (!composer.N(changed & 1, (changed & 17) != 16)) {
                    composer.Q();
                } else {
                    Object menuScope = composer.K();

                    if (menuScope == jm.a) {
                        menuScope = new no();
                        composer.e0(menuScope);
                    }
                    no items = (no) menuScope;
                    // The no object is reused across passes, so its list a is emptied before
                    // builder runs. Otherwise entries from an earlier pass would remain next to
                    // the new ones.
                    items.a.clear();
                    builder.invoke(items);
                    items.a(colors, composer, 0);
                }
                return Unit.INSTANCE;
            }
            // second is a State whose value is a list of pw0 records, and first is the
            // SimpleDateFormat used for their time column.
            case 1: {
                Severity good = Severity.GOOD;
                Severity other = Severity.OTHER;
                Severity information = Severity.INFO;
                Severity warn = Severity.WARN;
                State records = (State) this.second;
                SimpleDateFormat timeFormat = (SimpleDateFormat) this.first;
                nk column = (nk) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = ((Integer) obj3).intValue();
                column.getClass();
                if (!composer.N(changed & 1, (changed & 17) != 16)) {
                    composer.Q();
                } else {
                    // An empty list shows only the no_records text, and the loop below then runs
                    // zero times. Each branch calls V with its own constant, and the single
                    // p(false) after them follows either one.
                    if (((List) records.getValue()).isEmpty()) {
                        composer.V(-173319857);
                        cl1.b(
                                kv.H(R.string.no_records, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                        );
                    } else {
                        composer.V(-1077908868);
                    }
                    composer.p(false);
                    // Each record has two fields. g is a Number read as epoch milliseconds for the
                    // time column. h is the raw log line that is turned into a DiagnosticLine.
                    for (pw0 pw : ((List<pw0>) records.getValue())) {
                        long longValue = ((Number) pw.g).longValue();
                        String rawLine = (String) pw.h;
                        List list = LocaleContextUtil.languages;
                        String str = LocaleContextUtil.currentLanguage;

                        // The | operator does not short-circuit, so f is called for both the raw
                        // line and the current language on every pass. A true from either call, or
                        // the jm.a marker, sends the line through the mapping again.
                        boolean parsed = composer.f(rawLine) | composer.f(str);
                        Object mapperObj = composer.K();

                        if (parsed || mapperObj == jm.a) {
                            // Turns a string resource id plus format arguments into label text. It
                            // is created only on the rebuild path.
                            LocalizedStringResolver resources1 = new LocalizedStringResolver((byte) 9);
                            Integer updateFailed = R.string.diag_update_failed;
                            rawLine.getClass();
                            // Tokens are split on single spaces. Optional tokens read through getOrNull
                            // are null-checked below, and each falls back to "" or to no extra
                            // text.
                            List tokens = StringsKt.split(rawLine, new char[]{' '}, false, 0);
                            // Exact texts are tested with equals and prefixes with startsWith, in
                            // the order written, and the first match wins. A line that matches
                            // none is shown unchanged with severity OTHER.
                            if (rawLine.equals("network available")) {
                                mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_network_on, new Object[0]), good);
                            } else if (rawLine.equals("network lost")) {
                                mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_network_off, new Object[0]), warn);
                            } else if (StringsKt.startsWith(rawLine, "service start", false)) {
                                // For "service start v2.1 power=battery" the tokens are service,
                                // start, v2.1 and power=battery, so ts becomes 2.1 once the
                                // leading v is removed. A line with only two tokens leaves ts as
                                // "".
                                String tp = (String) CollectionsKt.getOrNull(tokens, 2);
                                String ts = "";
                                if (tp != null) {
                                    ts = StringsKt.removePrefix(tp, "v");
                                }
                                String power = DiagnosticParser.findValue("power", tokens);
                                String extraTxt = null;
                                if (gd0.m(power, "ext_power")) {
                                    extraTxt = (String) resources1.invoke(R.string.diag_power_ext, new Object[0]);
                                } else if (gd0.m(power, "battery")) {
                                    extraTxt = (String) resources1.invoke(R.string.diag_power_battery, new Object[0]);
                                }
                                String label;
                                // When neither power value is recognized, extraTxt stays null and
                                // the shorter diag_service_start text is used, with only the
                                // version.
                                if (extraTxt != null) {
                                    label = (String) resources1.invoke(R.string.diag_service_start_power, new Object[]{ts, extraTxt});
                                } else {
                                    label = (String) resources1.invoke(R.string.diag_service_start, new Object[]{ts});
                                }
                                mapperObj = new DiagnosticLine(label, information);
                            } else if (StringsKt.startsWith(rawLine, "boot ", false)) {
                                String label;
                                // Both boot texts get severity GOOD. Only a line ending in
                                // MY_PACKAGE_REPLACED is reported with the app-updated text.
                                if (rawLine.endsWith("MY_PACKAGE_REPLACED")) {
                                    label = (String) resources1.invoke(R.string.diag_app_updated, new Object[0]);
                                } else {
                                    label = (String) resources1.invoke(R.string.diag_boot, new Object[0]);
                                }
                                mapperObj = new DiagnosticLine(label, good);
                            } else if (StringsKt.startsWith(rawLine, "event ", false)) {
                                // The action is the second token, for example
                                // android.intent.action.SCREEN_OFF. The endsWith checks below
                                // match on its suffix, so any prefix before it is accepted.
                                String action = (String) CollectionsKt.getOrNull(tokens, 1);
                                if (action == null) {
                                    action = "";
                                }

                                if (action.endsWith("POWER_DISCONNECTED")) {
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_power_disconnected, new Object[0]), warn);
                                } else if (action.endsWith("POWER_CONNECTED")) {
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_power_connected, new Object[0]), good);
                                } else if (action.endsWith("ACTION_SHUTDOWN")) {
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_shutdown, new Object[0]), warn);
                                } else if (action.endsWith("SCREEN_OFF")) {
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_screen_off, new Object[0]), other);
                                } else if (action.endsWith("SCREEN_ON")) {
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_screen_on, new Object[0]), other);
                                } else if (action.endsWith("USER_PRESENT")) {
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_unlocked, new Object[0]), other);
                                } else if (action.endsWith("BATTERY_LOW")) {
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_battery_low, new Object[0]), warn);
                                } else if (action.endsWith("AIRPLANE_MODE")) {
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_airplane, new Object[0]), other);
                                } else if (DiagnosticParser.accOffRegex.toPattern().matcher(action).find()) {
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_acc_off, new Object[0]), warn);
                                } else if (DiagnosticParser.accOnRegex.toPattern().matcher(action).find()) {
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_acc_on, new Object[0]), good);
                                } else {
                                    // An unknown action keeps only the text after its last dot:
                                    // a.b.CUSTOM gives CUSTOM. A name with no dot is used whole,
                                    // and a missing token gives an empty label.
                                    int idx = action.lastIndexOf('.');
                                    String label = idx == -1 ? action : action.substring(idx + 1, action.length());
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_system_event, new Object[]{label}), other);
                                }
                            } else if (rawLine.equals("privacy mode on")) {
                                mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_privacy_on, new Object[0]), information);
                            } else if (rawLine.equals("privacy mode off")) {
                                mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_privacy_off, new Object[0]), information);
                            } else if (rawLine.equals("park notify=true")) {
                                mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_park_notified, new Object[0]), good);
                            } else if (rawLine.equals("park notify=false")) {
                                mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_park_silent, new Object[0]), other);
                            } else if (StringsKt.startsWith(rawLine, "update available ", false)) {
                                // For "update available 1.2" the version is token 2, which is 1.2.
                                // The auto-update branch below reads token 3, so "auto update to
                                // 1.2" also gives 1.2.
                                String updateVersion = (String) CollectionsKt.getOrNull(tokens, 2);
                                if (updateVersion == null) {
                                    updateVersion = "";
                                }
                                String variant = updateVersion;
                                mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_update_available, new Object[]{variant}), information);
                            } else if (StringsKt.startsWith(rawLine, "auto update to ", false)) {
                                String autoVersion = (String) CollectionsKt.getOrNull(tokens, 3);
                                if (autoVersion == null) {
                                    autoVersion = "";
                                }
                                String version = autoVersion;
                                mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_auto_update, new Object[]{version}), information);
                            } else if (StringsKt.startsWith(rawLine, "update install commit", false)) {
                                mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_update_installing, new Object[0]), information);
                            } else if (StringsKt.startsWith(rawLine, "update install status=", false)) {
                                String status = DiagnosticParser.findValue("status", tokens);
                                // When gd0.m holds for the status and "0", the line gets the
                                // installed text with GOOD. For "-1" it gets the confirm text with
                                // INFO. Every other status falls through to the failure text.
                                if (gd0.m(status, "0")) {
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_update_installed, new Object[0]), good);
                                } else if (gd0.m(status, "-1")) {
                                    mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_update_confirm, new Object[0]), information);
                                } else {
                                    // The failure text receives everything after the first
                                    // "status=". For example, "update install status=3 msg" passes
                                    // "3 msg".
                                    String subStr = StringsKt.substringAfter(rawLine, "status=", rawLine);
                                    String label = (String) resources1.invoke(updateFailed, new Object[]{subStr});
                                    mapperObj = new DiagnosticLine(label, warn);
                                }
                            } else if (StringsKt.startsWith(rawLine, "update failed: ", false)) {
                                // For "update failed: timeout" the argument is "timeout". All text
                                // after the first ": " is kept, spaces included.
                                String subStr = StringsKt.substringAfter(rawLine, ": ", rawLine);
                                String label = (String) resources1.invoke(updateFailed, new Object[]{subStr});
                                mapperObj = new DiagnosticLine(label, warn);
                            } else if (StringsKt.startsWith(rawLine, "device token rejected", false)) {
                                mapperObj = new DiagnosticLine((String) resources1.invoke(R.string.diag_unpaired, new Object[0]), warn);
                            } else {
                                mapperObj = new DiagnosticLine(rawLine, other);
                            }
                            // Only a freshly built line is passed to e0. On other passes,
                            // mapperObj stays the value that K returned.
                            composer.e0(mapperObj);
                        }
                        DiagnosticLine fixed = (DiagnosticLine) mapperObj;
                        Severity ds = fixed.severity;
                        long baseCol;
                        // Ordinals 0 to 3 each pick a color from SeverityColors. Any other ordinal
                        // calls Failures.unexpectedBranch and makes invoke return null instead of
                        // Unit.
                        switch (ds.ordinal()) {
                            case 0:
                                baseCol = SeverityColors.good();
                                break;
                            case 1:
                                baseCol = SeverityColors.INFO;
                                break;
                            case 2:
                                baseCol = SeverityColors.WARN;
                                break;
                            case 3:
                                baseCol = SeverityColors.OTHER;
                                break;
                            default:
                                Failures.unexpectedBranch();
                                return null;
                        }

                        Modifier.Companion modifier = Modifier.Companion;
                        // The calls from here through the last lu.c0 run once per record, before
                        // its dot and texts. The p(true) call after the label text ends this
                        // per-record sequence.
                        u61 columnMeasurePolicy = t61.a(c2.c_2, c3.q, composer, 0);
                        int compoundKeyHash = Long.hashCode(composer.T);
                        iy0 rememberNode = composer.l();
                        Modifier hierarchy = ao1.C(composer, modifier);
                        dm.c_2.getClass();
                        xm xm = uf0.V;
                        composer.X();
                        if (composer.S) {
                            composer.k(xm);
                        } else {
                            composer.h0();
                        }
                        lu.c0(c3.F, composer, columnMeasurePolicy);
                        lu.c0(c3.E, composer, rememberNode);
                        lu.c0(c3.G, composer, Integer.valueOf(compoundKeyHash));
                        lu.a0(composer);
                        lu.c0(c3.D, composer, hierarchy);

                        // The dot is clipped to Shape.circle and filled with baseCol, so its color
                        // alone shows the record's severity.
                        Modifier bgRow = ClipKt.clip(tc1.f(gd0.K(modifier, 0.0f, 6.0f, 0.0f, 13), 7.0f), Shape.circle);
                        Modifier colored = ge.h(bgRow, baseCol, c2.m);
                        pe.a(colored, composer, 0);
                        kv.b(composer, tc1.j(8.0f));
                        // The time is formatted with the SimpleDateFormat from first. It is passed
                        // to cl1.b in a monospace family with the fixed color
                        // SeverityColors.OTHER, whatever the record's severity.
                        String date = timeFormat.format(new Date(longValue));
                        date.getClass();
                        GenericFontFamily mono = FontFamily.Monospace;
                        long F = lu.F(12);
                        long F2 = lu.F(18);
                        cl1.b(date, null, SeverityColors.OTHER, F, null, mono, 0L, F2, 0, false, 0, 0, null, composer, 24576, 48, 259946);
                        kv.b(composer, tc1.j(8.0f));
                        // The label is the mapped text. It equals the raw line only when no branch
                        // matched.
                        String text2 = fixed.text;
                        long F3 = lu.F(14);
                        long F4 = lu.F(18);
                        cl1.b(text2, null, 0L, F3, null, null, 0L, F4, 0, false, 0, 0, null, composer, 24576, 48, 260078);
                        composer.p(true);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // A PageOpenAction is built from the ScreenController in first and handed to c2.u
                // together with the ScreenState in second.
                ScreenState target = (ScreenState) this.second;
                ScreenController source = (ScreenController) this.first;
                Modifier modifier = (Modifier) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = ((Integer) obj3).intValue();
                modifier.getClass();
                // When both bits 2 and 4 of changed are clear, one of them is set: 4 when
                // f(modifier) is true, 2 when it is false. For changed = 0 and f false this gives
                // 2, and 2 & 0x13 = 2 is not 18, so N gets true.
                if ((changed & 6) == 0) {
                    changed |= !composer.f(modifier) ? 2 : 4;
                }
                if (composer.N(changed & 1, (changed & 0x13) != 18)) {
                    Object callback = composer.K();
                    if (callback == jm.a) {
                        callback = new PageOpenAction(source, (byte) 20);
                        composer.e0(callback);
                    }
                    // Bits 1..3 are moved to bits 4..6. For example, changed = 4 gives 4 << 3 =
                    // 0x20, and with 0x180 added the result is 0x1A0.
                    c2.u(target, modifier, (Function0) callback, composer, changed << 3 & 0x70 | 0x180);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                PageTarget target = (PageTarget) this.second;
                MutableState toggled = (MutableState) this.first;
                Modifier modifier = (Modifier) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = ((Integer) obj3).intValue();
                modifier.getClass();
                if ((changed & 6) == 0) {
                    changed |= !composer.f(modifier) ? 2 : 4;
                }
                if (composer.N(changed & 1, (changed & 0x13) != 18)) {
                    // toggled chooses between two branches, each calling V with its own constant
                    // and then p(false). When true, c2.p gets the PageTarget and a close action
                    // over toggled. When false, c2.t gets the members_title text.
                    if ((Boolean) toggled.getValue()) {
                        composer.V(-743162177);
                        Object callback = composer.K();
                        if (callback == jm.a) {
                            callback = new PageCloseAction(toggled, (byte) 8);
                            composer.e0(callback);
                        }
                        // The PageCloseAction callback is built once and then reused, because only the jm.a
                        // marker triggers a rebuild.
                        c2.p(target, modifier, (Function0) callback, composer, changed << 3 & 0x70 | 0x188);
                        composer.p(false);
                    } else {
                        composer.V(-743159821);
                        c2.t(kv.H(R.string.members_title, composer), modifier, zt.o(), 0L, null, ao1.e, composer,
                                changed << 3 & 0x70 | 0x180000, 56);
                        composer.p(false);
                    }
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                PageTarget target = (PageTarget) this.second;
                ScreenState source = (ScreenState) this.first;
                Modifier modifier = (Modifier) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = ((Integer) obj3).intValue();
                modifier.getClass();
                if ((changed & 6) == 0) {
                    changed |= !composer.f(modifier) ? 2 : 4;
                }
                if (composer.N(changed & 1, (changed & 0x13) != 18)) {
                    // No callback is kept here. The ScreenState field e is passed straight to
                    // c2.G, with low flag bits 8 instead of 0x180.
                    c2.G(target, modifier, source.e, composer, changed << 3 & 0x70 | 8);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // second is the Context and first is the MutableState that every language action
                // receives.
                Context context = (Context) this.second;
                MutableState state = (MutableState) this.first;
                nk column = (nk) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = ((Integer) obj3).intValue();
                column.getClass();
                if (composer.N(changed & 1, (changed & 0x11) != 16)) {
                    // One item is emitted per entry in LocaleContextUtil.languages, in list order.
                    for (String language : (List<String>) LocaleContextUtil.languages) {
                        nl itemText = ge.A(1642017062, new LanguageLabel(language, (byte) 14), composer);
                        // The | operator evaluates both checks. The click action, which captures
                        // the language, the context and the MutableState, is rebuilt when either
                        // check is true or on the marker.
                        boolean itemChanged = composer.f(language) | composer.h(context);
                        Object onClick = composer.K();
                        if (itemChanged || onClick == jm.a) {
                            onClick = new LanguageSelectAction(language, context, state, (byte) 6);
                            composer.e0(onClick);
                        }
                        Menus.dropdownMenuItem(itemText, (Function0) onClick, null, false, null, null, composer, 6);
                    }
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // obj is never read, and obj3 is only unboxed. This branch returns the Modifier
                // produced by updater, not Unit.
                Function0 coordinateProvider = (Function0) this.first;
                Function1 updater = (Function1) this.second;
                UiComposer composer = (UiComposer) obj2;
                ((Integer) obj3).intValue();
                composer.V(759876635);
                Object f = composer.K();
                dx0 ec = jm.a;
                if (f == ec) {
                    // The State from qd1.b over coordinateProvider is created only when K returns
                    // the marker, so later passes keep the first one.
                    f = qd1.b(coordinateProvider);
                    composer.e0(f);
                }
                State currentCoordinates = (State) f;
                Object obj5 = composer.K();

                // The v9 is built once from the State's value at that moment, with ja1.b and a ys0
                // of ja1.c. Later changes to that value do not rebuild it.
                if (obj5 == ec) {
                    ys0 value = (ys0) currentCoordinates.getValue();
                    long packed = value.a;
                    obj5 = new v9(value, ja1.b, new ys0(ja1.c), 8);
                    composer.e0(obj5);
                }
                v9 animation = (v9) obj5;
                boolean f2 = composer.h(animation);
                Object obj6 = composer.K();

                // The i object, which captures the State and the v9, is rebuilt when h(animation)
                // is true or on the marker. um0.h then receives it with Unit.INSTANCE as its third
                // argument.
                if (f2 || obj6 == ec) {
                    obj6 = new i(currentCoordinates, animation, null, (byte) 10);
                    composer.e0(obj6);
                }
                um0.h((Function2) obj6, composer, Unit.INSTANCE);
                // The ia1 wraps the v9 field c and is rebuilt when f reports a change in that
                // field. updater turns the ia1 into the returned Modifier.
                da newController = animation.c;
                boolean controllerChanged = composer.f(newController);
                Object obj7 = composer.K();
                if (controllerChanged || obj7 == ec) {
                    obj7 = new ia1(newController, (byte) 0);
                    composer.e0(obj7);
                }
                Modifier updated = (Modifier) updater.invoke((Function0) obj7);
                composer.p(false);
                return updated;
            }
            case 7: {
                // Here the three arguments are a je1 style and the start and end offsets, not a
                // composer. The typeface comes from intrinsics.e resolving the family, the weight,
                // the style value and the synthesis value.
                Spannable spannable = (Spannable) this.second;
                m7 paragraph = (m7) this.first;
                je1 style = (je1) obj;
                int start = ((Integer) obj2).intValue();
                int end = ((Integer) obj3).intValue();
                FontFamily family = style.f;
                FontWeight weight = style.c;
                // No weight falls back to FontWeight.Normal, a missing style to 0, and a missing
                // synthesis to 65535.
                FontWeight resolvedWeight = weight == null ? FontWeight.Normal : weight;
                t30 fontStyle = style.d;
                int styleValue = fontStyle != null ? fontStyle.a : 0;
                u30 synthesis = style.e;
                int synthesisValue = synthesis != null ? synthesis.a : 65535;
                n7 intrinsics = paragraph.g;
                mo1 result = ((f30) intrinsics.e).b(family, resolvedWeight, styleValue, synthesisValue);
                Typeface typeface;
                if (!(result instanceof mo1)) {
                    hb previous = intrinsics.j;
                    Object resolved = (intrinsics.j = new hb(result, previous)).j;
                    resolved.getClass();
                    typeface = (Typeface) resolved;
                } else {
                    Object resolved = result.g;
                    resolved.getClass();
                    typeface = (Typeface) resolved;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // the range does not take this typeface. The span covers start inclusive to end
                // exclusive.
                spannable.setSpan(new h30(typeface, (byte) 1), start, end, 33);
                return Unit.INSTANCE;
            }
            default: {
                // Every kind outside 0 to 7 lands here. second is an mn0 and first an sp0, and the
                // result is a Modifier rather than Unit.
                mn0 contentPadding = (mn0) this.second;
                sp0 modifier = (sp0) this.first;
                UiComposer composer = (UiComposer) obj2;
                ((Integer) obj3).intValue();
                composer.V(-102778667);
                Object coroutineScope = composer.K();
                dx0 ec = jm.a;
                // The cq from um0.s and the MutableState from zt.y(null) are created only on the
                // marker, so all later passes share the same pair.
                if (coroutineScope == ec) {
                    coroutineScope = um0.s(composer);
                    composer.e0(coroutineScope);
                }
                cq coroutine = (cq) coroutineScope;
                Object mutex = composer.K();
                if (mutex == ec) {
                    mutex = zt.y(null);
                    composer.e0(mutex);
                }
                MutableState mutexR = (MutableState) mutex;
                // zt.A is called on every pass with the current contentPadding, unlike the two
                // values above.
                MutableState contentPaddingR = zt.A(contentPadding, composer);
                boolean changed = composer.f(modifier);
                Object handler = composer.K();
                if (changed || handler == ec) {
                    // The f object captures the shared MutableState and the sp0, and is given to
                    // um0.f together with that same sp0.
                    handler = new f(mutexR, modifier);
                    composer.e0(handler);
                }
                um0.f(modifier, (Function1) handler, composer);
                Modifier.Companion modifier2 = Modifier.Companion;
                boolean f8 = composer.h(coroutine) | composer.f(modifier) | composer.f(contentPaddingR);
                Object g = composer.K();
                if (f8 || g == ec) {
                    g = new wj1(coroutine, mutexR, modifier, contentPaddingR);
                    composer.e0(g);
                }
                // pointerInput takes the sp0 as its key, so Compose restarts the wj1 handler
                // whenever that key changes. The wj1 itself is rebuilt when the scope, the sp0 or
                // the padding state reports a change.
                Modifier pointerModifier = SuspendingPointerInputFilterKt.pointerInput(modifier2, modifier, (PointerInputEventHandler) g);
                composer.p(false);
                return pointerModifier;
            }
        }
    }
}
