/*
 * Turns a fetch2 callback value into a repository call for one font. Type 0 treats the value as
 * the queued Request and reports the font as queued. Any other type treats it as the fetch Error
 * and reports the failure, passing along the callback.
 */
package downloader;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository.FontsRepository;

import com.tonyodev.fetch2.Request;

import com.tonyodev.fetch2core.Func;

public final class FontDownloadListener implements Func<Object> {

    // 0: receives the Request, any other value: receives the fetch Error
    public final int type;
    public final FontsRepository repository;
    public final Font font;
    public final FontDownloadCallback callback;

    public FontDownloadListener(FontsRepository fontsRepository, Font font, FontDownloadCallback callback, int type) {
        this.type = type;
        this.repository = fontsRepository;
        this.font = font;
        this.callback = callback;
    }

    @Override
    public final void call(Object obj) {
        switch (this.type) {
            case 0:
                // A value of any other class makes this cast, or the Error cast below, throw
                // ClassCastException.
                Request request = (Request) obj;
                repository.onDownloadQueued(font);
                return;
            default:
                com.tonyodev.fetch2.Error error = (com.tonyodev.fetch2.Error) obj;
                repository.onDownloadFailed(font, callback, error);
                return;
        }
    }
}
