package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.baidu.net.HttpCallBack;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs HttpTasks on background threads. The body is read there (gzip is undone by the client),
 * and onStart, onResponse and onFailure reach the task's callback on the main thread; only a
 * request that gets no answer is a failure (NET_EXCEPTION).
 */
public class RequestQueue {

	static final String USER_AGENT = "bdvideo_android_phone";

	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final CloseableHttpClient client;
	private final Map<HttpTask, Run> runs = new WeakHashMap<HttpTask, Run>();

	RequestQueue() {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(15000)
				.setSocketTimeout(20000).build();
		// Plain sockets only: the TLS factory of the client clashes with the platform's old copy of
		// org.apache.http, and the API servers are reached over http.
		PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory> create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		connections.setMaxTotal(10);
		connections.setDefaultMaxPerRoute(5);
		client = HttpClients.custom().setUserAgent(USER_AGENT).setConnectionManager(connections)
				.setDefaultRequestConfig(config).build();
	}

	/**
	 * Whether the task may be queued.
	 */
	public static boolean isRunnable(HttpTask task) {
		return task != null;
	}

	/**
	 * Builds the task's request and queues it; a task without a request is reported as failed.
	 */
	public boolean add(HttpTask task) {
		if (task == null) {
			return false;
		}
		cancel(task);
		Run run = new Run(task);
		synchronized (runs) {
			runs.put(task, run);
		}
		task.setFinished(false);
		run.request = task.createRequest();
		if (run.request == null) {
			run.deliver(null, new IOException("no request"));
			return false;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			run.begin();
		} else {
			mainHandler.post(new StartRunnable(run));
		}
		return true;
	}

	/**
	 * Stops a queued or running task; its callback hears nothing more from that run.
	 */
	public void cancel(HttpTask task) {
		Run run;
		synchronized (runs) {
			run = runs.remove(task);
		}
		if (run != null) {
			run.cancelled = true;
			if (run.request != null) {
				run.request.abort();
			}
			task.setLoading(false);
		}
	}

	final class Run implements Runnable {
		final HttpTask task;
		HttpUriRequest request;
		volatile boolean cancelled = false;

		Run(HttpTask task) {
			this.task = task;
		}

		void begin() {
			if (cancelled) {
				return;
			}
			HttpCallBack cb = task.getListener();
			if (cb != null) {
				cb.onStart();
			}
			task.setLoading(true);
			executor.execute(this);
		}

		@Override
		public void run() {
			if (cancelled) {
				return;
			}
			CloseableHttpResponse response = null;
			try {
				// Whatever its status, the server's answer goes to the task's parseResponse.
				response = client.execute(request);
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					response.setEntity(new BufferedHttpEntity(entity));
				}
				deliver(response, null);
			} catch (Exception e) {
				deliver(null, e);
			} finally {
				if (response != null) {
					try {
						response.close();
					} catch (IOException e) {
						// body already buffered
					}
				}
			}
		}

		void deliver(HttpResponse response, Exception error) {
			mainHandler.post(new DeliverRunnable(this, response, error));
		}

		void finish(HttpResponse response, Exception error) {
			synchronized (runs) {
				if (cancelled || runs.get(task) != this) {
					return;
				}
				runs.remove(task);
			}
			task.setFinished(true);
			HttpCallBack cb = task.getListener();
			if (cb != null && response != null) {
				cb.onResponse(task, response);
			} else if (cb != null) {
				cb.onFailure(task, EXCEPTION_TYPE.NET_EXCEPTION, error);
			}
			task.setLoading(false);
		}
	}

	static final class StartRunnable implements Runnable {
		private final Run run;

		StartRunnable(Run run) {
			this.run = run;
		}

		@Override
		public void run() {
			run.begin();
		}
	}

	static final class DeliverRunnable implements Runnable {
		private final Run run;
		private final HttpResponse response;
		private final Exception error;

		DeliverRunnable(Run run, HttpResponse response, Exception error) {
			this.run = run;
			this.response = response;
			this.error = error;
		}

		@Override
		public void run() {
			run.finish(response, error);
		}
	}
}
