/*
 * Runnable that does one of two unrelated jobs, chosen by its constructor. Mode 0 sets a crop
 * rectangle on a CropImageView and posts a mode-0 CropImageTask to deliver a bitmap, with
 * isLoading raised while it does so. Mode 1 looks up a transport backend by the context's name,
 * lets the backend decorate the event payload and persists it inside the runtime guard's critical
 * section. Every outcome of mode 1 is reported through the ResultCallback: null for success,
 * otherwise an exception.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView;

import callback.CropCallback;

import reporting.ErrorReporter;

import java.util.Objects;
import java.util.logging.Logger;

import result.ResultCallback;

import event.EventPayload;
import event.TransportContext;

import com.google.android.datatransport.runtime.backends.TransportBackend;

import runtime.PersistEventTask;
import runtime.TransportRuntime;

import kotlin.jvm.internal.Intrinsics;

public final class EventDispatchTask implements Runnable {

    /**
     * The fields are typed Object and cast in run according to mode; what each one holds depends
     * on which constructor filled it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int mode;

    /**
     * Mode 0 holds the crop view, rectangle, source bitmap and crop callback.
     */
    public EventDispatchTask(CropImageView view, RectF rect, Bitmap bitmap, CropCallback callback) {
        this.mode = 0;
        this.first = view;
        this.second = rect;
        this.third = bitmap;
        this.fourth = callback;
    }

    /**
     * Mode 1 holds the transport runtime, context, result callback and event payload.
     */
    public EventDispatchTask(TransportRuntime runtime, TransportContext context, ResultCallback callback, EventPayload payload) {
        this.mode = 1;
        this.first = runtime;
        this.second = context;
        this.third = callback;
        this.fourth = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CropImageView cropView = (CropImageView)this.first;
                RectF rect = (RectF)this.second;
                Bitmap srcBitmap = (Bitmap)this.third;
                CropCallback callback = (CropCallback)this.fourth;
                Intrinsics.checkParameterIsNotNull(cropView, "this$0");
                Intrinsics.checkParameterIsNotNull(srcBitmap, "$sourceUri");
                try {
                    // isLoading is cleared in finally right after the delivery task is posted, not
                    // when delivery completes.
                    cropView.isLoading.set(true);
                    cropView.cropRect = rect;
                    cropView.handler.post(new CropImageTask(cropView, srcBitmap, callback, 0));
                } catch (Exception e) {
                    ErrorReporter.getInstance().recordException(e);
                    e.printStackTrace();
                    cropView.notifyError(callback, e);
                } finally {
                    cropView.isLoading.set(false);
                }

                return;
            }
            default: {
                TransportRuntime runtime = (TransportRuntime)this.first;
                TransportContext transportContext = (TransportContext)this.second;
                ResultCallback callback = (ResultCallback)this.third;
                EventPayload eventPayload = (EventPayload)this.fourth;
                Logger logger = TransportRuntime.LOGGER;
                Objects.requireNonNull(runtime);

                try {
                    TransportBackend transportBackend = runtime.backendRegistry.get(transportContext.getBackendName());
                    // An unregistered backend name is logged and reported to the callback as an
                    // IllegalArgumentException; nothing is persisted in that case.
                    if (transportBackend == null) {
                        String errorMsg = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                        TransportRuntime.LOGGER.warning(errorMsg);
                        callback.onResult(new IllegalArgumentException(errorMsg));
                    } else {
                        // The backend may rewrite the payload, and what gets persisted is the
                        // value it returns, not the original.
                        EventPayload modifiedPayload = transportBackend.decorate(eventPayload);
                        // Persisting runs as a critical section through the runtime's guard;
                        // success is reported with a null error only after that call returns.
                        runtime.guard.runCriticalSection(new PersistEventTask(runtime, transportContext, modifiedPayload));
                        callback.onResult(null);
                    }
                } catch (Exception e) {
                    TransportRuntime.LOGGER.warning("Error scheduling event " + e.getMessage());
                    callback.onResult(e);
                }
                return;
            }
        }
    }
}
