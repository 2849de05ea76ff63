/*
 * Wraps a non-empty id string and, on API 29 and later, a platform LocusId built from it; on older
 * versions locusId is null. Equality and hashing use only the string, and toString shows the
 * string's length rather than its contents.
 */
package app.locus;

import android.content.LocusId;
import android.os.Build;
import android.text.TextUtils;

public final class ContextLocusId {
    public final String idString;
    public final LocusId locusId;

    public ContextLocusId(String idString) {
        // TextUtils.isEmpty is true for both null and empty strings, so idString is never null
        // after construction.
        if (TextUtils.isEmpty(idString)) {
            throw new IllegalArgumentException("id cannot be empty");
        }
        this.idString = idString;
        if (Build.VERSION.SDK_INT >= 29) {
            this.locusId = new LocusId(idString);
        } else {
            this.locusId = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (getClass() != o.getClass()) {
            return false;
        } else {
            ContextLocusId other = (ContextLocusId)o;
            if (this.idString == null) {
                if (other.idString != null) {
                    return false;
                }
            } else if (!this.idString.equals(other.idString)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        // The hash is 31 plus the string's hash, which stays consistent with equals, since both
        // look only at idString.
        result = prime * result + (this.idString == null ? 0 : this.idString.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LocusIdCompat[" + this.idString.length() + "_chars" + "]";
    }
}
