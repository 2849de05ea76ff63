package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DTemplateDao;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the draft-template DAO and the template list it exposed when this repository was built.
 */
public final class DraftsRepository {
    public final DTemplateDao draftTemplateDao;
    public final LiveData<List<Template>> templatesList;

    static {
        new Companion(null);
    }

    public DraftsRepository(Context context, DTemplateDao dTemplateDao) {
        Intrinsics.checkNotNullParameter(dTemplateDao, "draftTemplateDao");
        this.draftTemplateDao = dTemplateDao;
        // Fetched once here, so every reader of this repository shares this one LiveData instance.
        this.templatesList = dTemplateDao.getTemplatesList();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
