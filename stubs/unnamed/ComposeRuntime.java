package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/*
 * Stand-in for the Compose runtime: the Composer (UiComposer: its methods under readable names and,
 * for the app's decompiled calls, under the minifier's), its slot table (remembered values by
 * position inside keyed groups), layout-node creation (xm factories, uf0/NodeCreators,
 * dm/NodeConstructors), Composer.Empty (jm.a = EmptySlot.VALUE), CompositionLocal
 * (ProvidableCompositionLocal, PaletteLocal, ContentColorKt), ColumnScope (nk, Scope),
 * rememberComposableLambda (nl, ComposeBits.lambda, LambdaFactory), NoWhenBranchMatched (Failures).
 * What a pass shows is kept as a tree of UiNode under UiComposer.root.
 */
class UiComposer {
    long compoundKeyHash;
    boolean inserting;
    // T and S mirror compoundKeyHash and inserting under the minified names.
    long T;
    boolean S;
    final UiNode root = new UiNode("root");
    final Map<Object, Object> provided = new HashMap<>();
    private Group group = new Group(0, null, 0);
    private UiNode parent = root;

    private static final class Group {
        final int key;
        final Group up;
        final long hash;
        final List<Object> slots = new ArrayList<>();
        final List<Group> kids = new ArrayList<>();
        int slot, kid, from;
        UiNode node, outer;
        boolean wasInserting;
        List<UiNode> out = new ArrayList<>();

        Group(int key, Group up, long hash) {
            this.key = key;
            this.up = up;
            this.hash = hash;
        }
    }

    private void sync() {
        T = compoundKeyHash;
        S = inserting;
    }

    // One pass from the top: the output tree is rebuilt, remembered values stay.
    UiNode compose(Runnable content) {
        root.kids.clear();
        parent = root;
        group.slot = group.kid = 0;
        content.run();
        group.kids.subList(group.kid, group.kids.size()).clear();
        return root;
    }

    boolean shouldCompose(int force, boolean paramsChanged) {
        return paramsChanged || force != 0;
    }

    boolean shouldRender(int force, boolean paramsChanged) {
        return shouldCompose(force, paramsChanged);
    }

    // Keeps the group's remembered values and shows what it showed last time.
    void skipToGroupEnd() {
        group.slot = group.slots.size();
        group.kid = group.kids.size();
        parent.kids.addAll(group.out);
    }

    Object nextSlot() {
        Group g = group;
        if (g.slot == g.slots.size()) {
            g.slots.add(EmptySlot.VALUE);
        }
        return g.slots.get(g.slot++);
    }

    void updateSlot(Object value) {
        group.slots.set(group.slot - 1, value);
    }

    boolean changed(Object value) {
        if (Objects.equals(nextSlot(), value)) {
            return false;
        }
        updateSlot(value);
        return true;
    }

    boolean changedInstance(Object value) {
        if (nextSlot() == value) {
            return false;
        }
        updateSlot(value);
        return true;
    }

    boolean changedBoolean(boolean value) {
        return changed(value);
    }

    // A group with the same key is found again among the parent's unvisited groups, else created.
    void startGroup(int key) {
        Group p = group, g = null;
        for (int i = p.kid; i < p.kids.size(); i++) {
            if (p.kids.get(i).key == key) {
                g = p.kids.remove(i);
                break;
            }
        }
        boolean fresh = g == null;
        if (fresh) {
            g = new Group(key, p, Long.rotateLeft(p.hash, 3) ^ key);
        }
        p.kids.add(p.kid++, g);
        g.slot = g.kid = 0;
        g.wasInserting = inserting;
        g.from = parent.kids.size();
        g.outer = parent;
        inserting = fresh;
        compoundKeyHash = g.hash;
        group = g;
        sync();
    }

    // Ends a group, or with node the node group that startNode opened; unread values are dropped.
    void endGroup(boolean node) {
        Group g = group;
        g.slots.subList(g.slot, g.slots.size()).clear();
        g.kids.subList(g.kid, g.kids.size()).clear();
        if (node) {
            parent = g.outer;
        }
        if (parent == g.outer) {
            g.out = new ArrayList<>(parent.kids.subList(g.from, parent.kids.size()));
        }
        group = g.up;
        inserting = g.wasInserting;
        compoundKeyHash = group.hash;
        sync();
    }

    ComputeScope currentLocals() {
        return new iy0(new HashMap<>(provided));
    }

    Object consume(Object local) {
        return provided.containsKey(local) ? provided.get(local) : ((ProvidableCompositionLocal) local).defaultValue;
    }

    void startNode() {
        startGroup(125);
    }

    void createNode(xm factory) {
        group.node = (UiNode) factory.invoke();
        useNode();
    }

    void useNode() {
        UiNode n = group.node;
        n.kids.clear();
        parent.kids.add(n);
        parent = n;
    }

    // startNode, then createNode the first time or useNode after.
    void node(xm factory) {
        startNode();
        if (inserting) {
            createNode(factory);
        } else {
            useNode();
        }
    }

    UiNode currentNode() {
        return parent;
    }

