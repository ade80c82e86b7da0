/*
 * Catches uncaught exceptions: it turns the stack trace into text with a "FATAL" prefix, sends it
 * through the application's logger when one exists, and then passes the crash on to the handler
 * that was the default when this object was built.
 */
package app.zenvivel;

import app.util.Constants;

import com.logentries.logger.AndroidLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONObject;

public class ViaCustomExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultUEH;
	private B2CIndiaApp application;

	public ViaCustomExceptionHandler(B2CIndiaApp application) {
		// Captured at construction, so the crash still reaches the previous handler after it has
		// been logged.
		defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		this.application = application;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		e.printStackTrace(printWriter);
		String stacktrace = result.toString();
		printWriter.close();
		stacktrace = "Exception=FATAL " + stacktrace;
		logData(stacktrace);
		defaultUEH.uncaughtException(t, e);
	}

	private synchronized void logData(String data) {

		AndroidLogger logger = application.logger;

		if (logger != null) {
			try {
				// Text that begins with the "Exception=FATAL" prefix is not a JSON object, so a
				// trace coming from uncaughtException is logged as raw text by the catch branch.
				JSONObject object = new JSONObject(data);
				object.put(Constants.VERSION, "viaApp");
				logMessage(object.toString(), logger);
			} catch (Exception e) {
				logMessage(data, logger);
			}
		}
	}

	/**
	 * Logger errors are swallowed so that a logging problem can't stop the crash from reaching the
	 * default handler.
	 */
	private void logMessage(String message, AndroidLogger logger) {
		try {
			logger.log(message);
		} catch (Exception e) {

		}
	}
}
