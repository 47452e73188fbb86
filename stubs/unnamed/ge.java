package unnamed;

/*
 * Stand-in for static helpers that the minifier merged into one class named ge. Each member says
 * which library function it stands in for.
 */
final class ge {
    private ge() {
    }

    // compose foundation: Modifier.background(color, shape)
    static Modifier h(Modifier m, long color, Shape shape) {
        return m.then("background", color);
    }

    // compose runtime: rememberComposableLambda(key, block)
    static nl A(int key, Object block, UiComposer c) {
        return ComposeBits.lambda(key, block, c);
    }

    // animation-core: AnimationVector.copy()
    static ia n(ia vector) {
        return new ia(vector.values.clone());
    }
}
