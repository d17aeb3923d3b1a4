/*
 * Binds a list of MBPattiYourBitModel records into RecyclerView rows inflated from
 * yourbit_singlerow, one row per list element. Each row shows the slot as "N Bazi", the date, the
 * number, the amount with a rupee sign and a coloured status word.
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

public class MBPattiYourBitsAdapter extends RecyclerView.Adapter<MBPattiYourBitsAdapter.myviewholder> {
      /**
       * Stores the caller's list itself rather than a copy; later changes to it appear only after
       * the adapter is notified.
       */
      List<MBPattiYourBitModel> datalist2;

    public MBPattiYourBitsAdapter(List<MBPattiYourBitModel> datalist2) {
        this.datalist2 = datalist2;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yourbit_singlerow,parent,false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {
        int bazi = datalist2.get(position).getBazi();
        // Values 1 to 8 become "1 Bazi" to "8 Bazi"; any other value sets no text, so a recycled
        // row keeps its earlier slot label.
        if (bazi == 1){
            holder.slot_text.setText("1 Bazi");
        }else if (bazi == 2){
            holder.slot_text.setText("2 Bazi");
        }
        else if (bazi == 3){
            holder.slot_text.setText("3 Bazi");
        }
        else if (bazi == 4){
            holder.slot_text.setText("4 Bazi");
        }
        else if (bazi == 5){
            holder.slot_text.setText("5 Bazi");
        }
        else if (bazi == 6){
            holder.slot_text.setText("6 Bazi");
        }
        else if (bazi == 7){
            holder.slot_text.setText("7 Bazi");
        }
        else if (bazi == 8){
            holder.slot_text.setText("8 Bazi");
        }

        holder.date_txt.setText(datalist2.get(position).getDate());
        // Converted to a String first, because setText(int) would look up a string resource with
        // that id.
        holder.number_text.setText(Integer.toString(datalist2.get(position).getNumber()));
        // Concatenation turns Rs into text; for example, Rs of 50 gives "₹ 50".
        holder.amount_text.setText("\u20b9 "+datalist2.get(position).getRs());

        int status = datalist2.get(position).getStatus();
        // parseColor accepts #RRGGBB or #AARRGGBB; a code other than 1, 2 or 3 leaves the text and
        // colour as the recycled row last had them.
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
        return datalist2.size();
    }

    /**
     * Looks up the five text views once per inflated row, so binding does not search the view tree
     * each time.
     */
    static class myviewholder extends RecyclerView.ViewHolder {
        TextView slot_text,number_text,status_text,amount_text,date_txt;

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
