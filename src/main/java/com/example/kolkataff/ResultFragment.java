/*
 * Inflates the result menu, finds its four cards, and gives each one a listener that opens a new
 * instance of its game's result fragment through open. open replaces fragment_container in the
 * host activity and records the step on the back stack, so Back returns to this menu.
 */
package com.example.kolkataff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

/**
 * Menu of four cards. Each one swaps fragment_container in the host activity for that game's
 * result list.
 */
public class ResultFragment extends Fragment {

    CardView card_kolkata_bt,card_mainBazr_bt,card_dkmatka_bt,card_guntur_bt;


    public ResultFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view= inflater.inflate(R.layout.fragment_result, container, false);

        card_kolkata_bt=view.findViewById(R.id.card_kolkata_bt);
        card_mainBazr_bt=view.findViewById(R.id.card_mainBazr_bt);
        card_dkmatka_bt=view.findViewById(R.id.card_dkmatka_bt);
        card_guntur_bt=view.findViewById(R.id.card_guntur_bt);

        card_kolkata_bt.setOnClickListener(v -> open(new KolResultFragment()));
        card_mainBazr_bt.setOnClickListener(v -> open(new MBResultFragment()));
        card_dkmatka_bt.setOnClickListener(v -> open(new DKResultFragment()));
        card_guntur_bt.setOnClickListener(v -> open(new GUNResultFragment()));
        return view;
    }

    /**
     * requireActivity throws if the fragment is no longer attached. Clicks arrive only while the
     * view is shown, so the host is present here.
     */
    private void open(Fragment fragment) {
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
