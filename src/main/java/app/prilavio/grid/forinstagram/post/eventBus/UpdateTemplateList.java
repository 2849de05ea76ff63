/*
 * Immutable value that carries a template id plus two flags, unblocked and bought, fixed at
 * construction. @Keep stops code shrinking from removing or renaming the class.
 */
package app.prilavio.grid.forinstagram.post.eventBus;

import androidx.annotation.Keep;

@Keep
public final class UpdateTemplateList {

    private final String id;
    private final boolean isUnblocked;
    private final boolean isBought;

    public UpdateTemplateList(String id, boolean isUnblocked, boolean isBought) {
        this.id = id;
        this.isUnblocked = isUnblocked;
        this.isBought = isBought;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean isBought() {
        return this.isBought;
    }

    public final boolean isUnblocked() {
        return this.isUnblocked;
    }
}
