/*
 * Lists the signed-in user's single and patti bets in two lists, with a radio group to switch
 * which list is visible. Each start and each resume sends two independent requests, keyed by the
 * current user's uid. Each good reply builds a new adapter and shows the shared layout. Each
 * failure hides that layout and shows the spinner. Because both requests write to constant_lay and
 * progress_bg, the reply that arrives last decides what the user sees.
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

public class MainYourBetsFragment extends Fragment {

    /**
     * The FirebaseAuth instance is fetched when the fragment is constructed, and both fetch
     * methods read the current user from it at call time.
     */
    FirebaseAuth mAuth = FirebaseAuth.getInstance();
    private FirebaseUser mCurrentUser;
    RecyclerView your_bit_recyle,your_bit_recyle2;
    ConstraintLayout constant_lay;
    MBYourBitsAdapter mbyourBitsAdapter;
    MBPattiYourBitsAdapter mbyourpattiBitsAdapter;
    List<MBYourBitModel> datalist;
    List<MBPattiYourBitModel> datalist2;
    RadioGroup radio_group;
    RadioButton image_view_single,image_view_patti;
    ScrollView scrollView_single,scrollView_patti;
    CircularProgressIndicator progress_bg;

    public MainYourBetsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_main_your_bets, container, false);

        mCurrentUser = mAuth.getCurrentUser();

        //single
        your_bit_recyle = view.findViewById(R.id.your_bit_recyle);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        your_bit_recyle.setLayoutManager(layoutManager2);

        //patti
        your_bit_recyle2 = view.findViewById(R.id.your_bit_recyle2);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
        your_bit_recyle2.setLayoutManager(layoutManager3);

        constant_lay=view.findViewById(R.id.constant_lay);
        radio_group=view.findViewById(R.id.radio_group);
        image_view_single=view.findViewById(R.id.image_view_single);
        image_view_patti=view.findViewById(R.id.image_view_patti);
        scrollView_single=view.findViewById(R.id.scrollView_single);
        scrollView_patti=view.findViewById(R.id.scrollView_patti);
        progress_bg=view.findViewById(R.id.progress_bg);

        // Visibility follows the buttons' checked state, not checkedId. If neither button is
        // checked, both scroll views keep their current visibility.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (image_view_single.isChecked()){
                    scrollView_single.setVisibility(View.VISIBLE);
                    scrollView_patti.setVisibility(View.GONE);
                }else if (image_view_patti.isChecked()){
                    scrollView_single.setVisibility(View.GONE);
                    scrollView_patti.setVisibility(View.VISIBLE);
                }
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        // onStart also calls both methods, so a normal start sends four requests in total.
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

    private void getDataYourBits(){
        // requireNonNull throws a NullPointerException from inside the lifecycle callback if no
        // user is signed in.
        String UID= Objects.requireNonNull(mAuth.getCurrentUser()).getUid();

        ApiController.getInstance().getapi().get_mb_your_bit_list(UID).enqueue(new Callback<List<MBYourBitModel>>() {
            @Override
            public void onResponse(Call<List<MBYourBitModel>> call, Response<List<MBYourBitModel>> response) {
                if (response.isSuccessful() && response.body() != null){
                    // A new adapter replaces the old one on every reply, so the list is rebuilt
                    // from scratch rather than updated in place.
                    datalist=response.body();
                    mbyourBitsAdapter =new MBYourBitsAdapter(datalist);
                    your_bit_recyle.setAdapter(mbyourBitsAdapter);
                    // Suppose the single list succeeds and then the patti request fails: the
                    // failure runs last and hides the layout again.
                    progress_bg.setVisibility(View.GONE);
                    constant_lay.setVisibility(View.VISIBLE);
                } else {
                    // An unsuccessful response is routed through onFailure, so it also gets the
                    // detached-fragment check there.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<List<MBYourBitModel>> call, Throwable t) {
                // If the fragment is detached, getActivity() returns null; this return skips the
                // toast and the view updates.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server "+t.toString(), Toast.LENGTH_SHORT).show();
                constant_lay.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });

    }

    private void getPattiDataYourBits(){
        String UID= Objects.requireNonNull(mAuth.getCurrentUser()).getUid();

        ApiController.getInstance().getapi().get_mbpatti_your_bit_list(UID).enqueue(new Callback<List<MBPattiYourBitModel>>() {
            @Override
            public void onResponse(Call<List<MBPattiYourBitModel>> call, Response<List<MBPattiYourBitModel>> response) {
                if (response.isSuccessful() && response.body() != null){
                    // This handler mirrors the single-list handler but fills the second list.
                    datalist2=response.body();
                    mbyourpattiBitsAdapter =new MBPattiYourBitsAdapter(datalist2);
                    your_bit_recyle2.setAdapter(mbyourpattiBitsAdapter);
                    constant_lay.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<List<MBPattiYourBitModel>> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server "+t.toString(), Toast.LENGTH_SHORT).show();
                constant_lay.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });
    }
}
