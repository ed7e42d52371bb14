/*
 * Checks ResponseSerializer in both directions with one shared document. Decoding keeps each doc
 * whole, even when two docs have different keys. Encoding the same values rebuilds DOCUMENT
 * exactly, and a page without docs fails and names only that key.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;
import org.junit.jupiter.api.Test;

final class ResponseSerializerTest {
   private static final String DOCUMENT = "{\"numFound\":2,\"start\":10,\"docs\":[{\"id\":\"a1\",\"title\":\"First\"},{\"id\":\"b2\",\"pages\":12}]}";

   @Test
   void readsBothDocsWhole() {
      Response response = (Response)Json.Default.decodeFromString(ResponseSerializer.INSTANCE, DOCUMENT);
      assertEquals(2, response.getNumFound());
      assertEquals(10, response.getStart());
      // Comparing toString output checks both the content and the key order of each doc.
      assertEquals(List.of("{\"id\":\"a1\",\"title\":\"First\"}", "{\"id\":\"b2\",\"pages\":12}"),
            response.getDocs().stream().map(JsonObject::toString).toList());
   }

   @Test
   void writesDocsAsGiven() {
      List<JsonObject> docs = List.of((JsonObject)Json.Default.parseToJsonElement("{\"id\":\"a1\",\"title\":\"First\"}"),
            (JsonObject)Json.Default.parseToJsonElement("{\"id\":\"b2\",\"pages\":12}"));
      // Equality holds only because the default Json writes no whitespace and keeps each object's
      // key order.
      assertEquals(DOCUMENT, Json.Default.encodeToString(ResponseSerializer.INSTANCE, new Response(2, 10, docs)));
   }

   @Test
   void rejectsAPageWithoutDocs() {
      MissingFieldException error = assertThrows(MissingFieldException.class,
            () -> Json.Default.decodeFromString(ResponseSerializer.INSTANCE, "{\"numFound\":2,\"start\":0}"));
      assertEquals(List.of("docs"), error.getMissingFields());
   }
}
