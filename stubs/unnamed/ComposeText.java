package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/*
 * Stand-in for Compose UI and material3 pieces that show something: Text (TextViews, cl1,
 * TextLabel), stringResource (UiKit, kv, UiResources), Spacer, Box (pe), Color (ColorBox, uj),
 * FontFamily (with GenericFontFamily), TextStyle (OverflowStyle; FontWeight is in
 * ComposeInternals), DropdownMenuItem (Menus) with MenuItemColors (ln0) and its Box content (qh),
 * Scaffold and updateChangedFlags and Icons.Outlined.Place (Widgets), Icon (IconView), ImageVector
 * and its builders (VectorImage, VectorImageBuilder, VectorPathBuilder, SolidFill, FillDefaults,
 * KeyIconCache), and c2, the minifier's merge of Arrangement.Start, RectangleShape,
 * CompositionLocalProvider with the app's page composables u, p, t, G. Each records what it shows
 * in the composer's output.
 */
class ColorBox {
    // Color.Unspecified and Color.Black as Compose packs them (ARGB in the high 32 bits).
    static final long defaultColor = 16L, black = 0xFF000000L << 32;
    final long value;

    ColorBox(long value) {
        this.value = value;
    }
}

final class uj extends ColorBox {
    uj(long value) {
        super(value);
    }
}

/* FontFamily, with its Monospace family. */
interface FontFamily {
    GenericFontFamily Monospace = new GenericFontFamily("monospace");
}

final class GenericFontFamily implements FontFamily {
    final String name;

    GenericFontFamily(String name) {
        this.name = name;
    }
}

/* TextStyle as TextCall names it; no caller passes one. */
final class OverflowStyle {
}

final class TextViews {
    // Text: shows text in its colour; a defaulted colour (mask bit 2) is LocalContentColor.
    static void text(String text, Modifier modifier, long color, long fontSize, FontWeight weight,
            GenericFontFamily family, long letterSpacing, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, OverflowStyle style, UiComposer c, int changed, int changed1, int defaults) {
        long shown = (defaults & 4) != 0 ? ((ColorBox) c.consume(ContentColorKt.LocalContentColor)).value : color;
        UiNode n = new UiNode("text", text, shown);
        n.value = new TextCall(text, modifier, color, fontSize, weight, family, letterSpacing, lineHeight, overflow,
                softWrap, maxLines, minLines, style, changed, changed1, defaults);
        c.emit(n);
    }
}

final class TextLabel {
    static void show(String text, Modifier modifier, long color, long fontSize, FontWeight weight,
            GenericFontFamily family, long letterSpacing, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, OverflowStyle style, UiComposer c, int changed, int changed1, int defaults) {
        TextViews.text(text, modifier, color, fontSize, weight, family, letterSpacing, lineHeight, overflow, softWrap,
                maxLines, minLines, style, c, changed, changed1, defaults);
    }
}

final class cl1 {
    static void b(String text, Modifier modifier, long color, long fontSize, Object weight, GenericFontFamily family,
            long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Object style, UiComposer c, int changed, int changed1, int defaults) {
        TextViews.text(text, modifier, color, fontSize, (FontWeight) weight, family,
                letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, (OverflowStyle) style, c,
                changed, changed1, defaults);
    }
}

final class UiKit {
    // stringResource, in the app's chosen language
    static String stringRes(int id, UiComposer c) {
        return LocaleContextUtil.getString(id);
    }

    static String formatRes(int id, Object[] args, UiComposer c) {
        return LocaleContextUtil.getString(id, args);
    }

    // Spacer
    static void spacer(UiComposer c, Modifier modifier) {
        UiNode n = new UiNode("spacer");
        n.value = modifier;
        c.emit(n);
    }
}

final class UiResources {
    static String string(int id, UiComposer c) {
        return UiKit.stringRes(id, c);
    }

    static void space(UiComposer c, Modifier modifier) {
        UiKit.spacer(c, modifier);
    }
}

final class kv {
    static String H(int id, UiComposer c) {
        return UiKit.stringRes(id, c);
    }

    static void b(UiComposer c, Modifier modifier) {
        UiKit.spacer(c, modifier);
    }
}

/* Box(modifier) with no content: shows its background colour. */
final class pe {
    static void a(Modifier modifier, UiComposer c, int changed) {
        Object bg = modifier.find("background");
        c.emit(new UiNode("box", null, bg == null ? ColorBox.defaultColor : (Long) bg));
    }
}

/* MenuItemColors: a = textColor, d = disabledTextColor. */
final class ln0 {
    static final ln0 DEFAULT = new ln0(ColorBox.black, 0x61000000L << 32);
    final long a, d;

    ln0(long a, long d) {
        this.a = a;
        this.d = d;
    }
}

/* The Box around a menu item's text. */
final class qh implements Function2 {
    final nl content;
    final byte kind;

