package unnamed;

import java.util.HashMap;

/*
 * Stand-ins for Compose ui-graphics colour spaces (ck = ColorSpace with its id, ek = ColorSpaces,
 * on = Connector, mn = the identity Connector) and androidx.collection's IntObjectMap
 * (qp0 = MutableIntObjectMap, kc0.a = the empty map), under the names the app's code calls them by.
 */
final class ck {
    // ColorSpace.id, 0..63
    final int c_2;

    ck(int id) {
        this.c_2 = id;
    }
}

final class ek {
    // Srgb, Oklab
    static final ck e = new ck(0);
    static final ck x = new ck(17);

    private ek() {
    }
}

class on {
    final ck source;
    final ck destination;
    final int renderIntent;

    on(ck source, ck destination, int renderIntent) {
        this.source = source;
        this.destination = destination;
        this.renderIntent = renderIntent;
    }
}

final class mn extends on {
    mn(ck source, ck destination, int renderIntent) {
        super(source, destination, renderIntent);
    }
}

final class qp0 extends HashMap<Integer, Object> {
    // MutableIntObjectMap.set
    void h(int key, Object value) {
        put(key, value);
    }
}

final class kc0 {
    static final qp0 a = new qp0();

    private kc0() {
    }
}
