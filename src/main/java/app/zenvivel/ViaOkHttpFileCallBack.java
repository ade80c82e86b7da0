/*
 * Writes the downloaded bytes to disk on the OkHttp callback thread and finishes on the UI thread.
 * onResponse streams the body into a file, clears the link's running task, then, if the activity
 * is still active, stops the progress dialog and hands the file, or null when the write failed, to
 * the listener. onFailure clears the task the same way, then reports to the failure listener or
 * shows the link's alert. Both paths record a timing entry from requestStartTime to the moment the
 * callback began.
 */
package app.zenvivel;

import app.common.HttpLinks;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.FileResponseParserListener;
import app.zenvivel.activity.base.ResponseFailedListener;
import app.zenvivel.util.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callback of ViaOkHttpClient.executeFileDownload: writes the response body to the file named
 * cacheType + extension in the folder path and hands that file to the listener on the main thread.
 * Failures mirror ViaOkHttpCallback: the failure listener or the link's alert.
 */
public class ViaOkHttpFileCallBack implements Callback {
    private BaseDefaultActivity activity;
    private HttpLinks.LINK link;
    private FileResponseParserListener fileResponseParserListener;
    private boolean hideprogress;
    private long requestStartTime;
    private String trackData;
    private ResponseFailedListener responseFailedListener;
    private String path;
    private String cacheType;
    private String extension;

    public ViaOkHttpFileCallBack(BaseDefaultActivity activity, HttpLinks.LINK link, FileResponseParserListener fileResponseParserListener,
                                 boolean hideprogress, long requestStartTime, String trackData, ResponseFailedListener responseFailedListener,
                                 String path, String cacheType, String extension) {
        this.activity = activity;
        this.link = link;
        this.fileResponseParserListener = fileResponseParserListener;
        this.hideprogress = hideprogress;
        this.requestStartTime = requestStartTime;
        this.trackData = trackData;
        this.responseFailedListener = responseFailedListener;
        this.path = path;
        this.cacheType = cacheType;
        this.extension = extension;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Taken first so the timing covers the network call and not the later UI work.
        long requestEndTime = System.currentTimeMillis();
        link.resetTask();
        // UI work runs only while the activity is active; the timing below is sent either way.
        if (activity != null && activity.isActive) {
            activity.runOnUiThread(() -> {
                if (!hideprogress) activity.stopProgressDialog();
                if (responseFailedListener != null) {
                    responseFailedListener.onFailedResponse(hideprogress);
                } else if (!activity.isCancelOkHttpRequest()) {
                    activity.showAlert(link);
                }
            });
        }
        Tracker.sendTiming(activity, link.name(), trackData, "failure reason: " + e.getMessage(), requestStartTime, requestEndTime);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        long requestEndTime = System.currentTimeMillis();
        File file = null;
        if (response.isSuccessful() && response.body() != null) {
            File folder = new File(path);
            // The folder is created when missing; an existing folder is left as it is.
            folder.mkdirs();
            // For cacheType "banner" and extension ".png" the file is path/banner.png, and
            // FileOutputStream replaces any earlier file of that name.
            file = new File(folder, cacheType + extension);
            // Both streams close when the loop ends or throws, which also releases the response
            // body.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // A partly written file is removed, and the listener then receives null instead of
                // a broken file.
                file.delete();
                file = null;
            }
        } else if (response.body() != null) {
            // An unsuccessful response's body is closed here because it is never read.
            response.body().close();
        }
        link.resetTask();
        // A final copy of the result, so the UI lambda can use it.
        final File downloaded = file;
        if (activity != null && activity.isActive) {
            activity.runOnUiThread(() -> {
                if (!hideprogress) activity.stopProgressDialog();
                // The listener gets the file, or null on failure, unless the activity has
                // cancelled its request task.
                if (fileResponseParserListener != null && !activity.isCancelRequestTask()) {
                    link.taskSuccessFinishTime = System.currentTimeMillis();
                    fileResponseParserListener.onEndParsingResponse(downloaded);
                }
            });
        }
        // Success means a file was written; an HTTP 200 whose write failed is reported as "failure
        // reason: 200".
        Tracker.sendTiming(activity, link.name(), trackData, downloaded != null ? "success" : "failure reason: " + response.code(), requestStartTime, requestEndTime);
    }
}
