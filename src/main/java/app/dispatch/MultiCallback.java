/*
 * Bundles many unrelated callbacks into one class. Each constructor stores its argument as the
 * target and fixes a mode code from the argument's type. Each interface method casts the target to
 * the type it expects, and switches on mode where several modes share that method. Calling a
 * method meant for a different mode fails with a ClassCastException at that cast. The heaviest
 * paths are a(), which posts a gzip JSON request or groups cursor rows into a map, and then(Task),
 * which records whether a crash report was enqueued or releases a latch.
 */
package app.dispatch;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.FontStatus;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image.FragImageFilter;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text.FragFontSelection;
import app.prilavio.grid.forinstagram.post.views.activities.ActFeedBack;
import app.prilavio.grid.forinstagram.post.views.activities.ActNavigation;
import app.prilavio.grid.forinstagram.post.views.activities.ActSearchTemplates;
import app.prilavio.grid.forinstagram.post.views.fragments.FragDraft;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.encoders.EncodingException;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import config.RemoteConfigHelper;
import app.font.picker.FontListAdapter;
import app.template.adapter.TemplateAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class MultiCallback implements OnCompleteListener, Observer, TemplateAdapter.ScrollPositionProvider,
        ActivityResultCallback<ActivityResult>, NavigationBarView.OnItemSelectedListener, y2.d_2, s5.a_2.a_3, r5.o_2.d_2, r5.o_2.b_2, ga.a_2.a_3,
        Continuation, SuccessContinuation, ed.p_2.c_2 {
    // Selects which callback behaviour this instance provides for its target.
    public final int mode;
    /**
     * Holds the constructor argument. Its runtime type must match mode, because every callback
     * casts it without checking first.
     */
    public final Object target;

    /**
     * Java picks among these overloads by the argument's static type at compile time. So a
     * GridLayoutManager held in a LinearLayoutManager variable gets mode 5, not 4.
     */
    public MultiCallback(i5.b_2 task) {
        this.mode = 10;
        this.target = task;
    }

    public MultiCallback(j9.b_2 task) {
        this.mode = 17;
        this.target = task;
    }

    public MultiCallback(SQLiteDatabase task) {
        this.mode = 15;
        this.target = task;
    }

    public MultiCallback(Map task) {
        this.mode = 16;
        this.target = task;
    }

    public MultiCallback(CountDownLatch task) {
        this.mode = 19;
        this.target = task;
    }

    public MultiCallback(GridLayoutManager task) {
        this.mode = 4;
        this.target = task;
    }

    public MultiCallback(LinearLayoutManager task) {
        this.mode = 5;
        this.target = task;
    }

    public MultiCallback(RemoteConfigHelper.OnFetchCompleteListener task) {
        this.mode = 1;
        this.target = task;
    }

    public MultiCallback(m9.s_2 task) {
        this.mode = 18;
        this.target = task;
    }

    public MultiCallback(FragImageFilter task) {
        this.mode = 2;
        this.target = task;
    }

    public MultiCallback(q5.j_2 task) {
        this.mode = 13;
        this.target = task;
    }

    public MultiCallback(FragFontSelection task) {
        this.mode = 3;
        this.target = task;
    }

    public MultiCallback(r5.c_2 task) {
        this.mode = 12;
        this.target = task;
    }

    public MultiCallback(r5.d_2 task) {
        this.mode = 11;
        this.target = task;
    }

    public MultiCallback(r5.v_2 task) {
        this.mode = 14;
        this.target = task;
    }

    public MultiCallback(ActFeedBack task) {
        this.mode = 6;
        this.target = task;
    }

    public MultiCallback(ActNavigation task) {
        this.mode = 7;
        this.target = task;
    }

    public MultiCallback(ActSearchTemplates task) {
        this.mode = 8;
        this.target = task;
    }

    public MultiCallback(FragDraft task) {
        this.mode = 9;
        this.target = task;
    }

    public MultiCallback(com.google.firebase.remoteconfig.internal.c_2.a_2 task) {
        this.mode = 20;
        this.target = task;
    }

    public MultiCallback(ed.p_2 task) {
        this.mode = 21;
        this.target = task;
    }

    @Override
    public final Object a(Object task) {
        try {
            switch (this.mode) {
                case 0:
                    ((SupportSQLiteDatabase) task).execSQL((String) this.target);
                    return null;
                case 10:
                    i5.b_2 backend = (i5.b_2) this.target;
                    i5.b_2.a_2 request = (i5.b_2.a_2) task;
                    // Fails with a NullPointerException before any connection is opened when no
                    // backend was given.
                    Objects.requireNonNull(backend);
                    k0.b_2.d("CctTransportBackend", "Making request to: %s", request.a);
                    // openConnection only builds the connection object. The network is first used
                    // when the output stream is requested below.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                    // the backend's g field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed, so that a 301, 302 or 307 reaches the branch
                    // below, which hands the Location URL back to the caller.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
                    // The body is written through a GZIPOutputStream, so this header must stay in
                    // step with that wrapping.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Only the body write is guarded by the catches below. Failures from
                    // getResponseCode or from reading the reply propagate out of a().
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                // The encoder writes the request body as characters through the
                                // buffered writer into the gzip stream, which compresses it into
                                // the connection's output.
                                z9.a_2 encoder = backend.a;
                                com.google.android.datatransport.cct.internal.m_2 requestBody = request.b;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                ((ba.d_2) encoder).a(requestBody, bufferedWriter);
                            } catch (Throwable writeError) {
                                // On a write failure the gzip stream is still closed. Any close
                                // failure is attached as suppressed, so the original error is the
                                // one that propagates.
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                                throw writeError;
                            }
                            // Closing the gzip stream finishes the compressed data before the
                            // status code is requested below.
                            gZIPOutputStream.close();
                        } catch (Throwable streamError) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e2) {
                        k0.b_2.f("CctTransportBackend", "Couldn't open connection, returning with 500", e2);
                        return new i5.b_2.b_3(500, null, 0L);
                    } catch (IOException | EncodingException e) {
                        k0.b_2.f("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new i5.b_2.b_3(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    k0.b_2.h("CctTransportBackend", "Status Code: " + responseCode);
                    k0.b_2.h("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    k0.b_2.h("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // For 301, 302 or 307 the result carries the Location header as a URL. A value
                    // that is not a valid URL makes the constructor throw MalformedURLException,
                    // which leaves through sneakyThrow.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new i5.b_2.b_3(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    } else if (responseCode != 200) {
                        return new i5.b_2.b_3(responseCode, null, 0L);
                    } else {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        try {
                            // The reply is decompressed only when its Content-Encoding header says
                            // gzip; otherwise the raw stream is parsed as is.
                            InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                // The reply body is parsed by p_2.a, and the a field of the parsed
                                // j5.b_2 becomes the result's third argument.
                                i5.b_2.b_3 response = new i5.b_2.b_3(responseCode, null, ((j5.b_2) com.google.android.datatransport.cct.internal.p_2.a(new BufferedReader(new InputStreamReader(gZIPInputStream)))).a);
                                // On success the decompressing wrapper is closed first, then the
                                // raw stream. The catches below close them the same way on failure
                                // and record close errors as suppressed.
                                if (gZIPInputStream != null) {
                                    gZIPInputStream.close();
                                }
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                return response;
                            } catch (Throwable readError) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    } catch (Throwable closeError) {
                                        readError.addSuppressed(closeError);
                                    }
                                }
                                throw readError;
                            }
                        } catch (Throwable inputError) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable closeError) {
                                    inputError.addSuppressed(closeError);
                                }
                            }
                            throw inputError;
                        }
                    }
                // Every mode other than 0 and 10 lands here, which fits mode 16, whose target is a
                // Map. Each row gives a long key from column 0, and columns 1 and 2 feed a new
                // r5.o_2.c_2 added to that key's set. For example, rows (7,a,b), (7,c,d), (9,e,f)
                // leave key 7 with two entries and key 9 with one.
                default:
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) task;
                    h5.b_2 storeConstant = r5.o_2.u;
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(j));
                        // A set is created only on the first row for a key. A key already in the
                        // map keeps its existing set and is added to.
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(j), set);
                        }
                        set.add(new r5.o_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    // The grouped rows come back through the target map, not through the return
                    // value.
                    return null;
            }
        } catch (Throwable error) {
            // The caught Throwable is rethrown with its original type, so callers see, for
            // example, an IOException from getResponseCode rather than a wrapper.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final void b(ga.b_2 provider) {
        j9.b_2 nativeHolder = (j9.b_2) this.target;
        Objects.requireNonNull(nativeHolder);
        j9.d_2 logger = j9.d_2.c;
        logger.b("Crashlytics native component now available.");
        nativeHolder.b.set((j9.a_2) provider.get());
    }

    @Override
    public final void onComplete(Task fetchTask) {
        RemoteConfigHelper.OnFetchCompleteListener listener = (RemoteConfigHelper.OnFetchCompleteListener) this.target;
        Intrinsics.checkNotNullParameter(listener, "$onFetchComplete");
        Intrinsics.checkNotNullParameter(fetchTask, "it");
        if (fetchTask.isSuccessful()) {
            listener.onFetchComplete(true);
        } else {
            listener.onFetchComplete(false);
        }
    }

    @Override
    public final int findLastVisiblePosition() {
        LinearLayoutManager linearLayoutManager;
        switch (this.mode) {
            case 4:
                linearLayoutManager = (GridLayoutManager) this.target;
                return linearLayoutManager.findLastVisibleItemPosition();
            default:
                linearLayoutManager = (LinearLayoutManager) this.target;
                return linearLayoutManager.findLastVisibleItemPosition();
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ActFeedBack actFeedBack = (ActFeedBack) this.target;
        Intrinsics.checkNotNullParameter(actFeedBack, "this$0");
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            Uri uri = intent == null ? null : intent.getData();
            ArrayList<Uri> arrayList = actFeedBack.selectedUris;
            // A result without data throws here, before the list is touched, so a null Uri never
            // enters selectedUris.
            Intrinsics.checkNotNull(uri);
            arrayList.add(uri);
            ImageView imageView = actFeedBack.imageView;
            // The picked Uri is recorded even when the image view is null; only the preview is
            // skipped.
            if (imageView != null) {
                imageView.setImageURI(uri);
            }
        }
    }

    @Override
    public final Object f() {
        switch (this.mode) {
            case 11:
                return ((r5.d_2) this.target).q();
            case 12:
                return ((r5.c_2) this.target).a();
            default:
                q5.j_2 scheduler = (q5.j_2) this.target;
                for (k5.t_2 context : scheduler.b.i0()) {
                    scheduler.c.a(context, 1);
                }
                return null;
        }
    }

    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.c_2.a_2 fetchResult = (com.google.firebase.remoteconfig.internal.c_2.a_2) this.target;
        com.google.firebase.remoteconfig.internal.b_2 configContainer = (com.google.firebase.remoteconfig.internal.b_2) obj;
        int[] staticValues = com.google.firebase.remoteconfig.internal.c_2.k;
        return Tasks.forResult(fetchResult);
    }

    @Override
    public final Object then(Task completedTask) {
        switch (this.mode) {
            case 18:
                m9.s_2 sender = (m9.s_2) this.target;
                Objects.requireNonNull(sender);
                boolean enqueued = false;
                if (completedTask.isSuccessful()) {
                    com.google.firebase.crashlytics.internal.common.q_2 report = (com.google.firebase.crashlytics.internal.common.q_2) completedTask.getResult();
                    j9.d_2 logger = j9.d_2.c;
                    StringBuilder message = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
                    message.append(report.c());
                    logger.b(message.toString());
                    File reportFile = report.b();
                    // Whether the file deletes only changes the log line. enqueued is still set to
                    // true, so a leftover file does not count as a failed enqueue.
                    if (reportFile.delete()) {
                        StringBuilder deletedMessage = new StringBuilder("Deleted report file: ");
                        deletedMessage.append(reportFile.getPath());
                        logger.b(deletedMessage.toString());
                    } else {
                        StringBuilder failedMessage = new StringBuilder("Crashlytics could not delete report file: ");
                        failedMessage.append(reportFile.getPath());
                        logger.f(failedMessage.toString());
                    }
                    enqueued = true;
                } else {
                    j9.d_2 failureLogger = j9.d_2.c;
                    Exception exception = completedTask.getException();
                    // The warning is written only when the logger allows level 5, which is
                    // android.util.Log.WARN. The result stays false either way.
                    if (failureLogger.a(5)) {
                        Log.w(failureLogger.a, "Crashlytics report could not be enqueued to DataTransport", exception);
                    }
                }
                return enqueued;
            default:
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                ExecutorService executorService = com.google.firebase.crashlytics.internal.common.u_2.a;
                // The latch is released whatever the task's outcome, so a thread waiting on it
                // resumes even after a failure.
                countDownLatch.countDown();
                return null;
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return ((ActNavigation) this.target).onNavigationItemSelected(item);
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 3:
                FragFontSelection fragFontSelection = (FragFontSelection) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(fragFontSelection, "this$0");
                if (list != null) {
                    Log.d("FragFontSelection", "observing fonts called: " + list.size());
                    FontListAdapter adapter = fragFontSelection.getAdapter();
                    Log.d("", "isTap---->> slsection " + (adapter == null ? null : Boolean.valueOf(adapter.skipNextClick)));
                    FontListAdapter adapter2 = fragFontSelection.getAdapter();
                    // A missing adapter counts as skipNextClick being false, so control falls
                    // through to the currentFont case.
                    if (adapter2 == null ? false : adapter2.skipNextClick) {
                        Font selected = fragFontSelection.selectedFont;
                        if (selected != null) {
                            // The selected font is marked DOWNLOADED before it is moved. The
                            // observed list is cast to ArrayList and changed in place, so any
                            // other List type fails here.
                            selected.setStatus(FontStatus.DOWNLOADED);
                            new ArrayList();
                            ArrayList arrayList = (ArrayList) list;
                            new ArrayList(arrayList);
                            HashSet hashSet = new HashSet();
                            ArrayList arrayList3 = new ArrayList();
                            for (Object item : arrayList) {
                                if (hashSet.add(((Font) item).getName())) {
                                    arrayList3.add(item);
                                }
                            }
                            // Removal matches by name, so every font with that name goes,
                            // duplicates included. For example, [A, B, C, B] with B selected
                            // becomes [A, C] here, and [B, A, C] after the insert below.
                            CollectionsKt.removeAll(arrayList, (Function1<Object, Boolean>) item -> Intrinsics.areEqual(((Font) item).getName(), fragFontSelection.selectedFont.getName()));
                            Font selected2 = fragFontSelection.selectedFont;
                            Intrinsics.checkNotNull(selected2);
                            // The selected font goes to index 0 after removeAll has run over the
                            // list.
                            arrayList.add(0, selected2);
                            // The selected font becomes currentFont, which a later update without
                            // skipNextClick uses to keep it first.
                            fragFontSelection.currentFont = fragFontSelection.selectedFont;
                            FontListAdapter adapter3 = fragFontSelection.getAdapter();
                            if (adapter3 != null) {
                                adapter3.setFonts(arrayList);
                            }
                            return;
                        }
                        // With skipNextClick set but no selectedFont, the list is shown in the
                        // order it arrived.
                        FontListAdapter adapter6 = fragFontSelection.getAdapter();
                        if (adapter6 != null) {
                            adapter6.setFonts(list);
                        }
                        return;
                    }
                    Font font = fragFontSelection.currentFont;
                    // Without skipNextClick, a remembered currentFont is pulled to the front the
                    // same way, matched by name, but its status is left alone.
                    if (font != null) {
                        Log.d("FragFontSelection", "observing fonts called: lastSelectedFont " + font.getName());
                        new ArrayList();
                        ArrayList arrayList = (ArrayList) list;
                        new ArrayList(arrayList);
                        HashSet hashSet = new HashSet();
                        ArrayList arrayList3 = new ArrayList();
                        for (Object item : arrayList) {
                            if (hashSet.add(((Font) item).getName())) {
                                arrayList3.add(item);
                            }
                        }
                        // For example, [A, B, C] with currentFont C becomes [C, A, B].
                        CollectionsKt.removeAll(arrayList, (Function1<Object, Boolean>) item -> Intrinsics.areEqual(((Font) item).getName(), fragFontSelection.currentFont.getName()));
                        Font font2 = fragFontSelection.currentFont;
                        Intrinsics.checkNotNull(font2);
                        arrayList.add(0, font2);
                        FontListAdapter adapter4 = fragFontSelection.getAdapter();
                        if (adapter4 == null) {
                            return;
                        }
                        adapter4.setFonts(arrayList);
                        return;
                    }
                    // With no font remembered, the list is shown as it arrived.
                    Log.d("FragFontSelection", "observing fonts called: lastSelectedFont else " + list.size());
                    FontListAdapter adapter5 = fragFontSelection.getAdapter();
                    if (adapter5 == null) {
                        return;
                    }
                    adapter5.setFonts(list);
                    return;
                }
                return;
            default:
                // Any mode other than 3 is the FragDraft case. A non-null list is handed to a
                // coroutine of the fragment's view, and a null one is ignored.
                FragDraft fragDraft = (FragDraft) this.target;
                List list2 = (List) obj;
                int i = FragDraft.defaultIndex;
                Intrinsics.checkNotNullParameter(fragDraft, "this$0");
                if (list2 != null) {
                    // The coroutine runs in the view's lifecycle scope, so it is cancelled when
                    // the view is destroyed. getViewLifecycleOwner throws IllegalStateException if
                    // the fragment has no view.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragDraft.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> fragDraft.prepareAdapter(list2, continuation));
                    return;
                }
                return;
        }
    }

    // Rethrows checked exceptions without declaring them on the interface method.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }
}
