/*
 * Declares the draft-template data operations; writes take a Continuation and return an Object,
 * the form Kotlin suspend functions use. The nested defaults class builds insertOrUpdate from
 * getTemplateById, insert and update, and DefaultImpls only forwards to it.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate;

import androidx.lifecycle.LiveData;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public interface DTemplateDao {

    LiveData<List<Template>> getTemplatesList();


    Object insert(DTemplate template, Continuation<? super Unit> continuation);

    Object insertOrUpdate(DTemplate template, Continuation<? super Unit> continuation);

    Object update(DTemplate template, Continuation<? super Unit> continuation);

    Object deleteByTemplateId(String templateId, Continuation<? super Void> continuation);


    List<DTemplate> getTemplateById(String id);


    Object deleteAll(Continuation<? super Unit> continuation);

    final class DraftTemplateDaoDefaults {

        public static Object insertOrUpdate(DTemplateDao dTemplateDao, DTemplate template, Continuation<? super Unit> continuation) {
            // The coroutine library's marker that a call has paused; it must be returned unchanged
            // so that the caller suspends as well.
            Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

            // getTemplateById takes no continuation and returns its list directly. Any id already
            // stored, even more than once, leads to update rather than insert.
            if (dTemplateDao.getTemplateById(template.get_id()).isEmpty()) {

                Object send = dTemplateDao.insert(template, continuation);
                if (send == result) {
                    return send;
                }
            } else {
                Object update = dTemplateDao.update(template, continuation);
                if (update == result) {
                    return update;
                }
            }
            // Reached when insert or update finished without suspending.
            return Unit.INSTANCE;
        }
    }

    /**
     * The name DraftTemplateDaoImpl calls the defaults by.
     */
    final class DefaultImpls {

        public static Object insertOrUpdate(DTemplateDao dTemplateDao, DTemplate template, Continuation<? super Unit> continuation) {
            return DraftTemplateDaoDefaults.insertOrUpdate(dTemplateDao, template, continuation);
        }
    }

}
