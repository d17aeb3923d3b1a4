/*
 * Shows eight tappable cards, each opening GunturFFActivity with an int extra "bazi" from 1 to 8,
 * and asks the server which of them are open. onCreateView looks up every view and wires click and
 * touch listeners; onStart and onResume both call baziTimeShow, which fetches a BaziTime through
 * ApiController and updates the cards when the reply arrives. Each of the eight server fields is
 * matched by position to one card and one label, so field, card, label and extra value must stay
 * in the same order. A failed request hides the card list behind a progress spinner until a later
 * refresh succeeds.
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
 * All view fields are null until onCreateView runs, so the listeners and callbacks below depend on
 * it having finished.
 */
public class GunturFFFragment extends Fragment {
    /**
     * Card N sends extra value N and is enabled or disabled by the Nth field of the BaziTime
     * reply.
     */
    CardView card_bazi1_bt,card_bazi2_bt,card_bazi3_bt,card_bazi4_bt,
            card_bazi5_bt,card_bazi6_bt,card_bazi7_bt,card_bazi8_bt;

    /**
     * textView8 through textView88 are the status labels for cards 1 through 8, in that order.
     * baziTimeShow relies on this pairing.
     */
    TextView textView8, textView82, textView83, textView84, textView85, textView86, textView87, textView88;

    /**
     * scrollView2 holds the cards; it and progress_bg are toggled in opposite directions by the
     * request callbacks.
     */
    ScrollView scrollView2;

