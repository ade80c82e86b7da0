package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Development aids for debug builds: request logging on the HTTP client and strict-mode checks.
 */
public class ReleaseUtils {

	private static final String TAG = "Network";

	private ReleaseUtils() {
	}

	/**
	 * Adds an interceptor that logs each call: method and URL when it starts, then the status
	 * code and the time taken, or the failure.
	 */
	public static void attach(OkHttpClient.Builder builder) {
		builder.addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request request = chain.request();
				long start = System.nanoTime();
				Log.d(TAG, "--> " + request.method() + " " + request.url());
				try {
					Response response = chain.proceed(request);
					long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
					Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + " ms)");
					return response;
				} catch (IOException e) {
					Log.d(TAG, "<-- FAILED " + request.url() + ": " + e.getMessage());
					throw e;
				}
			}
		});
	}

	/**
	 * In a debuggable app, turns on StrictMode so that disk or network access on the main thread
	 * and leaked closeables are logged.
	 */
	public static void install(Context context) {
		if (context == null || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
			return;
		}
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads()
				.detectDiskWrites()
				.detectNetwork()
				.penaltyLog()
				.build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedClosableObjects()
				.detectLeakedSqlLiteObjects()
				.penaltyLog()
				.build());
	}
}
