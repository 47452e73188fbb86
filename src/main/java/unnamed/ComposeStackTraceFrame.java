/*
 * Identifies one frame of a composition stack trace by a group key and an optional group offset.
 * The constructor accepts a SourceInfo but stores no field for it. As a result, equals, hashCode
 * and toString use only groupKey and groupOffset, and toString prints sourceInfo as null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ComposeStackTraceFrame {
    public final int groupKey;
    public final Integer groupOffset;

    public ComposeStackTraceFrame(int groupKey, SourceInfo sourceInfo, Integer groupOffset) {
        this.groupKey = groupKey;
        this.groupOffset = groupOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComposeStackTraceFrame)) {
            return false;
        }
        final ComposeStackTraceFrame composeStackTraceFrame = (ComposeStackTraceFrame)obj;
        // Intrinsics.areEqual treats two null offsets as equal, so two frames with the same key
        // and no offset compare equal.
        return this.groupKey == composeStackTraceFrame.groupKey && Intrinsics.areEqual(this.groupOffset, composeStackTraceFrame.groupOffset);
    }

    @Override
    public final int hashCode() {
        // The hash is (hash(groupKey) * 31 + 0) * 31 + hash(groupOffset), with 0 for a null
        // offset. For groupKey 5 and a null offset this gives 155 * 31 = 4805, and for offset 2 it
        // gives 4807.
        final int hashCode = Integer.hashCode(this.groupKey);
        int hashCode2 = 0;
        final int intValue = hashCode * 31 + 0;
        final Integer groupOffset = this.groupOffset;
        if (groupOffset != null) {
            hashCode2 = groupOffset.hashCode();
        }
        return intValue * 31 + hashCode2;
    }

    @Override
    public final String toString() {
        return "ComposeStackTraceFrame(groupKey=" + this.groupKey + ", sourceInfo=" + null + ", groupOffset=" + this.groupOffset + ")";
    }
}
