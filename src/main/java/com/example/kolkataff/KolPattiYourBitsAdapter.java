/*
 * Turns a list of KolPattiYourBitModel records into rows of the yourbit_singlerow layout for a
 * RecyclerView. onCreateViewHolder inflates a row, and myviewholder looks up that row's five
 * TextViews once. onBindViewHolder then fills them from the record at the given position, turning
 * the numeric slot and status codes into labels and colours. The list is held by reference and its
 * size is the row count, so changes to it only appear after the owner notifies the adapter or sets
 * a new one.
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

public class KolPattiYourBitsAdapter extends RecyclerView.Adapter<KolPattiYourBitsAdapter.myviewholder> {

    /**
     * Backing list, read by index on every bind. It must not be null and must not shrink below a
     * position that is being bound.
     */
    List<KolPattiYourBitModel> datalist2;

    public KolPattiYourBitsAdapter(List<KolPattiYourBitModel> datalist2) {
        this.datalist2 = datalist2;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // the parent still lets the row's layout parameters resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yourbit_singlerow,parent,false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {

        //Slot Number
        int bazi;
        // Only values 1 to 8 get a label, for example 3 becomes "3 Bazi". Any other value leaves
        // slot_text unchanged, which in a recycled holder is the previous row's text.
        bazi = datalist2.get(position).getBazi();
        if (bazi==1)
        {
            holder.slot_text.setText("1");
            holder.slot_text.append(" Bazi");
        }else if (bazi==2)
        {
            holder.slot_text.setText("2");
            holder.slot_text.append(" Bazi");
        }else if (bazi==3)
        {
            holder.slot_text.setText("3");
            holder.slot_text.append(" Bazi");
        }else if (bazi==4)
        {
            holder.slot_text.setText("4");
            holder.slot_text.append(" Bazi");
        }else if (bazi==5)
        {
            holder.slot_text.setText("5");
            holder.slot_text.append(" Bazi");
        }else if (bazi==6)
        {
            holder.slot_text.setText("6");
            holder.slot_text.append(" Bazi");
        }else if (bazi==7)
        {
            holder.slot_text.setText("7");
            holder.slot_text.append(" Bazi");
        }else if (bazi==8)
        {
            holder.slot_text.setText("8");
            holder.slot_text.append(" Bazi");
        }

        holder.date_txt.setText(datalist2.get(position).getDate());
        // The number is turned into text first because setText with an int is read as a string
        // resource id.
        holder.number_text.setText(Integer.toString(datalist2.get(position).getNumber()));

        //Amount
        holder.amount_text.setText("₹ ");
        // For example, an amount of 50 shows as "₹ 50".
        holder.amount_text.append(String.valueOf(datalist2.get(position).getRs()));

        //win status
        int status = 0;
        status = datalist2.get(position).getStatus();
        // Codes 1, 2 and 3 map to Pending, Win and Lose, each with its own colour. Any other code
        // keeps the holder's previous text and colour.
        if (status ==1) {
            holder.status_text.setText("Pending");
            holder.status_text.setTextColor(Color.parseColor("#FF3700B3"));
        } else if (status ==2) {
            holder.status_text.setText("Win");
            holder.status_text.setTextColor(Color.parseColor("#689f38"));
        } else if (status ==3) {
            holder.status_text.setText("Lose");
            // Eight-digit colours are read with alpha first, so this red is partly transparent.
            holder.status_text.setTextColor(Color.parseColor("#B4FF0000"));
        }
    }

    @Override
    public int getItemCount() {
        return datalist2.size();
    }

    /**
     * Caches the row's TextViews so that binding does not search the view tree each time.
     */
    static class myviewholder extends RecyclerView.ViewHolder{

        TextView slot_text,date_txt,number_text,amount_text,status_text;

        public myviewholder(@NonNull View view) {
            super(view);
            slot_text = view.findViewById(R.id.slot_text);
            date_txt = view.findViewById(R.id.date_text);
            number_text = view.findViewById(R.id.number_text);
            amount_text = view.findViewById(R.id.amount_text);
            status_text = view.findViewById(R.id.status_text);
        }
    }
}
