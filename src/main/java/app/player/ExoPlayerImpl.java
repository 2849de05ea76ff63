package app.player;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import callbacks.PlaybackInfoUpdateRunnable;
import com.google.android.gms.internal.ads.zzaeg;
import com.google.android.gms.internal.ads.zzafx;
import com.google.android.gms.internal.ads.zzfoj;
import com.google.android.gms.internal.ads.zzfpx;
import strings.StringBuilders;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ExoPlayerImpl extends com.google.android.gms.internal.ads.j0_2 {
    public final com.google.android.gms.internal.ads.s0_2[] renderers;
    public final com.google.android.gms.internal.ads.zw trackSelector;
    public final BandwidthMeter bandwidthMeter;
    public final MediaSourceFactory mediaSourceFactory;
    public final com.google.android.gms.internal.ads.ai analyticsCollector;
    public final Looper applicationLooper;
    public final Clock clock;
    public final com.google.android.gms.internal.ads.m0_2 internalPlayer;
    public final ListenerSet<Listener> listeners;
    public final CopyOnWriteArraySet<AudioListener> playerListeners;
    public final com.google.android.gms.internal.ads.ax trackSelectorResult;
    public final Period period;
    public final PlayerCommands availableCommands;
    public PlayerCommands permanentAvailableCommands;
    public int pendingWindowIndex;
    public final HandlerWrapper applicationHandler;
    public final PlaybackInfoUpdateListener playbackInfoUpdateListener;
    public PlaybackInfo playbackInfo;
    public int playbackSuppressionCount;
    public int operationCounter;
    public final boolean useLazyPreparation;
    public ShuffleOrder shuffleOrder;
    public int pendingPrepareCount;
    public MediaMetadata mediaMetadata;
    /**
     * Holds milliseconds: every reader converts it with msToUs.
     */
    public long pendingSeekUs;

    public final List<MediaSourceHolderItem> mediaSourceHolders;

    public boolean shouldRetainPlayback;

    @SuppressLint("HandlerLeak")
    public ExoPlayerImpl(com.google.android.gms.internal.ads.s0_2[] renderers, com.google.android.gms.internal.ads.zw trackSelector, BandwidthMeter bandwidthMeter, LoadControl loadControl, MediaSourceFactory mediaSourceFactory, com.google.android.gms.internal.ads.ai analyticsCollector, boolean useLazyPreparation, AnalyticsCollectorFactory analyticsCollectorFactory, long seekBackIncrementMs, long seekForwardIncrementMs, MediaClock clock, long releaseTimeoutMs, boolean pauseAtEndOfMediaItems, Clock clock2, Looper applicationLooper, Player player, PlayerCommands additionalCommands, byte[] unused) {
        String identityHashHex = Integer.toHexString(System.identityHashCode(this));
        String str = Values.deviceInfo;
        int hashLength = String.valueOf(identityHashHex).length();
        int infoLength = String.valueOf(str).length();
        // Capacity adds 30 for the fixed text: 5 for "Init ", 24 for the middle piece and 1 for
        // the closing bracket.
        StringBuilder builder = new StringBuilder(hashLength + 30 + infoLength);
        StringBuilders.appendAll(builder, "Init ", identityHashHex, " [ExoPlayerLib/2.15.0] [", str);
        Log.i("ExoPlayerImpl", builder.append("]").toString());
        int rendererCount = renderers.length;
        this.renderers = renderers;
        // Throws NullPointerException immediately if trackSelector is null.
        Objects.requireNonNull(trackSelector);
        this.trackSelector = trackSelector;
        this.bandwidthMeter = bandwidthMeter;
        this.mediaSourceFactory = mediaSourceFactory;
        this.analyticsCollector = analyticsCollector;
        boolean needsInit = true;
        this.useLazyPreparation = true;
        this.applicationLooper = applicationLooper;
        this.clock = clock2;
        this.listeners = new ListenerSet<>(applicationLooper, clock2, new com.google.android.gms.internal.ads.pb_2(player));
        this.playerListeners = new CopyOnWriteArraySet<>();
        this.mediaSourceHolders = new ArrayList<>();
        this.shuffleOrder = new ShuffleOrder(0);
        this.trackSelectorResult = new com.google.android.gms.internal.ads.ax(new RendererConfiguration[2], new TrackSelection[2], null, null);
        this.period = new Period();
        CommandsBuilder commandsBuilder = new CommandsBuilder();
        int[] commandTypes = {1, 2, 12, 13, 14, 15, 16, 17, 18, 19};
        FlagSet flagSet = commandsBuilder.flags;
        for (int command : commandTypes) {
            flagSet.add(command);
        }
        commandsBuilder.addIf(28, true);
        commandsBuilder.addAll(additionalCommands);
        this.availableCommands = commandsBuilder.build();
        // Permanent commands start as the available set plus 3 and 9, and are rebuilt on every
        // updatePlaybackInfo.
        CommandsBuilder permanent = new CommandsBuilder();
        permanent.addAll(this.availableCommands);
        FlagSet permanentFlags = permanent.flags;
        com.google.android.gms.internal.ads.jr.r(!permanentFlags.buildCalled);
        permanentFlags.flags.append(3, true);
        FlagSet permanentFlags2 = permanent.flags;
        com.google.android.gms.internal.ads.jr.r(!permanentFlags2.buildCalled);
        permanentFlags2.flags.append(9, true);
        this.permanentAvailableCommands = permanent.build();
        this.mediaMetadata = MediaMetadata.EMPTY;
        // -1 means no pending window; zzv reports it as 0.
        this.pendingWindowIndex = -1;
        ClockImpl clockImpl = (ClockImpl) clock2;
        this.applicationHandler = clockImpl.createHandler(applicationLooper, null);
        this.playbackInfoUpdateListener = new PlayerCallback(this, 0);
        this.playbackInfo = PlaybackInfo.createDummy(this.trackSelectorResult);
        if (analyticsCollector.v != null && !analyticsCollector.s.b.isEmpty()) {
            needsInit = false;
        }
        com.google.android.gms.internal.ads.jr.r(needsInit);
        analyticsCollector.v = player;
        analyticsCollector.w = ((ClockImpl) analyticsCollector.p).createHandler(applicationLooper, null);
        ListenerSet oldListeners = analyticsCollector.u;
        com.google.android.gms.internal.ads.sh iterationFinishedEvent = new com.google.android.gms.internal.ads.sh(analyticsCollector, player);
        // The collector's listener set is rebuilt on the application looper from the old set's
        // listeners and clock.
        analyticsCollector.u = new ListenerSet<>(oldListeners.listeners, applicationLooper, oldListeners.clock, iterationFinishedEvent);
        this.listeners.add(analyticsCollector);
        Handler handler = new Handler(applicationLooper);
        EventDispatcher dispatcher = ((DefaultMediaSourceFactory) mediaSourceFactory).eventDispatcher;
        // The collector is removed, then added again paired with a handler on the application
        // looper.
        dispatcher.removeListener(analyticsCollector);
        dispatcher.listeners.add(new HandlerAndListener(handler, analyticsCollector));
        this.internalPlayer = new com.google.android.gms.internal.ads.m0_2(renderers, trackSelector, this.trackSelectorResult, loadControl, mediaSourceFactory, 0, false, analyticsCollector, analyticsCollectorFactory, clock, 500L, false, applicationLooper, clockImpl, this.playbackInfoUpdateListener, null);
    }

    /**
     * Returns requestedContentPositionUs, or 0 when it holds -9223372036854775807 (Long.MIN_VALUE
     * + 1).
     */
    public static long getPeriodDurationUs(PlaybackInfo playbackInfo) {
        Window window = new Window();
        Period period = new Period();
        playbackInfo.timeline.getPeriodByUid(playbackInfo.periodId.uid, period);
        long durationUs = playbackInfo.requestedContentPositionUs;
        if (durationUs == -9223372036854775807L) {
            Timeline timeline = playbackInfo.timeline;
            int windowIndex = period.windowIndex;
            durationUs = 0L;
            Objects.requireNonNull(timeline.getWindow(windowIndex, window, 0L));
        }
        return durationUs;
    }

    /**
     * Playing only in state 3 with playWhenReady and suppression reason 0; a change here queues
     * event 7.
     */
    public static boolean isPlaying(PlaybackInfo playbackInfo) {
        return playbackInfo.playbackState == 3 && playbackInfo.playWhenReady && playbackInfo.playbackSuppressionReason == 0;
    }

    /**
     * While the timeline is empty this returns pendingWindowIndex, which may be -1; otherwise it
     * overwrites the shared period field.
     */
    public final int getCurrentPeriodWindowIndex() {
        if (this.playbackInfo.timeline.isEmpty()) {
            return this.pendingWindowIndex;
        }
        PlaybackInfo pb = this.playbackInfo;
        return pb.timeline.getPeriodByUid(pb.periodId.uid, this.period).windowIndex;
    }

    /**
     * Empty timeline gives the pending seek position; an ad gives its raw position.
     */
    public final long getCurrentPositionUs(PlaybackInfo playbackInfo) {
        if (playbackInfo.timeline.isEmpty()) {
            return TimeUtil.msToUs(this.pendingSeekUs);
        }
        if (playbackInfo.periodId.isAd()) {
            return playbackInfo.positionUs;
        }
        return maskPeriodPosition(playbackInfo.timeline, playbackInfo.periodId, playbackInfo.positionUs);
    }

    /**
     * Swaps in the new PlaybackInfo, queues one listener event per field that differs, then
     * flushes them as one batch in the fixed order below.
     */
    public final void updatePlaybackInfo(PlaybackInfo updatedPlaybackInfo, int discontinuityReason, int positionDiscontinuityReason, boolean mediaItemTransitioned, boolean playWhenReadyChanged, int transitionReason, long discontinuityPositionUs, int previousWindowIndex) {
        // playbackInfo is replaced before any event is built, so zzv, zzA and the command rules
        // below read the new state.
        PlaybackInfo previousPlaybackInfo = this.playbackInfo;
        this.playbackInfo = updatedPlaybackInfo;

        boolean timelineChanged = !previousPlaybackInfo.timeline.equals(updatedPlaybackInfo.timeline);
        Timeline previousTimeline = previousPlaybackInfo.timeline;
        Timeline newTimeline = updatedPlaybackInfo.timeline;
        Integer noIndex = -1;
        Pair<Boolean, Integer> mediaItemTransition;
        // Pair is (changed, reason): one side empty gives reason 3; a new window uid gives 1 or 2
        // from transitionReason, else 3.
        if (newTimeline.isEmpty() && previousTimeline.isEmpty()) {
            mediaItemTransition = new Pair<>(Boolean.FALSE, noIndex);
        } else if (newTimeline.isEmpty() != previousTimeline.isEmpty()) {
            mediaItemTransition = new Pair<>(Boolean.TRUE, 3);
        } else if (!previousTimeline.getWindow(previousTimeline.getPeriodByUid(previousPlaybackInfo.periodId.uid, this.period).windowIndex, (Window) this.a, 0L).uid
                .equals(newTimeline.getWindow(newTimeline.getPeriodByUid(updatedPlaybackInfo.periodId.uid, this.period).windowIndex, (Window) this.a, 0L).uid)) {
            int reason;
            if (playWhenReadyChanged && transitionReason == 0) {
                reason = 1;
            } else if (playWhenReadyChanged && transitionReason == 1) {
                reason = 2;
            } else {
                if (!timelineChanged) {
                    // A different window with an equal timeline and no matching discontinuity
                    // throws IllegalStateException.
                    throw new IllegalStateException();
                }
                reason = 3;
            }
            mediaItemTransition = new Pair<>(Boolean.TRUE, reason);
        } else if (playWhenReadyChanged && transitionReason == 0
                && previousPlaybackInfo.periodId.windowSequenceNumber < updatedPlaybackInfo.periodId.windowSequenceNumber) {
            mediaItemTransition = new Pair<>(Boolean.TRUE, 0);
        } else {
            mediaItemTransition = new Pair<>(Boolean.FALSE, noIndex);
        }
        boolean mediaItemTransitionChanged = mediaItemTransition.first;
        int mediaItemTransitionReason = mediaItemTransition.second;
        MediaMetadata updatedMediaMetadata = this.mediaMetadata;
        MediaItem mediaItem;
        // On a transition the metadata base becomes the new item's metadata, or EMPTY when the
        // timeline is empty or the item is null.
        if (mediaItemTransitionChanged) {
            if (!updatedPlaybackInfo.timeline.isEmpty()) {
                int idx = updatedPlaybackInfo.timeline.getPeriodByUid(updatedPlaybackInfo.periodId.uid, this.period).windowIndex;
                mediaItem = updatedPlaybackInfo.timeline.getWindow(idx, (Window) this.a, 0L).mediaItem;
            } else {
                mediaItem = null;
            }
            updatedMediaMetadata = mediaItem != null ? mediaItem.mediaMetadata : MediaMetadata.EMPTY;
        } else {
            mediaItem = null;
        }

        // Static metadata entries are applied onto that base in list order, so later entries
        // populate after earlier ones.
        if (!previousPlaybackInfo.staticMetadata.equals(updatedPlaybackInfo.staticMetadata)) {
            com.google.android.gms.internal.ads.n0_2 metadataBuilder = new com.google.android.gms.internal.ads.n0_2(updatedMediaMetadata);
            List<Metadata> staticMetadata = updatedPlaybackInfo.staticMetadata;
            for (int i = 0; i < staticMetadata.size(); ++i) {
                Metadata metadata = staticMetadata.get(i);
                for (int j = 0; j < metadata.entries.length; ++j) {
                    MetadataEntry metadataEntry = metadata.entries[j];
                    metadataEntry.populateMediaMetadata(metadataBuilder);
                }
            }
            updatedMediaMetadata = new MediaMetadata(metadataBuilder);
        }

        // Compared before the field is overwritten, so event 14 is queued only on a real change.
        boolean mediaMetadataChanged = !updatedMediaMetadata.equals(this.mediaMetadata);
        this.mediaMetadata = updatedMediaMetadata;

        if (!previousPlaybackInfo.timeline.equals(updatedPlaybackInfo.timeline)) {
            this.listeners.queueEvent(0, new PlaybackInfoReasonEvent(updatedPlaybackInfo, discontinuityReason, 1));
        }

        if (playWhenReadyChanged) {
            Period previousPeriod = new Period();
            Object previousWindowUid;
            MediaItem previousMediaItem;
            Object previousPeriodUid;
            int previousPeriodIndex;
            if (!previousPlaybackInfo.timeline.isEmpty()) {
                previousPeriodUid = previousPlaybackInfo.periodId.uid;
                previousPlaybackInfo.timeline.getPeriodByUid(previousPeriodUid, previousPeriod);
                // The caller's previousWindowIndex is replaced when the old timeline is non-empty;
                // otherwise its value, -1 from stop, is reported.
                previousWindowIndex = previousPeriod.windowIndex;
                previousPeriodIndex = previousPlaybackInfo.timeline.getIndexOfPeriod(previousPeriodUid);
                previousWindowUid = previousPlaybackInfo.timeline.getWindow(previousWindowIndex, (Window) this.a, 0L).uid;
                previousMediaItem = ((Window) this.a).mediaItem;
            } else {
                previousWindowUid = null;
                previousMediaItem = null;
                previousPeriodUid = null;
                previousPeriodIndex = -1;
            }

            long positionUs;
            long contentPositionUs;
            // transitionReason 0 reports the old position as the end of the previous period, or of
            // the ad when one was playing.
            if (transitionReason == 0) {
                positionUs = previousPeriod.durationUs;
                if (previousPlaybackInfo.periodId.isAd()) {
                    MediaPeriodPosition previousPeriodId = previousPlaybackInfo.periodId;
                    positionUs = previousPeriod.getAdDurationUs(previousPeriodId.adGroupIndex, previousPeriodId.adIndexInAdGroup);
                    contentPositionUs = getPeriodDurationUs(previousPlaybackInfo);
                } else {
                    if (previousPlaybackInfo.periodId.nextAdGroupIndex != -1 && this.playbackInfo.periodId.isAd()) {
                        positionUs = getPeriodDurationUs(this.playbackInfo);
                    }

                    contentPositionUs = positionUs;
                }
            } else if (previousPlaybackInfo.periodId.isAd()) {
                positionUs = previousPlaybackInfo.positionUs;
                contentPositionUs = getPeriodDurationUs(previousPlaybackInfo);
            } else {
                positionUs = previousPlaybackInfo.positionUs;
                contentPositionUs = positionUs;
            }

            MediaPeriodPosition previousPosition = previousPlaybackInfo.periodId;
            PositionInfo oldPositionInfo = new PositionInfo(previousWindowUid, previousWindowIndex, previousMediaItem, previousPeriodUid, previousPeriodIndex, TimeUtil.usToMs(positionUs), TimeUtil.usToMs(contentPositionUs), previousPosition.adGroupIndex, previousPosition.adIndexInAdGroup);

            // zzv maps a pending -1 to 0, so the new position always carries a window index.
            int currentWindowIndex = zzv();
            int currentPeriodIndex;
            Object currentPeriodUid;
            Object currentWindowUid;
            MediaItem currentMediaItem;
            if (!this.playbackInfo.timeline.isEmpty()) {
                PlaybackInfo currentPlaybackInfo = this.playbackInfo;
                currentPeriodUid = currentPlaybackInfo.periodId.uid;
                currentPlaybackInfo.timeline.getPeriodByUid(currentPeriodUid, this.period);
                currentPeriodIndex = this.playbackInfo.timeline.getIndexOfPeriod(currentPeriodUid);
                currentWindowUid = this.playbackInfo.timeline.getWindow(currentWindowIndex, (Window) this.a, 0L).uid;
                currentMediaItem = ((Window) this.a).mediaItem;
            } else {
                currentWindowUid = null;
                currentMediaItem = null;
                currentPeriodUid = null;
                currentPeriodIndex = -1;
            }

            long positionMs = TimeUtil.usToMs(discontinuityPositionUs);
            // During an ad the content position comes from the requested content position;
            // otherwise it equals the position.
            long contentPositionMs = this.playbackInfo.periodId.isAd() ? TimeUtil.usToMs(getPeriodDurationUs(this.playbackInfo)) : positionMs;
            MediaPeriodPosition currentPosition = this.playbackInfo.periodId;
            PositionInfo newPositionInfo = new PositionInfo(currentWindowUid, currentWindowIndex, currentMediaItem, currentPeriodUid, currentPeriodIndex, positionMs, contentPositionMs, currentPosition.adGroupIndex, currentPosition.adIndexInAdGroup);
            this.listeners.queueEvent(11, new com.google.android.gms.internal.ads.ux(transitionReason, oldPositionInfo, newPositionInfo));
        }

        if (mediaItemTransitionChanged) {
            this.listeners.queueEvent(1, new com.google.android.gms.internal.ads.t2_2(mediaItem, mediaItemTransitionReason));
        }

        // Reference comparison; a new non-null error queues event 10 twice, with variants 0 and 1.
        if (previousPlaybackInfo.playbackError != updatedPlaybackInfo.playbackError) {
            this.listeners.queueEvent(10, new PlaybackInfoEvent(updatedPlaybackInfo, 0));
            if (updatedPlaybackInfo.playbackError != null) {
                this.listeners.queueEvent(10, new PlaybackInfoEvent(updatedPlaybackInfo, 1));
            }
        }

        com.google.android.gms.internal.ads.ax previousTrackSelectorResult = previousPlaybackInfo.trackSelectorResult;
        com.google.android.gms.internal.ads.ax updatedTrackSelectorResult = updatedPlaybackInfo.trackSelectorResult;
        // Reference comparison; trackSelector.a receives the new result before event 2 is queued.
        if (previousTrackSelectorResult != updatedTrackSelectorResult) {
            this.trackSelector.a(updatedTrackSelectorResult.c);
            TrackSelectionArray trackSelections = new TrackSelectionArray(updatedPlaybackInfo.trackSelectorResult.d, null);
            this.listeners.queueEvent(2, new com.google.android.gms.internal.ads.sh(updatedPlaybackInfo, trackSelections));
        }

        if (mediaMetadataChanged) {
            final MediaMetadata finalMediaMetadata = this.mediaMetadata;
            this.listeners.queueEvent(14, new com.google.android.gms.internal.ads.pb_2(finalMediaMetadata));
        }

        if (previousPlaybackInfo.isLoading != updatedPlaybackInfo.isLoading) {
            this.listeners.queueEvent(3, new PlaybackInfoEvent(updatedPlaybackInfo, 2));
        }

        // Event -1 is queued for a change in either field, in addition to events 4 and 5.
        if (previousPlaybackInfo.playbackState != updatedPlaybackInfo.playbackState || previousPlaybackInfo.playWhenReady != updatedPlaybackInfo.playWhenReady) {
            this.listeners.queueEvent(-1, new PlaybackInfoEvent(updatedPlaybackInfo, 3));
        }

        if (previousPlaybackInfo.playbackState != updatedPlaybackInfo.playbackState) {
            this.listeners.queueEvent(4, new PlaybackInfoEvent(updatedPlaybackInfo, 4));
        }

        if (previousPlaybackInfo.playWhenReady != updatedPlaybackInfo.playWhenReady) {
            this.listeners.queueEvent(5, new PlaybackInfoReasonEvent(updatedPlaybackInfo, positionDiscontinuityReason, 0));
        }

        if (previousPlaybackInfo.playbackSuppressionReason != updatedPlaybackInfo.playbackSuppressionReason) {
            this.listeners.queueEvent(6, new PlaybackInfoEvent(updatedPlaybackInfo, 5));
        }

        if (isPlaying(previousPlaybackInfo) != isPlaying(updatedPlaybackInfo)) {
            this.listeners.queueEvent(7, new PlaybackInfoEvent(updatedPlaybackInfo, 6));
        }

        if (!previousPlaybackInfo.playbackParameters.equals(updatedPlaybackInfo.playbackParameters)) {
            this.listeners.queueEvent(12, new PlaybackInfoEvent(updatedPlaybackInfo, 7));
        }

        if (mediaItemTransitioned) {
            this.listeners.queueEvent(-1, Listener::onSeekProcessed);
        }

        // Every conditional command below also requires zzA() to be false, so none is added while
        // an ad plays.
        final PlayerCommands previousAvailableCommands = this.permanentAvailableCommands;
        final PlayerCommands newAvailableCommands = this.availableCommands;
        CommandsBuilder commandsBuilder = new CommandsBuilder();
        commandsBuilder.addAll(newAvailableCommands);

        commandsBuilder.addIf(3, !this.zzA());
        commandsBuilder.addIf(4, this.k() && !this.zzA());
        commandsBuilder.addIf(5, this.b() && !this.zzA());
        commandsBuilder.addIf(6, !this.playbackInfo.timeline.isEmpty() && (this.b() || !this.i() || this.k()) && !this.zzA());
        commandsBuilder.addIf(7, this.e() && !this.zzA());
        boolean canSeekToNext;
        // Command 8 also needs a non-empty timeline and either e() or i() with a dynamic current
        // window.
        if (!this.playbackInfo.timeline.isEmpty()
                && (this.e() || this.i() && !this.playbackInfo.timeline.isEmpty()
                        && this.playbackInfo.timeline.getWindow(this.zzv(), (Window) this.a, 0L).isDynamic)) {
            canSeekToNext = !this.zzA();
        } else {
            canSeekToNext = false;
        }

        commandsBuilder.addIf(8, canSeekToNext);
        commandsBuilder.addIf(9, !this.zzA());
        commandsBuilder.addIf(10, this.k() && !this.zzA());
        commandsBuilder.addIf(11, this.k() && !this.zzA());
        this.permanentAvailableCommands = commandsBuilder.build();
        // Event 13 is queued only when the rebuilt set differs from the one before this update.
        if (!this.permanentAvailableCommands.equals(previousAvailableCommands)) {
            this.listeners.queueEvent(13, new PlayerCallback(this, 1));
        }

        // Queued events are delivered here; the offload callbacks below go straight to
        // playerListeners after this batch.
        this.listeners.flushEvents();

        if (previousPlaybackInfo.offloadSchedulingEnabled != updatedPlaybackInfo.offloadSchedulingEnabled) {
            for (AudioListener listener : this.playerListeners) {
                listener.onVolumeChanged(updatedPlaybackInfo.offloadSchedulingEnabled);
            }
        }

        if (previousPlaybackInfo.sleepingForOffload != updatedPlaybackInfo.sleepingForOffload) {
            for (AudioListener listener : this.playerListeners) {
                listener.onSkipSilenceEnabledChanged(updatedPlaybackInfo.sleepingForOffload);
            }
        }

    }

    public final PlaybackInfo maskPlaybackInfo(PlaybackInfo playbackInfo, Timeline timeline, Pair<Object, Long> periodPositionUs) {
        // periodPositionUs may be null only when the timeline is empty, matching what
        // resolveSeekPosition returns.
        com.google.android.gms.internal.ads.jr.e(timeline.isEmpty() || periodPositionUs != null);
        Timeline previousTimeline = playbackInfo.timeline;
        playbackInfo = playbackInfo.copyWithTimeline(timeline);
        // Empty timeline: placeholder period at the pending seek position, with nothing buffered
        // and empty tracks and metadata.
        if (timeline.isEmpty()) {
            MediaPeriodId periodId = PlaybackInfo.PLACEHOLDER_MEDIA_PERIOD_ID;
            long positionUs = TimeUtil.msToUs(this.pendingSeekUs);
            TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
            com.google.android.gms.internal.ads.ax emptyTrackSelectorResult = this.trackSelectorResult;
            UnmodifiableListIterator<Object> emptyIterator = zzfoj.q;
            PlaybackInfo newPlayerInfo = playbackInfo.copyWithNewPosition(periodId, positionUs, positionUs, positionUs, 0L, trackGroups, emptyTrackSelectorResult, (List) zzfpx.t).copyWithLoadingMediaPeriodId(periodId);
            // Buffered position equal to position means nothing counts as buffered.
            newPlayerInfo.bufferedPositionUs = newPlayerInfo.positionUs;
            return newPlayerInfo;
        }
        Object newPeriodUid = playbackInfo.periodId.uid;
        int sdkInt = Values.sdkInt;
        boolean periodPositionChanged = !newPeriodUid.equals(periodPositionUs.first);
        MediaPeriodId newPeriodId = periodPositionChanged ? new MediaPeriodId(periodPositionUs.first) : playbackInfo.periodId;
        long newContentPositionUs = periodPositionUs.second.longValue();
        // zzD gives milliseconds, converted back to microseconds; during an ad it is the content
        // position, not the ad position.
        long oldContentPositionUs = TimeUtil.msToUs(zzD());
        if (!previousTimeline.isEmpty()) {
            previousTimeline.getPeriodByUid(newPeriodUid, this.period);
        }

        // Three cases: same period and same position keeps the position; same period moving
        // forward shrinks the buffer; a period change or backward move discards the buffer.
        if (!periodPositionChanged && newContentPositionUs >= oldContentPositionUs) {
            if (newContentPositionUs == oldContentPositionUs) {
                int loadingPeriodIndex = timeline.getIndexOfPeriod(playbackInfo.loadingMediaPeriodId.uid);
                // The buffered position is pushed to the end of the period or ad only when the
                // loading period is missing or sits in another window.
                if (loadingPeriodIndex == -1 || timeline.getPeriod(loadingPeriodIndex, this.period, false).windowIndex != timeline.getPeriodByUid(newPeriodId.uid, this.period).windowIndex) {
                    timeline.getPeriodByUid(newPeriodId.uid, this.period);
                    long maskedBufferedPositionUs;
                    if (newPeriodId.isAd()) {
                        maskedBufferedPositionUs = this.period.getAdDurationUs(newPeriodId.adGroupIndex, newPeriodId.adIndexInAdGroup);
                    } else {
                        maskedBufferedPositionUs = this.period.durationUs;
                    }

                    playbackInfo = playbackInfo.copyWithNewPosition(newPeriodId, playbackInfo.positionUs, playbackInfo.positionUs, playbackInfo.discontinuityStartPositionUs, maskedBufferedPositionUs - playbackInfo.positionUs, playbackInfo.trackGroups, playbackInfo.trackSelectorResult, playbackInfo.staticMetadata).copyWithLoadingMediaPeriodId(newPeriodId);
                    playbackInfo.bufferedPositionUs = maskedBufferedPositionUs;
                }
            } else {
                com.google.android.gms.internal.ads.jr.r(!newPeriodId.isAd());
                // Remaining buffered duration after moving forward, clamped at 0. Example:
                // 5,000,000 us buffered and a 2,000,000 us move leaves 3,000,000 us; a 7,000,000
                // us move leaves 0.
                long contentPositionChangeUs = Math.max(0L, playbackInfo.totalBufferedDurationUs - (newContentPositionUs - oldContentPositionUs));
                long previousBufferedPositionUs = playbackInfo.bufferedPositionUs;
                // When the loading period is the playing period, buffered position is the new
                // position plus the remaining buffer; otherwise the previous buffered position is
                // kept.
                long newPlayingPositionUs = playbackInfo.loadingMediaPeriodId.equals(playbackInfo.periodId) ? newContentPositionUs + contentPositionChangeUs : previousBufferedPositionUs;
                playbackInfo = playbackInfo.copyWithNewPosition(newPeriodId, newContentPositionUs, newContentPositionUs, newContentPositionUs, contentPositionChangeUs, playbackInfo.trackGroups, playbackInfo.trackSelectorResult, playbackInfo.staticMetadata);
                playbackInfo.bufferedPositionUs = newPlayingPositionUs;
            }
        } else {
            // Tracks, track selection and static metadata are reset only when the period changes;
            // a backward move in the same period keeps them.
            com.google.android.gms.internal.ads.jr.r(!newPeriodId.isAd());
            TrackGroupArray trackGroups = periodPositionChanged ? TrackGroupArray.EMPTY : playbackInfo.trackGroups;
            com.google.android.gms.internal.ads.ax newTrackSelectorResult = periodPositionChanged ? this.trackSelectorResult : playbackInfo.trackSelectorResult;
            List staticMetadata;
            if (periodPositionChanged) {
                UnmodifiableListIterator<Object> emptyIterator = zzfoj.q;
                staticMetadata = zzfpx.t;
            } else {
                staticMetadata = playbackInfo.staticMetadata;
            }

            playbackInfo = playbackInfo.copyWithNewPosition(newPeriodId, newContentPositionUs, newContentPositionUs, newContentPositionUs, 0L, trackGroups, newTrackSelectorResult, staticMetadata).copyWithLoadingMediaPeriodId(newPeriodId);
            // Buffered position equals the new position, so nothing is buffered after this mask.
            playbackInfo.bufferedPositionUs = newContentPositionUs;
        }
        return playbackInfo;
    }

    public final Pair<Object, Long> resolveSeekPosition(Timeline timeline, int windowIndex, long windowPositionUs) {
        // Empty timeline: the target is stored as pending, an unset position becomes 0, and null
        // tells maskPlaybackInfo there is no period position.
        if (timeline.isEmpty()) {
            this.pendingWindowIndex = windowIndex;
            this.pendingSeekUs = windowPositionUs == -9223372036854775807L ? 0L : windowPositionUs;
            return null;
        }
        // An index of -1 or past the last window falls back to the first window at position 0.
        if (windowIndex == -1 || windowIndex >= timeline.getWindowCount()) {
            windowIndex = timeline.getFirstWindowIndex(false);
            Objects.requireNonNull(timeline.getWindow(windowIndex, (Window) this.a, 0L));
            windowPositionUs = TimeUtil.usToMs(0L);
        }

        // windowPositionUs is milliseconds here and is converted for getPeriodPosition.
        return timeline.getPeriodPosition((Window) this.a, this.period, windowIndex, TimeUtil.msToUs(windowPositionUs));
    }

    /**
     * Returns positionUs unchanged; its only effect is loading this.period.
     */
    public final long maskPeriodPosition(Timeline timeline, MediaPeriodId mediaPeriodId, long positionUs) {
        timeline.getPeriodByUid(mediaPeriodId.uid, this.period);
        return positionUs;
    }

    public final void seekTo(int windowIndex, long positionMs) {

        Timeline timeline = playbackInfo.timeline;
        // Any non-negative index is accepted while the timeline is empty; otherwise it must be
        // below the window count, or zzafx is thrown.
        if (windowIndex >= 0 && (timeline.isEmpty() || windowIndex < timeline.getWindowCount())) {
            ++this.operationCounter;
            // During an ad the seek is dropped, but one pending operation ack is still posted to
            // the application handler to match the counter increment above.
            if (this.zzA()) {
                Log.w("ExoPlayerImpl", "seekTo ignored because an ad is playing");
                PlayerWrapper update = new PlayerWrapper(playbackInfo);
                update.incrementPendingOperationAcks(1);
                ExoPlayerImpl player = ((PlayerCallback) this.playbackInfoUpdateListener).player;
                HandlerWrapper handler = player.applicationHandler;
                PlaybackInfoUpdateRunnable runnable = new PlaybackInfoUpdateRunnable(player, update);
                ((SystemHandlerWrapper) handler).handler.post(runnable);
            } else {
                // State 1 is kept; any other state becomes 2 while the seek is pending.
                int state = this.playbackInfo.playbackState != 1 ? 2 : 1;
                int previousWindowIndex = this.zzv();
                // resolveSeekPosition runs before the message is sent and updates the pending
                // fields when the timeline is empty.
                PlaybackInfo playbackInfo2 = this.maskPlaybackInfo(this.playbackInfo.copyWithPlaybackState(state), timeline, this.resolveSeekPosition(timeline, windowIndex, positionMs));
                long positionUs = TimeUtil.msToUs(positionMs);
                HandlerWrapper internalHandler = this.internalPlayer.w;
                // The internal player gets the requested window index and position, not the
                // resolved period position.
                SeekPosition seekPosition = new SeekPosition(timeline, windowIndex, positionUs);
                ((SystemHandlerWrapper) internalHandler).obtainMessage(3, seekPosition).sendToTarget();
                // The masked state is published at once, with mediaItemTransitioned and
                // playWhenReadyChanged set and transitionReason 1.
                this.updatePlaybackInfo(playbackInfo2, 0, 1, true, true, 1, this.getCurrentPositionUs(playbackInfo2), previousWindowIndex);
            }
        } else {
            throw new zzafx(timeline, windowIndex, positionMs);
        }
    }

    /**
     * Keeps the position, clears the buffer, sets state 1 and attaches the error when given,
     * before sending message 6.
     */
    public final void stop(boolean reset, zzaeg error) {
        PlaybackInfo current = this.playbackInfo;
        PlaybackInfo pb = current.copyWithLoadingMediaPeriodId(current.periodId);
        pb.bufferedPositionUs = pb.positionUs;
        pb.totalBufferedDurationUs = 0L;
        pb = pb.copyWithPlaybackState(1);
        if (error != null) {
            pb = pb.copyWithPlaybackError(error);
        }

        this.operationCounter++;
        ((SystemHandlerWrapper) this.internalPlayer.w).obtainEmptyMessage(6).sendToTarget();
        this.updatePlaybackInfo(pb, 0, 1, false, pb.timeline.isEmpty() && !this.playbackInfo.timeline.isEmpty(), 4, this.getCurrentPositionUs(pb), -1);
    }

    public final com.google.android.gms.internal.ads.r0_2 createPlayerMessage(com.google.android.gms.internal.ads.q0_2 target) {
        return new com.google.android.gms.internal.ads.r0_2(internalPlayer, target, playbackInfo.timeline, zzv(), this.clock, this.internalPlayer.y);
    }

    /**
     * During an ad this is the current ad's duration; an empty timeline gives
     * -9223372036854775807.
     */
    public final long getContentDurationMs() {
        PlaybackInfo pb;
        if (!this.zzA()) {
            Timeline timeline = this.playbackInfo.timeline;
            return timeline.isEmpty() ? -9223372036854775807L : TimeUtil.usToMs(timeline.getWindow(this.zzv(), (Window) this.a, 0L).durationUs);
        } else {
            pb = this.playbackInfo;
            MediaPeriodPosition periodId = pb.periodId;
            pb.timeline.getPeriodByUid(periodId.uid, this.period);
            return TimeUtil.usToMs(this.period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInAdGroup));
        }
    }

    @Override
    public final Timeline c() {
        return this.playbackInfo.timeline;
    }

    @Override
    public final boolean zzA() {
        return this.playbackInfo.periodId.isAd();
    }

    @Override
    public final int zzB() {
        return this.zzA() ? this.playbackInfo.periodId.adGroupIndex : -1;
    }

    @Override
    public final int zzC() {
        return this.zzA() ? this.playbackInfo.periodId.adIndexInAdGroup : -1;
    }

    /**
     * During an ad this is the requested content position in milliseconds, 0 when unset; otherwise
     * the current position.
     */
    @Override
    public final long zzD() {
        if (this.zzA()) {
            PlaybackInfo pb = this.playbackInfo;
            pb.timeline.getPeriodByUid(pb.periodId.uid, this.period);
            pb = this.playbackInfo;
            if (pb.requestedContentPositionUs == -9223372036854775807L) {
                Objects.requireNonNull(pb.timeline.getWindow(this.zzv(), (Window) this.a, 0L));
                return TimeUtil.usToMs(0L);
            } else {
                return TimeUtil.usToMs(0L) + TimeUtil.usToMs(this.playbackInfo.requestedContentPositionUs);
            }
        } else {
            return this.zzx();
        }
    }

    @Override
    public final int zzu() {
        // An empty timeline reports period index 0.
        return this.playbackInfo.timeline.isEmpty() ? 0 : this.playbackInfo.timeline.getIndexOfPeriod(this.playbackInfo.periodId.uid);
    }

    @Override
    public final int zzv() {
        int windowIndex = this.getCurrentPeriodWindowIndex();
        return windowIndex == -1 ? 0 : windowIndex;
    }

    @Override
    public final long zzx() {
        return TimeUtil.usToMs(getCurrentPositionUs(this.playbackInfo));
    }

    @Override
    public final long zzz() {
        return TimeUtil.usToMs(this.playbackInfo.totalBufferedDurationUs);
    }
}
