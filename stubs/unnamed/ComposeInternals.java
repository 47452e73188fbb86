package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

/*
 * Stand-ins for the Compose foundation/ui internals that ComposeBlock kinds 0, 6, 7, 8 and
 * ScreenLambdas variants 1, 2 run: the context menu (no = ContextMenuScope, ContextMenuColors),
 * the selection magnifier (qd1 = derivedStateOf, ys0 = Offset, v9 = Animatable, da = AnimationState,
 * ja1 = its converter and threshold, i/ia1 = its lambdas, um0 = effects and
 * rememberCoroutineScope), the typeface span (je1 = SpanStyle, FontWeight, t30/u30 = FontStyle/
 * FontSynthesis, m7/n7 = AndroidParagraph/Intrinsics, f30 = FontFamily.Resolver, mo1 = TypefaceResult,
 * hb = TypefaceDirtyTracker, h30 = TypefaceSpan), the text field tap modifier (mn0 = onTap,
 * sp0 = MutableInteractionSource, cq = CoroutineScope, f/wj1 = its lambdas, pointerInput)
 * and the legacy text field cursor (SolidColor = cursor brush, Host = field state, TextFieldValue,
 * TextRange, Contract = OffsetMapping, Callback = CursorAnimationState,
 * Locals/FeatureSource = LocalCursorBlinkEnabled/LocalWindowInfo, Effects = LaunchedEffect).
 * Effects run at once when their key changes; gesture detection and drawing are not run.
 */
final class ContextMenuColors {
}

final class no {
    final List<Object> a = new ArrayList<>();

    // Content(colors): every item composable, in order
    void a(ContextMenuColors colors, UiComposer composer, int changed) {
        for (Object item : a) {
            ((Function3) item).invoke(colors, composer, 0);
        }
    }
}

final class TextChecks {
    static boolean isBlank(String s) {
        return kotlin.text.StringsKt.isBlank(s);
    }
}

final class Checks {
    // kotlin check(false) { message }
    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}

final class ys0 {
    // x and y float bits
    final long a;

    ys0(long packed) {
        a = packed;
    }
}

final class qd1 {
    static State b(Function0 calculation) {
        return calculation::invoke;
    }
}

final class ja1 {
    static final zn1 b = new zn1() {
    };
    // Offset(0.01f, 0.01f)
    static final long c = 0x3C23D70A3C23D70AL;
}

final class da extends bx0 {
    da(Object value) {
        super(value);
    }
}

final class v9 {
    final da c;

    v9(ys0 initial, zn1 converter, ys0 threshold, int defaults) {
        c = new da(initial);
    }
}

/* Kind 10: the magnifier's effect, which snaps the animation to the current target. */
final class i implements Function2 {
    final State target;
    final v9 animation;

    i(State target, v9 animation, Object completion, byte kind) {
        this.target = target;
        this.animation = animation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        animation.c.setValue(target.getValue());
        return Unit.INSTANCE;
    }
}

/* Kind 0: the animated center, read from the animation state. */
final class ia1 implements Function0 {
    final da state;

    ia1(da state, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        return state.getValue();
    }
}

interface cq extends CoroutineScope {
}

final class um0 {
    // LaunchedEffect(key): the block runs again whenever the key changes
    static void h(Function2 block, UiComposer c, Object key) {
        if (c.changed(key)) {
            block.invoke(null, null);
        }
    }

    // rememberCoroutineScope
    static cq s(UiComposer c) {
        CoroutineContext job = JobKt.Job(null);
        return () -> job;
    }

    // DisposableEffect(key): on a new key the last result is disposed and the effect runs again
    static void f(Object key, Function1 effect, UiComposer c) {
        boolean changed = c.changed(key);
        Object last = c.nextSlot();
        if (changed || last == jm.a) {
            if (last instanceof Runnable) {
                ((Runnable) last).run();
            }
            c.updateSlot(effect.invoke(null));
        }
    }
}

final class je1 {
    final FontWeight c;
    final t30 d;
    final u30 e;
    final FontFamily f;

    je1(FontFamily family, FontWeight weight, t30 style, u30 synthesis) {
        f = family;
        c = weight;
        d = style;
        e = synthesis;
    }
}

final class FontWeight {
    static final FontWeight Normal = new FontWeight(400);
    final int a;

    FontWeight(int weight) {
        a = weight;
    }
}

