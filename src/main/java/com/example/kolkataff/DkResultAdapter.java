/*
 * Binds a list of DkResultModel rows to RecyclerView items inflated from resultsingleraw, one item
 * per list entry. onCreateViewHolder inflates the layout, and myviewholder looks up its seventeen
 * TextViews once. onBindViewHolder then only copies the date and the sixteen numbered strings of
 * the entry at that position into those views.
 */
package com.example.kolkataff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DkResultAdapter extends RecyclerView.Adapter<DkResultAdapter.myviewholder>{

    //variable
    List<DkResultModel> datalist;

    //constructor
    public DkResultAdapter(List<DkResultModel> datalist) {
        // The caller's list is kept by reference, not copied. Later changes to it appear only
        // after the caller notifies the adapter.
        this.datalist = datalist;
    }

    //method
    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. parent is passed
        // so the layout's size parameters resolve against it.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.resultsingleraw,parent,false);
        return new myviewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {
        //set item to the raw holder
        holder.date_text.setText(datalist.get(position).getDate());
        // Each value is a String passed to setText, so a null field shows as empty text.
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
        // An empty list gives zero items, so no holder is created or bound.
        return datalist.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter. Its views are looked up once here and
     * reused on every rebind.
     */
    static class myviewholder extends RecyclerView.ViewHolder {
            //raw items
            TextView date_text, first_s_text, first_p_text, second_s_text, second_p_text, third_s_text, third_p_text, fourth_s_text,fourth_p_text, fifth_s_text, fifth_p_text, sixth_s_text, sixth_p_text, seventh_s_text, seventh_p_text, eighth_s_text, eighth_p_text;

        public myviewholder(@NonNull View itemview) {
            super(itemview);
            //raw items
            date_text = itemview.findViewById(R.id.date_text);
            first_s_text = itemview.findViewById(R.id.first_s_text);
            first_p_text = itemview.findViewById(R.id.first_p_text);
            second_s_text = itemview.findViewById(R.id.second_s_text);
            second_p_text = itemview.findViewById(R.id.second_p_text);
            third_s_text = itemview.findViewById(R.id.third_s_text);
            third_p_text = itemview.findViewById(R.id.third_p_text);
            fourth_s_text = itemview.findViewById(R.id.fourth_s_text);
            fourth_p_text = itemview.findViewById(R.id.fourth_p_text);
            fifth_s_text = itemview.findViewById(R.id.fifth_s_text);
            fifth_p_text = itemview.findViewById(R.id.fifth_p_text);
            sixth_s_text = itemview.findViewById(R.id.sixth_s_text);
            sixth_p_text = itemview.findViewById(R.id.sixth_p_text);
            seventh_s_text = itemview.findViewById(R.id.seventh_s_text);
            seventh_p_text = itemview.findViewById(R.id.seventh_p_text);
            eighth_s_text = itemview.findViewById(R.id.eighth_s_text);
            eighth_p_text = itemview.findViewById(R.id.eighth_p_text);
        }
    }
}
