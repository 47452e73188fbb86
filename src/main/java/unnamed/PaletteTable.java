/*
 * Builds the qp0 table once, at class load. Its keys are packed from the c_2 ids of ek.e and ek.x.
 * The same-id key maps to an mn, and each direction between the two maps to an on.
 */
package unnamed;

public abstract class PaletteTable {
    public static final qp0 table;

    static {
        ck scheme1 = ek.e;
        int id1 = scheme1.c_2;
        mn identity = new mn(scheme1, scheme1, 1);
        int id1Again = scheme1.c_2;
        ck scheme2 = ek.x;
        // keys pack two 6-bit ids: (to << 6) | from
        int forwardKey = scheme2.c_2 << 6 | id1Again;
        on forward = new on(scheme1, scheme2, 0);
        int backwardKey = id1Again << 6 | scheme2.c_2;
        on backward = new on(scheme2, scheme1, 0);
        qp0 emptyTable = kc0.a;
        qp0 map = new qp0();
        map.h(id1 | id1 << 6, identity);
        map.h(forwardKey, forward);
        map.h(backwardKey, backward);
        table = map;
    }
}
