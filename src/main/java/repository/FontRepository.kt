package repository

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DTemplate
import o2.TemplateCache

/** The drafts repository, under the name the editor gives it. */
typealias FontRepository = TemplateCache

/** Stores the draft, replacing an earlier draft of the same template. */
suspend fun FontRepository.save(draft: DTemplate) = draftTemplateDao.insertOrUpdate(draft)
