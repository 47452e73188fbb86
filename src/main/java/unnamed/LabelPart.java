package unnamed;

/** One part of a combined label; DispatchLambda kind 9 joins the parts' text. */
public interface LabelPart {
    String toString();
}
