/*
 * Runs one deferred action on an untyped payload, choosing both the payload's cast and the action
 * by `kind` so that a single `Runnable` type can be posted to handlers and executors. Most kinds
 * forward to one method on the payload. A few carry logic: reopening a camera, diffing semantics
 * text for content capture, resetting a bandwidth meter on a network change, and creating an audio
 * session id. Kind 23 chains into kind 24 by posting a `PendingCall`, and a payload of the wrong
 * type throws `ClassCastException` when the task runs.
 */
package app.playback

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.ui.PlayerView
import audio.ReceiverRegistration
import audioout.NoisyAudioReceiver
import audioout.PlayerInternal
import audiosys.AudioServices
import camera.CameraObserver
import camera.CameraStateCallback
import camera.PendingCall
import camera.CameraController
import camera.ReopenTask
import camera.RequestProcessor
import camera.SessionOpener
import camera.SynchronizedSession
import cameracompat.CallbackDispatcher
import cameracompat.CallbackWrapper
import cameracore.CompletionTask
import cameracore.ResourceHolder
import cameracore.StatePublisher
import cameraops.PendingTask
import cameraops.ScheduledTask
import camerautil.CallbackHolder
import capture.CaptureResource
import capture.CaptureTracker
import contentcapture.ContentCaptureManager
import executors.SerialExecutor
import futures.PendingFuture
import helpers.Failures
import media.HandlerWrapper
import media.NetworkTypeMonitor
import media.Platform
import platform.SemanticsSnapshot
import player.ControlView
import player.ControlsManager
import renderer.FrameScheduler
import renderer.RendererState
import sessions.CoordinatorTask
import sessions.SessionCoordinator
import snapshot.SnapshotRequest
import tasks.TargetHolder
import text.AsciiText
import java.util.Locale

/**
 * Runnable that performs one of several deferred actions on [payload],
 * selected by [kind].
 */
