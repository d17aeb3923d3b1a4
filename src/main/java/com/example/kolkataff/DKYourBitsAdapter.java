/*
 * Turns a list of DKYourBitModel bets into rows of the yourbit_singlerow layout, the same row
 * layout the patti adapter uses. The ViewHolder caches five TextViews. onBindViewHolder fills them
 * with a slot label, the date, the bet number, a rupee amount and a status word whose text color
 * depends on the outcome. The list is kept by reference and its size is read on each getItemCount
 * call.
 */
package com.example.kolkataff;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DKYourBitsAdapter extends RecyclerView.Adapter<DKYourBitsAdapter.myviewholder> {

    List<DKYourBitModel> datalist;

    public DKYourBitsAdapter(List<DKYourBitModel> datalist) {
        this.datalist = datalist;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yourbit_singlerow,parent,false);
        return new myviewholder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {

        // Only codes 1 to 8 set a label, for example 5 gives "5 Bazi". A code of 0 or 9 writes
        // nothing, so a reused row keeps the label of the item it held before.
        int bajiType = datalist.get(position).getBazi();

        if (bajiType == 1) {
            holder.slot_text.setText("1 Bazi");
        } else {
            if (bajiType == 2) {
                holder.slot_text.setText("2 Bazi");
            } else if (bajiType == 3) {
                holder.slot_text.setText("3 Bazi");
            } else if (bajiType == 4) {
                holder.slot_text.setText("4 Bazi");
            } else if (bajiType == 5) {
                holder.slot_text.setText("5 Bazi");
            } else if (bajiType == 6) {
                holder.slot_text.setText("6 Bazi");
            } else if (bajiType == 7) {
                holder.slot_text.setText("7 Bazi");
            } else if (bajiType == 8) {
                holder.slot_text.setText("8 Bazi");
            }
        }
        holder.date_txt.setText(datalist.get(position).getDate());
        // Integer.toString drops any leading zeros, so a bet on 5 shows "5".
        holder.number_text.setText(Integer.toString(datalist.get(position).getNumber()));
        // With Rs of 100 the row reads "₹ 100".
        holder.amount_text.setText("₹ " + datalist.get(position).getRs());
        // Status 1, 2 and 3 set both text and color. Other codes set neither, so recycled rows
        // keep their previous status.
        int check_win = datalist.get(position).getStatus();

        if (check_win == 1) {
            holder.status_text.setText("Pending");
            holder.status_text.setTextColor(Color.parseColor("#FF3700B3"));
        } else if (check_win == 2) {
            holder.status_text.setText("Win");
            holder.status_text.setTextColor(Color.parseColor("#689f38"));
        } else {
            if (check_win == 3) {
                holder.status_text.setText("Lose");
                holder.status_text.setTextColor(Color.parseColor("#B4FF0000"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * Finds each view once at creation. Later binds reuse these references when the row scrolls
     * back into view.
     */
    static class myviewholder extends RecyclerView.ViewHolder{
        TextView slot_text,date_txt,number_text,amount_text,status_text;
        public myviewholder(@NonNull View itemView) {
            super(itemView);

            slot_text=itemView.findViewById(R.id.slot_text);
            date_txt=itemView.findViewById(R.id.date_text);
            number_text=itemView.findViewById(R.id.number_text);
            amount_text=itemView.findViewById(R.id.amount_text);
            status_text=itemView.findViewById(R.id.status_text);
        }
    }

}