final class t30 {
    // 1 = Italic
    final int a;

    t30(int style) {
        a = style;
    }
}

final class u30 {
    final int a;

    u30(int synthesis) {
        a = synthesis;
    }
}

final class m7 {
    final n7 g;

    m7(n7 intrinsics) {
        g = intrinsics;
    }
}

final class n7 {
    final Object e;
    hb j;

    n7(f30 resolver) {
        e = resolver;
    }
}

final class f30 {
    mo1 b(FontFamily family, FontWeight weight, int style, int synthesis) {
        // a generic family resolves by its name
        Typeface base = family instanceof GenericFontFamily ? Typeface.create(((GenericFontFamily) family).name, Typeface.NORMAL) : Typeface.DEFAULT;
        return new mo1(Typeface.create(base, (weight.a >= 600 ? Typeface.BOLD : 0) | (style == 1 ? Typeface.ITALIC : 0)));
    }
}

class mo1 {
    final Object g;

    mo1(Object typeface) {
        g = typeface;
    }
}

final class hb {
    final Object j;

    hb(mo1 result, hb previous) {
        j = result.g;
    }
}

final class h30 extends MetricAffectingSpan {
    final Typeface typeface;

    h30(Typeface typeface, byte kind) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}

interface mn0 {
}

interface sp0 {
}

/* Kind 0 of f: the tap modifier's DisposableEffect, whose disposal drops a pending press. */
final class f implements Function1 {
    final MutableState pressed;

    f(MutableState pressed, sp0 source) {
        this.pressed = pressed;
    }

    @Override
    public Object invoke(Object scope) {
        return (Runnable) () -> pressed.setValue(null);
    }
}

final class wj1 implements PointerInputEventHandler {
    final cq scope;
    final MutableState pressed;
    final sp0 source;
    final MutableState onTap;

    wj1(cq scope, MutableState pressed, sp0 source, MutableState onTap) {
        this.scope = scope;
        this.pressed = pressed;
        this.source = source;
        this.onTap = onTap;
    }

    @Override
    public Object invoke(PointerInputScope input, Continuation<? super kotlin.Unit> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}

final class SuspendingPointerInputFilterKt {
    // Modifier.pointerInput(key, handler)
    static Modifier pointerInput(Modifier modifier, Object key, PointerInputEventHandler handler) {
        return modifier.then("pointerInput", new pw0(key, handler));
    }
}

final class SolidColor {
    // the brush's colour; 16 is Color.Unspecified
    final long mode;

    SolidColor(long mode) {
        this.mode = mode;
    }
}

interface Host {
    boolean isActive();
}

interface Config {
}

interface Contract {
}

final class TextFieldValue {
    final Config source;
    final long range;

    TextFieldValue(Config text, long selection) {
        source = text;
        range = selection;
    }
}

final class TextRange {
    final long packed;

    TextRange(long packed) {
        this.packed = packed;
    }

    // TextRange.collapsed: start == end
    static boolean isCollapsed(long packed) {
        return (int) (packed >> 32) == (int) packed;
    }
}

interface FeatureSource {
    boolean isEnabled();
}

final class Locals {
    static final ProvidableCompositionLocal enabledFlag = new ProvidableCompositionLocal(true);
    static final ProvidableCompositionLocal provider = new ProvidableCompositionLocal(null);
}

final class Callback {
    final boolean animate;
    float alpha;

    Callback(boolean animate) {
        this.animate = animate;
    }
}

/* Kind 4: the cursor's LaunchedEffect block (snapToVisibleAndAnimate, here the snap only). */
final class SuspendDispatcher implements Function2 {
    final Callback callback;

    SuspendDispatcher(Callback callback, Object completion, byte kind) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        callback.alpha = 1f;
        return Unit.INSTANCE;
    }
}

/* Kind 4: the cursor's drawWithContent block. */
final class CallbackLambda implements Function1 {
    final Callback callback;

    CallbackLambda(Callback callback, Contract mapping, TextFieldValue value, Host state, SolidColor brush, byte kind) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object drawScope) {
        return Unit.INSTANCE;
    }
}

final class Effects {
    // LaunchedEffect(key1, key2)
    static void launch(Object key1, Object key2, Function2 block, UiComposer c) {
        if (c.changed(key1) | c.changed(key2)) {
            block.invoke(null, null);
        }
    }
}
