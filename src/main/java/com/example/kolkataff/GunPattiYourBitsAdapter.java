/*
 * Turns each GunPattiYourBitModel in the list passed to the constructor into a yourbit_singlerow
 * view. Each row shows a slot label, date, number, rupee amount and a colour-coded status; the row
 * count is the list size.
 */
package com.example.kolkataff;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class GunPattiYourBitsAdapter extends RecyclerView.Adapter<GunPattiYourBitsAdapter.myviewholder> {

    List<GunPattiYourBitModel> datalist;

    public GunPattiYourBitsAdapter(List<GunPattiYourBitModel> datalist) {
        this.datalist = datalist;
    }

    @Override
    public myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.yourbit_singlerow,parent,false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(final myviewholder holder, int position) {

        // Only Bazi 1 to 8 set a label, and for any other value setText is skipped. A recycled row
        // then keeps its old text: a row with Bazi 9 reused from a 3 Bazi row still reads 3 Bazi.
        int bazi = datalist.get(position).getBazi();

        if (bazi==1){
            holder.slot_text.setText("1 Bazi");
        }else if (bazi==2){
            holder.slot_text.setText("2 Bazi");
        }else if (bazi==3){
            holder.slot_text.setText("3 Bazi");
        }else if (bazi==4){
            holder.slot_text.setText("4 Bazi");
        }else if (bazi==5){
            holder.slot_text.setText("5 Bazi");
        }else if (bazi==6){
            holder.slot_text.setText("6 Bazi");
        }else if (bazi==7){
            holder.slot_text.setText("7 Bazi");
        }else if (bazi==8){
            holder.slot_text.setText("8 Bazi");
        }

        holder.date_txt.setText(datalist.get(position).getDate());
        // Integer.toString is needed because setText(int) would treat the number as a string
        // resource ID.
        holder.number_text.setText(Integer.toString(datalist.get(position).getNumber()));
        // Concatenation turns Rs into text, so Rs 50 shows as ₹ 50.
        holder.amount_text.setText("\u20B9 "+datalist.get(position).getRs());

        int status = datalist.get(position).getStatus();

        // Same skip rule as Bazi: statuses other than 1, 2 or 3 keep the recycled row's previous
        // text and colour.
        if (status==1){
            holder.status_text.setText("Pending");
            holder.status_text.setTextColor(Color.parseColor("#FF3700B3"));
        }else if (status==2){
            holder.status_text.setText("Win");
            holder.status_text.setTextColor(Color.parseColor("#689f38"));
        }else if (status==3){
            holder.status_text.setText("Lose");
            holder.status_text.setTextColor(Color.parseColor("#B4FF0000"));
        }


    }

    @Override
    public int getItemCount() {
        // The list must be non-null; the fragment only builds this adapter from a non-null
        // response body.
        return datalist.size();
    }

    static class myviewholder extends RecyclerView.ViewHolder
    {
        TextView slot_text,date_txt,number_text,amount_text,status_text;

        public myviewholder(View itemView) {
            super(itemView);

            slot_text=itemView.findViewById(R.id.slot_text);
            date_txt=itemView.findViewById(R.id.date_text);
            number_text=itemView.findViewById(R.id.number_text);
            amount_text=itemView.findViewById(R.id.amount_text);
            status_text=itemView.findViewById(R.id.status_text);


        }
    }
}
