/*
 * Lists result rows for the signed-in user: onStart and onResume each call getResultData. It
 * requests the list from the Retrofit API by Firebase UID and binds a fresh GunResultAdapter.
 * Success hides the progress indicator and shows the result scroll view; any failure shows a toast
 * and does the reverse. MyProgressDialog is an AlertDialog with a transparent window that swaps in
 * a custom layout when shown.
 */
package com.example.kolkataff;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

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

public class GUNResultFragment extends Fragment {

    FirebaseAuth mAuth = FirebaseAuth.getInstance();

    private FirebaseUser mCurrentUser;

    GunResultAdapter kolResultAdapter;
    RecyclerView kol_result_recyle;
    MyProgressDialog progressdialog;
    /**
     * Hidden only by a successful response and made visible again by any failure.
     */
    CircularProgressIndicator progress_bg;
    ScrollView scrollView_result;

    List<GunResultModel> datalist;

    public GUNResultFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_g_u_n_result, container, false);

        // Neither the back key nor a touch outside the window can cancel this dialog; it closes
        // only when dismissed in code.
        progressdialog = new MyProgressDialog(getContext());
        progressdialog.setCancelable(false);

        mCurrentUser = mAuth.getCurrentUser();
        scrollView_result = view.findViewById(R.id.scrollView_result);
        progress_bg = view.findViewById(R.id.progress_bg);
        kol_result_recyle = view.findViewById(R.id.kol_result_recyle);
        LinearLayoutManager linearLayoutManager3=new LinearLayoutManager(getContext());
        kol_result_recyle.setLayoutManager(linearLayoutManager3);

        return view;
    }

    /**
     * Follows onStart, so getResultData runs twice whenever the fragment comes to the front.
     */
    @Override
    public void onResume() {
        getResultData();
        super.onResume();
    }

    @Override
    public void onStart() {
        getResultData();
        super.onStart();
    }

    private void getResultData() {

        // Throws NullPointerException if no user is signed in.
        String uid = Objects.requireNonNull(mAuth.getCurrentUser()).getUid();

        Call<List<GunResultModel>> call = ApiController.getInstance().getapi().get_gun_result_list(uid);

        call.enqueue(new Callback<List<GunResultModel>>() {
            @Override
            public void onResponse(Call<List<GunResultModel>> call, Response<List<GunResultModel>> response) {

                // An unsuccessful status or a null body is handled as a failure: the progress
                // indicator shows and the list is hidden.
                if (response.isSuccessful() && response.body() != null) {

                    datalist = response.body();
                    kolResultAdapter = new GunResultAdapter(datalist);
                    kol_result_recyle.setAdapter(kolResultAdapter);

                    progress_bg.setVisibility(View.GONE);
                    scrollView_result.setVisibility(View.VISIBLE);

                } else {
                    // A non-2xx status or an empty body goes through onFailure with an
                    // HttpException carrying the response, giving one error path.
                    onFailure(call, new HttpException(response));
                }

            }

            @Override
            public void onFailure(Call<List<GunResultModel>> call, Throwable t) {
                // Avoids showing a Toast or touching views once the fragment has been detached.
                if (getActivity() == null) return;

                Toast.makeText(getActivity(), "Error Internet Server " + t.toString(), Toast.LENGTH_SHORT).show();

                scrollView_result.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * The transparent window background set in the constructor removes the default dialog frame
     * behind the custom layout.
     */
    public static class MyProgressDialog extends AlertDialog {
        public MyProgressDialog(Context context) {
            super(context);
            this.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void show() {
            super.show();
            // AlertDialog sets up its own content the first time it is shown, so the custom layout
            // is set after super.show() to replace it; setting it earlier would be overwritten.
            this.setContentView(R.layout.dialog_progress);
        }
    }
}
