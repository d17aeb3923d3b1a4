/*
 * Shows the signed-in user's bets in two lists, single and patti, with a radio group choosing
 * which list is visible. onCreateView gives each RecyclerView a vertical LinearLayoutManager and
 * wires up the radio listener. onStart and onResume each call getDataYourBits and
 * getPattiDataYourBits, so a fresh start sends four requests. Both fetches read the UID from
 * FirebaseAuth and set a new adapter on their own list. They share one container and one progress
 * indicator: success shows the container and hides the indicator, and failure does the reverse.
 * Replies can arrive in any order, so the last one to finish decides which of the two is visible.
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

public class KolYourBetsFragment extends Fragment {

    FirebaseAuth mAuth = FirebaseAuth.getInstance();
    private FirebaseUser mCurrentUser;
    RecyclerView your_bit_recyle,your_bit_recyle2;
    List<KolYourBitModel> datalist;
    List<KolPattiYourBitModel> datalist2;
    KolYourBitsAdapter yourBitsAdapter;
    KolPattiYourBitsAdapter yourpattiBitsAdapter;
    RadioButton image_view_single,image_view_patti;
    RadioGroup radio_group;
    ScrollView scrollView_single,scrollView_patti;
    ConstraintLayout constant_lay;
    CircularProgressIndicator progress_bg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kol_your_bets, container, false);

        mCurrentUser = mAuth.getCurrentUser();

        //Single
        your_bit_recyle = view.findViewById(R.id.your_bit_recyle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        your_bit_recyle.setLayoutManager(layoutManager);

        //Patti
        your_bit_recyle2 = view.findViewById(R.id.your_bit_recyle2);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        your_bit_recyle2.setLayoutManager(layoutManager2);

        //hooks
        constant_lay = view.findViewById(R.id.constant_lay);
        radio_group = view.findViewById(R.id.radio_group);
        image_view_single = view.findViewById(R.id.image_view_single);
        image_view_patti = view.findViewById(R.id.image_view_patti);
        // These two scroll views hold the single list and the patti list. Once a choice is made,
        // the radio listener keeps exactly one of them visible.
        scrollView_single = view.findViewById(R.id.scrollView_single);
        scrollView_patti = view.findViewById(R.id.scrollView_patti);
        progress_bg= view.findViewById(R.id.progress_bg);

        //RadioGroup Change Listener
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener reads each button's checked state instead of using checkedId. If
                // neither button is checked, as after the group is cleared, both scroll views keep
                // their current visibility.
                if (image_view_single.isChecked()) {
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

    //This method is an override method that is called when the fragment is being resumed
    //resume method to retrieve YourBits data from server
    @Override
    public void onResume() {
        // The single request is queued before the patti one, but their replies can arrive in
        // either order.
        getDataYourBits();
        getPattiDataYourBits();
        super.onResume();
    }

    //reload data every time the fragment starts --------
    @Override
    public void onStart() {
        getDataYourBits();
        getPattiDataYourBits();
        super.onStart();
    }
    //--------------------------------

    //Single Data
    //method to retrieve YourBits data from API
    private void getDataYourBits(){
        // Throws NullPointerException when no user is signed in.
        String UID = (Objects.requireNonNull(mAuth.getCurrentUser())).getUid();
        Call<List<KolYourBitModel>> call= ApiController.getInstance().getapi().get_kol_your_bit_list(UID);
        call.enqueue(new Callback<List<KolYourBitModel>>() {
            @Override
            public void onResponse(Call<List<KolYourBitModel>> call, Response<List<KolYourBitModel>> response) {
                // A non-2xx response or a null body is handled as a failure.
                if (response.isSuccessful() && response.body() != null)
                {
                    datalist = response.body();
                    yourBitsAdapter = new KolYourBitsAdapter(datalist);
                    // Each reply replaces the adapter rather than updating the old list.
                    your_bit_recyle.setAdapter(yourBitsAdapter);
                    // For example, if this call succeeds and the patti call then fails, the
                    // container ends up hidden and the indicator shown, even though this list
                    // loaded.
                    progress_bg.setVisibility(View.GONE);
                    constant_lay.setVisibility(View.VISIBLE);
                } else {
                    // The HttpException carries the status code, so it appears in the toast text.
                    onFailure(call, new HttpException(response));
                }
            }
            @Override
            public void onFailure(Call<List<KolYourBitModel>> call, Throwable t) {
                // Skips the toast and the view changes once the fragment is no longer attached to
                // an activity.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server "+t.toString(), Toast.LENGTH_SHORT).show();
                constant_lay.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });
    }


    //Patti Data
    //method to retrieve YourBits data from API
    private void getPattiDataYourBits(){
        String UID = (Objects.requireNonNull(mAuth.getCurrentUser())).getUid();
        Call<List<KolPattiYourBitModel>> call= ApiController.getInstance().getapi().get_kolpatti_your_bit_list(UID);
        call.enqueue(new Callback<List<KolPattiYourBitModel>>() {
            @Override
            public void onResponse(Call<List<KolPattiYourBitModel>> call, Response<List<KolPattiYourBitModel>> response) {
                // Follows the same rule as the single fetch: a non-2xx reply or a null body goes
                // to onFailure as an HttpException.
                if (response.isSuccessful() && response.body() != null)
                {
                    datalist2 = response.body();
                    yourpattiBitsAdapter = new KolPattiYourBitsAdapter(datalist2);
                    your_bit_recyle2.setAdapter(yourpattiBitsAdapter);
                    // Shows the shared container even if the single fetch failed earlier, because
                    // neither call checks the other's result.
                    constant_lay.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);
                } else {
                    onFailure(call, new HttpException(response));
                }

            }
            @Override
            public void onFailure(Call<List<KolPattiYourBitModel>> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server "+t.toString(), Toast.LENGTH_SHORT).show();
                constant_lay.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });
    }

}
