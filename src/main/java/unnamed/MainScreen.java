/*
 * Builds the screen as plain views. Two flows, ViewState and the diagnostics records, are copied
 * into the screen's state holders. A redraw request posts at most one draw to the main thread.
 * Each draw composes a fresh node tree (status panel, the language menu only while open, then the
 * log), throws the old views away and maps each node to a view. Locale and saved records are
 * loaded before the first draw.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The main screen: the status panel, the language menu and the diagnostics log, composed through
 * the composer and drawn into plain views, again whenever ViewState, the log or a state they hold
 * changes.
 */
public final class MainScreen {
    private final Activity activity;
    private final UiComposer composer = new UiComposer();
    /**
     * Seeded with the current ViewState, so the first draw has data before the flow is collected.
     */
    private final bx0 ui = new bx0(ViewState.state.getValue());
    /**
     * Filled by the Analytics.records collector in show.
     */
    private final bx0 records = new bx0(new ArrayList<>());
    /**
     * The language menu group is composed only while this is true; the language button sets it.
     */
    private final bx0 menuOpen = new bx0(Boolean.FALSE);
    // The status panel's two flags; they stay off: nothing in the app sets them.
    private final bx0 flag1 = new bx0(Boolean.FALSE), flag2 = new bx0(Boolean.FALSE);
    /**
     * Shared by the status panel and the log: 24-hour time in the device's default locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LinearLayout content;
    /**
     * True while a draw is posted and has not run yet.
     */
    private volatile boolean pending;

    private MainScreen(Activity activity) {
        this.activity = activity;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // The content column sits in a ScrollView, so a long log can scroll.
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        activity.setContentView(scroll);
    }

    public static MainScreen show(Activity activity) {
        // Runs before any composing. It stores the application context that
        // LocaleContextUtil.getString needs.
        LocaleContextUtil.apply(activity);
        Analytics.load(activity);
        MainScreen screen = new MainScreen(activity);
        bx0.observer = screen::redraw;
        // With the Unconfined dispatcher, each collector starts on the calling thread. So each
        // flow's current value is applied before show returns.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        screen.follow(ViewState.state, scope, v -> screen.ui.setValue(v));
        // Log records arrive as (time, line) pairs and are converted by pairs, keeping their
        // order.
        screen.follow(Analytics.records, scope, v -> screen.records.setValue(pairs((List<Pair<Long, String>>) v)));
        screen.content.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops both collectors once the screen's content leaves the window.
                CoroutineScopeKt.cancel(scope, null);
            }
        });
        // The first draw runs here directly, not through redraw.
        screen.draw();
        return screen;
    }

    private void follow(StateFlow<?> flow, CoroutineScope scope, Consumer<Object> onValue) {
        // Adapts the consumer to the suspend (value, continuation) shape that onEach expects. It
        // never suspends.
        Function2<Object, Object, Object> action = (value, continuation) -> {
            onValue.accept(value);
            return Unit.INSTANCE;
        };
        FlowKt.launchIn(FlowKt.onEach(flow, (Function2) action), scope);
    }

    private static List<pw0> pairs(List<Pair<Long, String>> list) {
        List<pw0> out = new ArrayList<>();
        for (Pair<Long, String> p : list) {
            out.add(new pw0(p.getFirst(), p.getSecond()));
        }
        return out;
    }

    /**
     * Coalesces requests. For example, three state changes before the posted draw runs produce one
     * draw.
     */
    private void redraw() {
        if (!pending) {
            pending = true;
            main.post(this::draw);
        }
    }

    void draw() {
        // Cleared before composing, so a change made during this draw posts another one.
        pending = false;
        // The groups are composed in a fixed order: status panel (1), menu (2, only while open),
        // log (3).
        UiNode root = composer.compose(() -> {
            composer.startGroup(1);
            new ScreenLambdas(ui, timeFormat, flag1, flag2).invoke(ColumnScopeInstance.INSTANCE, composer, 0);
            composer.endGroup(false);
            if ((Boolean) menuOpen.getValue()) {
                composer.startGroup(2);
                new ComposeBlock(activity, menuOpen, (byte) 5).invoke(ColumnScopeInstance.INSTANCE, composer, 0);
                composer.endGroup(false);
            }
            composer.startGroup(3);
            new ComposeBlock(records, timeFormat, (byte) 1).invoke(ColumnScopeInstance.INSTANCE, composer, 0);
            composer.endGroup(false);
        });
        // Every draw rebuilds all views from scratch.
        content.removeAllViews();
        // Shows the raw language code, for example "system" or "en", not a display name. A click
        // opens the menu.
        Button language = new Button(activity);
        language.setText(LocaleContextUtil.currentLanguage);
        language.setOnClickListener(v -> menuOpen.setValue(Boolean.TRUE));
        content.addView(language);
        for (UiNode n : root.kids) {
            add(content, n);
        }
    }

    /**
     * Maps one node to a view and recurses into layouts. Unknown kinds, and text or icon nodes
     * without text, add no view.
     */
    private void add(ViewGroup into, UiNode n) {
        View view;
        switch (n.kind) {
            case "layout":
                LinearLayout layout = new LinearLayout(activity);
                // Horizontal only when the node's "policy" prop is a u61; otherwise vertical.
                layout.setOrientation(n.props.get("policy") instanceof u61 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                for (UiNode k : n.kids) {
                    add(layout, k);
                }
                view = layout;
                break;
            case "text":
            case "icon":
                if (n.text == null) {
                    return;
                }
                TextView text = new TextView(activity);
                text.setText(n.text);
                text.setTextColor(argb(n.color));
                view = text;
                break;
            case "item":
                Button button = new Button(activity);
                button.setText(n.allText());
                button.setOnClickListener(v -> n.onClick.invoke());
                view = button;
                break;
            case "switch":
                CheckBox box = new CheckBox(activity);
                box.setChecked((Boolean) n.value);
                // Disabled, so the box only displays the value.
                box.setEnabled(false);
                view = box;
                break;
            case "divider":
            case "box":
                // Dividers and boxes become coloured views at least 12 by 2 pixels.
                view = new View(activity);
                view.setBackgroundColor(argb(n.color));
                view.setMinimumWidth(12);
                view.setMinimumHeight(2);
                break;
            default:
                return;
        }
        into.addView(view);
    }

    // Compose packs sRGB colours as ARGB in the high 32 bits; anything else (Unspecified) is black.
    private static int argb(long color) {
        // For example, 0xFF00FF00_00000000 has zero low bits and gives 0xFF00FF00, opaque green;
        // any non-zero low bits give black.
        return (color & 0xFFFFFFFFL) == 0 ? (int) (color >>> 32) : Color.BLACK;
    }
}
