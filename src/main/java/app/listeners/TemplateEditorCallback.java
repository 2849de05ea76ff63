/*
 * Runs when the template editor has produced a bitmap of the edited template. It first reports a
 * "TemplateEdited" event in two ways: through the app's EventTracker with template metadata, and
 * through Utils.trackEvent with a device id and the templates view model. It then saves the bitmap
 * to a cache file and recycles it, and opens ActCrop with the file's Uri and the template's type,
 * id, premium, rewarded-ad and tag extras. Errors from bitmap creation are only printed and
 * reported.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import app.prilavio.grid.forinstagram.post.CoreApplication;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Tag;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel;
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils;
import app.prilavio.grid.forinstagram.post.views.activities.ActCrop;
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplateEditor;
import app.tracking.EventTracker;
import callbacks.BitmapCallback;
import kotlin.jvm.internal.Intrinsics;
import helpers.ConsentHelper;
import reporting.ErrorReporter;

import java.util.List;
import java.util.Objects;

public final class TemplateEditorCallback implements BitmapCallback {

    public final ActTemplateEditor editor;

    public TemplateEditorCallback(ActTemplateEditor actTemplateEditor) {
        this.editor = actTemplateEditor;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The tracker event is skipped unless the template, its type and the app's tracker are all
        // non-null.
        Template template = this.editor.template;
        if (template != null) {
            String type = template.getType();
            if (type != null) {
                Objects.requireNonNull(CoreApplication.companion);
                EventTracker tracker = CoreApplication.initHelper;
                if (tracker != null) {
                    String id = template.get_id();
                    Boolean premium = template.isPremium();
                    Boolean rewardedAd = template.getShowRewardedAd();
                    Utils.Helper utils = Utils.helper;
                    List<Tag> tags = template.getTags();
                    // Tags must be non-null; a template without tags throws here and stops the
                    // whole callback before the crop screen opens.
                    Intrinsics.checkNotNull(tags);
                    tracker.trackTemplate("TemplateEdited", id, type, premium, rewardedAd, utils.getTagNames(tags));
                }
            }
        }
        Template currentTemplate = this.editor.template;
        if (currentTemplate != null) {
            String gid = currentTemplate.get_id();
            if (gid != null) {
                Utils.Helper utils = Utils.helper;
                ConsentHelper consentHelper = ConsentHelper.Companion.getInstance(this.editor);
                // When ConsentHelper gives no instance, String.valueOf turns the null into the
                // text "null", which is then passed as the device id.
                String deviceId = String.valueOf(consentHelper == null ? null : consentHelper.getDeviceId());
                ActTemplateEditor templateActivity = this.editor;
                TemplatesViewModel viewModel = (TemplatesViewModel) templateActivity.templateRepository.getValue();
                Intrinsics.checkNotNull(viewModel);
                utils.trackEvent(templateActivity, true, gid, "TemplateEdited", deviceId, viewModel);
            }
        }

        ActTemplateEditor templateActivity2 = this.editor;
        Utils.Helper utils = Utils.helper;
        // The bitmap is written to the cache first and recycled right after, so it must not be
        // used again once this call returns.
        Uri fileUri = utils.saveBitmapToCache(templateActivity2, bitmap, "temp.jpeg");
        if (bitmap != null) {
            bitmap.recycle();
        }
        // A failed save shows an error toast and returns without opening the crop screen.
        if (fileUri == null) {
            Activity activity = this.editor;
            Toast.makeText(activity, activity.getString(2131886381), 0).show();
            return;
        }
        // normalizeScheme lower-cases the Uri scheme, for example "FILE" becomes "file", before
        // the Uri is set as the intent data.
        Uri normalizedUri = fileUri.normalizeScheme();
        Intrinsics.checkNotNullExpressionValue(normalizedUri, "fileUri.normalizeScheme()");
        Intent intent = new Intent(this.editor, ActCrop.class);
        intent.setData(normalizedUri);
        Template template3 = this.editor.template;
        intent.putExtra("type", template3 == null ? null : template3.getType());
        Template template4 = this.editor.template;
        intent.putExtra("id", template4 == null ? null : template4.get_id());
        Template template5 = this.editor.template;
        intent.putExtra("isPremium", template5 == null ? null : Boolean.valueOf(template5.isPremium()));
        Template template6 = this.editor.template;
        intent.putExtra("showRewardedAd", template6 == null ? null : Boolean.valueOf(template6.getShowRewardedAd()));
        Template template7 = this.editor.template;
        List<Tag> tags2 = template7 == null ? null : template7.getTags();
        // The template is read again for each extra; if it is null at this point, the tags check
        // throws instead of starting ActCrop.
        Intrinsics.checkNotNull(tags2);
        intent.putStringArrayListExtra("tags", utils.getTagNames(tags2));
        intent.addFlags(1);
        intent.addFlags(268435456);
        this.editor.startActivity(intent);
    }

    @Override
    public void onError(Exception exc) {
        // The exception is printed and sent to ErrorReporter; no message is shown to the user.
        Intrinsics.checkNotNullParameter(exc, "exception");
        exc.printStackTrace();
        ErrorReporter.getInstance().recordException(exc);
    }
}
