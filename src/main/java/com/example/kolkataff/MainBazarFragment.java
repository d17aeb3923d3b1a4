/*
 * Shows two round cards that open MainBazarActivity, and asks the server whether each round is
 * open every time the fragment starts or resumes. baziTimeShow sends an asynchronous request
 * through ApiController. A good reply enables or disables each card, sets its label and
 * background, then shows the scroll view and hides the spinner. A failed reply shows a toast and
 * puts the spinner back in place of the cards. The views and the two shared animations are bound
 * in onCreateView, so they exist before any reply is handled.
 */
package com.example.kolkataff;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Shows the two round cards and opens or closes each one from the server's MbBaziTime flags.
 */
public class MainBazarFragment extends Fragment {

    CardView card_bazi1_bt,card_bazi2_bt;
    ScrollView scrollView2;
    CircularProgressIndicator progress_bg;
    /**
     * Each animation is loaded once and shared by both cards, so a press on either card replays
     * the same object.
     */
    Animation scleup,scledown;


    public MainBazarFragment() {
        // Required empty public constructor
    }


    TextView textView8,textView82;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_main_bazar, container, false);

        card_bazi1_bt=view.findViewById(R.id.card_bazi1_bt);
        card_bazi2_bt=view.findViewById(R.id.card_bazi2_bt);
        textView8=view.findViewById(R.id.textView8);
        textView82=view.findViewById(R.id.textView82);
        scrollView2=view.findViewById(R.id.scrollView2);
        progress_bg=view.findViewById(R.id.progress_bg);

        scleup= AnimationUtils.loadAnimation(getActivity(),R.anim.scale_up);
        scledown= AnimationUtils.loadAnimation(getActivity(),R.anim.scale_down);


        card_bazi1_bt.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), MainBazarActivity.class);
            // The extra tells MainBazarActivity which card was tapped: 1 here and 2 for the second
            // card.
            intent.putExtra("bazi",1);
            v.getContext().startActivity(intent);
        });
        // Returning false leaves the event unconsumed, so the click listener above still fires
        // after the press animation; returning true would stop the card from opening.
        card_bazi1_bt.setOnTouchListener((v, motionEvent) -> {
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi1_bt.startAnimation(scledown);
            } else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                card_bazi1_bt.startAnimation(scleup);
            }
            return false;
        });


        card_bazi2_bt.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), MainBazarActivity.class);
            intent.putExtra("bazi",2);
            v.getContext().startActivity(intent);
        });
        card_bazi2_bt.setOnTouchListener((v, motionEvent) -> {
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi2_bt.startAnimation(scledown);
            } else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                card_bazi2_bt.startAnimation(scleup);
            }
            return false;
        });


        return view;
    }



    @Override
    public void onResume() {
        // A normal start runs onStart and then onResume, so each start sends two requests, and the
        // later reply sets the final state.
        baziTimeShow();
        super.onResume();
    }

    @Override
    public void onStart() {
        baziTimeShow();
        super.onStart();
    }

    private void baziTimeShow(){
        ApiController.getInstance().getapi().get_mb_Bazitime().enqueue(new Callback<MbBaziTime>() {
            @Override
            public void onResponse(Call<MbBaziTime> call, Response<MbBaziTime> response) {
                // The reply can arrive after the fragment is detached, and getResources() would
                // then throw, so the view is left untouched.
                if (getActivity() == null) return;
                // An unsuccessful response or a null body is handled as a failure.
                if (response.isSuccessful() && response.body() != null){

                    int first_bazi=response.body().getFirst_bazi();
                    int second_bazi=response.body().getSecond_bazi();

                    // Only the value 1 opens the round; any other value, such as 0 or 2, takes the
                    // close branch.
                    if (first_bazi==1){
                        //open
                        card_bazi1_bt.setEnabled(true);
                        textView8.setText(" PLAY ");
                        textView8.setBackground(getResources().getDrawable(R.drawable.background_play, null));
                    }else {
                        //close
                        card_bazi1_bt.setEnabled(false);
                        textView8.setText("CLOSE");
                        textView8.setBackground(getResources().getDrawable(R.drawable.background_close, null));
                    }

                    if (second_bazi==1){
                        //open
                        card_bazi2_bt.setEnabled(true);
                        textView82.setText(" PLAY ");
                        textView82.setBackground(getResources().getDrawable(R.drawable.background_play, null));
                    }else {
                        //close
                        card_bazi2_bt.setEnabled(false);
                        textView82.setText("CLOSE");
                        textView82.setBackground(getResources().getDrawable(R.drawable.background_close, null));
                    }
                    // The cards stay hidden behind the spinner until the first good reply arrives.
                    scrollView2.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);
                } else {
                    // An HTTP error or an empty body goes through the same path as a network
                    // error, so both show the same toast and spinner.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<MbBaziTime> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server "+t, Toast.LENGTH_SHORT).show();
                // This hides the cards again even if an earlier reply had shown them.
                scrollView2.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });
    }

}
