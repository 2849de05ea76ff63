/*
 * Serves ActTemplatePreview in two roles. As a LiveData observer, kind 0 stores an emitted list as
 * the screen's templateList, while any other kind treats the list as the lookup result for the
 * shown template: the first entry becomes template and setData fills the screen, and an empty list
 * sends the user back to ActSplash and closes the preview. As a rewarded-ad listener, a reward of
 * amount 1 unblocks the current template, announces it on the EventBus, records it with both
 * trackers and refreshes the action button, then hands the reward on to callback. Kind does not
 * affect the reward path.
 */
package app.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.ads.RewardedAdManager;
import helpers.ConsentHelper;
import app.prilavio.grid.forinstagram.post.CoreApplication;
import app.prilavio.grid.forinstagram.post.eventBus.UpdateTemplateList;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Tag;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel;
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils;
import app.prilavio.grid.forinstagram.post.views.activities.ActSplash;
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplatePreview;

import app.tracking.EventTracker;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.List;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class PreviewCallback implements Observer, OnUserEarnedRewardListener {
    /**
     * 0 routes onChanged to storing the list; every other value routes it to loading the single
     * template.
     */
    public final int kind;
    public final ActTemplatePreview activity;
    /** The screen's own reward step (it unblocks the template), run after this one's. */
    public final OnUserEarnedRewardListener callback;

    public PreviewCallback(ActTemplatePreview actTemplatePreview, int kind) {
        this(actTemplatePreview, kind, null);
    }

    /**
     * callback may be null, as with the two-argument constructor; onUserEarnedReward then stops
     * after its own work.
     */
    public PreviewCallback(ActTemplatePreview actTemplatePreview, int kind, OnUserEarnedRewardListener callback) {
        this.kind = kind;
        this.activity = actTemplatePreview;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                ActTemplatePreview actTemplatePreview = this.activity;
                // value is cast unchecked; the observed data must be a List, or this throws
                // ClassCastException.
                List list = (List) value;
                actTemplatePreview.templateList = list;
                return;
            default:
                ActTemplatePreview actTemplatePreview2 = this.activity;
                List list2 = (List) value;
                // Only the first element is read. An empty list gives no template.
                actTemplatePreview2.template = list2.isEmpty() ? null : (Template) list2.get(0);
                Template template = actTemplatePreview2.template;
                if (template == null) {
                    // With no template there is nothing to preview, so the splash screen is
                    // started and the preview finishes.
                    Intent intent = new Intent(actTemplatePreview2, ActSplash.class);
                    intent.addFlags(67108864);
                    actTemplatePreview2.startActivity(intent);
                    actTemplatePreview2.finish();
                    return;
                }
                // setData is reached only with a non-null template.
                actTemplatePreview2.setData();
                return;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ActTemplatePreview actTemplatePreview = this.activity;
        // Only an amount of exactly 1 unlocks; other amounts skip straight to callback.
        if (rewardItem.getAmount() == 1) {
            // Set on the shared static RewardedAdManager state before the event is posted.
            RewardedAdManager.intentPending = 1;
            Template template = actTemplatePreview.template;
            if (template != null) {
                // Unblocked is set before the reads below, so the posted event and the button
                // refresh see true.
                template.setUnblocked(true);
            }
            EventBus eventBus = EventBus.getDefault();
            Template template1 = actTemplatePreview.template;
            String templateId = template1 != null ? template1.get_id() : null;
            // Each checkNotNull throws NullPointerException if template or the field read is null,
            // so this path needs a loaded template with id, type and tags.
            Intrinsics.checkNotNull(templateId);
            Template template2 = actTemplatePreview.template;
            Boolean unblocked = template2 != null ? template2.isUnblocked() : null;
            Intrinsics.checkNotNull(unblocked);
            boolean isUnblocked = unblocked;
            Template template3 = actTemplatePreview.template;
            Boolean bought = template3 != null ? template3.isBought() : null;
            Intrinsics.checkNotNull(bought);
            boolean isBought = bought;
            // Posts the template id with its new unblocked and bought state on the default
            // EventBus, for subscribers to update their lists.
            eventBus.post(new UpdateTemplateList(templateId, isUnblocked, isBought));
            // Tracking with this tracker is skipped when CoreApplication.initHelper is null.
            EventTracker eventTracker = CoreApplication.initHelper;
            if (eventTracker != null) {
                Template template4 = actTemplatePreview.template;
                String trackedId = template4 != null ? template4.get_id() : null;
                Intrinsics.checkNotNull(trackedId);
                Template template5 = actTemplatePreview.template;
                String type = template5 != null ? template5.getType() : null;
                Intrinsics.checkNotNull(type);
                Template template6 = actTemplatePreview.template;
                Boolean premium = template6 == null ? null : Boolean.valueOf(template6.isPremium());
                Template template7 = actTemplatePreview.template;
                Boolean showRewardedAd = template7 == null ? null : Boolean.valueOf(template7.getShowRewardedAd());
                Utils.Helper tagUtils = Utils.helper;
                Template template8 = actTemplatePreview.template;
                List<Tag> tags = template8 != null ? template8.getTags() : null;
                Intrinsics.checkNotNull(tags);
                eventTracker.trackTemplate("TemplateUnLocked", trackedId, type, premium, showRewardedAd, tagUtils.getTagNames(tags));
            }
            Utils.Helper utils = Utils.helper;
            Template template9 = actTemplatePreview.template;
            String unlockedId = template9 != null ? template9.get_id() : null;
            Intrinsics.checkNotNull(unlockedId);
            // The device id comes from the consent helper singleton; getTemplatesViewModel must
            // not return null here.
            ConsentHelper consentHelper = ConsentHelper.Companion.getInstance(actTemplatePreview);
            String deviceId = String.valueOf(consentHelper == null ? null : consentHelper.getDeviceId());
            TemplatesViewModel templatesViewModel = actTemplatePreview.getTemplatesViewModel();
            Intrinsics.checkNotNull(templatesViewModel);
            utils.trackEvent(actTemplatePreview, true, unlockedId, "TemplateUnLocked", deviceId, templatesViewModel);
            // The button refresh changes views, so it is posted to the UI thread;
            // TemplateButtonUpdater then re-reads the unblocked flag set above.
            actTemplatePreview.runOnUiThread(new TemplateButtonUpdater(actTemplatePreview));
        }
        // Runs whatever the amount, after this listener's own handling, so the screen's own step
        // follows the unblock.
        if (callback != null) {
            callback.onUserEarnedReward(rewardItem);
        }
    }
}
