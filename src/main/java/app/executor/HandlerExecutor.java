/*
 * Executor that sends each runnable to one of three targets, chosen by kind. Kind 0 posts to the
 * handler of a ConfigBuilder, and kind 1 enqueues on the task queue of the service in a
 * ServiceHolder. Any other kind posts through an ObjectType, and a target that does not match its
 * kind makes the cast throw ClassCastException.
 */
package app.executor;

import app.config.ConfigBuilder;
import app.os.ObjectType;

import app.upload.TaskQueue;
import app.upload.AppService;
import app.upload.ServiceHolder;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
	public final int kind;
	public final Object target;
	public HandlerExecutor(Object target,int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void execute(Runnable runnable) {
		switch (this.kind) {
			case 0:
			    ((Handler)((ConfigBuilder)this.target).handler).post(runnable);
			break;
			case 1:
				AppService service = ((AppService)((ServiceHolder)this.target).service);
				TaskQueue taskQueue = service.taskQueue;
				AppService.checkInitialized(taskQueue);
				taskQueue.enqueue(runnable);
			break;
			default:
				((ObjectType)this.target).post(runnable);
				break;
		}
	}
}
