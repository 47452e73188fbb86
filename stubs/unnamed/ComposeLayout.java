package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/*
 * Stand-in for Compose state and layout: State, MutableState (bx0 = the snapshot state object),
 * kotlin.Pair as the UI files name it (pw0, LabelStyle), Modifier (with Modifier.Companion)
 * with padding, size, width, weight, clip (ClipKt), Shape (circle = CircleShape;
 * RectangleShape is c2.m), materializeModifier (ao1, ModifierSupport), Intrinsics.areEqual + padding
 * (gd0), Row's measure policy (u61, RowPolicy, t61, RowPolicies), ComposeUiNode setters and
 * alignments (c3, NodeKeys, VerticalAlign), Updater.set, updateChangedFlags and Int.sp (lu,
 * ComposeSupport).
 */
interface State {
    Object getValue();
}

interface MutableState extends State {
    void setValue(Object value);
}

/* Snapshot MutableState; observer stands in for the global write observer (recomposition). */
class bx0 implements MutableState {
    static volatile Runnable observer;
    private volatile Object value;

    bx0(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object v) {
        if (Objects.equals(value, v)) {
            return;
        }
        value = v;
        Runnable o = observer;
        if (o != null) {
            o.run();
        }
    }
}

class pw0 {
    final Object g, h;

    pw0(Object first, Object second) {
        g = first;
        h = second;
    }
}

final class LabelStyle extends pw0 {
    final Object first, second;

    LabelStyle(Object first, Object second) {
        super(first, second);
        this.first = first;
        this.second = second;
    }
}

/* Modifier: each element is kept with the chain before it (outer); Modifier.Companion ends it. */
class Modifier {
    // Modifier.Companion: the empty modifier that chains start from.
    static final Companion Companion = new Companion();

    final Modifier outer;
    final String name;
    final Object value;

    // An element of its own, with nothing before it.
    Modifier() {
        this(null, null, null);
    }

    Modifier(Modifier outer, String name, Object value) {
        this.outer = outer;
        this.name = name;
        this.value = value;
    }

    Modifier then(String name, Object value) {
        return new Modifier(this, name, value);
    }

    Object find(String name) {
        for (Modifier m = this; m != null; m = m.outer) {
            if (name.equals(m.name)) {
                return m.value;
            }
        }
        return null;
    }

    static final class Companion extends Modifier {
        private Companion() {
        }
    }
}

/* Shape; circle is CircleShape. */
final class Shape {
    static final Shape circle = new Shape("circle");
    final String name;

    Shape(String name) {
        this.name = name;
    }
}

/* Modifier.clip */
final class ClipKt {
    static Modifier clip(Modifier m, Shape shape) {
        return m.then("clip", shape);
    }
}

final class Sizing {
    static final Modifier DEFAULT = Modifier.Companion.then("fillMaxWidth", 1f);

    static Modifier sized(Modifier m, float size) {
        return m.then("size", size);
    }
}

final class SizeModifiers {
    static Modifier sized(Modifier m, float size) {
        return Sizing.sized(m, size);
    }

    static Modifier gap(float width) {
        return Modifier.Companion.then("width", width);
    }
}

final class tc1 {
    static Modifier f(Modifier m, float size) {
        return Sizing.sized(m, size);
    }

    static Modifier j(float width) {
        return SizeModifiers.gap(width);
    }
}

final class Weights {
    static Modifier weight(float w) {
        return Modifier.Companion.then("weight", w);
    }
}

final class ModifierSupport {
    static Modifier materialize(UiComposer c, Modifier m) {
        return m;
    }
}

final class ao1 {
    // A default passed on to c2.t, never read there.
    static final Object e = null;

    static Modifier C(UiComposer c, Modifier m) {
        return ModifierSupport.materialize(c, m);
    }
}

final class gd0 {
    // Intrinsics.areEqual
    static boolean m(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }

    // Modifier.padding(start, top, end) $default
    static Modifier K(Modifier m, float start, float top, float end, int defaults) {
        return Utils.padding(m, start, top, end, defaults);
    }
}

class u61 {
    final Object arrangement;
    final VerticalAlign align;

    u61(Object arrangement, VerticalAlign align) {
        this.arrangement = arrangement;
        this.align = align;
    }
}

final class RowPolicy extends u61 {
    RowPolicy(Object arrangement, VerticalAlign align) {
        super(arrangement, align);
    }
}

final class RowPolicies {
    static RowPolicy create(Object arrangement, VerticalAlign align, UiComposer c, int changed) {
        return new RowPolicy(arrangement, align);
    }
}

final class t61 {
    static u61 a(Object arrangement, Object align, UiComposer c, int changed) {
        return RowPolicies.create(arrangement, (VerticalAlign) align, c, changed);
    }
}

final class VerticalAlign {
    final String name;

    VerticalAlign(String name) {
        this.name = name;
    }
}

final class NodeKeys {
    static final VerticalAlign centerAlign = new VerticalAlign("center");
    static final Function2 setMeasurePolicy = setter("policy");
    static final Function2 setLocals = setter("locals");
    static final Function2 setKeyHash = setter("keyHash");
    static final Function2 setModifier = setter("modifier");

    private static Function2 setter(String name) {
        return (node, v) -> {
            ((UiNode) node).props.put(name, v);
            return Unit.INSTANCE;
        };
    }
}

final class c3 {
    static final VerticalAlign q = new VerticalAlign("top");
    static final Function2 F = NodeKeys.setMeasurePolicy, E = NodeKeys.setLocals, G = NodeKeys.setKeyHash,
            D = NodeKeys.setModifier;
}

final class ComposeSupport {
    // Updater.set on the node being built
    static void set(Function2 setter, UiComposer c, Object value) {
        setter.invoke(c.currentNode(), value);
    }

    // The key hash is already set through setKeyHash.
    static void applyKeyHash(UiComposer c) {
    }

    // Int.sp: TextUnit packs the unit (sp) above the float bits.
    static long textSize(int sp) {
        return 0x100000000L | (Float.floatToRawIntBits(sp) & 0xFFFFFFFFL);
    }

    // updateChangedFlags: this composer reads only the force bit, which stays as it is.
    static int updateFlags(int flags) {
        return flags;
    }
}

final class lu {
    static void c0(Function2 setter, UiComposer c, Object value) {
        ComposeSupport.set(setter, c, value);
    }

    static void a0(UiComposer c) {
        ComposeSupport.applyKeyHash(c);
    }

    static long F(int sp) {
        return ComposeSupport.textSize(sp);
    }
}
