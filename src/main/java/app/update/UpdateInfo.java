package app.update;

import com.github.javiersantos.appupdater.objects.Update;

import java.net.URL;

/** The update the store reported, as the update dialog reads it: where to get it. */
public final class UpdateInfo {
    public final URL url;

    public UpdateInfo(Update update) {
        this.url = update.getUrlToDownload();
    }
}
