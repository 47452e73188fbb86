package unnamed;

public final class SlotArray {
    public int count;
    public final SlotOwner owner;
    public final Object[] values;
    public final SlotEntry[] entries;

    /**
     * values and entries have the same capacity, and count starts at 0.
     */
    public SlotArray(int capacity, SlotOwner owner) {
        this.owner = owner;
        this.values = new Object[capacity];
        this.entries = new SlotEntry[capacity];
    }
}