    /**
     * Both animations are loaded once in onCreateView and shared by the touch listeners of all
     * eight cards.
     */
    Animation scledown, scleup;
    CircularProgressIndicator progress_bg;
    public GunturFFFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_guntur_f_f,container,false);

        card_bazi1_bt = view.findViewById(R.id.card_bazi1_bt);
        card_bazi2_bt = view.findViewById(R.id.card_bazi2_bt);
        card_bazi3_bt = view.findViewById(R.id.card_bazi3_bt);
        card_bazi4_bt = view.findViewById(R.id.card_bazi4_bt);
        card_bazi5_bt = view.findViewById(R.id.card_bazi5_bt);
        card_bazi6_bt = view.findViewById(R.id.card_bazi6_bt);
        card_bazi7_bt = view.findViewById(R.id.card_bazi7_bt);
        card_bazi8_bt = view.findViewById(R.id.card_bazi8_bt);

        textView8 = view.findViewById(R.id.textView8);
        textView82 = view.findViewById(R.id.textView82);
        textView83 = view.findViewById(R.id.textView83);
        textView84 = view.findViewById(R.id.textView84);
        textView85 = view.findViewById(R.id.textView85);
        textView86 = view.findViewById(R.id.textView86);
        textView87 = view.findViewById(R.id.textView87);
        textView88 = view.findViewById(R.id.textView88);

        scrollView2 = view.findViewById(R.id.scrollView2);
        progress_bg = view.findViewById(R.id.progress_bg);


        // These must load before any touch listener can fire, which is why they come ahead of the
        // listener setup.
        scleup= AnimationUtils.loadAnimation(getActivity(),R.anim.scale_up);
        scledown= AnimationUtils.loadAnimation(getActivity(),R.anim.scale_down);

        // A disabled view does not dispatch clicks, so this only starts the activity while
        // baziTimeShow has the card enabled.
        card_bazi1_bt.setOnClickListener(view1 -> {
            Intent intent = new Intent(view1.getContext(), GunturFFActivity.class);
            intent.putExtra("bazi" , 1);
            view1.getContext().startActivity(intent);
        });

        // Returning false leaves the event unconsumed so the card's own handling still turns the
        // press into a click; returning true would block the click listener above. The view only
        // calls this listener while it is enabled, so a closed card does not animate.
        card_bazi1_bt.setOnTouchListener((view1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi1_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi1_bt.startAnimation(scleup);
            }
            return false;
        });

        // Same pattern as card 1, with extra value 2.
        card_bazi2_bt.setOnClickListener(view1 -> {
            Intent intent = new Intent(view1.getContext(), GunturFFActivity.class);
            intent.putExtra("bazi" , 2);
            view1.getContext().startActivity(intent);
        });

        card_bazi2_bt.setOnTouchListener((view1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi2_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi2_bt.startAnimation(scleup);
            }
            return false;
        });

        // Card 3 sends 3; cards 4 to 8 below follow the same pattern with their own number.
        card_bazi3_bt.setOnClickListener(view1 -> {
            Intent intent = new Intent(view1.getContext(), GunturFFActivity.class);
            intent.putExtra("bazi" , 3);
            view1.getContext().startActivity(intent);
        });

        card_bazi3_bt.setOnTouchListener((view1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi3_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi3_bt.startAnimation(scleup);
            }
            return false;
        });

        card_bazi4_bt.setOnClickListener(view1 -> {
            Intent intent = new Intent(view1.getContext(), GunturFFActivity.class);
            intent.putExtra("bazi" , 4);
            view1.getContext().startActivity(intent);
        });

        card_bazi4_bt.setOnTouchListener((view1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi4_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi4_bt.startAnimation(scleup);
            }
            return false;
        });

        card_bazi5_bt.setOnClickListener(view1 -> {
            Intent intent = new Intent(view1.getContext(), GunturFFActivity.class);
            intent.putExtra("bazi" , 5);
            view1.getContext().startActivity(intent);
        });


        // The touch listener for card 5 mirrors card 1: shrink on press, grow back on release.
        card_bazi5_bt.setOnTouchListener((view1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi5_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi5_bt.startAnimation(scleup);
            }
            return false;
        });

        card_bazi6_bt.setOnClickListener(view1 -> {
            Intent intent = new Intent(view1.getContext(), GunturFFActivity.class);
            intent.putExtra("bazi" , 6);
            view1.getContext().startActivity(intent);
        });

        card_bazi6_bt.setOnTouchListener((view1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi6_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi6_bt.startAnimation(scleup);
            }
            return false;
        });

        card_bazi7_bt.setOnClickListener(view1 -> {
            Intent intent = new Intent(view1.getContext(), GunturFFActivity.class);
            intent.putExtra("bazi" , 7);
            view1.getContext().startActivity(intent);
        });

        card_bazi7_bt.setOnTouchListener((view1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi7_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi7_bt.startAnimation(scleup);
            }
            return false;
        });

        // Card 8 sends 8, the last value handled; the server's eight_Bazi field controls whether
        // this card can be clicked.
        card_bazi8_bt.setOnClickListener(view1 -> {
            Intent intent = new Intent(view1.getContext(), GunturFFActivity.class);
            intent.putExtra("bazi" , 8);
            view1.getContext().startActivity(intent);
        });

        card_bazi8_bt.setOnTouchListener((view1, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi8_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi8_bt.startAnimation(scleup);
            }
            return false;
        });

        // The framework keeps this view as the fragment's root until it is destroyed.
        return view;
    }
    /**
     * onResume runs right after onStart, so a fresh start sends two requests; each reply applies
     * the full update, so whichever arrives last decides the state shown.
     */
    @Override
    public void onResume() {
        baziTimeShow();
        super.onResume();
    }

    /**
     * Refreshes the card states each time the fragment becomes visible again.
     */
    @Override
    public void onStart() {
        baziTimeShow();
        super.onStart();
    }

    /**
     * The request runs asynchronously; the callbacks run on the main thread, so they can touch
     * views directly, but only if the fragment is still attached when the reply arrives.
     */
    private void baziTimeShow() {

        ApiController.getInstance().getapi().get_Bazitime()
                .enqueue(new Callback<BaziTime>() {
                    @Override
                    public void onResponse(Call<BaziTime> call, Response<BaziTime> response) {
                        // Returns early if the fragment has detached since the request was sent,
                        // because getResources and the Toast below need an attached context.
                        if (getActivity() == null) return;
                        // An unsuccessful response is handled as a failure. A null body changes
                        // nothing: the cards keep their previous state, and the list and spinner
                        // keep their visibility.
                        if (response.isSuccessful()){
                            if (response.body() != null){
                                // Each field is read as an int; only the value 1 opens a card, and
                                // any other value, such as 0, 2 or -1, closes it.
                                int first_bazi = response.body().getFirst_bazi();
                                int second_bazi = response.body().getSecond_bazi();
                                int third_Bazi = response.body().getThird_Bazi();
                                int forth_Bazi = response.body().getForth_Bazi();
                                int fifth_Bazi = response.body().getFifth_Bazi();
                                int six_Bazi = response.body().getSix_Bazi();
                                int seven_Bazi = response.body().getSeven_Bazi();
                                int eight_Bazi = response.body().getEight_Bazi();

                                // Example: first_bazi 1 enables card 1 and shows " PLAY " on
                                // background_play; first_bazi 0 disables it and shows "CLOSE" on
                                // background_close.
                                if (first_bazi == 1){
                                    card_bazi1_bt.setEnabled(true);
                                    textView8.setText(" PLAY ");
                                    // The two-argument getDrawable is given a null theme, so the
                                    // drawable is loaded without theme attributes applied.
                                    textView8.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                                }else {
                                    card_bazi1_bt.setEnabled(false);
                                    textView8.setText("CLOSE");
                                    textView8.setBackground(getResources().getDrawable(R.drawable.background_close ,null));
                                }

                                // Second field drives card 2 and textView82, using the same
                                // 1-means-open rule.
                                if (second_bazi == 1){
                                    card_bazi2_bt.setEnabled(true);
                                    textView82.setText(" PLAY ");
                                    textView82.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                                }else {
                                    card_bazi2_bt.setEnabled(false);
                                    textView82.setText("CLOSE");
                                    textView82.setBackground(getResources().getDrawable(R.drawable.background_close ,null));
                                }
                                // Third through eighth fields repeat the same rule, each against
                                // its own card and label in order.
                                if (third_Bazi == 1){
                                    card_bazi3_bt.setEnabled(true);
                                    textView83.setText(" PLAY ");
                                    textView83.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                                }else {
                                    card_bazi3_bt.setEnabled(false);
                                    textView83.setText("CLOSE");
                                    textView83.setBackground(getResources().getDrawable(R.drawable.background_close ,null));
                                }
                                if (forth_Bazi == 1){
                                    card_bazi4_bt.setEnabled(true);
                                    textView84.setText(" PLAY ");
                                    textView84.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                                }else {
                                    card_bazi4_bt.setEnabled(false);
                                    textView84.setText("CLOSE");
                                    textView84.setBackground(getResources().getDrawable(R.drawable.background_close ,null));
                                }
                                if (fifth_Bazi == 1){
                                    card_bazi5_bt.setEnabled(true);
                                    textView85.setText(" PLAY ");
                                    textView85.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                                }else {
                                    card_bazi5_bt.setEnabled(false);
                                    textView85.setText("CLOSE");
                                    textView85.setBackground(getResources().getDrawable(R.drawable.background_close ,null));
                                }
                                if (six_Bazi == 1){
                                    card_bazi6_bt.setEnabled(true);
                                    textView86.setText(" PLAY ");
                                    textView86.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                                }else {
                                    card_bazi6_bt.setEnabled(false);
                                    textView86.setText("CLOSE");
                                    textView86.setBackground(getResources().getDrawable(R.drawable.background_close ,null));
                                }
                                if (seven_Bazi == 1){
                                    card_bazi7_bt.setEnabled(true);
                                    textView87.setText(" PLAY ");
                                    textView87.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                                }else {
                                    card_bazi7_bt.setEnabled(false);
                                    textView87.setText("CLOSE");
                                    textView87.setBackground(getResources().getDrawable(R.drawable.background_close ,null));
                                }
                                // Last of the eight; after this branch every card and label
                                // reflects the current reply.
                                if (eight_Bazi == 1){
                                    card_bazi8_bt.setEnabled(true);
                                    textView88.setText(" PLAY ");
                                    textView88.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                                }else {
                                    card_bazi8_bt.setEnabled(false);
                                    textView88.setText("CLOSE");
                                    textView88.setBackground(getResources().getDrawable(R.drawable. background_close,null));
                                }
                                // The list appears and the spinner hides only after all eight
                                // cards are set, so the user never sees a partly updated list.
                                scrollView2.setVisibility(View.VISIBLE);
                                progress_bg.setVisibility(View.GONE);
                            }
                        } else {
                            // Wrapping the response in HttpException sends non-2xx replies down
                            // the same failure path; its string form includes the HTTP status code
                            // and message, which the Toast shows.
                            onFailure(call, new HttpException(response));
                        }
                    }
                    @Override
                    public void onFailure(Call<BaziTime> call, Throwable t) {
                        // Same detach guard as onResponse, for the same reason.
                        if (getActivity() == null) return;
                        // A network or parse failure, or an unsuccessful response, hides the list
                        // and shows the spinner. It stays that way until a later onStart or
                        // onResume call gets a successful reply with a body.
                        Toast.makeText(getActivity(), "Error Internet Server "+t , Toast.LENGTH_SHORT).show();
                        // The cards are hidden but keep whatever enabled state and labels they
                        // last had.
                        scrollView2.setVisibility(View.GONE);
                        progress_bg.setVisibility(View.VISIBLE);
                    }
                });
    }

}
