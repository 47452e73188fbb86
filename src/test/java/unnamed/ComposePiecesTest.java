/*
 * Composes single ComposeBlock and ScreenLambdas pieces on one shared UiComposer and checks what
 * they remember, emit or throw. Because the composer is a field, remembered values survive from
 * one pass or helper call to the next within a test. The identity checks depend on this.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.text.SpannableString;
import java.util.*;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComposePiecesTest {
    private final UiComposer composer = new UiComposer();

    /**
     * Runs block once inside a composition, with the given first argument and changed flags, and
     * returns what it returned.
     */
    private Object pass(Function3 block, Object first, Object changed) {
        Object[] out = new Object[1];
        composer.compose(() -> out[0] = block.invoke(first, composer, changed));
        return out[0];
    }

    @Test
    public void menuItemsRebuiltIntoOneRememberedScope() {
        String[] label = {"Copy"};
        List<no> scopes = new ArrayList<>();
        ComposeBlock menu = new ComposeBlock((Function1) scope -> {
            scopes.add((no) scope);
            return scopes.get(0).a.add(new ScreenLambdas((c, changed) -> label[0], new Modifier() {}, null, v -> v));
        }, new ContextMenuColors(), (byte) 0);
        pass(menu, ColumnScopeInstance.INSTANCE, 0);
        pass(menu, ColumnScopeInstance.INSTANCE, 0);
        assertSame(scopes.get(0), scopes.get(1));
        // Two compositions leave one child, so the second pass does not add the item again,
        // although the remembered scope is the same object.
        assertEquals(1, composer.root.kids.size());
        assertEquals("Copy", composer.root.kids.get(0).text);

        label[0] = " ";
        // A blank label fails during composition with IllegalStateException.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> pass(menu, ColumnScopeInstance.INSTANCE, 0));
        assertEquals("Label must not be blank", e.getMessage());
    }

    @Test
    public void magnifierRemembersItsAnimationStateOnce() {
        long[] center = {0x3F8000004000_0000L};
        List<Object> centers = new ArrayList<>();
        ComposeBlock magnifier = new ComposeBlock(() -> new ys0(center[0]), animated -> {
            centers.add(animated);
            return Modifier.Companion;
        });
        assertSame(Modifier.Companion, pass(magnifier, Modifier.Companion, 0));
        center[0] = 7;
        pass(magnifier, Modifier.Companion, 0);
        // The same animated object reaches the modifier both times. Invoking it still gives the
        // first value although center is 7 by then, so the state was created only once.
        assertSame(centers.get(0), centers.get(1));
        assertEquals(0x3F8000004000_0000L, ((ys0) ((Function0) centers.get(1)).invoke()).a);
    }

    @Test
    public void typefaceSpanCoversTheRange() {
        SpannableString text = new SpannableString("hello");
        // The arguments 1 and 4 become the span's start and end over "hello".
        new ComposeBlock(text, new m7(new n7(new f30())), (byte) 7).invoke(new je1(null, null, new t30(1), null), 1, 4);
        h30[] spans = text.getSpans(0, 5, h30.class);
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(4, text.getSpanEnd(spans[0]));
        assertEquals(33, text.getSpanFlags(spans[0]));
        assertEquals(Typeface.ITALIC, spans[0].typeface.getStyle());
    }

    /**
     * Comparing the identity of what the pointerInput element holds shows whether the handler was
     * rebuilt. With the shared composer, it is reused while the key stays the same object.
     */
    private Object tapHandler(sp0 key) {
        Modifier modifier = (Modifier) pass(new ComposeBlock(new mn0() {}, key, (byte) 8), Modifier.Companion, 0);
        return ((pw0) modifier.find("pointerInput")).h;
    }

    @Test
    public void tapHandlerIsRebuiltOnlyWhenItsKeyChanges() {
        sp0 first = new sp0() {};
        Object handler = tapHandler(first);
        assertSame(handler, tapHandler(first));
        assertNotSame(handler, tapHandler(new sp0() {}));
    }

    private Object cursor(long mode, boolean active, long selection, boolean focused) {
        // Focus is supplied through the composer's provided map under Locals.provider and read
        // when the factory is composed.
        composer.provided.put(Locals.provider, (FeatureSource) () -> focused);
        ScreenLambdas factory = new ScreenLambdas(new SolidColor(mode), () -> active, new TextFieldValue(null, selection), new Contract() {});
        return pass(factory, Modifier.Companion, 0);
    }

    @Test
    public void cursorHandlerOnlyWhenAllConditionsHold() {
        // Only this call meets all four conditions: colour value 0, active, a selection whose two
        // halves are both 3, and focus. Each later call breaks exactly one of them (value 16,
        // inactive, halves 1 and 3, no focus) and gets plain Modifier.Companion.
        assertNotNull(((Modifier) cursor(0L, true, 3L << 32 | 3, true)).find("handler"));
        assertSame(Modifier.Companion, cursor(16L, true, 0L, true));
        assertSame(Modifier.Companion, cursor(0L, false, 0L, true));
        assertSame(Modifier.Companion, cursor(0L, true, 1L << 32 | 3, true));
        assertSame(Modifier.Companion, cursor(0L, true, 0L, false));
    }
}
