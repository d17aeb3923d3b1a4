/*
 * Shows the signed-in user's two bet lists, single and patti, in two RecyclerViews inside separate
 * ScrollViews. A RadioGroup chooses which ScrollView is visible. onCreateView only wires up the
 * views; getDataYourBits and getPattiDataYourBits fetch the lists through ApiSet, and both onStart
 * and onResume call them. On success a callback replaces its list and adapter, shows constant_lay
 * and hides the progress indicator; on failure it shows a Toast and does the reverse. Both
 * callbacks share those two views, so whichever response arrives last decides what is visible.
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

import androidx.annotation.NonNull;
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

public class DKMYourBetsFragment extends Fragment {

    /**
     * Obtained when the fragment object is constructed. Each fetch asks it again for the current
     * user rather than reading mCurrentUser.
     */
    FirebaseAuth mAuth = FirebaseAuth.getInstance();
    RecyclerView your_bit_recyle,your_bit_recyle2;
    /**
     * Replaced wholesale by each successful response, and a new adapter is built around it rather
     * than notifying the old one.
     */
    List<DKYourBitModel> datalist;
    List<DKPattiYourBitModel> datalist2;
    DKYourBitsAdapter dkyourBitsAdapter;
    DKPattiYourBitsAdapter dkyourpattiBitsAdapter;
    /**
     * progress_bg and constant_lay are toggled as a pair: an error shows the indicator and success
     * shows the content.
     */
    CircularProgressIndicator progress_bg;
    ConstraintLayout constant_lay;
    RadioGroup radio_group;
    RadioButton image_view_single,image_view_patti;
    ScrollView scrollView_single,scrollView_patti;
    private FirebaseUser mCurrentUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_d_k_m_your_bets, container, false);

        mCurrentUser = mAuth.getCurrentUser();

        your_bit_recyle = v.findViewById(R.id.your_bit_recyle);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        your_bit_recyle.setLayoutManager(manager);

        your_bit_recyle2 = v.findViewById(R.id.your_bit_recyle2);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        your_bit_recyle2.setLayoutManager(manager1);

        constant_lay = v.findViewById(R.id.constant_lay);
        radio_group = v.findViewById(R.id.radio_group);
        image_view_single = v.findViewById(R.id.image_view_single);
        image_view_patti = v.findViewById(R.id.image_view_patti);
        scrollView_single = v.findViewById(R.id.scrollView_single);
        scrollView_patti = v.findViewById(R.id.scrollView_patti);

        progress_bg = v.findViewById(R.id.progress_bg);


        // The listener checks which button is checked rather than using the id i passed in. If
        // neither button is checked, both ScrollViews keep their current visibility.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (image_view_single.isChecked()) {
                    scrollView_single.setVisibility(View.VISIBLE);
                    scrollView_patti.setVisibility(View.GONE);
                } else {
                    if (image_view_patti.isChecked()) {
                        scrollView_single.setVisibility(View.GONE);
                        scrollView_patti.setVisibility(View.VISIBLE);
                    }
                }

            }
        });



        return v;
    }


    /**
     * Runs after onStart each time the fragment comes to the foreground, and onStart has already
     * enqueued both requests. So each list is requested twice per start, and the adapter from
     * whichever response lands last is the one that stays.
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

        // Objects.requireNonNull throws NullPointerException here if no user is signed in, before
        // any request is sent.
        String uid = Objects.requireNonNull(mAuth.getCurrentUser()).getUid();
        ApiController.getInstance().getapi().get_dk_your_bit_list(uid).enqueue(new Callback<List<DKYourBitModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<DKYourBitModel>> call, @NonNull Response<List<DKYourBitModel>> response) {
                // A non-2xx response or a null body is handled as a failure.
                if (response.isSuccessful() && response.body() != null) {

                    datalist = response.body();
                    dkyourBitsAdapter = new DKYourBitsAdapter(datalist);
                    your_bit_recyle.setAdapter(dkyourBitsAdapter);

                    progress_bg.setVisibility(View.GONE);
                    constant_lay.setVisibility(View.VISIBLE);

                } else {
                    // The HttpException carries the status code, so it appears in the Toast text
                    // built from t.toString().
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<DKYourBitModel>> call, @NonNull Throwable t) {
                // Skips the Toast and the view changes when the fragment is no longer attached,
                // because getActivity() then returns null.
                if (getActivity() == null) return;

                Toast.makeText(getActivity(), "Error Internet Server " + t.toString(), Toast.LENGTH_SHORT).show();
                // Hides constant_lay even if the patti request has already succeeded, because both
                // callbacks drive the same two views.
                constant_lay.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);

            }
        });


    }

    private void getPattiDataYourBits() {

        String uid = Objects.requireNonNull(mAuth.getCurrentUser()).getUid();
        ApiController.getInstance().getapi().get_dkpatti_your_bit_list(uid).enqueue(new Callback<List<DKPattiYourBitModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<DKPattiYourBitModel>> call, @NonNull Response<List<DKPattiYourBitModel>> response) {
                if (response.isSuccessful() && response.body() != null) {

                    datalist2 = response.body();
                    dkyourpattiBitsAdapter = new DKPattiYourBitsAdapter(datalist2);
                    your_bit_recyle2.setAdapter(dkyourpattiBitsAdapter);

                    // These two views are shared with the single-list callback, so the responses
                    // can overwrite each other. For example, if the single fetch fails and then
                    // the patti fetch succeeds, the content ends up visible.
                    constant_lay.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<DKPattiYourBitModel>> call, @NonNull Throwable t) {
                // Same detach check and error handling as the single-list failure path.
                if (getActivity() == null) return;

                Toast.makeText(getActivity(), "Error Internet Server " + t.toString(), Toast.LENGTH_SHORT).show();
                constant_lay.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });


    }

}
