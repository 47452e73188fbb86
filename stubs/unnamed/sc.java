package unnamed;

/* Stand-in for okhttp3.Request.Builder (the byte is the minifier's merge id); hands on to OkHttp's builder. */
final class sc {
    final okhttp3.Request.Builder b = new okhttp3.Request.Builder();

    sc(byte mergeId) {
    }

    // url(String)
    sc o(String url) {
        b.url(url);
        return this;
    }

    // header(name, value)
    sc k(String name, String value) {
        b.header(name, value);
        return this;
    }

    // method(name, body)
    sc m(String method, y41 body) {
        b.method(method, body == null ? null : body.b);
        return this;
    }
}
