/*
 * Drives the shared session state from activity lifecycle callbacks. Resumed activities are
 * recorded by hash code and removed when stopped, and once none remain the session is marked not
 * started. On resume the activity becomes Z1.f, and the tracker replays the pending and queued
 * messages and sets the session as resumed and possibly active. It then navigates through
 * AdNavigator unless the context's scheduler is still running. Start and create only switch
 * started and active on.
 */
package ads.engine;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.gms.internal.measurement.Z1;

import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks
{
    /**
     * Holds the hash codes of resumed, not yet stopped activities; its emptiness means no activity
     * is in the foreground.
     */
    public final HashSet activeActivityHashes;
    public final AdColonyContext session;

    public AppLifecycleTracker(AdColonyContext session)
    {
        this.session = session;
        this.activeActivityHashes = new HashSet();
    }

    @Override
    public final void onActivityStopped(Activity activity)
    {
        HashSet activityHashes = this.activeActivityHashes;
        activityHashes.remove(activity.hashCode());
        // The session changes only on the stop that empties the set, so a stop that overlaps
        // another activity's resume leaves it started.
        if (activityHashes.isEmpty())
        {
            SessionState state = this.session.sessionState;
            if (state.started)
            {
                state.started = false;
                // The changed flag records the transition; onActivityStarted sets it the same way
                // for the opposite switch.
                state.changed = true;
                state.setStarted(false);
            }
        }

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
    }

    @Override
    public final void onActivityPaused(Activity activity)
    {
        Z1.i = false;
        this.session.sessionState.setResumed(false);
    }

    @Override
    public final void onActivityResumed(Activity activity)
    {
        this.activeActivityHashes.add(activity.hashCode());
        Z1.i = true;
        Z1.f = activity;
        AdColonyContext context = this.session;
        Executor executor = (Executor) context.getScheduler().executor;

        // Z1.f was just set to this activity, so this returns early when the resumed activity is
        // an unfinished AdActivity during an active ad, skipping all the steps below.
        if (Z1.f != null && context.sessionState.adActive && Z1.f instanceof AdActivity && !((AdActivity) (Z1.f)).finished)
        {
            return;
        }

        Z1.f = activity;
        if (context.pendingMessage != null)
        {
            // A null origin differs from "" and runs, while an empty origin is dropped unrun; in
            // both cases the pending message is cleared.
            if (!Objects.equals(context.pendingMessage.params.getString("m_origin"), ""))
            {
                AdMessage message = context.pendingMessage;
                message.getAction(message.params).run();
            }
            context.pendingMessage = null;
        }

        context.inAdStarting = false;
        context.sessionState.interrupted = false;
        // Only a context that asks to restart on resume reactivates an inactive session here.
        if (context.restartOnResume && !context.sessionState.active)
        {
            context.sessionState.setActive(true);
        }

        context.sessionState.setResumed(true);
        B1_2 messageQueue = context.messageQueue;
        AdMessage queued = (AdMessage) messageQueue.c;
        if (queued != null)
        {
            // The held message is passed to the queue's a method once, then cleared so a later
            // resume does not resend it.
            messageQueue.a(queued);
            messageQueue.c = null;
        }
        if (executor != null)
        {
            ExecutorService executorService = (ScheduledExecutorService) executor.scheduler;
            // A live scheduler means work is still running, so navigation is skipped; it runs when
            // there is no executor or its scheduler is null, shut down or terminated.
            if (executorService != null && !executorService.isShutdown() && !executorService.isTerminated())
            {
                return;
            }
        }
        AdNavigator.navigate(activity, Z1.j().r);
    }

    @Override
    public final void onActivityDestroyed(Activity activity)
    {
    }

    @Override
    public final void onActivityStarted(Activity activity)
    {
        AdColonyContext context = this.session;
        // Only the switch from stopped to started marks the state as changed.
        if (!context.sessionState.started)
        {
            context.sessionState.started = true;
            context.sessionState.changed = true;
        }

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle)
    {
        AdColonyContext context = this.session;
        // Creating any activity reactivates an inactive session and makes that activity current.
        if (context.sessionState.active == false)
        {
            context.sessionState.setActive(true);
        }

        Z1.f = activity;
    }
}
