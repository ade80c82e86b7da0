/*
 * Binds NotificationResponseObject entries into notification cells and wires two actions per cell.
 * Tapping a cell opens a confirmation alert with the entry's title and alert text. That alert's
 * show-details button hands the entry's deep link to DeepLinkHandler. The share button passes the
 * title and alert text to UIUtilities.shareUS. Each listener keeps its own final reference to the
 * entry it was built for, and all of them use the adapter's mActivity.
 */
package app.materialdesign;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.response.NotificationResponseObject;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.DeepLinkHandler;
import app.zenvivel.util.UIUtilities;

import java.util.List;

public class NotificationsRecyclerViewAdapter extends RecyclerView.Adapter<NotificationsRecyclerViewAdapter.NotificationsViewHolder> {

    public LayoutInflater mInflater;
    public BaseDefaultActivity mActivity;
    private List<NotificationResponseObject> summaryList;

    @Override
    public NotificationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_cell, parent, false);
        return new NotificationsViewHolder(row);
    }

    @Override
    public void onBindViewHolder(NotificationsViewHolder holder, int position) {
        NotificationResponseObject summary = summaryList.get(position);
        holder.tvNotificationTitle.setText(summary.getTitle());
        holder.tvNotification.setText(summary.getAlert());
        // With no image URL the placeholder is set explicitly, so a recycled cell does not keep
        // the previous entry's picture.
        if (!StringUtil.isNullOrEmpty(summary.getImgUrl()))
            UIUtilities.setImageUsingGlide(summary.getImgUrl(), holder.ivNotification);
        else
            holder.ivNotification.setImageResource(R.drawable.notification_dummy);
        // New listeners are made on every bind, so a recycled cell shares and opens its current
        // notification and not an earlier one.
        holder.tvShare.setOnClickListener(new ShareOnclickListner(summary));
        holder.itemView.setOnClickListener(new NotificationOnClickListener(summary));

    }

    @Override
    public int getItemCount() {
        return summaryList.size();
    }

    /**
     * The list is kept as given and is read by position on each bind and for the item count.
     */
    public NotificationsRecyclerViewAdapter(BaseDefaultActivity activity,
                                            List<NotificationResponseObject> list) {
        this.mActivity = activity;
        this.summaryList = list;

    }

    public class NotificationsViewHolder extends RecyclerView.ViewHolder {

        private TextView tvNotification;
        private ImageView ivNotification;
        private TextView tvShare;
        private TextView tvNotificationTitle;


        public NotificationsViewHolder(View view) {
            super(view);
            tvNotification = (TextView) view.findViewById(R.id.tvNotification);
            ivNotification = (ImageView) view.findViewById(R.id.ivNotification);
            tvShare = (TextView) view.findViewById(R.id.tvShare);
            tvNotificationTitle = (TextView) view.findViewById(R.id.tvNotificationTitle);

        }
    }

    class NotificationOnClickListener implements View.OnClickListener {


        /**
         * This is the entry captured when the listener is built; it is passed on to the dialog's
         * button handler.
         */
        public final NotificationResponseObject nro;

        public NotificationOnClickListener(NotificationResponseObject nro) {
            this.nro = nro;

        }

        @Override
        public void onClick(View v) {

            // The deep link is followed from the show-details button's handler, not from this tap.
            UIUtilities.showConfirmationAlert(mActivity, nro.getTitle(), nro.getAlert(), mActivity.getString(R.string.show_details),
                    new ShowOnClickListner(nro));
        }

        /**
         * This is a non-static inner class, so its onClick can reach the adapter's mActivity.
         */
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
            UIUtilities.shareUS(mActivity, nro.getTitle(), nro.getAlert());

        }
    }


}
