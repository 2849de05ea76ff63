package o2;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository.FontsRepository;

import com.tonyodev.fetch2.Request;

import i2.FontDownloadCallback;

import com.tonyodev.fetch2core.Func;

/**
 * Routes a fetch callback into a coroutine on the repository's mainScope; one class serves both
 * outcomes, picked by type.
 */
public final class FontDownloadListener implements Func<Object> {

    // 0: receives the Request, any other value: receives the fetch Error
    public final int type;
    public final FontsRepository repository;
    public final Font font;
    public final FontDownloadCallback callback;

    /**
     * The int sets type; pass 0 for the request callback and any other value for the error
     * callback.
     */
    public FontDownloadListener(FontsRepository fontsRepository, Font font, FontDownloadCallback callback, int i) {
        this.type = i;
        this.repository = fontsRepository;
        this.font = font;
        this.callback = callback;
    }

    @Override
    public final void call(Object obj) {
        switch (this.type) {
            case 0:
                FontsRepository fontsRepository = this.repository;
                Font font = this.font;
                FontDownloadCallback callback = this.callback;
                // The cast throws ClassCastException if a non-Request reaches the type 0 branch;
                // the request is not passed on.
                Request request = (Request) obj;
                fontsRepository.onDownloadQueued(font);
                return;
            default:
                FontsRepository fontsRepository2 = this.repository;
                Font font2 = this.font;
                FontDownloadCallback callback2 = this.callback;
                // The error is handed to the coroutine with the font and callback; a non-Error
                // value here throws ClassCastException.
                com.tonyodev.fetch2.Error error = (com.tonyodev.fetch2.Error) obj;
                fontsRepository2.onDownloadFailed(font2, callback2, error);
                return;
        }
    }
}
