/*
 * Loops on whichever thread runs it, invoking target.invokeSubscriber for each PendingPost until
 * the queue yields none, then clears running.
 */
package app.poster;

import java.util.logging.Level;

/**
 * Hands queued posts to its target one by one.
 */
public final class BackgroundPoster implements Runnable {
	public final EventBus target;
	public volatile boolean running;
	public final androidx.appcompat.widget.m_2 queue;

	@Override
	public final void run() {
		try {
			while (true) {
				PendingPost pendingPost = this.queue.i();
				if (pendingPost == null) {
					// An empty result from i() is rechecked with h() while holding this object's
					// lock, and running is cleared inside that same lock.
					synchronized (this) {
						pendingPost = this.queue.h();
						if (pendingPost == null) {
							this.running = false;
							return;
						}
					}
				}
				this.target.invokeSubscriber(pendingPost);
			}
		} catch (InterruptedException e) {
			target.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
		} finally {
			// Runs on every exit, including an interrupt or an exception from a subscriber, so
			// running never stays set.
			this.running = false;
		}
	}


	public BackgroundPoster(EventBus target) {
		this.target = target;
		this.queue = new androidx.appcompat.widget.m_2();
	}
}
