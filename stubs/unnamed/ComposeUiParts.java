package unnamed;

/*
 * Stand-ins for Compose UI and runtime internals used by the library-piece files: semantics sort
 * keys (RankedItem = SemanticsNode, PlacedNode = LayoutNode), the indirect-touch fling detector's
 * state (FlingState, ComposeHostRef, Owner, FocusController = FocusOwner),
 * tooling SourceInformation, ValueHolder (Operation), animation-core's TwoWayConverter (zn1) and
 * AnimationVector (ia), and Intrinsics.compare (CompareUtil).
 */
final class PlacedNode {
    final float zIndex;
    final int placeOrder;

    PlacedNode(float zIndex, int placeOrder) {
        this.zIndex = zIndex;
        this.placeOrder = placeOrder;
    }

    float weight() {
        return zIndex;
    }

    int rank() {
        return placeOrder;
    }
}

final class RankedItem {
    final PlacedNode node;
    // SemanticsNode.id
    final int index;

    RankedItem(PlacedNode node, int index) {
        this.node = node;
        this.index = index;
    }
}

final class CompareUtil {
    private CompareUtil() {
    }

    static int compareValues(int a, int b) {
        return kotlin.jvm.internal.Intrinsics.compare(a, b);
    }
}

interface FocusController {
    // FocusOwner.moveFocus(direction, wrapAroundForOneDimensionalFocus)
    boolean moveFocus(int direction, boolean wrapAround);
}

interface Owner {
    FocusController getFocusOwner();
}

final class ComposeHostRef {
    final Owner hostView;

    ComposeHostRef(Owner hostView) {
        this.hostView = hostView;
    }
}

/* orientation: the primary directional motion axis, 1 = X, 2 = Y. */
final class FlingState {
    final Object target;
    final int orientation;
    boolean locked;

    FlingState(Object target, int orientation) {
        this.target = target;
        this.orientation = orientation;
    }
}

final class SourceInfo {
}

interface Operation {
    Object compute(ComputeScope scope);
}

interface zn1 {
}

final class ia {
    final float[] values;

    ia(float... values) {
        this.values = values;
    }
}
