/*
 * Reads all of standard input as UTF-8 and decodes it with the default Json instance, as a Meta
 * when the first argument is "meta" and as a Response otherwise. It prints each property on its
 * own line, then re-encodes the value with the same serializer, so the last line shows the keys in
 * descriptor order.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kotlinx.serialization.json.Json;

/** Reads one JSON document from standard input as a Meta or a Response, prints it, and writes it back. */
public final class Example {
   private Example() {
   }

   public static void main(String[] args) throws IOException {
      String input = new String(System.in.readAllBytes(), StandardCharsets.UTF_8);
      // Any other first argument, including "Meta" in another case, takes the Response path, and
      // at least one argument must be given.
      if (args[0].equals("meta")) {
         Meta meta = (Meta)Json.Default.decodeFromString(MetaSerializer.INSTANCE, input);
         System.out.println(meta.isCrypted());
         System.out.println(meta.isScrambled());
         System.out.println(meta.getMimetype());
         System.out.println(meta.getWidth());
         System.out.println(meta.getHeight());
         System.out.println(Json.Default.encodeToString(MetaSerializer.INSTANCE, meta));
      } else {
         Response response = (Response)Json.Default.decodeFromString(ResponseSerializer.INSTANCE, input);
         System.out.println(response.getNumFound());
         System.out.println(response.getStart());
         // Each doc prints as its own JSON text.
         response.getDocs().forEach(System.out::println);
         System.out.println(Json.Default.encodeToString(ResponseSerializer.INSTANCE, response));
      }
   }
}
