/*
 * Builds a new Template from another template's id, type, premium flag, rewarded-ad flag and tags,
 * and adds a mutable list position beside them.
 */
package app.prilavio.grid.forinstagram.post.itemTrack;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;

public class TrackingItemModel extends Template {
    public int position;

    public TrackingItemModel(Template template, int position) {
        super(template.get_id(), template.getType(), template.isPremium(), template.getShowRewardedAd(), template.getTags());
        this.position = position;
    }
}
