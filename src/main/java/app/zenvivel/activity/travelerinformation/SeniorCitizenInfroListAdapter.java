/*
 * Binds one expandable row per senior-citizen entry in dataList, each with a document-number
 * field, a document-type spinner and a nested list of attached document URIs. The constructor
 * reads the supported document types from the flight review response, and each bind relabels them
 * for display. Tapping a row flips the entry's selected flag, which controls expansion and arrow
 * rotation, and then re-binds the row through notifyItemChanged. The upload button hands off to
 * TravelerInformationActivity, so the context passed in must be that activity.
 */
package app.zenvivel.activity.travelerinformation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.via.library.R;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.flight.review.DocumentRequirement;
import com.pelvevan.uapi.flight.review.FlightReviewResponse;

import java.util.ArrayList;
import java.util.List;

public class SeniorCitizenInfroListAdapter extends RecyclerView.Adapter<SeniorCitizenInfroListAdapter.ViewHolder> {
    private String[] arr;
    private Context context;
    /**
     * Adapter positions of the expanded rows, stored as strings, so a second tap on a row can find
     * and remove its entry.
     */
    private ArrayList<String> arrayList;
    /**
     * Reset on every row tap; records whether the tapped position was already in arrayList.
     */
    private boolean isSamePosion = false;
    private List<String> docArray;
    /**
     * Each bind overwrites this, so it only holds the nested adapter of the most recently bound
     * row.
     */
    private SeniorCitizenDocumentListAdapter adapter;
    private ArrayList<SiniorCitizenDataModel> dataList;
    private FlightReviewResponse apResponse;

