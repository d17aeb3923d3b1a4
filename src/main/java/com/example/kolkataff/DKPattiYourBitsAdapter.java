/*
 * Binds a list of patti bet records to rows of the yourbit_singlerow layout. Each row shows the
 * slot label, date, number, rupee amount and a colored status word. The holder looks up the row's
 * five TextViews once, and onBindViewHolder then fills them for each position. The list is held by
 * reference, so changes to it appear only after the adapter is notified.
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

public class DKPattiYourBitsAdapter extends RecyclerView.Adapter<DKPattiYourBitsAdapter.myviewholder> {

    /**
     * Backing list for the rows; getItemCount reads its size on each call.
     */
    List<DKPattiYourBitModel> datalist2;

    public DKPattiYourBitsAdapter(List<DKPattiYourBitModel> datalist2) {
        this.datalist2 = datalist2;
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

        // Bazi codes 1 to 8 become labels such as "3 Bazi". Any other code leaves slot_text as it
        // was, which on a recycled row is the text of the item it showed before.
        int bajiType = datalist2.get(position).getBazi();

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
        holder.date_txt.setText(datalist2.get(position).getDate());
        // The number is an int and is shown without padding, so a stored 7 appears as "7".
        holder.number_text.setText(Integer.toString(datalist2.get(position).getNumber()));
        // A stored amount of 50 is shown as "₹ 50".
        holder.amount_text.setText("₹ " + datalist2.get(position).getRs());
        // Status 1, 2 and 3 map to Pending, Win and Lose, each with its own color. Any other value
        // keeps the recycled row's earlier text and color.
        int check_win = datalist2.get(position).getStatus();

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
        return datalist2.size();
    }

    /**
     * Holds the row's TextViews so that binding does not search the view tree again for each
     * position.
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
