/*
 * Shows eight bazi cards, each of which opens DKmatkaActivity with its own number, and marks each
 * card open or closed from server state. onCreateView binds the views and attaches the listeners.
 * onStart then calls baziTimeShow, which enqueues a request through ApiController. When the reply
 * arrives, the callback enables or disables each card and sets its PLAY or CLOSE label. A failure
 * hides the cards, shows a toast and shows the progress indicator. The callback uses view fields
 * that are only assigned in onCreateView, so it relies on onCreateView having run before onStart.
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

public class DKmatkaFragment extends Fragment {

    /**
     * Cards for bazi 1 to 8 in order. Each card's click starts DKmatkaActivity with its own
     * number, and baziTimeShow enables or disables the card from the matching server flag.
     */
    CardView card_bazi1_bt, card_bazi2_bt, card_bazi3_bt, card_bazi4_bt, card_bazi5_bt, card_bazi6_bt, card_bazi7_bt, card_bazi8_bt;
    /**
     * Status labels paired by position with the cards: textView8 with card 1, textView82 with card
     * 2, and so on up to textView88 with card 8. Each label is set to PLAY or CLOSE.
     */
    TextView textView8, textView82, textView83, textView84, textView85, textView86, textView87, textView88;
    /**
     * Holds the cards. It is made visible after a successful server response and hidden again on
     * failure.
     */
    ScrollView scrollView2;
    /**
     * Set visible when the request fails and hidden once the cards have been filled in.
     */
    CircularProgressIndicator progress_bg;
    /**
     * Two Animation objects shared by all eight cards: scledown runs on press and scleup on
     * release.
     */
    Animation scleup, scledown;

    /**
     * Looks up the views, loads the press animations and wires each card to its bazi number 1 to
     * 8. Cards are not enabled or disabled here; that happens when the server state arrives in
     * baziTimeShow.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        //fragment
        final View view = inflater.inflate(R.layout.fragment_d_kmatka, container, false);

        //cardview
        card_bazi1_bt = view.findViewById(R.id.card_bazi1_bt);
        card_bazi2_bt = view.findViewById(R.id.card_bazi2_bt);
        card_bazi3_bt = view.findViewById(R.id.card_bazi3_bt);
        card_bazi4_bt = view.findViewById(R.id.card_bazi4_bt);
        card_bazi5_bt = view.findViewById(R.id.card_bazi5_bt);
        card_bazi6_bt = view.findViewById(R.id.card_bazi6_bt);
        card_bazi7_bt = view.findViewById(R.id.card_bazi7_bt);
        card_bazi8_bt = view.findViewById(R.id.card_bazi8_bt);

        //textview
        textView8 = view.findViewById(R.id.textView8);
        textView82 = view.findViewById(R.id.textView82);
        textView83 = view.findViewById(R.id.textView83);
        textView84 = view.findViewById(R.id.textView84);
        textView85 = view.findViewById(R.id.textView85);
        textView86 = view.findViewById(R.id.textView86);
        textView87 = view.findViewById(R.id.textView87);
        textView88 = view.findViewById(R.id.textView88);

        //scrollview and progress indicator
        scrollView2 = view.findViewById(R.id.scrollView2);
        progress_bg = view.findViewById(R.id.progress_bg);

        //animation
        scleup = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_up);
        scledown = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_down);

        // The extra key is "bazi" and its value is the card's position, so card 1 sends 1 and card
        // 8 sends 8.
        card_bazi1_bt.setOnClickListener(v -> {

            Intent intent = new Intent(v.getContext(), DKmatkaActivity.class);
            intent.putExtra("bazi", 1);
            v.getContext().startActivity(intent);

        });
        // Scales the card down on touch-down and back up on touch-up. Other actions, such as a
        // move, start no animation.
        card_bazi1_bt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi1_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi1_bt.startAnimation(scleup);
            }
            // Returning false leaves the event unconsumed, so the card's normal touch handling
            // still runs and the click listener above fires on release. Returning true would stop
            // clicks from reaching it.
            return false;
        });

        card_bazi2_bt.setOnClickListener(v -> {

            Intent intent = new Intent(v.getContext(), DKmatkaActivity.class);
            intent.putExtra("bazi", 2);
            v.getContext().startActivity(intent);

        });
        card_bazi2_bt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi2_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi2_bt.startAnimation(scleup);
            }
            return false;
        });

        card_bazi3_bt.setOnClickListener(v -> {

            Intent intent = new Intent(v.getContext(), DKmatkaActivity.class);
            intent.putExtra("bazi", 3);
            v.getContext().startActivity(intent);

        });
        card_bazi3_bt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi3_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi3_bt.startAnimation(scleup);
            }
            return false;
        });

        card_bazi4_bt.setOnClickListener(v -> {

            Intent intent = new Intent(v.getContext(), DKmatkaActivity.class);
            intent.putExtra("bazi", 4);
            v.getContext().startActivity(intent);

        });
        card_bazi4_bt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi4_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi4_bt.startAnimation(scleup);
            }
            return false;
        });

        card_bazi5_bt.setOnClickListener(v -> {

            Intent intent = new Intent(v.getContext(), DKmatkaActivity.class);
            intent.putExtra("bazi", 5);
            v.getContext().startActivity(intent);

        });
        card_bazi5_bt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi5_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi5_bt.startAnimation(scleup);
            }
            return false;
        });

        card_bazi6_bt.setOnClickListener(v -> {

            Intent intent = new Intent(v.getContext(), DKmatkaActivity.class);
            intent.putExtra("bazi", 6);
            v.getContext().startActivity(intent);

        });
        card_bazi6_bt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi6_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi6_bt.startAnimation(scleup);
            }
            return false;
        });

        card_bazi7_bt.setOnClickListener(v -> {

            Intent intent = new Intent(v.getContext(), DKmatkaActivity.class);
            intent.putExtra("bazi", 7);
            v.getContext().startActivity(intent);

        });
        card_bazi7_bt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi7_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi7_bt.startAnimation(scleup);
            }
            return false;
        });

        card_bazi8_bt.setOnClickListener(v -> {

            Intent intent = new Intent(v.getContext(), DKmatkaActivity.class);
            intent.putExtra("bazi", 8);
            v.getContext().startActivity(intent);

        });
        card_bazi8_bt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi8_bt.startAnimation(scledown);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_bazi8_bt.startAnimation(scleup);
            }
            return false;
        });


        return view;
    }

    @Override
    public void onStart() {
        // This runs on every start, not only the first, so coming back to this screen fetches and
        // applies the open or closed state again. The request is asynchronous, so calling it
        // before super.onStart only enqueues it.
        baziTimeShow();
        super.onStart();
    }

    private void baziTimeShow() {
        // enqueue returns at once. The result comes back later in onResponse or onFailure below,
        // after the views were bound in onCreateView.
        ApiController.getInstance().getapi().get_dk_Bazitime()
                .enqueue(new Callback<DkBaziTime>() {
                    @Override
                    public void onResponse(Call<DkBaziTime> call, Response<DkBaziTime> response) {
                        // The reply can arrive after the fragment has been detached. Without this
                        // check, getResources would throw because the fragment has no context.
                        if (getActivity() == null) return;

                        // An unsuccessful HTTP code or an empty body is handled as a failure.
                        if (response.isSuccessful() && response.body() != null) {

                            // Each flag is read once from the body. A value of 1 opens that bazi,
                            // and any other value, such as 0, closes it.
                            int first_bazi = response.body().getFirst_bazi();
                            int second_bazi = response.body().getSecond_bazi();
                            int third_Bazi = response.body().getThird_Bazi();
                            int forth_Bazi = response.body().getForth_Bazi();
                            int fifth_Bazi = response.body().getFifth_Bazi();
                            int six_Bazi = response.body().getSix_Bazi();
                            int seven_Bazi = response.body().getSeven_Bazi();
                            int eight_Bazi = response.body().getEight_Bazi();

                            // For example, first_bazi 1 enables card 1 and shows " PLAY " on the
                            // play background. first_bazi 0 disables card 1 and shows CLOSE on the
                            // close background. A disabled view receives neither its touch
                            // listener nor its click, so a closed card neither animates nor
                            // launches.
                            if (first_bazi == 1) {
                                card_bazi1_bt.setEnabled(true);
                                textView8.setText(" PLAY ");
                                textView8.setBackground(getResources().getDrawable(R.drawable.background_play, null));
                            } else {
                                card_bazi1_bt.setEnabled(false);
                                textView8.setText("CLOSE");
                                textView8.setBackground(getResources().getDrawable(R.drawable.background_close, null));
                            }

                            // The same rule repeats for bazi 2 to 8, each flag driving its own
                            // card and label.
                            if (second_bazi == 1) {
                                card_bazi2_bt.setEnabled(true);
                                textView82.setText(" PLAY ");
                                textView82.setBackground(getResources().getDrawable(R.drawable.background_play, null));
                            } else {
                                card_bazi2_bt.setEnabled(false);
                                textView82.setText("CLOSE");
                                textView82.setBackground(getResources().getDrawable(R.drawable.background_close, null));
                            }

                            if (third_Bazi == 1) {
                                card_bazi3_bt.setEnabled(true);
                                textView83.setText(" PLAY ");
                                textView83.setBackground(getResources().getDrawable(R.drawable.background_play, null));
                            } else {
                                card_bazi3_bt.setEnabled(false);
                                textView83.setText("CLOSE");
                                textView83.setBackground(getResources().getDrawable(R.drawable.background_close, null));
                            }

                            if (forth_Bazi == 1) {
                                card_bazi4_bt.setEnabled(true);
                                textView84.setText(" PLAY ");
                                textView84.setBackground(getResources().getDrawable(R.drawable.background_play, null));
                            } else {
                                card_bazi4_bt.setEnabled(false);
                                textView84.setText("CLOSE");
                                textView84.setBackground(getResources().getDrawable(R.drawable.background_close, null));
                            }

                            if (fifth_Bazi == 1) {
                                card_bazi5_bt.setEnabled(true);
                                textView85.setText(" PLAY ");
                                textView85.setBackground(getResources().getDrawable(R.drawable.background_play, null));
                            } else {
                                card_bazi5_bt.setEnabled(false);
                                textView85.setText("CLOSE");
                                textView85.setBackground(getResources().getDrawable(R.drawable.background_close, null));
                            }

                            if (six_Bazi == 1) {
                                card_bazi6_bt.setEnabled(true);
                                textView86.setText(" PLAY ");
                                textView86.setBackground(getResources().getDrawable(R.drawable.background_play, null));
                            } else {
                                card_bazi6_bt.setEnabled(false);
                                textView86.setText("CLOSE");
                                textView86.setBackground(getResources().getDrawable(R.drawable.background_close, null));
                            }

                            if (seven_Bazi == 1) {
                                card_bazi7_bt.setEnabled(true);
                                textView87.setText(" PLAY ");
                                textView87.setBackground(getResources().getDrawable(R.drawable.background_play, null));
                            } else {
                                card_bazi7_bt.setEnabled(false);
                                textView87.setText("CLOSE");
                                textView87.setBackground(getResources().getDrawable(R.drawable.background_close, null));
                            }

                            if (eight_Bazi == 1) {
                                card_bazi8_bt.setEnabled(true);
                                textView88.setText(" PLAY ");
                                textView88.setBackground(getResources().getDrawable(R.drawable.background_play, null));
                            } else {
                                card_bazi8_bt.setEnabled(false);
                                textView88.setText("CLOSE");
                                textView88.setBackground(getResources().getDrawable(R.drawable.background_close, null));
                            }
                            // This runs after all eight cards are set, so the list becomes visible
                            // with every state from this response already applied.
                            scrollView2.setVisibility(View.VISIBLE);
                            progress_bg.setVisibility(View.GONE);

                        } else {
                            // Wrapping the response in an HttpException lets the toast in
                            // onFailure show its HTTP status code through t.
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<DkBaziTime> call, Throwable t) {
                        // The same detachment guard as in onResponse, because the toast and the
                        // views need the fragment attached.
                        if (getActivity() == null) return;
                        // The throwable's toString is appended, so an HttpException passed from
                        // onResponse shows its HTTP code.
                        Toast.makeText(getActivity(), "Error Internet Server " + t, Toast.LENGTH_SHORT).show();
                        // The cards are hidden and the progress indicator is shown again. Nothing
                        // here retries, so the next request is the one sent on the next onStart.
                        scrollView2.setVisibility(View.GONE);
                        progress_bg.setVisibility(View.VISIBLE);
                    }
                });
    }
}
