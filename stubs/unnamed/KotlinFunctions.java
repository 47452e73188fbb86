package unnamed;

/*
 * Stand-ins for Kotlin's function types and kotlin.Unit under the names the minifier gave them:
 * e40 = Function0, p40 = Function1, t40 = Function2, u40 = Function3 (each with its renamed
 * invoke), and the readable names the other files use for the same types. yo1.a and
 * UnitValue.INSTANCE are one Unit object.
 */
interface e40 {
    Object invoke();
}

interface p40 {
    Object i(Object a);
}

interface t40 {
    Object g(Object a, Object b);
}

interface u40 {
    Object f(Object a, Object b, Object c);
}

/** Function0 as ConnectionReaderTask names it. */
interface Action extends e40 {
}

/** Function1 under its readable names. */
interface Func1 extends p40 {
    Object invoke(Object a);

    @Override
    default Object i(Object a) {
        return invoke(a);
    }
}

interface Function2Holder extends Func1 {
}

/** Function2 under its readable names; BiAction is what DispatchLambda implements. */
interface Func2 extends t40 {
    Object invoke(Object a, Object b);

    @Override
    default Object g(Object a, Object b) {
        return invoke(a, b);
    }
}

interface BiAction extends Func2 {
}

/** Function3 under its readable name. */
interface Func3 extends u40 {
    Object invoke(Object a, Object b, Object c);

    @Override
    default Object f(Object a, Object b, Object c) {
        return invoke(a, b, c);
    }
}

/** kotlin.Unit: yo1.a is the same object as UnitValue.INSTANCE. */
interface yo1 {
    yo1 a = UnitValue.INSTANCE;
}

final class UnitValue implements yo1 {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
