package unnamed;

/*
 * Stand-in for static helpers that the minifier merged into one class named zt. Each member says
 * which library function it stands in for.
 */
final class zt {
    private zt() {
    }

    // compose runtime: mutableStateOf(value)
    static bx0 y(Object value) {
        return new bx0(value);
    }

    // compose runtime: rememberUpdatedState(value)
    static MutableState A(Object value, UiComposer c) {
        Object s = c.nextSlot();
        if (s == jm.a) {
            s = new bx0(value);
            c.updateSlot(s);
        }
        ((bx0) s).setValue(value);
        return (MutableState) s;
    }

    // material-icons: the members page icon's getter; it gives no icon, so the title shows none
    static Object o() {
        return null;
    }
}
