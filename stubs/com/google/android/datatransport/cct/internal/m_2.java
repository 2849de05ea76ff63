// Stand-in for datatransport CCT's BatchedLogRequest (not served), under the name the copied code in
// app/dispatch/MultiCallback uses.
package com.google.android.datatransport.cct.internal;

public class m_2 {
}
