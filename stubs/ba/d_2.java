// Stand-in for Firebase encoders' JSON DataEncoder (not served), under the name the copied code in
// app/dispatch/MultiCallback uses: writes a request body as JSON text.
package ba;

import java.io.IOException;
import java.io.Writer;

public class d_2 implements z9.a_2 {
    public void a(Object value, Writer writer) throws IOException {
        writer.write(String.valueOf(value));
        writer.flush();
    }
}
