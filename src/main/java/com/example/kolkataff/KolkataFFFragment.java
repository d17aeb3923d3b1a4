/*
 * Presents eight cards, one per bazi slot, and opens KolkataFFActivity with an int extra "bazi"
 * from 1 to 8 for the tapped card. onCreateView binds the views into fields and gives each card a
 * click listener and a press animation. The network callback later reads those same fields, so
 * onCreateView must have run before any reply is handled. Each time the fragment starts or
 * resumes, it asks the server for a BaziTime and enables a card only when that card's flag is 1.
 * Once a good reply arrives, it swaps the progress indicator for the scroll view.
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
 * Every card and label pair is handled by copied code, so a change to one slot (view id, extra
 * value, flag check) has to be repeated for all eight.
 */
public class KolkataFFFragment extends Fragment {
    /**
     * Cards for slots 1 to 8 in order; card N sends bazi extra N and is enabled by the Nth flag of
     * the BaziTime reply.
     */
    CardView card_bazi1_bt,card_bazi2_bt,card_bazi3_bt,card_bazi4_bt,card_bazi5_bt,card_bazi6_bt,card_bazi7_bt,card_bazi8_bt;
    /**
     * Hidden after a successful reply and shown again after a failure; its state before the first
     * reply comes from the layout.
     */
    CircularProgressIndicator progress_bg;
    /**
     * Holds the cards; made visible only by a successful reply and hidden again by a failure.
     */
    ScrollView scrollView2;
    /**
     * Shared by all eight cards: scledown plays when a card is pressed and scleup when it is
     * released.
     */
    Animation scleup,scledown;
    /**
     * Status labels matched to the cards by position: textView8 belongs to card 1, textView82 to
     * card 2, and so on up to textView88 for card 8; each reads PLAY or CLOSE.
     */
    TextView textView8,textView82,textView83,textView84,textView85,textView86,textView87,textView88;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_kolkata_f_f, container, false);
        card_bazi1_bt = root.findViewById(R.id.card_bazi1_bt);
        card_bazi2_bt = root.findViewById(R.id.card_bazi2_bt);
        card_bazi3_bt = root.findViewById(R.id.card_bazi3_bt);
        card_bazi4_bt = root.findViewById(R.id.card_bazi4_bt);
        card_bazi5_bt = root.findViewById(R.id.card_bazi5_bt);
        card_bazi6_bt = root.findViewById(R.id.card_bazi6_bt);
        card_bazi7_bt = root.findViewById(R.id.card_bazi7_bt);
        card_bazi8_bt = root.findViewById(R.id.card_bazi8_bt);
        textView8 = root.findViewById(R.id.textView8);
        textView82 = root.findViewById(R.id.textView82);
        textView83 = root.findViewById(R.id.textView83);
        textView84 = root.findViewById(R.id.textView84);
        textView85 = root.findViewById(R.id.textView85);
        textView86 = root.findViewById(R.id.textView86);
        textView87 = root.findViewById(R.id.textView87);
        textView88 = root.findViewById(R.id.textView88);
        scrollView2 = root.findViewById(R.id.scrollView2);
        progress_bg = root.findViewById(R.id.progress_bg);

        //animation
        scleup = AnimationUtils.loadAnimation(getActivity(),R.anim.scale_up);
        // Both animations are loaded once here and reused on every press of every card.
        scledown = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_down);

        //first bazi
        card_bazi1_bt.setOnClickListener(view-> {
            // The intent is built from the card's own context; the extra tells KolkataFFActivity
            // which slot was chosen, here 1.
            Intent intent = new Intent(view.getContext(), KolkataFFActivity.class);
            intent.putExtra("bazi", 1);
            view.getContext().startActivity(intent);
        });
        card_bazi1_bt.setOnTouchListener((View.OnTouchListener) (view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi1_bt.startAnimation(scledown);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                card_bazi1_bt.startAnimation(scleup);
            }
            // Returning false leaves the event unconsumed, so the card's own touch handling still
            // runs and the click listener above still fires; returning true would stop the click.
            return false;
        });

        //second bazi
        card_bazi2_bt.setOnClickListener(view-> {
            Intent intent = new Intent(view.getContext(), KolkataFFActivity.class);
            intent.putExtra("bazi", 2);
            view.getContext().startActivity(intent);
        });
        card_bazi2_bt.setOnTouchListener((View.OnTouchListener) (view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi2_bt.startAnimation(scledown);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                card_bazi2_bt.startAnimation(scleup);
            }
            return false;
        });

        //third bazi
        card_bazi3_bt.setOnClickListener(view-> {
            Intent intent = new Intent(view.getContext(), KolkataFFActivity.class);
            intent.putExtra("bazi", 3);
            view.getContext().startActivity(intent);
        });
        card_bazi3_bt.setOnTouchListener((View.OnTouchListener) (view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi3_bt.startAnimation(scledown);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                card_bazi3_bt.startAnimation(scleup);
            }
            return false;
        });

        //forth bazi
        card_bazi4_bt.setOnClickListener(view-> {
            Intent intent = new Intent(view.getContext(), KolkataFFActivity.class);
            intent.putExtra("bazi", 4);
            view.getContext().startActivity(intent);
        });
        card_bazi4_bt.setOnTouchListener((View.OnTouchListener) (view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi4_bt.startAnimation(scledown);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                card_bazi4_bt.startAnimation(scleup);
            }
            return false;
        });

        //fifth bazi
        card_bazi5_bt.setOnClickListener(view-> {
            Intent intent = new Intent(view.getContext(), KolkataFFActivity.class);
            intent.putExtra("bazi", 5);
            view.getContext().startActivity(intent);
        });
        card_bazi5_bt.setOnTouchListener((View.OnTouchListener) (view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi5_bt.startAnimation(scledown);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                card_bazi5_bt.startAnimation(scleup);
            }
            return false;
        });

        //six bazi
        card_bazi6_bt.setOnClickListener(view-> {
            Intent intent = new Intent(view.getContext(), KolkataFFActivity.class);
            intent.putExtra("bazi", 6);
            view.getContext().startActivity(intent);
        });
        card_bazi6_bt.setOnTouchListener((View.OnTouchListener) (view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi6_bt.startAnimation(scledown);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                card_bazi6_bt.startAnimation(scleup);
            }
            return false;
        });

        //seven bazi
        card_bazi7_bt.setOnClickListener(view-> {
            Intent intent = new Intent(view.getContext(), KolkataFFActivity.class);
            intent.putExtra("bazi", 7);
            view.getContext().startActivity(intent);
        });
        card_bazi7_bt.setOnTouchListener((View.OnTouchListener) (view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi7_bt.startAnimation(scledown);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                card_bazi7_bt.startAnimation(scleup);
            }
            return false;
        });

        //eight bazi
        card_bazi8_bt.setOnClickListener(view-> {
            Intent intent = new Intent(view.getContext(), KolkataFFActivity.class);
            intent.putExtra("bazi", 8);
            view.getContext().startActivity(intent);
        });
        card_bazi8_bt.setOnTouchListener((View.OnTouchListener) (view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                card_bazi8_bt.startAnimation(scledown);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                card_bazi8_bt.startAnimation(scleup);
            }
            return false;
        });

        // Until the first successful reply, the cards stay enabled or disabled as the layout
        // declares them.
        return root;
    }

    @Override
    public void onResume() {
        // onStart and onResume each start a request, so coming to the foreground normally sends
        // two; replies are applied in arrival order and the last one decides what is shown.
        baziTimeShow();
        super.onResume();
    }

    @Override
    public void onStart() {
        baziTimeShow();
        super.onStart();
    }

    private void baziTimeShow() {
        // A new Call is built on each invocation, since a Retrofit Call can be enqueued only once.
        Call<BaziTime> call = ApiController.getInstance().getapi().get_Bazitime();

        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // change views directly.
        call.enqueue(new Callback<BaziTime>() {
            @Override
            public void onResponse(Call<BaziTime> call, Response<BaziTime> response) {
                // The reply can arrive after the fragment is detached; without this check,
                // getResources() below would throw because there is no context.
                if (getActivity() == null) return;
                // A non-2xx reply or an empty body is handled as a failure.
                if (response.isSuccessful() && response.body() != null){

                    // Each getter yields the flag for one slot; only the value 1 opens it, and any
                    // other value, such as 0 or 2, closes it.
                    int first_bazi = response.body().getFirst_bazi();
                    int second_bazi = response.body().getSecond_bazi();
                    int third_Bazi = response.body().getThird_Bazi();
                    int forth_Bazi = response.body().getForth_Bazi();
                    int fifth_Bazi	 = response.body().getFifth_Bazi();
                    int six_Bazi = response.body().getSix_Bazi();
                    int seven_Bazi = response.body().getSeven_Bazi();
                    int eight_Bazi = response.body().getEight_Bazi();


                    if (first_bazi == 1){
                        // A disabled card gets neither its touch listener nor its click, so it
                        // neither animates nor opens the activity.
                        card_bazi1_bt.setEnabled(true);
                        textView8.setText(" PLAY ");
                        textView8.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                    }else {
                        card_bazi1_bt.setEnabled(false);
                        textView8.setText("CLOSE");
                        textView8.setBackground(getResources().getDrawable(R.drawable.background_close,null));
                    }

                    if (second_bazi == 1){
                        card_bazi2_bt.setEnabled(true);
                        textView82.setText(" PLAY ");
                        textView82.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                    }else {
                        card_bazi2_bt.setEnabled(false);
                        textView82.setText("CLOSE");
                        textView82.setBackground(getResources().getDrawable(R.drawable.background_close,null));
                    }

                    if (third_Bazi == 1){
                        card_bazi3_bt.setEnabled(true);
                        textView83.setText(" PLAY ");
                        textView83.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                    }else {
                        card_bazi3_bt.setEnabled(false);
                        textView83.setText("CLOSE");
                        textView83.setBackground(getResources().getDrawable(R.drawable.background_close,null));
                    }

                    if (forth_Bazi == 1){
                        card_bazi4_bt.setEnabled(true);
                        textView84.setText(" PLAY ");
                        textView84.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                    }else {
                        card_bazi4_bt.setEnabled(false);
                        textView84.setText("CLOSE");
                        textView84.setBackground(getResources().getDrawable(R.drawable.background_close,null));
                    }

                    if (fifth_Bazi == 1){
                        card_bazi5_bt.setEnabled(true);
                        textView85.setText(" PLAY ");
                        textView85.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                    }else {
                        card_bazi5_bt.setEnabled(false);
                        textView85.setText("CLOSE");
                        textView85.setBackground(getResources().getDrawable(R.drawable.background_close,null));
                    }

                    if (six_Bazi == 1){
                        card_bazi6_bt.setEnabled(true);
                        textView86.setText(" PLAY ");
                        textView86.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                    }else {
                        card_bazi6_bt.setEnabled(false);
                        textView86.setText("CLOSE");
                        textView86.setBackground(getResources().getDrawable(R.drawable.background_close,null));
                    }

                    if (seven_Bazi == 1){
                        card_bazi7_bt.setEnabled(true);
                        textView87.setText(" PLAY ");
                        textView87.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                    }else {
                        card_bazi7_bt.setEnabled(false);
                        textView87.setText("CLOSE");
                        textView87.setBackground(getResources().getDrawable(R.drawable.background_close,null));
                    }


                    if (eight_Bazi == 1){
                        card_bazi8_bt.setEnabled(true);
                        textView88.setText(" PLAY ");
                        textView88.setBackground(getResources().getDrawable(R.drawable.background_play,null));
                    }else {
                        card_bazi8_bt.setEnabled(false);
                        textView88.setText("CLOSE");
                        textView88.setBackground(getResources().getDrawable(R.drawable.background_close,null));
                    }


                    // Success swaps the spinner for the list; onFailure does the reverse.
                    scrollView2.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);
                } else {
                    // An error status or an empty body is routed into onFailure with an
                    // HttpException, so the toast text then carries the HTTP code and the list is
                    // hidden.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<BaziTime> call, Throwable t) {
                // Same detach guard as in onResponse, since the Toast and view changes below need
                // a live activity.
                if (getActivity() == null) return;
                // The text appends t.toString(), meaning the exception class and its message.
                Toast.makeText(getActivity(), "Error Internet Server "+t, Toast.LENGTH_SHORT).show();
                // No retry is scheduled here; the next onStart or onResume asks the server again.
                scrollView2.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });
    }
}
