package unnamed;

/** One entry of a listed text; DispatchLambda kind 10 appends the entries' text. */
public interface EntryPart {
    String toString();
}
