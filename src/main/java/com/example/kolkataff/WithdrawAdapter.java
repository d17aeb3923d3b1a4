/*
 * Binds a list of WithDrawlListModel entries to RecyclerView rows. onCreateViewHolder inflates
 * withdrawlsingleraw and caches its four text views in myviewholder. onBindViewHolder then fills
 * them from the entry at the given position. The adapter keeps the list passed in rather than a
 * copy, so the item count and every bind read that list as it stands at that moment.
 */
package com.example.kolkataff;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.myviewholder> {
    List<WithDrawlListModel> datalist;

    public WithdrawAdapter(List<WithDrawlListModel> datalist) {
        this.datalist = datalist;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdrawlsingleraw, parent, false);
        myviewholder myviewholder = new myviewholder(view);
        return myviewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {
        // R_id is converted explicitly, because setText with a bare int would be treated as a
        // string resource id.
        holder.id_tx.setText(Integer.toString( datalist.get(position).getR_id()));
        // The amount gets a rupee sign and a space, so 500 shows as "₹ 500".
        holder.amount_tx.setText("₹ "+datalist.get(position).getAmount());
        holder.date_tx.setText(datalist.get(position).getDate());
        // Any status other than 1, 2 or 3 leaves status_tx untouched, so a recycled row keeps the
        // previous entry's status text and colour.
        int status_id = datalist.get(position).getStatus();
        if (status_id == 1) {
            holder.status_tx.setText("Pending");
            holder.status_tx.setTextColor(Color.parseColor("#FF3700B3"));
        } else if (status_id == 2) {
            holder.status_tx.setText("Approve");
            holder.status_tx.setTextColor(Color.parseColor("#689f38"));
        } else if (status_id == 3) {
            holder.status_tx.setText("Rejected");
            holder.status_tx.setTextColor(Color.parseColor("#B4FF0000"));
        }

    }


    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding during scrolling avoids
     * repeated findViewById calls.
     */
    static class myviewholder extends RecyclerView.ViewHolder {
       TextView id_tx,amount_tx,date_tx,status_tx;


        public myviewholder(@NonNull View itemView) {
            super(itemView);
            id_tx=itemView.findViewById(R.id.id_tx);
            amount_tx=itemView.findViewById(R.id.amount_tx);
            date_tx=itemView.findViewById(R.id.date_tx);
            status_tx=itemView.findViewById(R.id.status_tx);

        }
    }
}
