/*
 * Holds one page of search results: a total count, an offset and the raw JSON objects of the page.
 * writeSelf encodes the two ints directly and hands docs to the list serializer in slot 2 of the
 * shared serializers array. Docs stay as JsonObject, so whatever keys they carry survive a read
 * and write.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.json.JsonObject;

/** A search result page, read and written by ResponseSerializer. Each doc stays as it came. */
public final class Response {
   // Descriptor order; the two ints need no entry because ResponseSerializer uses IntSerializer.
   private static final Lazy[] serializers = new Lazy[]{null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(JsonObject.Companion.serializer()))};

   private final int numFound;
   private final int start;
   private final List<JsonObject> docs;

   public Response(int numFound, int start, List<JsonObject> docs) {
      this.numFound = numFound;
      this.start = start;
      // The list is stored as passed, so later changes made by the caller show through getDocs.
      this.docs = docs;
   }

   /** Called by ResponseSerializer.decodeResponse; every element is required, so a clear bit of 7 fails. */
   public Response(int seenMask, int numFound, int start, List docs, SerializationConstructorMarker marker) {
      this(numFound, start, docs);
      // 7 is 0b111 for the three elements. A mask of 3, with numFound and start present but no
      // docs, fails with docs named as missing.
      if ((seenMask & 7) != 7) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 7, ResponseSerializer.INSTANCE.getDescriptor());
      }
   }

   /**
    * Hands out the array itself, so every caller shares the same Lazy instances; slots 0 and 1 are
    * null.
    */
   public static Lazy[] cachedSerializers() {
      return serializers;
   }

   public static final void writeSelf(Response self, CompositeEncoder output, SerialDescriptor serialDesc) {
      output.encodeIntElement(serialDesc, 0, self.numFound);
      output.encodeIntElement(serialDesc, 1, self.start);
      // The first getValue call builds the list serializer. Under PUBLICATION, concurrent first
      // calls may each build one, but only one result is kept.
      output.encodeSerializableElement(serialDesc, 2, (SerializationStrategy)serializers[2].getValue(), self.docs);
   }

   public final int getNumFound() {
      return numFound;
   }

   public final int getStart() {
      return start;
   }

   public final List<JsonObject> getDocs() {
      return docs;
   }
}
