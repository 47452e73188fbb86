/*
 * An immutable value that pairs a vector image with an int of config flags, with equals, hashCode
 * and toString over both fields.
 */
package unnamed;

public final class ImageVectorEntry {

   public final int configFlags;
   public final VectorImage imageVector;

   public ImageVectorEntry(VectorImage imageVector, int configFlags) {
      this.imageVector = imageVector;
      this.configFlags = configFlags;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ImageVectorEntry) {
            ImageVectorEntry entry = (ImageVectorEntry) other;
            if (!this.imageVector.equals(entry.imageVector) || this.configFlags != entry.configFlags) {
               return false;
            }

            return true;
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the flags unchanged, so image hash 2 with flags 5 gives 2*31+5 =
      // 67. Entries that are equal hash alike, because equals checks the same two fields.
      return Integer.hashCode(this.configFlags) + this.imageVector.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ImageVectorEntry(imageVector=");
      builder.append(this.imageVector);
      builder.append(", configFlags=");
      builder.append(this.configFlags);
      builder.append(')');
      return builder.toString();
   }
}
