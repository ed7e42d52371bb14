/*
 * Converts a record holding two flags, a string and two ints to and from kotlinx.serialization
 * encoders and decoders, through one shared singleton. A static block builds the descriptor once
 * and names the elements in index order 0 to 4. decodeMeta reads elements by those indices and
 * builds a Meta, while encodeMeta hands the field writing to Meta.writeSelf between beginStructure
 * and endStructure. The untyped deserialize and serialize methods forward to these typed ones, so
 * the descriptor, childSerializers and the decode branches must all keep the same element order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class MetaSerializer implements GeneratedSerializer {
   public static final MetaSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      INSTANCE = new MetaSerializer();
      // The element count of 5 must match the addElement calls below, and the false argument marks
      // each element as not optional.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.readerstore.Meta", INSTANCE, 5);
      serialDescriptor.addElement("isCrypted", false);
      serialDescriptor.addElement("isScrambled", false);
      serialDescriptor.addElement("mimetype", false);
      serialDescriptor.addElement("width", false);
      serialDescriptor.addElement("height", false);
      descriptor = serialDescriptor;
   }

   private MetaSerializer() {
   }

   public final Meta decodeMeta(Decoder decoder) {
      SerialDescriptor serialDescriptor = getDescriptor();
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      boolean isScrambled;
      int width;
      int height;
      String mimetype;
      boolean isCrypted;
      // one bit per element that was read
      int seenMask;
      // When the format promises every element in order, all five are read directly by index and
      // the mask is set to 31, binary 11111, one bit for each element.
      if (compositeDecoder.decodeSequentially()) {
         isCrypted = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
         isScrambled = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
         mimetype = compositeDecoder.decodeStringElement(serialDescriptor, 2);
         width = compositeDecoder.decodeIntElement(serialDescriptor, 3);
         height = compositeDecoder.decodeIntElement(serialDescriptor, 4);
         seenMask = 31;
      } else {
         // These defaults stand for any element the input leaves out; the mask, not the value,
         // records whether an element was actually read.
         mimetype = null;
         isCrypted = false;
         width = 0;
         height = 0;
         isScrambled = false;
         seenMask = 0;
         boolean reading = true;

         while(reading) {
            // Each index sets bit 1 shl index, so input holding only mimetype and height ends with
            // mask 4 or 16, which is 20.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
               reading = false;
            } else if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        if (index != 4) {
                           // Any index outside 0 to 4 fails the decode instead of being skipped.
                           throw new UnknownFieldException(index);
                        }

                        height = compositeDecoder.decodeIntElement(serialDescriptor, 4);
                        seenMask |= 16;
                     } else {
                        width = compositeDecoder.decodeIntElement(serialDescriptor, 3);
                        seenMask |= 8;
                     }
                  } else {
                     mimetype = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                     seenMask |= 4;
                  }
               } else {
                  isScrambled = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
                  seenMask |= 2;
               }
            } else {
               isCrypted = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
               seenMask |= 1;
            }
         }
      }

      // endStructure must come after every element is read, so the decoder can check or consume
      // the end of the structure.
      compositeDecoder.endStructure(serialDescriptor);
      // The mask goes in first, beside the values, so Meta receives both the values and the record
      // of which ones were present.
      return new Meta(seenMask, isCrypted, isScrambled, mimetype, width, height, null);
   }

   public final void encodeMeta(Encoder encoder, Meta value) {
      SerialDescriptor serialDescriptor = getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      // Meta.writeSelf gets the same descriptor, so the element indices it writes line up with the
      // ones decodeMeta reads.
      Meta.writeSelf(value, compositeEncoder, serialDescriptor);
      compositeEncoder.endStructure(serialDescriptor);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   /**
    * The order must follow the element indices: two booleans, one string, then two ints for width
    * and height.
    */
   public final KSerializer[] childSerializers() {
      return new KSerializer[]{BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
   }

   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public Object deserialize(Decoder decoder) {
      return this.decodeMeta(decoder);
   }

   public void serialize(Encoder encoder, Object value) {
      // The cast throws ClassCastException when the value is not a Meta.
      this.encodeMeta(encoder, (Meta)value);
   }
}
