/*
 * Displays the signed-in user's result list. onCreateView inflates the layout, builds a progress
 * dialog and attaches a vertical LinearLayoutManager to the RecyclerView. onStart and onResume
 * each call getResultData, which fetches the list through ApiController using the current Firebase
 * user's UID. On success a new KolResultAdapter is set and the results scroll view takes the place
 * of the progress indicator; on failure a toast is shown and the indicator comes back. Because
 * both lifecycle methods fetch, a fresh start sends two requests and the later reply decides what
 * is shown.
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

public class KolResultFragment extends Fragment {

    /**
     * Shared FirebaseAuth instance. Each fetch reads the current user from it at call time rather
     * than using mCurrentUser.
     */
    FirebaseAuth mAuth = FirebaseAuth.getInstance();
    private FirebaseUser mCurrentUser;
    RecyclerView kol_result_recyle;
    List<KolResultModel> datalist;
    KolResultAdapter kolResultAdapter;
    ScrollView scrollView_result;
    MyProgressDialog progressdialog;
    CircularProgressIndicator progress_bg;

    public KolResultFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_kol_result, container, false);

        //Progress Dialog box -----------------------------------------------------------------
        progressdialog = new MyProgressDialog(getContext());
        // Not cancelable, so neither the back button nor a tap outside dismisses the dialog.
        progressdialog.setCancelable(false);
        //-------------------------------------------------------------------------------------

        mCurrentUser = mAuth.getCurrentUser();

        //hooks
        scrollView_result= view.findViewById(R.id.scrollView_result);
        progress_bg= view.findViewById(R.id.progress_bg);

        kol_result_recyle = view.findViewById(R.id.kol_result_recyle);
        // A LinearLayoutManager built with only a context lays rows out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        kol_result_recyle.setLayoutManager(layoutManager);

        return view;
    }

    //This method is an override method that is called when the fragment is being resumed
    //resume method to retrieve result data from server
    @Override
    public void onResume() {
        getResultData();
        super.onResume();
    }

    //reload data every time the fragment starts --------
    @Override
    public void onStart() {
        getResultData();
        super.onStart();
    }
    //--------------------------------

    //method to retrieve result data from API
    private void getResultData(){
        // requireNonNull throws NullPointerException when nobody is signed in, so this fragment
        // must only be shown after sign-in.
        String UID = (Objects.requireNonNull(mAuth.getCurrentUser())).getUid();
        Call<List<KolResultModel>> call= ApiController.getInstance().getapi().get_kol_result_list(UID);
        // enqueue runs the request in the background, and Retrofit delivers both callbacks on the
        // Android main thread, so views can be updated directly in them.
        call.enqueue(new Callback<List<KolResultModel>>() {
            @Override
            public void onResponse(Call<List<KolResultModel>> call, Response<List<KolResultModel>> response) {
                // A non-2xx response or a null body is handled as a failure.
                if (response.isSuccessful() && response.body() != null) {
                    datalist = response.body();
                    // Each reply sets a fresh adapter instead of updating the old list.
                    kolResultAdapter = new KolResultAdapter(datalist);
                    kol_result_recyle.setAdapter(kolResultAdapter);
                    progress_bg.setVisibility(View.GONE);
                    scrollView_result.setVisibility(View.VISIBLE);
                } else {
                    // Wrapping the response in HttpException sends bad replies down the same path
                    // as network errors, and the HTTP code appears in the toast text.
                    onFailure(call, new HttpException(response));
                }
            }
            @Override
            public void onFailure(Call<List<KolResultModel>> call, Throwable t) {
                // A reply can arrive after the fragment has left its activity. Returning here
                // skips the toast, which needs a context, and also skips the view changes.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Error Internet Server "+t.toString(), Toast.LENGTH_SHORT).show();
                scrollView_result.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });
    }

    //This is an inner class for our custom progress dialog box
    public static class MyProgressDialog extends AlertDialog {
        /**
         * The transparent window background means only the dialog_progress layout's own drawing is
         * visible.
         */
        public MyProgressDialog(Context context) {
            super(context);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        @Override
        public void show() {
            super.show();
            // The content is set after super.show() because the first show builds the
            // AlertDialog's default content, which would otherwise replace this layout.
            setContentView(R.layout.dialog_progress);
        }
    }
}
