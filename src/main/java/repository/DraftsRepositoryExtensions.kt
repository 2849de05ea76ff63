package repository

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DTemplate

/** Stores the draft, replacing an earlier draft of the same template. */
suspend fun DraftsRepository.save(draft: DTemplate) = draftTemplateDao.insertOrUpdate(draft)
