// Stand-in for datatransport CCT's LogResponse parser (not served), under the name the copied code in
// app/dispatch/MultiCallback uses: reads "nextRequestWaitMillis" from a JSON response.
package com.google.android.datatransport.cct.internal;

import java.io.BufferedReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class p_2 {
    private p_2() {
    }

    public static j5.b_2 a(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            text.append(line);
        }
        try {
            return new j5.b_2(new JSONObject(text.toString()).optLong("nextRequestWaitMillis"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
