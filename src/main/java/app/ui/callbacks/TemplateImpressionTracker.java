/*
 * Reports each template impression from a FragTemplateList. onItemTracked casts the object to
 * TrackingItemModel and writes its position, id, premium and rewarded-ad flags and tag names to
 * the debug log. It then sends a "TemplateImpression" event with the fragment's template type
 * through CoreApplication's EventTracker when one is set. Last, it records the same event through
 * Utils.helper with the device id and the fragment's view model. onComplete and onError do
 * nothing.
 */
package app.ui.callbacks;

import android.util.Log;

import app.prilavio.grid.forinstagram.post.CoreApplication;
import app.prilavio.grid.forinstagram.post.itemTrack.TrackingItemModel;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Tag;
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils;
import app.prilavio.grid.forinstagram.post.views.fragments.FragTemplateList;

import helpers.ConsentHelper;

import observers.TrackingListener;

import app.tracking.EventTracker;

import java.util.List;
import java.util.Objects;

public final class TemplateImpressionTracker
  extends TrackingListener
{
  public final FragTemplateList fragment;

  public TemplateImpressionTracker(FragTemplateList paramFragTemplateList)
  {
    fragment = paramFragTemplateList;
  }

  @Override
  public void onComplete() {}

  @Override
  public void onError(Throwable paramThrowable)
  {
  }

  @Override
  public void onItemTracked(Object paramObject)
  {
    // Any object other than a TrackingItemModel throws ClassCastException here.
    TrackingItemModel model = (TrackingItemModel)paramObject;
    int position = model.position;
    String id = model.get_id();
    boolean premium = model.isPremium();
    boolean showRewardedAd = model.getShowRewardedAd();
    List<Tag> tags = model.getTags();
    // An item with no tags throws NullPointerException here, before anything is logged or sent.
    Objects.requireNonNull(tags);
    StringBuilder logBuilder = new StringBuilder();
    logBuilder.append("Tracked Item: ");
    logBuilder.append(position);
    logBuilder.append(", Name: ");
    logBuilder.append(id);
    logBuilder.append(" isPremium: ");
    logBuilder.append(premium);
    logBuilder.append(", showRewardedAd: ");
    logBuilder.append(showRewardedAd);
    logBuilder.append(" tags: ");
    logBuilder.append(Utils.helper.getTagNames(tags));
    Log.d("FragmentTemplate", logBuilder.toString());
    EventTracker eventTracker = CoreApplication.initHelper;
    // With no EventTracker this event is skipped, but the report through Utils.helper below still
    // happens.
    if (eventTracker != null)
    {
      String templateId = model.get_id();
      String type = fragment.templateType;
      Boolean isPremium = Boolean.valueOf(model.isPremium());
      Boolean showRewarded = Boolean.valueOf(model.getShowRewardedAd());
      List<Tag> eventTags = model.getTags();
      Objects.requireNonNull(eventTags);
      eventTracker.trackTemplate("TemplateImpression", templateId, type, isPremium, showRewarded, Utils.helper.getTagNames(eventTags));
    }
    ConsentHelper userSession = fragment.userSession;
    // The device id goes through String.valueOf, so a missing session gives the text "null" and
    // not a null reference; a null view model throws NullPointerException.
    Utils.helper.trackEvent(fragment.requireActivity(), true, model.get_id(), "TemplateImpression", String.valueOf(userSession == null ? null : userSession.getDeviceId()), Objects.requireNonNull(fragment.getTemplatesViewModel()));
  }
}
