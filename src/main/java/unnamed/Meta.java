/*
 * Holds five fixed values that describe one image and bridges them to kotlinx.serialization. The
 * constructor taking a seen mask is how decoding builds an instance, and writeSelf is how encoding
 * reads one back out. Element indices 0 to 4 line up with the mask bits, so bit 0 stands for
 * isCrypted and bit 4 for height.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/** One image's metadata, read and written by MetaSerializer. */
public final class Meta {
   private final boolean isCrypted;
   private final boolean isScrambled;
   private final String mimetype;
   private final int width;
   private final int height;

   public Meta(boolean isCrypted, boolean isScrambled, String mimetype, int width, int height) {
      this.isCrypted = isCrypted;
      this.isScrambled = isScrambled;
      this.mimetype = mimetype;
      this.width = width;
      this.height = height;
   }

   /** Called by MetaSerializer.decodeMeta; every element is required, so a clear bit of 31 fails. */
   public Meta(int seenMask, boolean isCrypted, boolean isScrambled, String mimetype, int width, int height, SerializationConstructorMarker marker) {
      // The fields are set before the mask check, but if the check throws, the object never
      // reaches the caller.
      this(isCrypted, isScrambled, mimetype, width, height);
      // 31 is 0b11111, one bit per element. A mask of 5 (isCrypted and mimetype seen) leaves bits
      // 1, 3 and 4 clear, so the exception names isScrambled, width and height.
      if ((seenMask & 31) != 31) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 31, MetaSerializer.INSTANCE.getDescriptor());
      }
   }

   // The indices follow the order of the elements in MetaSerializer's descriptor.
   public static final void writeSelf(Meta self, CompositeEncoder output, SerialDescriptor serialDesc) {
      output.encodeBooleanElement(serialDesc, 0, self.isCrypted);
      output.encodeBooleanElement(serialDesc, 1, self.isScrambled);
      output.encodeStringElement(serialDesc, 2, self.mimetype);
      output.encodeIntElement(serialDesc, 3, self.width);
      output.encodeIntElement(serialDesc, 4, self.height);
   }

   public final boolean isCrypted() {
      return isCrypted;
   }

   public final boolean isScrambled() {
      return isScrambled;
   }

   public final String getMimetype() {
      return mimetype;
   }

   public final int getWidth() {
      return width;
   }

   public final int getHeight() {
      return height;
   }
}
