/*
 * Binds a list of AddMonyModel records to rows of the addmonetsinglerow layout, one row per list
 * entry. Each row shows the record id, the amount prefixed with a rupee sign, the method, the date
 * and a status label whose text and color follow the numeric status.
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

public class AddMoneyAdapter extends RecyclerView.Adapter<AddMoneyAdapter.myviewholder> {
    /**
     * Held by reference as passed in. Every bind and count reads it directly, and nothing here
     * calls a notify method when it changes.
     */
    List<AddMonyModel> datalist;

    public AddMoneyAdapter(List<AddMonyModel> datalist) {
        this.datalist = datalist;
    }

    @NonNull
    @Override
    public  AddMoneyAdapter.myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.addmonetsinglerow,parent,false);

        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  AddMoneyAdapter.myviewholder holder, int position) {
        // The id goes through Integer.toString because setText with a bare int would be read as a
        // string resource id; for example, an id of 42 shows as "42" and an amount of 500 as "₹
        // 500".
        holder.id_text.setText(Integer.toString(datalist.get(position).getR_id()));
        holder.amount_text.setText("₹ "+datalist.get(position).getAmount());
        holder.meth_txt.setText(datalist.get(position).getMethed());
        holder.date_txt.setText(datalist.get(position).getDate());
        int status = datalist.get(position).getStatus();

        // Status 1 shows Pending, 2 Approve and 3 Rejected. Any other value sets nothing, so a
        // recycled row keeps the label and color of the record it showed before.
        if(status==1){
            holder.status_text.setText("Pending");
            holder.status_text.setTextColor(Color.parseColor("#FF3700B3"));

        }
        else if(status==2){
            holder.status_text.setText("Approve");
            holder.status_text.setTextColor(Color.parseColor("#689f38"));

        }
        else if(status==3){
            holder.status_text.setText("Rejected");
            holder.status_text.setTextColor(Color.parseColor("#B4FF0000"));

        }

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * Looks up the five row TextViews once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class myviewholder extends RecyclerView.ViewHolder {
        TextView id_text,amount_text,meth_txt,date_txt,status_text;
        public myviewholder(@NonNull  View itemView) {
            super(itemView);
            id_text=itemView.findViewById(R.id.id_text);
            amount_text=itemView.findViewById(R.id.amount_text);
            meth_txt=itemView.findViewById(R.id.meth_txt);
            date_txt=itemView.findViewById(R.id.date_txt);
            status_text=itemView.findViewById(R.id.status_text);
        }
    }
}
