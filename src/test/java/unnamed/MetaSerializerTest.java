/*
 * Checks MetaSerializer through the default Json instance and through a hand-built decoder.
 * Decoding accepts keys in any order, encoding writes them in descriptor order, a partial object
 * names each missing key, and sequential decoding takes exactly five values in element order.
 * assertMeta packs all five properties into lists, so a mismatch shows every value side by side.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;
import org.junit.jupiter.api.Test;

final class MetaSerializerTest {
   private static void assertMeta(Meta meta, boolean isCrypted, boolean isScrambled, String mimetype, int width, int height) {
      // List.of throws NullPointerException on a null element, so a Meta with a null mimetype
      // stops here instead of failing the comparison.
      assertEquals(List.of(isCrypted, isScrambled, mimetype, width, height),
            List.of(meta.isCrypted(), meta.isScrambled(), meta.getMimetype(), meta.getWidth(), meta.getHeight()));
   }

   @Test
   void readsEveryValueWhateverTheKeyOrder() {
      Meta meta = (Meta)Json.Default.decodeFromString(MetaSerializer.INSTANCE,
            "{\"height\":1200,\"width\":800,\"mimetype\":\"image/jpeg\",\"isScrambled\":false,\"isCrypted\":true}");
      assertMeta(meta, true, false, "image/jpeg", 800, 1200);
   }

   @Test
   void writesInDescriptorOrder() {
      assertEquals("{\"isCrypted\":false,\"isScrambled\":true,\"mimetype\":\"image/png\",\"width\":640,\"height\":960}",
            Json.Default.encodeToString(MetaSerializer.INSTANCE, new Meta(false, true, "image/png", 640, 960)));
   }

   @Test
   void namesEveryMissingKey() {
      MissingFieldException error = assertThrows(MissingFieldException.class,
            () -> Json.Default.decodeFromString(MetaSerializer.INSTANCE, "{\"isCrypted\":true,\"mimetype\":\"image/jpeg\"}"));
      // The input sets only bits 0 and 2, and the missing names come back in descriptor order.
      assertEquals(List.of("isScrambled", "width", "height"), error.getMissingFields());
   }

   @Test
   void readsSequentialInputInDescriptorOrder() {
      // No Json decoder reads sequentially, so this one hands out the values in element order.
      Iterator<Object> values = List.<Object>of(true, true, "image/webp", 320, 480).iterator();
      // AbstractDecoder's decodeBoolean, decodeString and decodeInt cast whatever decodeValue
      // returns, so one iterator can feed all five typed reads.
      AbstractDecoder decoder = new AbstractDecoder() {
         @Override
         public Object decodeValue() {
            return values.next();
         }

         @Override
         public SerializersModule getSerializersModule() {
            return SerializersModuleKt.getEmptySerializersModule();
         }

         @Override
         public boolean decodeSequentially() {
            return true;
         }

         @Override
         public int decodeElementIndex(SerialDescriptor descriptor) {
            // Throwing here proves that decodeMeta takes the sequential path and never asks for an
            // index.
            throw new AssertionError("sequential input has no keys");
         }
      };
      assertMeta(MetaSerializer.INSTANCE.decodeMeta(decoder), true, true, "image/webp", 320, 480);
      // An exhausted iterator shows that exactly five values were read and none were left over.
      assertFalse(values.hasNext());
   }
}
