/*
 * Serializable record pairing an optional numeric id with a templateId that is checked non-null at
 * construction; the one-argument constructor leaves id null. Keep stops code shrinking from
 * removing or renaming the class.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Purchased implements Serializable {

    private final Integer id;
    private final String templateId;

    public Purchased(Integer id, String templateId) {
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

    public Purchased(String templateId) {
        this(null, templateId);
        Intrinsics.checkNotNullParameter(templateId, "templateId");
    }
}
