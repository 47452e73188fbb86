package unnamed;

/* Stand-in for okhttp3.Request, built from its builder (sc). */
final class ec {
    final okhttp3.Request r;

    ec(sc builder) {
        this.r = builder.b.build();
    }
}