    qh(nl content, byte kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return content.invoke(composer, 0);
    }
}

/* DropdownMenuItem: an item node that runs onClick, holding the text in the item colours. */
final class Menus {
    static final xm ITEM = new xm("item");

    static void dropdownMenuItem(nl text, Function0 onClick, Object modifier, boolean unused, Object leading,
            Object trailing, UiComposer c, int changed) {
        c.node(ITEM);
        c.currentNode().onClick = onClick;
        new ThemedContent(ln0.DEFAULT, true, text).invoke(c, 0);
        c.endGroup(true);
    }
}

final class c2 {
    static final Object c_2 = "Arrangement.Start";
    static final Shape m = new Shape("rectangle");

    // CompositionLocalProvider
    static void i(ProvidableCompositionLocal.Value provided, nl content, UiComposer c, int changed) {
        boolean had = c.provided.containsKey(provided.local);
        Object old = c.provided.put(provided.local, provided.value);
        content.invoke(c, 0);
        if (had) {
            c.provided.put(provided.local, old);
        } else {
            c.provided.remove(provided.local);
        }
    }

    // The app's page composables behind ComposeBlock kinds 2 to 4; their bodies are not in the
    // files, so each shows its target and, where it has one, its callback as a clickable item.
    static void u(ScreenState target, Modifier modifier, Function0 onClick, UiComposer c, int changed) {
        page(c, target, onClick);
    }

    static void p(PageTarget target, Modifier modifier, Function0 onClick, UiComposer c, int changed) {
        page(c, target, onClick);
    }

    static void G(PageTarget target, Modifier modifier, Object value, UiComposer c, int changed) {
        page(c, target, null);
    }

    static void t(String title, Modifier modifier, Object icon, long color, Object a, Object b, UiComposer c, int changed,
            int defaults) {
        TextViews.text(title, modifier, color, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, c, 0, 0,
                (defaults & 8) != 0 ? 262142 : 262138);
    }

    private static void page(UiComposer c, Object target, Function0 onClick) {
        UiNode n = new UiNode(onClick == null ? "page" : "item");
        n.value = target;
        n.onClick = onClick;
        c.emit(n);
    }
}

final class Widgets {
    static VectorImage placeIcon;

    static int preset(int flags) {
        return ComposeSupport.updateFlags(flags);
    }

    // Scaffold with no slots given: its container.
    static void renderPanel(Object modifier, Object topBar, Object bottomBar, Object snackbar, Object fab,
            int fabPosition, long containerColor, long contentColor, Object insets, UiComposer c, int changed) {
        c.emit(new UiNode("box", null, containerColor));
    }
}

final class KeyIconCache {
    static VectorImage icon;
}

final class IconView {
    static void show(VectorImage image, String description, Modifier modifier, long tint, UiComposer c,
            int changed, int defaults) {
        UiNode n = new UiNode("icon", description, tint);
        n.value = image;
        c.emit(n);
    }
}

final class VectorImage {
    final String name;
    final float width, height;
    final List<Object[]> paths;

    VectorImage(String name, float width, float height, List<Object[]> paths) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.paths = paths;
    }
}

final class VectorImageBuilder {
    private final String name;
    private final float width, height;
    private final List<Object[]> paths = new ArrayList<>();

    VectorImageBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tint,
            int blendMode, boolean autoMirror, int defaults) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    static void addPath(VectorImageBuilder b, List nodes, SolidFill fill) {
        b.paths.add(new Object[] {nodes, fill});
    }

    VectorImage build() {
        return new VectorImage(name, width, height, paths);
    }
}

final class FillDefaults {
    static final int fillType = 0;
}

final class SolidFill {
    final long color;

    SolidFill(long color) {
        this.color = color;
    }
}

/* PathBuilder: each node is its command letter followed by its numbers. */
final class VectorPathBuilder {
    final List<Object[]> nodes = new ArrayList<>();

    VectorPathBuilder(byte unused) {
    }

    private void add(char cmd, float... args) {
        nodes.add(new Object[] {cmd, args});
    }

    void moveTo(float x, float y) {
        add('M', x, y);
    }

    void lineTo(float x, float y) {
        add('L', x, y);
    }

    void lineToRelative(float dx, float dy) {
        add('l', dx, dy);
    }

    void horizontalLineTo(float x) {
        add('H', x);
    }

    void horizontalLineToRelative(float dx) {
        add('h', dx);
    }

    void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        add('C', x1, y1, x2, y2, x3, y3);
    }

    void curveToRelative(float x1, float y1, float x2, float y2, float x3, float y3) {
        add('c', x1, y1, x2, y2, x3, y3);
    }

    void reflectiveCurveToRelative(float x2, float y2, float x3, float y3) {
        add('s', x2, y2, x3, y3);
    }

    void close() {
        add('Z');
    }
}
