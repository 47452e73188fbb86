package unnamed;

/* Stand-in for okhttp3.OkHttpClient, built from its builder (dt0). */
final class et0 {
    final okhttp3.OkHttpClient client;

    et0(dt0 builder) {
        this.client = builder.build();
    }
}
