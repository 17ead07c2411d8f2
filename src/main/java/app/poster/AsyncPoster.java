/*
 * Each run takes one PendingPost from queue via h() and passes it to target.invokeSubscriber; a
 * null from h() throws IllegalStateException.
 */
package app.poster;

/**
 * 异步 Poster
 */
public final class AsyncPoster implements Runnable {
	public final EventBus target;
	public final androidx.appcompat.widget.m_2 queue;

	public AsyncPoster(EventBus target) {
		this.target = target;
		this.queue = new androidx.appcompat.widget.m_2();
	}

	@Override
	public final void run() {
		PendingPost pendingPost;
		pendingPost = this.queue.h();
		if (pendingPost == null) {
			throw new IllegalStateException("No pending post available");
		}
		target.invokeSubscriber(pendingPost);
	}
}
