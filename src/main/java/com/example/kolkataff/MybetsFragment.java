/*
 * Shows four cards, one per market, and each tap swaps the host activity's fragment_container for
 * that market's your-bets fragment. Each tap builds a new fragment instance, and every swap is
 * added to the back stack, so Back returns to this menu.
 */
package com.example.kolkataff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

public class MybetsFragment extends Fragment {

    CardView card_kolkata_bt,card_mainBazr_bt,card_dkmatka_bt,card_guntur_bt;


    public MybetsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_mybets, container, false);

        card_kolkata_bt=view.findViewById(R.id.card_kolkata_bt);
        card_mainBazr_bt=view.findViewById(R.id.card_mainBazr_bt);
        card_dkmatka_bt=view.findViewById(R.id.card_dkmatka_bt);
        card_guntur_bt=view.findViewById(R.id.card_guntur_bt);


        // requireActivity() throws if the fragment is no longer attached when the click is
        // handled.
        card_kolkata_bt.setOnClickListener(v -> {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new KolYourBetsFragment())
                    .addToBackStack(null)
                    .commit();
        });
        card_mainBazr_bt.setOnClickListener(v -> {
            // This opens MainYourBetsFragment, which loads the single and patti bet lists for the
            // signed-in user.
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new MainYourBetsFragment())
                    .addToBackStack(null)
                    .commit();
        });

        card_dkmatka_bt.setOnClickListener(v -> {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new DKMYourBetsFragment())
                    .addToBackStack(null)
                    .commit();

        });
        card_guntur_bt.setOnClickListener(v -> {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new GUNMYourBetsFragment())
                    .addToBackStack(null)
                    .commit();
        });
        return view;
    }


}
