/*
 * Shows the signed-in user's two bet lists, each fetched from the Retrofit API by the Firebase
 * user ID. onCreateView attaches a vertical layout manager to each RecyclerView. It also adds a
 * radio-group listener that shows one of two scroll views and hides the other. onStart and
 * onResume each call both fetch methods, so one return to the screen sends each request twice, and
 * the last response to arrive sets that list's adapter. Both callbacks toggle the shared
 * constant_lay and progress_bg, so whichever request finishes last decides whether the content or
 * the spinner is visible.
 */
package com.example.kolkataff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GUNMYourBetsFragment extends Fragment {

    private FirebaseUser mCurrentUser;

    FirebaseAuth mAuth = FirebaseAuth.getInstance();
    GunYourBitsAdapter yourBitsAdapter;
    RecyclerView your_bit_recyle;
    RadioGroup radio_group;
    RadioButton image_view_single,image_view_patti;
    ConstraintLayout constant_lay;
    ScrollView scrollView_single,scrollView_patti;
    CircularProgressIndicator progress_bg;
    RecyclerView your_bit_recyle2;
    GunPattiYourBitsAdapter yourpattiBitsAdapter;

    /**
     * Hold the most recent successful response bodies; each success replaces the list and builds a
     * new adapter around it rather than updating the old one.
     */
    List<GunYourBitModel> datalist;
    List<GunPattiYourBitModel> datalist2;


    public GUNMYourBetsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_g_u_n_m_your_bets, container, false);

        mCurrentUser = mAuth.getCurrentUser();

        your_bit_recyle = view.findViewById(R.id.your_bit_recyle);

        // Each RecyclerView gets its own LinearLayoutManager because one manager instance cannot
        // be attached to two RecyclerViews at once.
        LinearLayoutManager linearLayoutManager3=new LinearLayoutManager(getContext());
        your_bit_recyle.setLayoutManager(linearLayoutManager3);

        your_bit_recyle2 = view.findViewById(R.id.your_bit_recyle2);

        LinearLayoutManager linearLayoutManager4=new LinearLayoutManager(getContext());
        your_bit_recyle2.setLayoutManager(linearLayoutManager4);

        constant_lay = view.findViewById(R.id.constant_lay);
        radio_group = view.findViewById(R.id.radio_group);
        image_view_single = view.findViewById(R.id.image_view_single);
        image_view_patti = view.findViewById(R.id.image_view_patti);
        scrollView_single = view.findViewById(R.id.scrollView_single);
        scrollView_patti = view.findViewById(R.id.scrollView_patti);
        progress_bg = view.findViewById(R.id.progress_bg);

        // Reads the two buttons' checked state instead of checkedId. If the group is cleared and
        // neither is checked, both scroll views keep their current visibility. Before any change,
        // the layout file decides which one shows.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (image_view_single.isChecked()){
                    scrollView_single.setVisibility(View.VISIBLE);
                    scrollView_patti.setVisibility(View.GONE);

                } else if (image_view_patti.isChecked()) {
                    scrollView_single.setVisibility(View.GONE);
                    scrollView_patti.setVisibility(View.VISIBLE);
                }

            }
        });


        return view;
    }

    /**
     * Runs after onStart on every start, so together they issue each fetch twice; the responses
     * can arrive in either order.
     */
    @Override
    public void onResume() {

        getDataYourBits();
        getPattiDataYourBits();

        super.onResume();
    }

    @Override
    public void onStart() {

        getDataYourBits();
        getPattiDataYourBits();

        super.onStart();
    }


    private void getDataYourBits() {

        // Throws NullPointerException when no user is signed in, so this screen must only be
        // opened after login.
        String uid = Objects.requireNonNull(mAuth.getCurrentUser()).getUid();

        Call<List<GunYourBitModel>> call = ApiController.getInstance().getapi().get_gun_your_bit_list(uid);

        // enqueue returns at once; Retrofit on Android delivers the callback on the main thread,
        // which is why the views are updated directly inside it.
        call.enqueue(new Callback<List<GunYourBitModel>>() {
            @Override
            public void onResponse(Call<List<GunYourBitModel>> call, Response<List<GunYourBitModel>> response) {

                // An unsuccessful status or a null body is handled as a failure, so the progress
                // indicator stays up.
                if (response.isSuccessful() && response.body() != null) {

                    datalist = response.body();
                    yourBitsAdapter = new GunYourBitsAdapter(datalist);
                    your_bit_recyle.setAdapter(yourBitsAdapter);

                    progress_bg.setVisibility(View.GONE);
                    constant_lay.setVisibility(View.VISIBLE);

                } else {
                    // A non-2xx status or an empty body is wrapped in HttpException and sent
                    // through onFailure, so both kinds of error share one toast and one layout
                    // state.
                    onFailure(call, new HttpException(response));
                }

            }

            @Override
            public void onFailure(Call<List<GunYourBitModel>> call, Throwable t) {
                // Skips the toast and the view changes when the fragment is no longer attached to
                // an activity.
                if (getActivity() == null) return;

                Toast.makeText(getActivity(), "Error Internet Server " + t.toString(), Toast.LENGTH_SHORT).show();

                // After a failure the spinner stays visible, and nothing retries until the next
                // onStart or onResume.
                constant_lay.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);

            }
        });

    }

    private void getPattiDataYourBits() {

        String uid = Objects.requireNonNull(mAuth.getCurrentUser()).getUid();

        Call<List<GunPattiYourBitModel>> call = ApiController.getInstance().getapi().get_gunpatti_your_bit_list(uid);

        call.enqueue(new Callback<List<GunPattiYourBitModel>>() {
            @Override
            public void onResponse(Call<List<GunPattiYourBitModel>> call, Response<List<GunPattiYourBitModel>> response) {

                if (response.isSuccessful() && response.body() != null) {

                    datalist2 = response.body();
                    yourpattiBitsAdapter = new GunPattiYourBitsAdapter(datalist2);
                    your_bit_recyle2.setAdapter(yourpattiBitsAdapter);

                    // Sets the same end state as the single-list callback, only in the opposite
                    // order.
                    constant_lay.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);


                } else {
                    onFailure(call, new HttpException(response));
                }

            }

            @Override
            public void onFailure(Call<List<GunPattiYourBitModel>> call, Throwable t) {
                if (getActivity() == null) return;

                Toast.makeText(getActivity(), "Error Internet Server " + t.toString(), Toast.LENGTH_SHORT).show();

                constant_lay.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);

            }
        });

    }


}
