/*
 * Serializable record of an unblocked template: a nullable numeric id plus a templateId that the
 * constructor rejects when null. The one-argument form delegates with a null id, and Keep protects
 * the class from removal or renaming during shrinking.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Unblocked implements Serializable {

    private final Integer id;
    private final String templateId;

    public Unblocked(Integer id, String templateId) {
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        this.id = id;
        this.templateId = templateId;
    }

    public final Integer getId() {
        return id;
    }

    public final String getTemplateId() {
        return templateId;
    }

    public Unblocked(String templateId) {
        this(null, templateId);
        Intrinsics.checkNotNullParameter(templateId, "templateId");
    }
}
