/*
 * Shows the signed-in user's result list, fetched from the server through ApiController, in a
 * vertical RecyclerView. onCreateView only inflates the layout and wires the views. The request is
 * sent from both onStart and onResume. A good reply installs a new DkResultAdapter, hides the
 * progress indicator and reveals the scroll view; any failure does the reverse and shows a toast.
 */
package com.example.kolkataff;

import android.annotation.SuppressLint;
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

public class DKResultFragment extends Fragment {

    RecyclerView kol_result_recyle;
    /**
     * Replaced as a whole by each successful reply, not merged.
     */
    List<DkResultModel> datalist;
    DkResultAdapter dkResultAdapter;
    ScrollView scrollView_result;
    CircularProgressIndicator progress_bg;

    /**
     * Set in onCreateView. getResultData reads the current user from mAuth again instead of using
     * this field.
     */
    private FirebaseUser mCurrentUser;
    FirebaseAuth mAuth = FirebaseAuth.getInstance();

    /**
     * Built and made non-cancelable in onCreateView; this class does not show it.
     */
    MyProgressDialog progressdialog;


    public DKResultFragment() {
        // Required empty public constructor
    }


    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_d_k_result, container, false);

        progressdialog = new MyProgressDialog(getContext());
        progressdialog.setCancelable(false);

        mCurrentUser = mAuth.getCurrentUser();

        scrollView_result = view.findViewById(R.id.scrollView_result);
        progress_bg = view.findViewById(R.id.progress_bg);

        kol_result_recyle = view.findViewById(R.id.kol_result_recyle);
        // A default LinearLayoutManager lays the results out as one vertical list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        kol_result_recyle.setLayoutManager(linearLayoutManager);

        return view;
    }


    @Override
    public void onResume() {
        // onStart also calls this, so a fragment becoming visible sends two requests. Whichever
        // reply arrives last sets the adapter.
        getResultData();
        super.onResume();
    }

    @Override
    public void onStart() {
        getResultData();
        super.onStart();
    }

    private void getResultData() {
        // requireNonNull throws if no user is signed in, so this screen needs an authenticated
        // session before it starts.
        String uid = Objects.requireNonNull(mAuth.getCurrentUser()).getUid();
        Call<List<DkResultModel>> listCall = ApiController.getInstance().getapi().get_dk_result_list(uid);
        listCall.enqueue(new Callback<List<DkResultModel>>() {
            @Override
            public void onResponse(Call<List<DkResultModel>> call, Response<List<DkResultModel>> response) {
                // An unsuccessful or empty reply is handled as a failure, so the spinner stays up.
                if (response.isSuccessful() && response.body() != null) {
                    datalist = response.body();
                    // A fresh adapter is created per reply rather than updating the old one, so
                    // the list always shows exactly the latest body.
                    dkResultAdapter = new DkResultAdapter(datalist);
                    kol_result_recyle.setAdapter(dkResultAdapter);
                    progress_bg.setVisibility(View.GONE);
                    scrollView_result.setVisibility(View.VISIBLE);
                } else {
                    onFailure(call, new HttpException(response));
                }
            }
            @Override
            public void onFailure(Call<List<DkResultModel>> call, Throwable t) {
                // Skips the UI work once the fragment is no longer attached, since the toast needs
                // an activity context.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server " + t.toString(), Toast.LENGTH_SHORT).show();
                scrollView_result.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * A dialog with a transparent window background, so only the dialog_progress layout is
     * visible.
     */
    public static class MyProgressDialog extends AlertDialog {
        public MyProgressDialog(Context context) {
            super(context);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void show() {
            super.show();
            // The content is set after super.show() because AlertDialog installs its own layout
            // when it is first shown, which would replace a view set earlier.
            setContentView(R.layout.dialog_progress);
        }
    }

}
