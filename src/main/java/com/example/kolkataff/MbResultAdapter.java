/*
 * Binds each MbResultModel to a row of the mbsinglerow layout, showing the date and the four open
 * and close values. The adapter keeps the given list reference and reads it on every bind and
 * count.
 */
package com.example.kolkataff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MbResultAdapter extends RecyclerView.Adapter<MbResultAdapter.myviewholder> {

    List<MbResultModel> datalist;

    public MbResultAdapter(List<MbResultModel> datalist) {
        // The list is stored without copying, so later changes to it show up only after the
        // adapter is notified.
        this.datalist = datalist;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mbsinglerow, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder (@NonNull myviewholder holder, int position) {


        holder.date_text.setText(datalist.get(position).getDate());

        // first_p_text receives the open single value and first_s_text the open patti value.
        // second_p_text and second_s_text follow the same pattern for the close values.
        holder.first_p_text.setText(datalist.get(position).getOpen_single());
        holder.first_s_text.setText(datalist.get(position).getOpen_patti());
        holder.second_p_text.setText(datalist.get(position).getClose_single());
        holder.second_s_text.setText(datalist.get(position).getClose_patti());


    }

    @Override
    public int getItemCount () {
        // A null list passed to the constructor would make this throw when the RecyclerView first
        // asks for the count.
        return datalist.size();
    }

    static class myviewholder extends RecyclerView.ViewHolder {

        TextView date_text,first_p_text,first_s_text,second_p_text,second_s_text;

        public myviewholder(@NonNull View itemView) {
            super(itemView);

            date_text=itemView.findViewById(R.id.date_text);
            first_s_text=itemView.findViewById(R.id.first_s_text);
            first_p_text=itemView.findViewById(R.id.first_p_text);
            second_s_text=itemView.findViewById(R.id.second_s_text);
            second_p_text=itemView.findViewById(R.id.second_p_text);

        }
    }
}
