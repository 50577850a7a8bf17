/*
 * Dispatches Handler messages by a mode fixed at construction, and each mode casts target to the
 * object it serves. Mode 0 drains queued broadcasts to registered receivers, and modes 1 and 4
 * feed input buffers and parameters to a codec, then recycle the buffer holders into shared pools.
 * Mode 2 launches session updates, and mode 3 passes a bound service reply to a client and
 * unbinds. Any other mode handles dialog button clicks and dismissals. The target's type must
 * match the mode, or the cast throws ClassCastException.
 */
package app.messaging

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.codec.CodecWrapper
import app.codec.PendingBuffer
import app.crash.CrashGuard
import app.session.SessionUpdate
import app.upload.PendingBroadcast
import com.facebook.login.l_2
import com.google.android.gms.internal.ads.Rs
import com.google.android.gms.internal.ads.tF
import com.google.android.gms.internal.ads.uF
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventHandler : Handler {
    /**
     * Chooses the branch in handleMessage; the no-argument constructor uses 5, which falls to the
     * dialog branch.
     */
    private val type: Int
    private var target: Any? = null

    constructor() : super() {
        this.type = 5
    }

    /**
     * Bound to the main looper, so session updates are logged and launched from the main thread.
     */
    constructor(backgroundDispatcher: CoroutineContext) : super(Looper.getMainLooper()) {
        this.type = 2
        this.target = backgroundDispatcher
    }

    constructor(callback: l_2) : super() {
        this.type = 3
        this.target = callback
    }

    /**
     * Only this constructor can pick modes 0, 1 and 4, and the caller must pass a target of the
     * matching type.
     */
    constructor(target: Any?, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.target = target
    }

    override fun handleMessage(msg: Message) {
        when (type) {
            0 -> {
                if (msg.what == 1) {
                    val broadcastManager = target as PendingBroadcasts
                    // Drains the pending queue until it is empty, then returns.
                    while (true) {
                        val nBroadcasts: Int
                        val broadcasts: Array<PendingBroadcast>

                        // The queue is copied and cleared under the lock, and receivers run after
                        // the lock is released, so a receiver that enqueues more broadcasts is
                        // served by the next loop pass.
                        synchronized(broadcastManager.lock) {
                            nBroadcasts = broadcastManager.pending.size
                            if (nBroadcasts <= 0) {
                                // This return leaves handleMessage itself, so super.handleMessage
                                // below runs only for what values other than 1.
                                return
                            }

                            broadcasts = broadcastManager.pending.toTypedArray()
                            broadcastManager.pending.clear()
                        }

                        for (i in 0 until nBroadcasts) {
                            val br = broadcasts[i]
                            for (j in 0 until br.receivers!!.size) {
                                val rec = br.receivers!!.get(j) as ReceiverEntry
                                // Checked per delivery, so a receiver unregistered after the
                                // broadcast was queued is skipped.
                                if (!rec.unregistered) {
                                    rec.receiver!!.onReceive(broadcastManager.context, br.intent)
                                }
                            }
                        }
                    }
                }

                super.handleMessage(msg)
            }
            1 -> {
                val self = target as CodecWrapper
                var parcel: PendingBuffer? = null

                when (msg.what!!) {
                    1 -> {
                        parcel = msg.obj as PendingBuffer
                        try {
                            self.codec!!.queueInputBuffer(parcel.index, 0, parcel.size, parcel.presentationTimeUs, parcel.flags)
                        } catch (e: RuntimeException) {
                            // Records only the first error: the loop ends when the CAS succeeds or
                            // when another thread has already stored an error, which stays in
                            // place.
                            while (!self.error.compareAndSet(null, e) && self.error.get() == null) {
                                continue
                            }
                        }

                    }
                    2 -> {
                        parcel = msg.obj as PendingBuffer
                        val index = parcel.index
                        val cryptoInfo = parcel.cryptoInfo
                        val presentationTimeUs = parcel.presentationTimeUs
                        val flags = parcel.flags
                        try {
                            // CodecWrapper.lock is reached through the class, so secure queueing
                            // is serialized across every wrapper.
                            synchronized(CodecWrapper.lock) {
                                self.codec!!.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
                            }
                        } catch (th: RuntimeException) {
                            while (!self.error.compareAndSet(null, th) && self.error.get() == null) {
                                continue
                            }
                        }
                    }
                    3 -> {
                        self.listener.i()
                    }
                    4 -> {
                        val params = msg.obj as Bundle?
                        try {
                            self.codec!!.setParameters(params)
                        } catch (e: RuntimeException) {

                            while (!self.error.compareAndSet(null, e) && self.error.get() == null) {
                                continue
                            }
                        }
                    }
                    else -> {

                        // An unknown code, say 7, is recorded as IllegalStateException("7").
                        val exception = IllegalStateException(Integer.toString(msg.what!!))
                        while (!self.error.compareAndSet(null, exception) && self.error.get() == null) {
                            continue
                        }
                    }
                }
                // Set only for codes 1 and 2, whose PendingBuffer goes back to the shared pool for
                // reuse, guarded by the pool itself.
                if (parcel != null) {
                    val pool = CodecWrapper.pool
                    synchronized(pool) {
                        pool.add(parcel)
                    }
                }
            }
            2 -> {
                if (msg.what == 3) {
                    // Stays empty when the message has no data or the key is missing.
                    var updateExtra = ""
                    msg.data?.getString("SessionUpdateExtra")?.let { nonNullUpdateExtra ->
                        updateExtra = nonNullUpdateExtra
                    }
                    Log.d("SessionLifecycleClient", "Session update received: $updateExtra")

                    // The update runs as a coroutine in a new scope on the context given at
                    // construction.
                    CoroutineScope(target as CoroutineContext).launch(block = SessionUpdate(updateExtra))
                } else {
                    Log.w("SessionLifecycleClient", "Received unexpected event from the SessionLifecycleService: $msg")
                    super.handleMessage(msg)
                }
            }
            3 -> {
                // Once CrashGuard reports this handler as crashing, messages are dropped; any
                // Throwable below is recorded there instead of propagating.
                if(CrashGuard.isCrashing(this)) return
                try {
                    val client = target as l_2

                    // Only replies whose code matches the client's g are handled; others are
                    // ignored.
                    if (msg.what == client.g) {
                        val data = msg.getData()
                        // A reply carrying an error type is passed on as null; otherwise the full
                        // data bundle is passed on.
                        if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                            client.a(null)
                        } else {
                            client.a(data)
                        }
                        try {
                            client.a.unbindService(client)
                        } catch (ignored: IllegalArgumentException) {
                            // Failing to unbind is ignored.
                        }

                    }
                } catch (e: Throwable) {
                    CrashGuard.recordCrash(this, e)
                }
            }
            4 -> {
                val codecQueue = target as uF

                // Stays null for codes 3, 4 and unknown, so only queued buffers are returned to
                // uF.g.
                var buffer: tF? = null
                var params: Bundle?
                when (msg.what!!) {
                    1 -> {
                        buffer = msg.obj as tF
                        try {
                            // Failures are handed to Rs.k with codecQueue.d instead of
                            // propagating.
                            codecQueue.a.queueInputBuffer(buffer.a, 0, buffer.b, buffer.d, buffer.e)
                        } catch (e: RuntimeException) {
                            Rs.k(codecQueue.d, e)
                        }

                    }
                    2 -> {
                        buffer = msg.obj as tF
                        val index = buffer.a
                        val cryptoInfo = buffer.c
                        val presentationTimeUs = buffer.d
                        val flags = buffer.e
                        try {
                            // Secure queueing is serialized on uF.h.
                            synchronized(uF.h) {
                                codecQueue.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
                            }
                        } catch (e: RuntimeException) {
                            Rs.k(codecQueue.d, e)
                        }

                    }
                    3 -> {
                        codecQueue.e.c()
                    }
                    4 -> {
                        params = msg.obj as Bundle?
                        try {
                            codecQueue.a.setParameters(params)
                        } catch (e: RuntimeException) {
                            Rs.k(codecQueue.d, e)
                        }

                    }
                    else -> Rs.k(codecQueue.d, IllegalStateException(Integer.toString(msg.what!!)))
                }

                // The holder goes back to uF.g under its lock; both returns end handling the same
                // way.
                if (buffer != null) {
                    val arrayDeque = uF.g
                    synchronized(arrayDeque) { arrayDeque.add(buffer) }
                    return
                }

                return
            }
            else -> run {
                // Codes -1, -2 and -3 are the dialog button codes (positive, negative, neutral)
                // and are forwarded with the dialog from the weak reference, which may be null
                // once the dialog is collected; code 1 dismisses the dialog in msg.obj, and other
                // codes are ignored.
                when (msg.what) {
                    -1, -2, -3 -> (msg.obj as DialogInterface.OnClickListener)
                        .onClick((target as WeakReference<DialogInterface>).get(), msg.what)
                    1 -> (msg.obj as DialogInterface).dismiss()
                }
            }
        }
    }
}
