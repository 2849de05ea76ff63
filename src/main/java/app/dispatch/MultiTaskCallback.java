/*
 * Bundles several unrelated callbacks into one class: each constructor records a kind tag plus two
 * objects, and the interface method invoked later casts those objects back to the types that
 * constructor took. Only onComplete and f branch on the kind; computeMaxValue, then, c and b read
 * owner and argument directly, so each must be called on an instance built by its matching
 * constructor or a ClassCastException follows. The callbacks find a staggered grid's furthest
 * visible item, handle an in-app review request, record a Remote Config fetch outcome, complete a
 * task, and forward one payload to two listeners.
 */
package app.dispatch;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.prilavio.grid.forinstagram.post.views.activities.ActCropResult;
import app.prilavio.grid.forinstagram.post.views.activities.ActNavigation;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import helpers.ConsentHelper;
import app.template.adapter.TemplateAdapter;

import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskCallback implements TemplateAdapter.MaxValueProvider, OnCompleteListener<ReviewInfo>, s5.a_2.a_3, ga.a_2.a_3, h5.f_2, Continuation {
    // Selects which callback body runs; set by the constructor that was used.
    public final int kind;
    /**
     * First captured object, usually the receiver whose state the callback reads or changes; its
     * real type depends on kind.
     */
    public final Object owner;
    /**
     * Second captured object, paired with owner; its real type also depends on kind.
     */
    public final Object argument;

    public MultiTaskCallback(ActCropResult actCropResult, ConsentHelper consentHelper) {
        this.kind = 3;
        this.owner = actCropResult;
        this.argument = consentHelper;
    }

    public MultiTaskCallback(ActNavigation actNavigation, ConsentHelper consentHelper) {
        this.kind = 4;
        this.owner = actNavigation;
        this.argument = consentHelper;
    }

    public MultiTaskCallback(com.google.firebase.remoteconfig.internal.c_2 fetchHandler, Date date) {
        this.kind = 9;
        this.owner = fetchHandler;
        this.argument = date;
    }

    public MultiTaskCallback(TemplateAdapter templateAdapter, StaggeredGridLayoutManager layoutManager) {
        this.kind = 2;
        this.owner = templateAdapter;
        this.argument = layoutManager;
    }

    public MultiTaskCallback(ga.a_2.a_3 firstHandler, ga.a_2.a_3 secondHandler) {
        this.kind = 7;
        this.owner = firstHandler;
        this.argument = secondHandler;
    }

    public MultiTaskCallback(TaskCompletionSource completion, com.google.firebase.crashlytics.internal.common.q_2 report) {
        this.kind = 8;
        this.owner = completion;
        this.argument = report;
    }

    public MultiTaskCallback(q5.h_2 eventStore, Iterable events) {
        this.kind = 5;
        this.owner = eventStore;
        this.argument = events;
    }

    public MultiTaskCallback(q5.h_2 eventStore, Map droppedCounts) {
        this.kind = 6;
        this.owner = eventStore;
        this.argument = droppedCounts;
    }

    @Override // common.TemplateAdapter.MaxValueProvider
    public final int computeMaxValue() {
        // Valid only for the kind 2 constructor, since no kind check guards these casts.
        TemplateAdapter templateAdapter = (TemplateAdapter) this.owner;
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) this.argument;
        // Fails fast with a NullPointerException when the adapter was passed as null.
        Objects.requireNonNull(templateAdapter);
        int spanCount = layoutManager.getSpanCount();
        int[] positions = new int[spanCount];
        int i = 0;
        // Each span's last visible position; the layout's direction flag decides whether a span
        // is scanned from its first view forward or from its last view backward.
        layoutManager.findLastVisibleItemPositions(positions);
        // Stays 0 when spanCount is 0, because the loop below never runs.
        int max = 0;
        for (; i < spanCount; i++) {
            // The i == 0 test seeds max from the first span even when that value is negative, so
            // spans reporting {-1, -1} yield -1 rather than 0; for {7, 9, 8} the result is 9.
            if (i == 0 || positions[i] > max) {
                max = positions[i];
            }
        }
        return max;
    }

    @Override // OnCompleteListener
    public final void onComplete(com.google.android.play.core.tasks.Task<ReviewInfo> reviewTask) {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.owner;
        // Kind 3 takes the crop-result path; every other kind falls to default, which expects the
        // ActNavigation built with kind 4.
        switch (i) {
            case 3:
                ActCropResult actCropResult = (ActCropResult) obj2;
                ConsentHelper consentHelper = (ConsentHelper) obj;
                Intrinsics.checkNotNullParameter(actCropResult, "this$0");
                Intrinsics.checkNotNullParameter(consentHelper, "$appPreferences");
                Intrinsics.checkNotNullParameter(reviewTask, "task");
                // A failed review request is ignored: no info is stored and the counter is not
                // advanced.
                if (reviewTask.isSuccessful()) {
                    ReviewInfo reviewInfo = reviewTask.getResult();
                    // Stored even when null, so a later read of reviewInfo sees the latest result.
                    actCropResult.reviewInfo = reviewInfo;
                    // When the flag is set the review flow is launched now; when it is clear the
                    // stored crop step is advanced by one instead, so the prompt is deferred.
                    if (actCropResult.showInterstitial) {
                        if (reviewInfo != null) {
                            ReviewManager reviewManager = actCropResult.manager;
                            Intrinsics.checkNotNull(reviewManager);
                            ReviewInfo reviewInfo2 = actCropResult.reviewInfo;
                            Intrinsics.checkNotNull(reviewInfo2);
                            com.google.android.play.core.tasks.Task launchReviewFlow = reviewManager.launchReviewFlow(actCropResult, reviewInfo2);
                            Intrinsics.checkNotNullExpressionValue(launchReviewFlow, "manager!!.launchReviewFl\u2026eviewInfo!!\n            )");
                            // The flow result is deliberately discarded; nothing changes whether
                            // the user reviewed or not.
                            launchReviewFlow.addOnCompleteListener(flow -> { });
                            return;
                        }
                        return;
                    }
                    consentHelper.setCropStep(consentHelper.getCropStep() + 1);
                    return;
                }
                return;
            default:
                ActNavigation actNavigation = (ActNavigation) obj2;
                ConsentHelper consentHelper2 = (ConsentHelper) obj;
                Intrinsics.checkNotNullParameter(actNavigation, "this$0");
                Intrinsics.checkNotNullParameter(consentHelper2, "$appPreferences");
                Intrinsics.checkNotNullParameter(reviewTask, "task");
                if (reviewTask.isSuccessful()) {
                    ReviewInfo reviewInfo3 = reviewTask.getResult();
                    actNavigation.reviewInfo = reviewInfo3;
                    // Same decision as the crop path, gated on hasRewardCredit and advancing the
                    // navigation step instead.
                    if (actNavigation.hasRewardCredit) {
                        if (reviewInfo3 != null) {
                            ReviewManager reviewManager2 = actNavigation.reviewManager;
                            Intrinsics.checkNotNull(reviewManager2);
                            ReviewInfo reviewInfo4 = actNavigation.reviewInfo;
                            Intrinsics.checkNotNull(reviewInfo4);
                            com.google.android.play.core.tasks.Task launchReviewFlow2 = reviewManager2.launchReviewFlow(actNavigation, reviewInfo4);
                            Intrinsics.checkNotNullExpressionValue(launchReviewFlow2, "manager!!.launchReviewFl\u2026eviewInfo!!\n            )");
                            launchReviewFlow2.addOnCompleteListener(flow -> { });
                            return;
                        }
                        return;
                    }
                    consentHelper2.setNavStep(consentHelper2.getNavStep() + 1);
                    return;
                }
                return;
        }
    }

    @Override // s5.a_2.a_3
    public final Object f() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.owner;
        // Kind 5 hands the whole event collection over in one call; any other kind is treated as
        // the dropped-count map from the kind 6 constructor.
        switch (i) {
            case 5:
                ((q5.h_2) obj2).c.u((Iterable) obj);
                return null;
            default:
                q5.h_2 eventStore = (q5.h_2) obj2;
                Map map = (Map) obj;
                Objects.requireNonNull(eventStore);
                // One call per map entry, with the Integer value as the count and the String key
                // as the event source; an empty map makes no calls, and a null value would throw
                // on intValue.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    eventStore.i.d(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                // Both branches return null; the result matters only as the interface's return
                // slot.
                return null;
        }
    }

    @Override // Continuation
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.c_2 fetchHandler = (com.google.firebase.remoteconfig.internal.c_2) this.owner;
        Date date = (Date) this.argument;
        int[] table = com.google.firebase.remoteconfig.internal.c_2.k;
        Objects.requireNonNull(fetchHandler);
        // Success records status -1 together with the fetch time taken from the captured Date in
        // milliseconds, so the time reflects when the fetch began, not when it finished.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.d_2 metadata = fetchHandler.h;
            // Locking on metadata.b keeps this edit from interleaving with other writers that use
            // the same lock; apply() queues the disk write asynchronously.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failure without an exception records nothing, leaving the previous status in
            // place.
            if (exception != null) {
                // Throttled fetches record status 2; every other failure records status 1, and
                // neither touches the stored fetch time.
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.d_2 metadata2 = fetchHandler.h;
                    synchronized (metadata2.b) {
                        metadata2.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.d_2 metadata3 = fetchHandler.h;
                    synchronized (metadata3.b) {
                        metadata3.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // Returns the incoming task unchanged, so the continuation only records metadata and later
        // steps still see the original result or failure.
        return task;
    }

    @Override // h5.f_2
    public final void c(Exception exc) {
        Object obj = this.owner;
        Object obj2 = this.argument;
        p9.a_2 logLevel = s9.a_2.b;
        // A non-null exception fails the pending task; otherwise it succeeds with the captured
        // report, so exactly one outcome is set per call.
        if (exc != null) {
            ((TaskCompletionSource) obj).setException(exc);
        } else {
            ((TaskCompletionSource) obj).setResult((com.google.firebase.crashlytics.internal.common.q_2) obj2);
        }
    }

    @Override // ga.a_2.a_3
    public final void b(ga.b_2 resultPayload) {
        ga.a_2.a_3 listener = (ga.a_2.a_3) this.owner;
        ga.a_2.a_3 listener2 = (ga.a_2.a_3) this.argument;
        ga.a_2.a_3<Object> listener3 = h9.q_2.c;
        // The same payload goes to both listeners in order; if the first throws, the second is
        // never reached.
        listener.b(resultPayload);
        listener2.b(resultPayload);
    }
}
