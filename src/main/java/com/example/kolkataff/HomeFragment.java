/*
 * Builds the home screen: an image slider and a scrolling message filled from the admin-details
 * endpoint, plus four game cards whose PLAY or CLOSE state comes from three timing endpoints.
 * onStart and onResume each fire all five Retrofit requests. Each callback writes straight into
 * the views looked up in onCreateView, which Android runs before onStart. The four bazi callbacks
 * also share scrollView2 and progress_bg: any success shows the content and any failure hides it,
 * so the last reply to arrive decides. Tapping an enabled card plays a press animation and swaps
 * the matching game fragment into fragment_container on the back stack.
 */
package com.example.kolkataff;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    /**
     * The four game cards. Each is enabled or disabled by its own bazi fetch and, while enabled,
     * opens its own game fragment.
     */
    CardView card_kolkata_bt, card_kou_mursi_bt, card_mainBazr_bt, card_dkmatka_bt;
    /**
     * Card labels, each set to " PLAY " or "CLOSE": textkol_PC for the Kolkata card, textkol_PC2
     * for the kou_mursi card, textmainb_PC for Main Bazar and textdkmat_PC for DK matka.
     */
    TextView marqueeText, textkol_PC, textkol_PC2, textmainb_PC, textdkmat_PC;
    /**
     * Spinner shown in place of scrollView2 after any bazi fetch fails, and hidden again by any
     * bazi success.
     */
    CircularProgressIndicator progress_bg;
    ScrollView scrollView2;
    ImageSlider imageSlider;
    /**
     * Kept as a field and refilled in place by admindataShow, with exactly three slides per
     * successful reply.
     */
    List<SlideModel> imageList = new ArrayList<>();
    /**
     * Press-down and release animations, loaded once and shared by all four cards.
     */
    Animation scleup, scledown;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        marqueeText = view.findViewById(R.id.marqueeText);
        card_kolkata_bt = view.findViewById(R.id.card_kolkata_bt);
        card_kou_mursi_bt = view.findViewById(R.id.card_kou_mursi_bt);
        card_mainBazr_bt = view.findViewById(R.id.card_mainBazr_bt);
        card_dkmatka_bt = view.findViewById(R.id.card_dkmatka_bt);

        textkol_PC = view.findViewById(R.id.textkol_PC);
        textkol_PC2 = view.findViewById(R.id.textkol_PC2);
        textmainb_PC = view.findViewById(R.id.textmainb_PC);
        textdkmat_PC = view.findViewById(R.id.textdkmat_PC);
        // Loaded here once, so every press on every card reuses the same two Animation objects.
        scleup = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_up);
        scledown = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_down);
        imageSlider = view.findViewById(R.id.slider);

        progress_bg = view.findViewById(R.id.progress_bg);
        scrollView2 = view.findViewById(R.id.scrollView2);


        // Each card gets a click listener for navigation and a touch listener for the press
        // effect. A card disabled by its bazi fetch does not run its click listener, so a CLOSE
        // card cannot open its game.
        card_kolkata_bt.setOnClickListener(view1 -> kolkataFF_ac());

        // Shrinks the card on finger down and scales it back up on finger up. Any other action,
        // such as a move, leaves the current animation running.
        card_kolkata_bt.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                card_kolkata_bt.startAnimation(scledown);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_kolkata_bt.startAnimation(scleup);
            }
            // Returning false leaves the event unconsumed, so the card's own click handling still
            // runs and the click listener above fires on release.
            return false;
        });

        // The kou_mursi card opens GunturFFFragment, and gunturBaziTimeShow sets whether it is
        // enabled.
        card_kou_mursi_bt.setOnClickListener(view1 -> gunturFF_ac());

        card_kou_mursi_bt.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                card_kou_mursi_bt.startAnimation(scledown);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_kou_mursi_bt.startAnimation(scleup);
            }
            return false;
        });


        // Opens MainBazarFragment. Unlike the other three cards, its state comes from the two-flag
        // Main Bazar endpoint.
        card_mainBazr_bt.setOnClickListener(view1 -> mainBazar_ac());

        card_mainBazr_bt.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                card_mainBazr_bt.startAnimation(scledown);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_mainBazr_bt.startAnimation(scleup);
            }
            return false;
        });

        // Opens DKmatkaFragment, with its state set by dkMatkaBaziTimeShow.
        card_dkmatka_bt.setOnClickListener(view1 -> dkmatka_ac());

        card_dkmatka_bt.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                card_dkmatka_bt.startAnimation(scledown);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                card_dkmatka_bt.startAnimation(scleup);
            }
            return false;
        });



        return view;
    }

    /**
     * Each *_ac method builds a fresh game fragment and replaces whatever fills
     * fragment_container. addToBackStack(null) lets Back pop the game and return here, and onStart
     * and onResume then run again and refresh every card.
     */
    private void dkmatka_ac() {
        DKmatkaFragment dkmatkaFragment = new DKmatkaFragment();
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container , dkmatkaFragment).addToBackStack(null).commit();
    }

    private void mainBazar_ac() {
        MainBazarFragment mainBazarFragment = new MainBazarFragment();
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container , mainBazarFragment).addToBackStack(null).commit();

    }

    private void kolkataFF_ac() {
        KolkataFFFragment kolkataFFFragment = new KolkataFFFragment();
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container , kolkataFFFragment).addToBackStack(null).commit();

    }

    private void gunturFF_ac() {
        GunturFFFragment gunturFragment = new GunturFFFragment();
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container , gunturFragment).addToBackStack(null).commit();
    }

    /**
     * Refreshes all five reads each time the fragment comes to the foreground, so states changed
     * on the server while a game screen was open show up on return. On a fresh start this set
     * follows the set fired from onStart, and for each view the reply that lands last wins.
     */
    @Override
    public void onResume() {

        admindataShow();
        kolkataBaziTimeShow();
        mainBazarBaziTimeShow();
        dkMatkaBaziTimeShow();
        gunturBaziTimeShow();
        super.onResume();
    }

    /**
     * Issues the same five requests as onResume. Each call is only enqueued here, and its callback
     * runs later on the main thread, so placing the calls before super.onStart() does not change
     * when the views are updated.
     */
    @Override
    public void onStart() {
        admindataShow();
        kolkataBaziTimeShow();
        mainBazarBaziTimeShow();
        dkMatkaBaziTimeShow();
        gunturBaziTimeShow();
        super.onStart();
    }

    /**
     * Fetches admin details and fills the marquee and the slider. Unlike the bazi fetches it never
     * touches scrollView2 or progress_bg, so when it fails the only sign is a toast.
     */
    private void admindataShow() {


            Call<AdminDtails> call = ApiController.getInstance().getapi().get_userAdmin_dtils();
            call.enqueue(new Callback<AdminDtails>() {
                @Override
                public void onResponse(Call<AdminDtails> call, Response<AdminDtails> response) {
                    if (response.isSuccessful() && response.body() != null) {


                        // Each image URL is the shared IMAGE_URL prefix with the file name from
                        // the reply appended as is; no separator is added between them.
                        String image1 = ApiController.IMAGE_URL + response.body().getImg1();
                        String image2 = ApiController.IMAGE_URL + response.body().getImg2();
                        String image3 = ApiController.IMAGE_URL + response.body().getImg3();
                        String marqueeMessage = String.valueOf(response.body().getMq_text());

                        marqueeText.setText(marqueeMessage);
                        // A marquee TextView only scrolls while selected, so it is selected again
                        // after each text change.
                        marqueeText.setSelected(true);

                        // the slider is reloaded on every start/resume, so drop the previous slides
                        imageList.clear();
                        imageList.add(new SlideModel(image1, ScaleTypes.FIT));
                        imageList.add(new SlideModel(image2, ScaleTypes.FIT));
                        imageList.add(new SlideModel(image3, ScaleTypes.FIT));
                        // The slider receives the refilled list of three slides, each scaled to
                        // FIT.
                        imageSlider.setImageList(imageList);

                    } else {
                        // Non-2xx replies and 2xx replies with no body are routed through
                        // onFailure wrapped in an HttpException, so they raise the same toast as
                        // network errors.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<AdminDtails> call, Throwable t) {
                    // A reply can arrive after the fragment has left its activity. With no
                    // activity there is no context for the Toast, so the callback returns without
                    // doing anything.
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Error Internet Server " + t, Toast.LENGTH_SHORT).show();
                }
            });


    }

    /**
     * Drives the Kolkata card from get_Bazitime, whose reply carries eight per-round flags.
     * gunturBaziTimeShow makes its own separate request to the same endpoint for the kou_mursi
     * card.
     */
    private void kolkataBaziTimeShow() {
        Call<BaziTime> call = ApiController.getInstance().getapi().get_Bazitime();
        call.enqueue(new Callback<BaziTime>() {
            @Override
            public void onResponse(Call<BaziTime> call, Response<BaziTime> response) {

                if (response.isSuccessful() && response.body() != null) {

                    // Only the value 1 counts as open; 0, 2 or any other value counts as closed.
                    // For example, flags 0,0,1,0,0,0,0,0 enable the card, while eight zeros
                    // disable it and show CLOSE.
                    int first_bazi = response.body().getFirst_bazi();
                    int second_bazi = response.body().getSecond_bazi();
                    int third_Bazi = response.body().getThird_Bazi();
                    int forth_Bazi = response.body().getForth_Bazi();
                    int fifth_Bazi = response.body().getFifth_Bazi();
                    int six_Bazi = response.body().getSix_Bazi();
                    int seven_Bazi = response.body().getSeven_Bazi();
                    int eight_Bazi = response.body().getEight_Bazi();


                    // the game is playable while any of its bazis is open
                    if (first_bazi == 1 || second_bazi == 1 || third_Bazi == 1 || forth_Bazi == 1 ||
                            fifth_Bazi == 1 || six_Bazi == 1 || seven_Bazi == 1 || eight_Bazi == 1) {
                        card_kolkata_bt.setEnabled(true);
                        textkol_PC.setText(" PLAY ");
                        // getActivity is checked because requireActivity throws once the fragment
                        // is detached. The text and enabled state above are set either way.
                        if (getActivity() != null) {
                            textkol_PC.setBackground(requireActivity().getResources().getDrawable(R.drawable.background_play, null));
                        }

                    } else {
                        // Disabling the card stops its click listener, so a closed game cannot be
                        // opened from the home screen.
                        card_kolkata_bt.setEnabled(false);
                        textkol_PC.setText("CLOSE");
                        if (getActivity() != null) {
                            textkol_PC.setBackground(requireActivity().getResources().getDrawable(R.drawable.background_close, null));
                        }
                    }

                    // Every successful bazi reply reveals the content, so one success is enough
                    // even while the other replies are still pending.
                    scrollView2.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<BaziTime> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server " + t, Toast.LENGTH_SHORT).show();

                // Any bazi failure hides the whole content. For example, if the Kolkata reply
                // succeeds and the Main Bazar reply then fails, the screen ends on the spinner
                // until a later fetch succeeds.
                scrollView2.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);


            }
        });
    }

    /**
     * Same endpoint and same eight-flag rule as kolkataBaziTimeShow, but the result goes to
     * card_kou_mursi_bt and textkol_PC2.
     */
    private void gunturBaziTimeShow() {
        Call<BaziTime> call = ApiController.getInstance().getapi().get_Bazitime();
        call.enqueue(new Callback<BaziTime>() {
            @Override
            public void onResponse(Call<BaziTime> call, Response<BaziTime> response) {

                if (response.isSuccessful() && response.body() != null) {

                    int first_bazi = response.body().getFirst_bazi();
                    int second_bazi = response.body().getSecond_bazi();
                    int third_Bazi = response.body().getThird_Bazi();
                    int forth_Bazi = response.body().getForth_Bazi();
                    int fifth_Bazi = response.body().getFifth_Bazi();
                    int six_Bazi = response.body().getSix_Bazi();
                    int seven_Bazi = response.body().getSeven_Bazi();
                    int eight_Bazi = response.body().getEight_Bazi();


                    if (first_bazi == 1 || second_bazi == 1 || third_Bazi == 1 || forth_Bazi == 1 ||
                            fifth_Bazi == 1 || six_Bazi == 1 || seven_Bazi == 1 || eight_Bazi == 1) {
                        card_kou_mursi_bt.setEnabled(true);
                        textkol_PC2.setText(" PLAY ");
                        if (getActivity() != null) {
                            textkol_PC2.setBackground(requireActivity().getResources().getDrawable(R.drawable.background_play, null));
                        }

                    } else {
                        card_kou_mursi_bt.setEnabled(false);
                        textkol_PC2.setText("CLOSE");
                        if (getActivity() != null) {
                            textkol_PC2.setBackground(requireActivity().getResources().getDrawable(R.drawable.background_close, null));
                        }
                    }

                    scrollView2.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<BaziTime> call, Throwable t) {
                // As in the other callbacks, a detached fragment skips the toast and also leaves
                // the scroll view and spinner untouched.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server " + t, Toast.LENGTH_SHORT).show();

                scrollView2.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);


            }
        });
    }

    /**
     * MbBaziTime carries only two flags. The Main Bazar card is open while either one is 1.
     */
    private void mainBazarBaziTimeShow() {
        Call<MbBaziTime> call = ApiController.getInstance().getapi().get_mb_Bazitime();
        call.enqueue(new Callback<MbBaziTime>() {
            @Override
            public void onResponse(Call<MbBaziTime> call, Response<MbBaziTime> response) {

                if (response.isSuccessful() && response.body() != null) {

                    int first_bazi = response.body().getFirst_bazi();
                    int second_bazi = response.body().getSecond_bazi();


                    // Example: flags 0 and 1 enable the card, while 0 and 0, or 2 and 0, close it.
                    if (first_bazi == 1 || second_bazi == 1) {
                        card_mainBazr_bt.setEnabled(true);
                        textmainb_PC.setText(" PLAY ");
                        if (getActivity() != null) {
                            textmainb_PC.setBackground(requireActivity().getResources().getDrawable(R.drawable.background_play, null));
                        }

                    } else {
                        card_mainBazr_bt.setEnabled(false);
                        textmainb_PC.setText("CLOSE");
                        if (getActivity() != null) {
                            textmainb_PC.setBackground(requireActivity().getResources().getDrawable(R.drawable.background_close, null));
                        }
                    }

                    // Main Bazar success shows the shared content just as the eight-flag fetches
                    // do.
                    scrollView2.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<MbBaziTime> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server " + t, Toast.LENGTH_SHORT).show();

                scrollView2.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);


            }
        });
    }

    /**
     * Drives the DK matka card from get_dk_Bazitime, using the same eight-flag rule as the Kolkata
     * card.
     */
    private void dkMatkaBaziTimeShow() {
        Call<DkBaziTime> call = ApiController.getInstance().getapi().get_dk_Bazitime();
        call.enqueue(new Callback<DkBaziTime>() {
            @Override
            public void onResponse(Call<DkBaziTime> call, Response<DkBaziTime> response) {

                // A DkBaziTime reply with any one of its eight flags equal to 1 enables
                // card_dkmatka_bt; otherwise the card shows CLOSE.
                if (response.isSuccessful() && response.body() != null) {

                    int first_bazi = response.body().getFirst_bazi();
                    int second_bazi = response.body().getSecond_bazi();
                    int third_Bazi = response.body().getThird_Bazi();
                    int forth_Bazi = response.body().getForth_Bazi();
                    int fifth_Bazi = response.body().getFifth_Bazi();
                    int six_Bazi = response.body().getSix_Bazi();
                    int seven_Bazi = response.body().getSeven_Bazi();
                    int eight_Bazi = response.body().getEight_Bazi();


                    if (first_bazi == 1 || second_bazi == 1 || third_Bazi == 1 || forth_Bazi == 1 ||
                            fifth_Bazi == 1 || six_Bazi == 1 || seven_Bazi == 1 || eight_Bazi == 1) {
                        card_dkmatka_bt.setEnabled(true);
                        textdkmat_PC.setText(" PLAY ");
                        if (getActivity() != null) {
                            textdkmat_PC.setBackground(requireActivity().getResources().getDrawable(R.drawable.background_play, null));
                        }

                    } else {
                        card_dkmatka_bt.setEnabled(false);
                        textdkmat_PC.setText("CLOSE");
                        if (getActivity() != null) {
                            textdkmat_PC.setBackground(requireActivity().getResources().getDrawable(R.drawable.background_close, null));
                        }
                    }

                    scrollView2.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<DkBaziTime> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server " + t, Toast.LENGTH_SHORT).show();

                // A DK matka failure hides content that the other three bazi fetches may already
                // have revealed.
                scrollView2.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);


            }
        });
    }
}
