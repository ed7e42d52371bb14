/*
 * Converts a paged result with a found count, a start offset and a list of docs to and from
 * kotlinx.serialization encoders and decoders. A static block builds a three-element descriptor
 * once, and decodeResponse reads elements by index into a Response. The docs element uses a
 * serializer taken from Response.cachedSerializers at index 2, in both decoding and
 * childSerializers. Encoding hands the field writing to Response.writeSelf, and the untyped entry
 * points forward to the typed methods.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ResponseSerializer implements GeneratedSerializer {
   public static final ResponseSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      INSTANCE = new ResponseSerializer();
      // The element count of 3 must match the three addElement calls, each marked not optional by
      // the false argument.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.readerstore.Response", INSTANCE, 3);
      serialDescriptor.addElement("numFound", false);
      serialDescriptor.addElement("start", false);
      serialDescriptor.addElement("docs", false);
      descriptor = serialDescriptor;
   }

   private ResponseSerializer() {
   }

   public final Response decodeResponse(Decoder decoder) {
      SerialDescriptor serialDescriptor = getDescriptor();
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      // Only index 2 of this array is used; it lazily holds the serializer for the docs list,
      // shared with childSerializers.
      Lazy[] serializers = Response.cachedSerializers();
      // one bit per element that was read
      int seenMask = 0;
      Object docs = null;
      boolean reading;
      int numFound;
      int start;
      // In sequential mode all three elements are read in order and the mask becomes 7, binary
      // 111.
      if (compositeDecoder.decodeSequentially()) {
         numFound = compositeDecoder.decodeIntElement(serialDescriptor, 0);
         start = compositeDecoder.decodeIntElement(serialDescriptor, 1);
         docs = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, (DeserializationStrategy)serializers[2].getValue(), null);
         seenMask = 7;
      } else {
         reading = true;
         numFound = 0;
         start = 0;

         while(reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
               reading = false;
            } else if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     // Any index other than 0, 1 or 2 fails the decode.
                     throw new UnknownFieldException(index);
                  }

                  // The docs decoded so far are passed as the previous value, so a repeated docs
                  // element is decoded with the earlier list in hand.
                  docs = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, (DeserializationStrategy)serializers[2].getValue(), docs);
                  seenMask |= 4;
               } else {
                  start = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                  seenMask |= 2;
               }
            } else {
               // A missing numFound or start stays 0, and its mask bit, 1 or 2, stays clear; a
               // missing docs stays null with bit 4 clear.
               numFound = compositeDecoder.decodeIntElement(serialDescriptor, 0);
               seenMask |= 1;
            }
         }
      }

      compositeDecoder.endStructure(serialDescriptor);
      // The mask is passed to Response together with the values, and docs is cast to List.
      return new Response(seenMask, numFound, start, (List)docs, null);
   }

   public final void encodeResponse(Encoder encoder, Response value) {
      SerialDescriptor serialDescriptor = getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      Response.writeSelf(value, compositeEncoder, serialDescriptor);
      compositeEncoder.endStructure(serialDescriptor);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   public final KSerializer[] childSerializers() {
      // This must match the descriptor order: two ints, then the cached docs serializer.
      return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, (KSerializer)Response.cachedSerializers()[2].getValue()};
   }

   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public Object deserialize(Decoder decoder) {
      return this.decodeResponse(decoder);
   }

   public void serialize(Encoder encoder, Object value) {
      // The cast throws ClassCastException when the value is not a Response.
      this.encodeResponse(encoder, (Response)value);
   }
}
