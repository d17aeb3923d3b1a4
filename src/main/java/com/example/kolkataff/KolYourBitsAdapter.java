/*
 * Shows a list of placed bets as rows in a RecyclerView. Each KolYourBitModel becomes one inflated
 * yourbit_singlerow row. The holder looks up the row's five TextViews once, and onBindViewHolder
 * fills them from the model at that position. The bazi number and the status code are turned into
 * display text, and the status code also sets a text colour.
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

public class KolYourBitsAdapter extends RecyclerView.Adapter<KolYourBitsAdapter.myviewholder> {

    /**
     * The list passed to the constructor is stored as-is, not copied, and getItemCount reads its
     * current size.
     */
    List<KolYourBitModel> datalist;

    public KolYourBitsAdapter(List<KolYourBitModel> datalist) {
        this.datalist = datalist;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself; the
        // parent is still passed so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yourbit_singlerow,parent,false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {

        // Only bazi values 1 through 8 are mapped, for example 3 becomes "3 Bazi"; any other value
        // leaves slot_text as it was, which on a recycled holder is the previous row's text.
        int slot = datalist.get(position).getBazi();

        if(slot==1){
            holder.slot_text.setText("1 Bazi");
        }else if(slot==2){
            holder.slot_text.setText("2 Bazi");
        }
        else if(slot==3){
            holder.slot_text.setText("3 Bazi");
        }
        else if(slot==4){
            holder.slot_text.setText("4 Bazi");
        }
        else if(slot==5){
            holder.slot_text.setText("5 Bazi");
        }
        else if(slot==6){
            holder.slot_text.setText("6 Bazi");
        }
        else if(slot==7){
            holder.slot_text.setText("7 Bazi");
        }
        else if(slot==8){
            holder.slot_text.setText("8 Bazi");
        }

        holder.date_txt.setText(datalist.get(position).getDate());

        holder.number_text.setText(Integer.toString(datalist.get(position).getNumber()));

        // The amount is prefixed with the rupee sign and a space, so an rs of 50 shows as "₹ 50".
        holder.amount_text.setText("₹ " + (datalist.get(position).getRs()));

        // Status 1 shows Pending, 2 shows Win and 3 shows Lose, each in its own colour; any other
        // code leaves both the text and the colour unchanged.
        int satatus_number = datalist.get(position).getStatus();

        if(satatus_number == 1){
            holder.status_text.setText("Pending");
            holder.status_text.setTextColor(Color.parseColor("#FF3700B3"));
        }else if(satatus_number ==2){
            holder.status_text.setText("Win");
            holder.status_text.setTextColor(Color.parseColor("#689f38"));
        }
        else if(satatus_number == 3){
            holder.status_text.setText("Lose");
            holder.status_text.setTextColor(Color.parseColor("#B4FF0000"));
        }

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * Holds the row's TextViews, found once per inflated row, so that rebinding a recycled row
     * needs no further view lookups.
     */
    static class myviewholder extends RecyclerView.ViewHolder {

        TextView number_text,amount_text,status_text,slot_text,date_txt;

        public myviewholder(@NonNull View itemView) {
            super(itemView);
            slot_text = itemView.findViewById(R.id.slot_text);
            date_txt = itemView.findViewById(R.id.date_text);
            number_text = itemView.findViewById(R.id.number_text);
            amount_text = itemView.findViewById(R.id.amount_text);
            status_text = itemView.findViewById(R.id.status_text);
        }
    }
}
