/*
 * Shows the signed-in user's result list in a RecyclerView. onCreateView inflates the layout and
 * gives the list a vertical LinearLayoutManager. getResultData runs from both onStart and onResume
 * and asks the API for the list keyed by the current Firebase user's UID. A successful response
 * with a body builds a fresh MbResultAdapter and swaps the progress indicator for the scroll view.
 * Any other outcome goes through onFailure, which shows a toast and brings the indicator back.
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

public class MBResultFragment extends Fragment {

    /**
     * Obtained when the fragment object is constructed, so it is ready before any lifecycle
     * callback reads it.
     */
    FirebaseAuth mAuth = FirebaseAuth.getInstance();

    CircularProgressIndicator progress_bg;
    ScrollView scrollView_result;
    RecyclerView kol_result_recyle;
    MbResultAdapter mbResultAdapter;
    List<MbResultModel> datalist;

    private FirebaseUser mCurrentUser;

    MyProgressDialog progressdialog;

    public MBResultFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_m_b_result, container, false);

        progressdialog = new MyProgressDialog(getContext());
        progressdialog.setCancelable(false);

        // Captured once per view creation; getResultData asks mAuth for the current user again
        // rather than reading this field.
        mCurrentUser = mAuth.getCurrentUser();
        scrollView_result = view.findViewById(R.id.scrollView_result);
        progress_bg = view.findViewById(R.id.progress_bg);
        kol_result_recyle = view.findViewById(R.id.kol_result_recyle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        kol_result_recyle.setLayoutManager(layoutManager);

        return view;
    }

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

    /**
     * Throws NullPointerException through requireNonNull if no user is signed in, since the UID is
     * the only request parameter.
     */
    private void getResultData() {
        // here we get user UID
        String userUID = Objects.requireNonNull(mAuth.getCurrentUser()).getUid();

        // The request is asynchronous; Retrofit on Android delivers both callbacks on the main
        // thread, so they may touch views directly.
        ApiController.getInstance().getapi().get_mb_result_list(userUID).enqueue(new Callback<List<MbResultModel>>() {
            @Override
            public void onResponse(Call<List<MbResultModel>> call, Response<List<MbResultModel>> response) {
                // A 2xx response with an empty (null) body counts as a failure, not as an empty
                // list.
                if (response.isSuccessful() && response.body() != null) {
                    datalist = response.body();
                    // A new adapter is built on every successful load, replacing the previous one
                    // rather than updating it.
                    mbResultAdapter = new MbResultAdapter(datalist);
                    kol_result_recyle.setAdapter(mbResultAdapter);

                    progress_bg.setVisibility(View.GONE);
                    scrollView_result.setVisibility(View.VISIBLE);

                } else {
                    // Wrapping the response in HttpException sends non-2xx replies through the
                    // same toast path, and the toast text then carries the HTTP status.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<List<MbResultModel>> call, Throwable t) {
                // When the fragment is detached there is no context for the toast, so the view
                // changes below are skipped as well.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server "+t.toString(),
                        Toast.LENGTH_SHORT).show();
                // On failure the list is hidden and the progress indicator stays visible, so the
                // screen appears to be still loading.
                scrollView_result.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The transparent window background leaves only the dialog_progress layout visible. The
     * content view is set after super.show(), once the dialog has been created, so it replaces
     * AlertDialog's own content.
     */
    public static class MyProgressDialog extends AlertDialog {

        public MyProgressDialog(Context context) {
            super(context);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void show() {
            super.show();
            setContentView(R.layout.dialog_progress);
        }
    }
}
