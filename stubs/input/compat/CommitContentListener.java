// Stand-in for androidx.core's InputConnectionCompat.OnCommitContentListener, over the copy of
// InputContentInfoCompat that input/compat holds (the served listener takes androidx's own type).
package input.compat;

import android.os.Bundle;

public interface CommitContentListener {
    boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
}
