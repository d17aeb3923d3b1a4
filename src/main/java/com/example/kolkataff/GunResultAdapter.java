/*
 * Binds each GunResultModel to a resultsingleraw row holding a date and eight pairs of text views
 * named p and s. For every slot the p view receives the single value and the s view the patti
 * value. The column a value lands in follows that pairing, not the order of the getters. The list
 * comes from the constructor and its size is the row count.
 */
package com.example.kolkataff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class GunResultAdapter extends RecyclerView.Adapter<GunResultAdapter.myviewholder> {

    List<GunResultModel> datalist;

    public GunResultAdapter(List<GunResultModel> datalist) {
        this.datalist = datalist;
    }

    @Override
    public myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row to itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.resultsingleraw,parent,false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(final myviewholder holder, int position) {

        // Slots are bound first through eighth, each pair filled with the same getter pattern; a
        // null string shows as empty text.
        holder.date_text.setText(datalist.get(position).getDate());

        // first_p_text, found by R.id.first_p_text, gets the single value; first_s_text gets the
        // patti value.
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

        // The eighth slot closes the row; adding a ninth needs a new model pair, new holder fields
        // and new layout ids.
        holder.eighth_p_text.setText(datalist.get(position).getEighth_single());
        holder.eighth_s_text.setText(datalist.get(position).getEighth_patti());


    }

    @Override
    public int getItemCount() {
        // The list must be non-null; GUNResultFragment passes only a non-null response body.
        return datalist.size();
    }

    /**
     * Looks up all seventeen text views once per inflated row, so binding only calls setText.
     */
    static class myviewholder extends RecyclerView.ViewHolder
    {
        TextView
                date_text, first_s_text,first_p_text,
                second_s_text,second_p_text,third_s_text,
                third_p_text,fourth_s_text,fourth_p_text,
                fifth_s_text,fifth_p_text,sixth_s_text,
                sixth_p_text,seventh_s_text,seventh_p_text,
                eighth_s_text,eighth_p_text;

        /**
         * Each id must exist in resultsingleraw; a missing one leaves the field null, and binding
         * that slot throws NullPointerException.
         */
        public myviewholder(View itemView) {
            super(itemView);

            date_text=itemView.findViewById(R.id.date_text);

            first_s_text=itemView.findViewById(R.id.first_s_text);
            first_p_text=itemView.findViewById(R.id.first_p_text);

            second_s_text=itemView.findViewById(R.id.second_s_text);
            second_p_text=itemView.findViewById(R.id.second_p_text);

            third_s_text=itemView.findViewById(R.id.third_s_text);
            third_p_text=itemView.findViewById(R.id.third_p_text);

            fourth_s_text=itemView.findViewById(R.id.fourth_s_text);
            fourth_p_text=itemView.findViewById(R.id.fourth_p_text);

            fifth_s_text=itemView.findViewById(R.id.fifth_s_text);
            fifth_p_text=itemView.findViewById(R.id.fifth_p_text);

            sixth_s_text=itemView.findViewById(R.id.sixth_s_text);
            sixth_p_text=itemView.findViewById(R.id.sixth_p_text);

            seventh_s_text=itemView.findViewById(R.id.seventh_s_text);
            seventh_p_text=itemView.findViewById(R.id.seventh_p_text);

            eighth_s_text=itemView.findViewById(R.id.eighth_s_text);
            eighth_p_text=itemView.findViewById(R.id.eighth_p_text);
        }
    }

}
