/*
 * Decides on each click whether to download the booking's ticket as a PDF or to open it in the
 * in-app web view, and builds both from the same country-specific ticket URL. The flag is read
 * fresh on every click, so a change to IS_PDF_ENABLED takes effect without recreating the
 * listener. When storage permission is missing, onClick only asks for it and does nothing else, so
 * the download has to be started later through the public downloadPdf. downloadPdf falls back to
 * gotoWebTicket when no download service is available.
 */
package app.zenvivel.activity.orderdetail;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.via.library.R;
import app.webview.CommonWebViewActivity;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.util.Pair;

import java.util.List;

/**
 * Opens the ticket of a booking: the PDF download when IS_PDF_ENABLED is set, otherwise the web
 * ticket page of the country's site. The download needs the storage permission; without it the
 * permission is requested with code 512 and the screen calls downloadPdf again once granted.
 */
public class WebTicketOnClickListener implements View.OnClickListener {

    /**
     * Public so that the activity's permission-result handler can recognise this request and
     * resume the download.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 512;

    /**
     * Set only in the constructor. It is used as the Context for the preference lookup, permission
     * calls, intents, strings and system services.
     */
    private BaseDefaultActivity activity;
    private String bookingId;
    private ProductType productType;

    /**
     * Passes a null ticket list to the full constructor.
     */
    public WebTicketOnClickListener(BaseDefaultActivity activity, String bookingId, ProductType productType) {
        this(activity, bookingId, productType, null);
    }

    public WebTicketOnClickListener(BaseDefaultActivity activity, String bookingId, ProductType productType, List<Pair> ticketPnrs) {
        this.activity = activity;
        this.bookingId = bookingId;
        this.productType = productType;
    }

    @Override
    public void onClick(View v) {
        // If the flag is missing or cannot be parsed, the default false applies and the web ticket
        // page opens.
        if (UIUtilities.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.IS_PDF_ENABLED), false)) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
                // Stops here without a download; the PDF is fetched only after the permission
                // result arrives.
                return;
            }
            downloadPdf();
        } else {
            gotoWebTicket();
        }
    }

    private String getTicketUrl() {
        // Casts the application context to B2CIndiaApp to read its countryBit, which picks the
        // site whose ticket URL is built for bookingId. This cast throws if the application is any
        // other class.
        return CountryWiseFeatureHandler.getTicketUrl(((B2CIndiaApp) activity.getApplicationContext()).countryBit, bookingId);
    }

    /**
     * Shows the ticket page inside the app.
     */
    public void gotoWebTicket() {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        // The ticket URL is converted to its mobile-website form before it goes to the web view.
        intent.putExtra("web_url", UIUtilities.getMobileWebsiteURL(activity, getTicketUrl()));
        intent.putExtra("show_toolbar", true);
        intent.putExtra("title", activity.getString(R.string.web_ticket));
        // A null product type is sent as a null extra rather than causing a failure.
        intent.putExtra("product_flow", productType == null ? null : productType.name());
        activity.startActivity(intent);
    }

    /**
     * Hands the PDF of the ticket page to the system download manager, saved in Downloads as
     * "Ticket_<booking id>.pdf".
     */
    public void downloadPdf() {
        // The "&" joins the format onto the ticket URL's existing query part, so the PDF comes
        // from the same page the web view shows.
        String pdfUrl = getTicketUrl() + "&format=pdf";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl));
        request.setTitle(activity.getString(R.string.download_ticket));
        request.setDescription(bookingId);
        request.setMimeType("application/pdf");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // A booking id of "AB12" is saved as Downloads/Ticket_AB12.pdf.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Ticket_" + bookingId + ".pdf");
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request is already built at this point, but without a download service it is dropped
        // and the ticket page opens instead.
        if (downloadManager == null) {
            gotoWebTicket();
            return;
        }
        downloadManager.enqueue(request);
        // Reports only that the download was queued, not that it finished; completion is shown by
        // the system notification.
        UIUtilities.showSnackBar(activity, activity.getString(R.string.download_ticket) + " : " + bookingId);
    }
}
