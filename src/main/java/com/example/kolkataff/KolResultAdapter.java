/*
 * Shows one result row per KolResultModel in a RecyclerView, using the resultsingleraw layout.
 * Each row has a date plus a pair of text views for each of eight rounds. myviewholder finds all
 * seventeen views once when the row is inflated, and onBindViewHolder copies the model's strings
 * into them by position. The list is kept by reference, so its size at each layout pass decides
 * how many rows there are.
 */
package com.example.kolkataff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class KolResultAdapter extends RecyclerView.Adapter<KolResultAdapter.myviewholder> {

    List<KolResultModel> datalist;

    public KolResultAdapter(List<KolResultModel> datalist) {
        this.datalist = datalist;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resultsingleraw,parent,false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {

        // Strings go straight to setText, so a null value shows as empty text.
        holder.date_text.setText(datalist.get(position).getDate());

        // Each *_p_text view gets the model's single value and each *_s_text view gets its patti
        // value. The same cross mapping holds for all eight rounds, so keep it matched to the
        // layout when editing either side.
        holder.first_p_text.setText(datalist.get(position).getFirst_single());
        holder.first_s_text.setText(datalist.get(position).getFirst_patti());

        holder.second_p_text.setText(datalist.get(position).getSecond_single());
        holder.second_s_text.setText(datalist.get(position).getSecond_patti());

        holder.third_p_text.setText(datalist.get(position).getThird_single());
        holder.third_s_text.setText(datalist.get(position).getThird_patti());

        holder.fourth_p_text.setText(datalist.get(position).getFourth_single());
        holder.fourth_s_text.setText(datalist.get(position).getFourth_patti());

        holder.fifth_p_text.setText(datalist.get(position).getFifth_single());
        holder.fifth_s_text.setText(datalist.get(position).getFifth_patti());

        holder.sixth_p_text.setText(datalist.get(position).getSixth_single());
        holder.sixth_s_text.setText(datalist.get(position).getSixth_patti());

        holder.seventh_p_text.setText(datalist.get(position).getSeventh_single());
        holder.seventh_s_text.setText(datalist.get(position).getSeventh_patti());

        holder.eighth_p_text.setText(datalist.get(position).getEighth_single());
        holder.eighth_s_text.setText(datalist.get(position).getEighth_patti());
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, which must not be null.
        return datalist.size();
    }

    /**
     * Holds the seventeen TextViews so binding needs no view lookups. Each id must exist in
     * resultsingleraw, otherwise its field stays null and binding throws.
     */
    static class myviewholder extends RecyclerView.ViewHolder{

        /**
         * Fields are grouped by round, with an s view and a p view for each of the eight rounds.
         */
        TextView date_text,first_s_text,first_p_text,second_s_text,second_p_text,third_s_text,third_p_text;
        TextView fourth_s_text,fourth_p_text,fifth_s_text,fifth_p_text,sixth_s_text,sixth_p_text;
        TextView seventh_s_text,seventh_p_text,eighth_s_text,eighth_p_text;

        public myviewholder(@NonNull View view) {
            super(view);

            date_text = view.findViewById(R.id.date_text);

            first_s_text = view.findViewById(R.id.first_s_text);
            first_p_text = view.findViewById(R.id.first_p_text);

            second_s_text = view.findViewById(R.id.second_s_text);
            second_p_text = view.findViewById(R.id.second_p_text);

            third_s_text = view.findViewById(R.id.third_s_text);
            third_p_text = view.findViewById(R.id.third_p_text);

            fourth_s_text = view.findViewById(R.id.fourth_s_text);
            fourth_p_text = view.findViewById(R.id.fourth_p_text);

            fifth_s_text = view.findViewById(R.id.fifth_s_text);
            fifth_p_text = view.findViewById(R.id.fifth_p_text);

            sixth_s_text = view.findViewById(R.id.sixth_s_text);
            sixth_p_text = view.findViewById(R.id.sixth_p_text);

            seventh_s_text = view.findViewById(R.id.seventh_s_text);
            seventh_p_text = view.findViewById(R.id.seventh_p_text);

            eighth_s_text = view.findViewById(R.id.eighth_s_text);
            eighth_p_text = view.findViewById(R.id.eighth_p_text);
        }
    }
}
