/*
 * Groups three lists of template id strings (favourites, purchased and unblocked), each required
 * to be non-null at construction. The lists are stored as given and the getters return those same
 * references, so a mutable list passed in stays shared with the caller.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class TemplateIdList {

    private final List<String> favourites;
    private final List<String> purchased;
    private final List<String> unblocked;

    public TemplateIdList(List<String> favourites, List<String> purchased, List<String> unblocked) {
        Intrinsics.checkNotNullParameter(favourites, "favourites");
        Intrinsics.checkNotNullParameter(purchased, "purchased");
        Intrinsics.checkNotNullParameter(unblocked, "unblocked");
        this.favourites = favourites;
        this.purchased = purchased;
        this.unblocked = unblocked;
    }

    public final List<String> getFavourites() {
        return favourites;
    }

    public final List<String> getPurchased() {
        return purchased;
    }

    public final List<String> getUnblocked() {
        return unblocked;
    }
}