public class DeferredTask(
    public val payload: Any?,
    public val kind: Int,
) : Runnable {
  /**
   * The arguments arrive in the opposite order and the third is ignored, so this builds the same
   * task as the primary constructor.
   */
  public constructor(kind: Int, payload: Any?, ignored: Any?) : this(payload, kind)

  public override fun run() {
    when (kind) {
      0 -> (payload as ViewUpdateAction).invoke()
      // Kinds 0 and 1 do the same thing; the view action posts kind 1.
      1 -> (payload as ViewUpdateAction).invoke()
      2 -> (payload as PendingTask).execute()
      3 -> (payload as ScheduledTask).execute()
      4 -> {
        val reopen = payload as ReopenTask
        // The flag is read at run time, so a reopen cancelled after posting does nothing.
        if (!reopen.cancelled) {
          val callback = reopen.callback as CameraStateCallback
          android.support.v4.media.session.a.v(null, callback.camera.state == 7)
          // Either branch passes true; only the choice between forcing the open and a plain open
          // differs.
          if (callback.shouldActiveResume()) {
            callback.camera.tryForceOpen(true)
          } else {
            callback.camera.tryOpen(true)
          }
        }
      }
      5 -> (payload as RequestProcessor).process()
      6 -> {
        @Suppress("UNCHECKED_CAST")
        for (session in payload as LinkedHashSet<SynchronizedSession>) {
          // Each session is notified with itself as the argument.
          session.notifyClosed(session)
        }
      }
      7 -> {
        val session = payload as SynchronizedSession
        session.notifyFinished(session)
      }
      8 -> SessionOpener.release(payload as SessionOpener)
      9 -> (payload as StatePublisher).publish()
      10 -> CallbackDispatcher.dispatch((payload as CallbackWrapper).callback)
      11 -> {
        val manager = payload as ContentCaptureManager
        // When disabled, the snapshots and the invalidation flag stay as they were.
        if (manager.isEnabled()) {
          val view = manager.view
          // Layout runs before the semantics tree is read, so the diff sees the current tree.
          view.measureAndLayout(true)
          manager.checkStructureChanges(view.semanticsOwner.unmergedRoot(), manager.previousRoot)
          manager.checkSubtreeChanges(view.semanticsOwner.unmergedRoot(), manager.previousRoot)
          val currentNodes = manager.currentNodes()
          val previousNodes = manager.previousNodes
          // Reports the text of nodes that are new or whose first text entry changed.
          currentNodes.forEachKey { id ->
            val previousSnapshot = previousNodes[id]
            // The id comes from `currentNodes`' own keys, so a missing value is treated as an
            // illegal state.
            val node = currentNodes[id]?.node
                ?: Failures.illegalState("no value for specified key")
            val nodeId = node.id
            val config = node.unmergedConfig
            if (previousSnapshot == null) {
              for (entry in config) {
                if (entry.key == SemanticsProperties.Text) {
                  val text = config.getOrNull(SemanticsProperties.Text)
                  // For a node with no previous snapshot, the first text is sent; a missing text
                  // becomes the string "null" through the nullable `toString`.
                  manager.sendTextChange(nodeId, (text?.firstOrNull()).toString())
                }
              }
            } else {
              for (entry in config) {
                if (entry.key == SemanticsProperties.Text) {
                  val oldText = previousSnapshot.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()
                  val newText = config.getOrNull(SemanticsProperties.Text)?.firstOrNull()
                  // Only the first text element is compared: old "A" and new "B" sends "B", while
                  // an unchanged text sends nothing.
                  if (oldText != newText) {
                    manager.sendTextChange(nodeId, newText.toString())
                  }
                }
              }
            }
          }
          // Clearing first drops nodes that have disappeared, so the next run diffs against
          // exactly this pass's nodes.
          previousNodes.clear()
          manager.currentNodes().forEach { id, adjustedNode ->
            previousNodes[id] = SemanticsSnapshot(adjustedNode.node, manager.currentNodes())
          }
          manager.previousRoot = SemanticsSnapshot(view.semanticsOwner.unmergedRoot(), manager.currentNodes())
          manager.nodesInvalidated = false
        }
      }
      12 -> (payload as ResourceHolder).release()
      13 -> {
        payload as CallbackHolder
        throw NullPointerException()
      }
      14 -> {
        val monitor = payload as NetworkTypeMonitor
        // When the listener is gone from the reference, the whole update is skipped.
        val listener = monitor.listenerRef.get()
        if (listener != null) {
          val networkType = monitor.tracker.currentNetworkType()
          val meter = listener.meter
          // Locking the meter keeps the type, sample and percentile fields consistent for other
          // code that synchronizes on it.
          synchronized(meter) {
            val previousType = meter.networkType
            // Updates happen on the first report (previous type 0) or when the meter resets on
            // change, and only if the type differs or no country code has been stored yet.
            if ((previousType == 0 || meter.resetOnNetworkTypeChange) &&
                (previousType != networkType || meter.countryCode == null)) {
              meter.networkType = networkType
              // Network types 1, 0 and 8 store the new type but skip the reset below.
              if (networkType != 1 && networkType != 0 && networkType != 8) {
                if (meter.countryCode == null) {
                  val context = meter.context
                  val sdkVersion = Platform.sdkVersion
                  val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                  val networkCountryIso = telephonyManager?.networkCountryIso
                  // An empty or absent network country ISO falls back to the default locale's
                  // country, upper-cased either way.
                  meter.countryCode =
                      if (networkCountryIso != null && !TextUtils.isEmpty(networkCountryIso)) {
                        AsciiText.toUpperCase(networkCountryIso)
                      } else {
                        AsciiText.toUpperCase(Locale.getDefault().country)
                      }
                }
                meter.bitrateEstimate = meter.initialBitrate(networkType)
                val now = meter.clock.elapsedRealtime()
                // Elapsed time is reported only while streams are active: a start at 1000 with now
                // at 1500 and streamCount 1 reports 500, and streamCount 0 reports 0.
                meter.notifyBandwidthSample(
                    if (meter.streamCount > 0) (now - meter.sampleStartTime).toInt() else 0,
                    meter.sampleBytes,
                    meter.bitrateEstimate)
                // The sample window restarts at now, and the totals and percentile state are
                // cleared so estimation starts fresh for the new network.
                meter.sampleStartTime = now
                meter.sampleBytes = 0L
                meter.totalBytes = 0L
                meter.totalElapsedTime = 0L
                val percentile = meter.percentile
                percentile.samples.clear()
                percentile.sortOrder = -1
                percentile.nextSampleIndex = 0
                percentile.totalWeight = 0
              }
            }
          }
        }
      }
      15 -> {
        val observer = payload as CameraObserver
        // The open is attempted only when the camera state equals 2.
        if (observer.camera.state == 2) {
          observer.camera.tryOpen(false)
        }
      }
      16 -> {
        val holder = payload as TargetHolder
        val camera = holder.target as CameraController
        // The opened state is reset only when the camera state equals 4.
        if (camera.state == 4) {
          camera.resetOpened()
        }
      }
      17 -> (payload as PendingFuture).cancel(true)
      18 -> (payload as ControlsManager).updateVisibility(false)
      19 -> (payload as ControlView).updateProgress()
      20 -> (payload as PlayerView).invalidate()
      21 -> {
        val registration = payload as ReceiverRegistration
        (registration.context as Context).unregisterReceiver(registration.receiver as NoisyAudioReceiver)
      }
      22 -> {
        val receiver = payload as NoisyAudioReceiver
        if (receiver.state.active) {
          receiver.callback.player.updatePlayWhenReady(3, false)
        }
      }
      23 -> {
        val player = payload as PlayerInternal
        val sdkVersion = Platform.sdkVersion
        // The id is stored in the session state before the follow-up call carrying the same id is
        // posted to the session handler.
        val sessionId: Int? = AudioServices.audioManager(player.context).generateAudioSessionId()
        val sessionState = player.sessionState
        sessionState.sessionId = sessionId
        val call = PendingCall(24, sessionState, sessionId)
        (sessionState.handler as HandlerWrapper).post(call)
      }
      24 -> {
        val coordinator = payload as SessionCoordinator
        val task = CoordinatorTask(coordinator, 1)
        (coordinator.executor as SerialExecutor).submit(task)
      }
      25 -> {
        val scheduler = payload as FrameScheduler
        // An idleTime of 300000 triggers a reset and zeroes the counter, while 299999 leaves both
        // untouched.
        if (scheduler.idleTime >= 300_000L) {
          (scheduler.owner.target as RendererState).resetPending = true
          scheduler.idleTime = 0L
        }
      }
      26 -> {
        val error = Exception("Failed to snapshot: OpenGLRenderer not ready.")
        (payload as SnapshotRequest).fail(error)
      }
      27 -> (payload as CaptureResource).close()
      28 -> {
        val tracker = payload as CaptureTracker
        // The tracker is marked closed before its release runs.
        tracker.closed = true
        tracker.release()
      }
      else -> (payload as CompletionTask).complete()
    }
  }
}
