/*
 * Replays a TextViews.text call from stored arguments. The constructor copies them into fields,
 * and invoke passes them back together with the composer it is given.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of one TextViews.text call so the call can be replayed later as a Function2.
 */
public final class TextCall implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final GenericFontFamily fontFamily;
    public final long letterSpacing;
    public final long lineHeight;
    public final byte textAlign;
    public final boolean softWrap;
    public final int maxLines;
    public final boolean overflow;
    public final OverflowStyle textOverflow;
    public final int changed;
    public final short changed1;
    public final int defaultsChanged;

    public TextCall(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, GenericFontFamily fontFamily, long letterSpacing, long lineHeight, int textAlign, boolean softWrap, int maxLines, int overflow, OverflowStyle textOverflow, int changed, int changed1, int defaultsChanged) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        // textAlign and changed1 are narrowed to byte and short, so values outside those ranges
        // wrap; for example, textAlign 300 is stored as 44. overflow becomes true for any non-zero
        // int.
        this.textAlign = (byte)textAlign;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.overflow = overflow != 0;
        this.textOverflow = textOverflow;
        this.changed = changed;
        this.changed1 = (short)changed1;
        this.defaultsChanged = defaultsChanged;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final UiComposer composer2 = (UiComposer)composer;
        ((Integer)changed).getClass();
        // Bit 0 of the stored changed value is forced on before updateFlags. The changed argument
        // to invoke is only unboxed, so a null throws, and its value is otherwise unused.
        final int flags = ComposeSupport.updateFlags(this.changed | 1);
        final int flags1 = ComposeSupport.updateFlags(this.changed1);
        // overflow is passed back as 1 or 0, so a stored 2 replays as 1.
        TextViews.text(this.text, this.modifier, this.color, this.fontSize, this.fontWeight, this.fontFamily, this.letterSpacing, this.lineHeight, this.textAlign, this.softWrap, this.maxLines, this.overflow ? 1 : 0, this.textOverflow, composer2, flags, flags1, this.defaultsChanged);
        return Unit.INSTANCE;
    }
}
