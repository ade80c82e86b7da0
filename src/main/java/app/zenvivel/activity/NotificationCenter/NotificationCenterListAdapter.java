/*
 * Binds each notification to a notification_cell row in a list, showing its title and alert text,
 * hiding the warning text and wiring a share button to that row's item. The adapter keeps the
 * owning activity so the listener classes can read strings, open dialogs, share content and write
 * to the notification database. The like and dislike listeners expect the clicked view's tag to be
 * an FPair of the notification and its cell view, and they update both the stored object and that
 * cell.
 */
package app.zenvivel.activity.NotificationCenter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.common.response.NotificationResponseObject;
import app.db.NotificationResponseObjectDB;
import app.util.FPair;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.DeepLinkHandler;
import app.zenvivel.util.UIUtilities;

import java.util.List;

public class NotificationCenterListAdapter extends ArrayAdapter<NotificationResponseObject> {

    /**
     * Records "L" on the tagged notification and saves it through the database helper. It then
     * reveals the cell's warning text with the liked message and shows a confirmation alert
     * carrying the notification's alert text.
     */
    View.OnClickListener likeOnclickListner = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            FPair<NotificationResponseObject, View> fPair = (FPair<NotificationResponseObject, View>) v.getTag();
            fPair.first.setLike_DisLike("L");
            NotificationResponseObjectDB.add(mActivity, fPair.first, null);
            fPair.second.findViewById(R.id.tvWarning).setVisibility(View.VISIBLE);
            ((TextView) fPair.second.findViewById(R.id.tvWarning)).setText(mActivity.getString(R.string.liked_this_notificaiton));
            UIUtilities.showConfirmationAlert(mActivity, mActivity.getString(R.string.liked_this_notificaiton), fPair.first.getAlert());
        }
    };


    /**
     * Follows the same steps as the like listener, but records "D" and uses the disliked message
     * in both the cell and the alert.
     */
    View.OnClickListener disLikeOnclickListner = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            FPair<NotificationResponseObject, View> fPair = (FPair<NotificationResponseObject, View>) v.getTag();
            fPair.first.setLike_DisLike("D");
            NotificationResponseObjectDB.add(mActivity, fPair.first, null);
            fPair.second.findViewById(R.id.tvWarning).setVisibility(View.VISIBLE);
            ((TextView) fPair.second.findViewById(R.id.tvWarning)).setText(mActivity.getString(R.string.disliked_this_notificaiton));
            UIUtilities.showConfirmationAlert(mActivity, mActivity.getString(R.string.disliked_this_notificaiton), fPair.first.getAlert());
        }
    };


    public LayoutInflater mInflater;
    public BaseDefaultActivity mActivity;

    /**
     * The context must be the notification center activity. It is kept as mActivity so the
     * listeners can reach strings, dialogs and the database.
     */
    public NotificationCenterListAdapter(NotificationCenterActivity context,
                                         int resource,
                                         List<NotificationResponseObject> objects) {
        super(context, resource, objects);
        this.mActivity = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * These fields are reassigned on every getView call, so they only point at the views of the
     * most recently bound cell.
     */
    private TextView tvNotification;
    private TextView tvShare;
    private TextView tvWarning;
    private TextView tvNotificationTitle;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationResponseObject nro = getItem(position);
        // A recycled cell is reused as it is; only a null convertView inflates a fresh
        // notification_cell layout.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.notification_cell, null);
        }
        tvNotification = (TextView) convertView.findViewById(R.id.tvNotification);
        tvShare = (TextView) convertView.findViewById(R.id.tvShare);
        tvWarning = (TextView) convertView.findViewById(R.id.tvWarning);
        tvNotificationTitle = (TextView) convertView.findViewById(R.id.tvNotificationTitle);
        // Hiding the warning clears any like or dislike message left on a recycled cell.
        tvWarning.setVisibility(View.GONE);
        tvNotificationTitle.setText(nro.getTitle());
        tvNotification.setText(nro.getAlert());
        // A new listener is made on each bind so the share button acts on this position's item,
        // not on the item the recycled cell showed before.
        tvShare.setOnClickListener(new ShareOnclickListner(nro));
        return convertView;
    }

    class NotificationOnClickListener implements View.OnClickListener {

        public final NotificationResponseObject nro;

        public NotificationOnClickListener(NotificationResponseObject nro) {
            this.nro = nro;
        }

        @Override
        public void onClick(View v) {
            // Shows the title and alert in a dialog whose show-details button hands the
            // notification's deep link to the deep-link handler.
            UIUtilities.showConfirmationAlert(mActivity, nro.getTitle(), nro.getAlert(), mActivity.getString(R.string.show_details),
                    new ShowOnClickListner(nro));
        }

        class ShowOnClickListner implements DialogInterface.OnClickListener {

            public final NotificationResponseObject nro;

            public ShowOnClickListner(NotificationResponseObject nro) {
                this.nro = nro;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeepLinkHandler.notificationDeepLinkClickHandler(mActivity, nro.getDeepLink());
            }
        }
    }


    class ShareOnclickListner implements View.OnClickListener {

        public final NotificationResponseObject nro;

        public ShareOnclickListner(NotificationResponseObject nro) {
            this.nro = nro;
        }

        @Override
        public void onClick(View v) {
            // Passes the title and alert text to the shared UI helper for sharing.
            UIUtilities.shareUS(mActivity, nro.getTitle(), nro.getAlert());
        }
    }


}
