/*
 * Shows one passenger's picked document images and lets each one be removed. The adapter edits the
 * uri list it is given in place. When the last image is removed, it marks that passenger's entry
 * in the shared model list as not uploaded.
 */
package app.zenvivel.activity.travelerinformation;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.via.library.R;

import java.util.ArrayList;

/**
 * The document images picked for one senior citizen. Deleting an image removes it from that
 * passenger's list, which is shared with the data model.
 */
public class SeniorCitizenDocumentListAdapter extends RecyclerView.Adapter<SeniorCitizenDocumentListAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<SiniorCitizenDataModel> dataList;
    private final ArrayList<Uri> uris;
    private final int passengerPosition;

    public SeniorCitizenDocumentListAdapter(Context context, ArrayList<SiniorCitizenDataModel> dataList, ArrayList<Uri> uris, int passengerPosition) {
        this.context = context;
        this.dataList = dataList;
        this.uris = uris;
        this.passengerPosition = passengerPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.image.setImageURI(uris.get(position));
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position from the bind goes stale once an earlier item is removed, so the
                // holder's current position is read at click time. NO_POSITION means the item is
                // already leaving the list.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                uris.remove(adapterPosition);
                // With no image left the passenger has nothing uploaded any more.
                if (uris.isEmpty()) {
                    dataList.get(passengerPosition).setUploaded(false);
                }
                // Only the removed row is animated out, and later rows keep their earlier
                // listeners; this is why the position is read at click time above.
                notifyItemRemoved(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any image is picked.
        return uris == null ? 0 : uris.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