    void emit(UiNode n) {
        parent.kids.add(n);
    }

    // The minified names of the methods above.
    boolean N(int force, boolean paramsChanged) {
        return shouldCompose(force, paramsChanged);
    }

    void Q() {
        skipToGroupEnd();
    }

    Object K() {
        return nextSlot();
    }

    void e0(Object value) {
        updateSlot(value);
    }

    void V(int key) {
        startGroup(key);
    }

    void p(boolean node) {
        endGroup(node);
    }

    boolean f(Object value) {
        return changed(value);
    }

    boolean h(Object value) {
        return changedInstance(value);
    }

    iy0 l() {
        return (iy0) currentLocals();
    }

    void X() {
        startNode();
    }

    void k(xm factory) {
        createNode(factory);
    }

    void h0() {
        useNode();
    }
}

/* One shown thing: a layout, text, icon, item (clickable), spacer, divider, box or switch. */
final class UiNode {
    final String kind;
    final List<UiNode> kids = new ArrayList<>();
    final Map<String, Object> props = new HashMap<>();
    String text;
    long color;
    Function0 onClick;
    Object value;

    UiNode(String kind) {
        this.kind = kind;
    }

    UiNode(String kind, String text, long color) {
        this.kind = kind;
        this.text = text;
        this.color = color;
    }

    // The texts shown in this node and below it, in order.
    String allText() {
        StringBuilder b = new StringBuilder(text == null ? "" : text);
        for (UiNode k : kids) {
            String s = k.allText();
            b.append(b.length() > 0 && !s.isEmpty() ? " " : "").append(s);
        }
        return b.toString();
    }
}

/* CompositionLocalMap snapshot (iy0) and its readable supertype. */
class ComputeScope {
}

final class iy0 extends ComputeScope {
    final Map<Object, Object> values;

    iy0(Map<Object, Object> values) {
        this.values = values;
    }
}

/* Node factory (ComposeUiNode.Constructor's LayoutNode). */
final class xm implements Function0 {
    final String kind;

    xm(String kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new UiNode(kind);
    }
}

final class NodeCreators {
    static final xm layoutNode = new xm("layout");
}

final class uf0 {
    static final xm V = NodeCreators.layoutNode;
}

final class NodeConstructors {
    static final NodeConstructors INSTANCE = new NodeConstructors();
}

final class dm {
    static final NodeConstructors c_2 = NodeConstructors.INSTANCE;
}

class dx0 {
    @Override
    public String toString() {
        return "Empty";
    }
}

final class EmptyMarker extends dx0 {
}

final class EmptySlot {
    static final EmptyMarker VALUE = new EmptyMarker();
}

final class jm {
    static final dx0 a = EmptySlot.VALUE;
}

/* ProvidableCompositionLocal with its default; a(v) is `provides`. */
final class ProvidableCompositionLocal {
    final Object defaultValue;

    ProvidableCompositionLocal(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    Value a(Object value) {
        return new Value(this, value);
    }

    static final class Value {
        final ProvidableCompositionLocal local;
        final Object value;

        Value(ProvidableCompositionLocal local, Object value) {
            this.local = local;
            this.value = value;
        }
    }
}

/* LocalContentColor, in the file that declares it. */
final class ContentColorKt {
    static final ProvidableCompositionLocal LocalContentColor = new ProvidableCompositionLocal(new uj(ColorBox.black));
}

/* MaterialTheme.colorScheme (only the error colour is read) and its local. */
final class Palette {
    final long noticeColor;

    Palette(long noticeColor) {
        this.noticeColor = noticeColor;
    }
}

final class PaletteLocal {
    static final ProvidableCompositionLocal CURRENT = new ProvidableCompositionLocal(new Palette(0xFFB3261EL << 32));
}

interface nk {
}

interface Scope {
}

final class ColumnScopeInstance implements nk, Scope {
    static final ColumnScopeInstance INSTANCE = new ColumnScopeInstance();
}

/* ComposableLambda: runs its block inside a group with its key. */
final class nl implements Function2, Function3 {
    final int key;
    Object block;

    nl(int key) {
        this.key = key;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        c.startGroup(key);
        Object r = ((Function2) block).invoke(c, changed);
        c.endGroup(false);
        return r;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        c.startGroup(key);
        Object r = ((Function3) block).invoke(scope, c, changed);
        c.endGroup(false);
        return r;
    }
}

final class ComposeBits {
    // rememberComposableLambda: the same nl is kept at its position, with the latest block.
    static nl lambda(int key, Object block, UiComposer c) {
        Object s = c.nextSlot();
        if (!(s instanceof nl)) {
            s = new nl(key);
            c.updateSlot(s);
        }
        ((nl) s).block = block;
        return (nl) s;
    }

    // HorizontalDivider
    static void divider(Modifier modifier, float thickness, long color, UiComposer c, int changed) {
        c.emit(new UiNode("divider", null, color));
    }
}

final class LambdaFactory {
    static nl rememberLambda(int key, Object block, UiComposer c) {
        return ComposeBits.lambda(key, block, c);
    }
}

final class Failures {
    static void unexpectedBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
