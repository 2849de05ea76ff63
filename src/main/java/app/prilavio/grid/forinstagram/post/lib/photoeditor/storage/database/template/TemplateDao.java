/*
 * Data-access contract for Template rows. It combines suspend-style writes that take a
 * Continuation, LiveData queries that observers read again when the data changes, and plain
 * blocking lookups. DefaultImpls supplies the bodies of the two combined writes, which decide
 * between insert and update by first calling getTemplateById.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public interface TemplateDao {
    Object insert(Template template, Continuation<? super Unit> continuation);

    void addRemoveToFavourite(String templateId, boolean isFavourite);

    Object deleteByTemplateId(String templateId, Continuation<? super Void> continuation);

    LiveData<List<Template>> getActiveTemplateByType(String type);

    LiveData<List<Template>> getAllFavouriteTemplates();

    List<String> getInActiveTemplateIdListByType(String type);

    String getLastFetchTime(String key);

    List<Template> getTemplateById(String templateId);

    LiveData<List<Template>> getTemplatesByType(String type);

    LiveData<List<Template>> getTemplatesList();

    Object deleteAll(Continuation<? super Unit> continuation);

    Object insertOrUpdate(Template template, Continuation<? super Unit> continuation);

    Object insertOrUpdateFavouriteTemplate(Template template, Continuation<? super Unit> continuation);

    Object update(Template template, Continuation<? super Unit> continuation);

    void updateActiveTemplate(String[] templateIds);

    void updateInActiveTemplate(String[] templateIds);

    // Default bodies of the insert-or-update methods.
    public static final class DefaultImpls {
        /**
         * Presence is judged by a non-empty result list for the template's _id. When the chosen
         * write suspends, it returns COROUTINE_SUSPENDED, which is passed back up unchanged so the
         * coroutine can resume later; otherwise the write has finished and Unit is returned.
         */
        public static Object insertOrUpdate(TemplateDao this_, Template template, Continuation<? super Unit> continuation) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (!this_.getTemplateById(template.get_id()).isEmpty()) {
                Object update = this_.update(template, continuation);
                return update == suspended ? update : Unit.INSTANCE;
            }
            Object insert = this_.insert(template, continuation);
            return insert == suspended ? insert : Unit.INSTANCE;
        }

        /**
         * A template that is not yet stored is flagged favourite before the insert, so it lands
         * already marked. An existing one only has its favourite flag set through
         * addRemoveToFavourite, which does not suspend, so Unit is returned directly and the other
         * fields of the passed template are not written.
         */
        public static Object insertOrUpdateFavouriteTemplate(TemplateDao this_, Template template, Continuation<? super Unit> continuation) {
            if (this_.getTemplateById(template.get_id()).isEmpty()) {
                template.setFavourite(true);
                Object insert = this_.insert(template, continuation);
                return insert == CoroutineSingletons.COROUTINE_SUSPENDED ? insert : Unit.INSTANCE;
            }
            this_.addRemoveToFavourite(template.get_id(), true);
            return Unit.INSTANCE;
        }
    }
}