    public SeniorCitizenInfroListAdapter(Context applicationContext, ArrayList<SiniorCitizenDataModel> scNumber, FlightReviewResponse apResponse) {
        this.context = applicationContext;
        arrayList = new ArrayList<>();
        dataList = scNumber;
        this.apResponse = apResponse;
        if (apResponse.flightReviewConditions != null && apResponse.flightReviewConditions.getDocumentRequirements() != null
                && !apResponse.flightReviewConditions.getDocumentRequirements().isEmpty()) {
            // Only the first document requirement is used. When the conditions or requirements are
            // null or empty, arr stays null and no spinner adapter is set further down.
            docArray = ((DocumentRequirement) apResponse.flightReviewConditions.getDocumentRequirements().get(0)).getSupportedDocuments();
            // Copied into a plain array because the spinner's ArrayAdapter is built from arr.
            arr = new String[docArray.size()];

            for (int i = 0; i < docArray.size(); i++) {
                arr[i] = docArray.get(i);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.citizen_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvPassenger.setText("Senior Citizen " + (position + 1));

        SiniorCitizenDataModel data = dataList.get(position);
         // getDocumentNumber must not return null here, because equals is called on it directly.
         if (data.getDocumentNumber().equals(""))
        {
            holder.documentNumber.setText("");
        }else {
            holder.documentNumber.setText(data.getDocumentNumber());
        }
        // Uploaded entries hide the select button and refresh the nested document list of this
        // holder, if it has one.
        if (data.isUploaded())
        {
            holder.llSelectImage.setVisibility(View.GONE);
            RecyclerView.Adapter<?> rowAdapter = holder.rvDocuments.getAdapter();
            if (rowAdapter != null) {
                rowAdapter.notifyDataSetChanged();
            }
        }else {
            holder.llSelectImage.setVisibility(View.VISIBLE);
        }


        // The selected flag drives expansion: 270 degrees with the section shown, 90 degrees with
        // it hidden.
        if (data.isSelected())
        {
            holder.img.setRotation(270);
            holder.llExpendableLayout.setVisibility(View.VISIBLE);
        }else {
            holder.img.setRotation(90);
            holder.llExpendableLayout.setVisibility(View.GONE);
        }

        // A non-empty URI list gives the label "Upload Documents", and a null or empty list gives
        // "Attached Documents". The click handler below reads this label back to pick its action,
        // so both strings must match exactly.
        if (dataList.get(position).getmArrayUri()!=null&&dataList.get(position).getmArrayUri().size()>0)
        {
            holder.tvUploadDoc.setText("Upload Documents");
        }else {
            holder.tvUploadDoc.setText("Attached Documents");
        }
        holder.llSelectImage.setOnClickListener(v -> {
           String buttonName =  holder.tvUploadDoc.getText().toString().trim();
           // "Upload Documents" starts the upload for this position; "Attached Documents" hides
           // the keyboard and opens gallery selection.
           if (buttonName.equals("Upload Documents"))
           {
               ((TravelerInformationActivity) context).checkPermissionAndUploadFileToServer(position);

           }else if (buttonName.equals("Attached Documents"))
           {
               String[] permission = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
               UIUtilities.hideKeyboard((TravelerInformationActivity) context,holder.documentNumber);
              ((TravelerInformationActivity) context).selectImageFromGallery(holder.getAdapterPosition());

           }
        });
        // Toggles the expanded state of the tapped row
        holder.row.setOnClickListener(v -> {
            // Example: the first tap on row 2 finds no "2", so it adds "2" and selects the entry;
            // a second tap finds "2", removes it and deselects the entry, and isSamePosion then
            // blocks re-adding it.
            isSamePosion = false;
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(String.valueOf(holder.getAdapterPosition()))) {
                        isSamePosion = true;
                        arrayList.remove(String.valueOf(holder.getAdapterPosition()));
                        dataList.get(position).setSelected(false);
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            }
            if (isSamePosion == false){
                arrayList.add(String.valueOf(holder.getAdapterPosition()));
                dataList.get(position).setSelected(true);
                notifyItemChanged(holder.getAdapterPosition());
            }

        });

        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> containerView, View view, int selectedPosition, long selectedId) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> containerView) {

            }
        });

        if (arr != null)
        {
            for (int i = 0; i < arr.length; i++) {
                // The array is relabelled in place: "SENIOR_CITIZEN_PROOF" becomes "OSCA ID" and
                // any other value has its underscores replaced by spaces, so "BIRTH_CERTIFICATE"
                // becomes "BIRTH CERTIFICATE". Later binds see the relabelled values, which a
                // second pass leaves unchanged.
                if (arr[i].equalsIgnoreCase("SENIOR_CITIZEN_PROOF"))
                {
                    arr[i] = "OSCA ID";
                }else
                {
                    arr[i] = arr[i].replaceAll("_", " ");
                }

            }

        // A new spinner adapter is built on every bind, and only when the constructor found
        // document types.
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, arr);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spinner.setAdapter(countryAdapter);
        }

        // The nested adapter gets the whole dataList and this row's position together with the
        // row's own URI list.
        if (dataList.get(position).getmArrayUri()!=null)
        {
            holder.documentCount.setText(dataList.get(position).getmArrayUri().size()+" Documents attached");
            adapter = new SeniorCitizenDocumentListAdapter(context,dataList,dataList.get(position).getmArrayUri(),position);
            holder.rvDocuments.setAdapter(adapter);
        }else
        {
            holder.documentCount.setText("0 Documents attached");
        }
    }
    public  void getDocumentNumber()
    {
        ArrayList<String> numberList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {

        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the view lookups for one citizen_item_layout row so that binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout row,llSelectImage;
        LinearLayout llExpendableLayout;
        Spinner spinner;
        TextView tvPassenger,documentCount;
        TextView tvUploadDoc;
        ImageView img;
        EditText documentNumber;
        RecyclerView rvDocuments;
        public ViewHolder(View itemView) {
            super(itemView);
            spinner = itemView.findViewById(R.id.spinner);
            tvPassenger = itemView.findViewById(R.id.tvPassenger);
            tvUploadDoc = itemView.findViewById(R.id.tvUploadDoc);
            documentCount = itemView.findViewById(R.id.documentCount);
            row = itemView.findViewById(R.id.row);
            llExpendableLayout = itemView.findViewById(R.id.llExpendableLayout);
            img = itemView.findViewById(R.id.img);
            documentNumber = itemView.findViewById(R.id.documentNumber);
            llSelectImage = itemView.findViewById(R.id.select_image);
            rvDocuments  = itemView.findViewById(R.id.rv_documents);
        }
    }
}
