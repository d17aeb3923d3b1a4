/*
 * Shows the payment-details screen: a UPI ID, a UPI number repeated under three wallet labels, and
 * three wallet images, all read from the admin-details endpoint. onStart, onResume and onRestart
 * each hide the content behind a spinner and refetch. A successful reply fills the text, reveals
 * the content and starts three Picasso image loads, each with its own spinner. A failed or non-2xx
 * reply raises a toast and keeps the content hidden. The toolbar's navigation button finishes the
 * activity.
 */
package com.example.kolkataff;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class HowToFindActivity extends AppCompatActivity {
    TextView upi_id, g_pay, paytm_id, phonepe_id;
    MaterialToolbar toolbar;
    ScrollView scroll_view;
    /**
     * progress_bg covers the whole page, while each of the other three sits with one wallet image.
     */
    CircularProgressIndicator progress_bg, progress_gpay, progress_paytm, progress_phonepe;
    ImageView phonepe_img, gpay_img, paytm_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_find);

        upi_id = findViewById(R.id.upi_id);
        g_pay = findViewById(R.id.g_pay);
        paytm_id = findViewById(R.id.paytm_id);
        phonepe_id = findViewById(R.id.phonepe_id);
        toolbar = findViewById(R.id.toolbar);
        scroll_view = findViewById(R.id.scroll_view);
        progress_bg = findViewById(R.id.progress_bg);
        progress_gpay = findViewById(R.id.progress_gpay);
        progress_paytm = findViewById(R.id.progress_paytm);
        phonepe_img = findViewById(R.id.phonepe_img);
        gpay_img = findViewById(R.id.gpay_img);
        paytm_img = findViewById(R.id.paytm_img);
        progress_phonepe = findViewById(R.id.progress_phonepe);


        toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * When the activity returns from the background, Android calls onRestart, onStart and onResume
     * in turn, so that path enqueues three identical requests. The reply that lands last sets the
     * views.
     */
    @Override
    protected void onRestart() {
        // Content is hidden before each fetch so the previous values are not shown while the reply
        // is pending.
        scroll_view.setVisibility(View.GONE);
        progress_bg.setVisibility(View.VISIBLE);
        admindataShow();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        scroll_view.setVisibility(View.GONE);
        progress_bg.setVisibility(View.VISIBLE);
        admindataShow();
        super.onResume();
    }

    @Override
    protected void onStart() {
        scroll_view.setVisibility(View.GONE);
        progress_bg.setVisibility(View.VISIBLE);
        admindataShow();
        super.onStart();
    }

    private void admindataShow() {

        // One reply feeds every field on this screen, so there is no partial state: either all the
        // text is set or none of it is.
        Call<AdminDtails> call = ApiController.getInstance().getapi().get_userAdmin_dtils();
        call.enqueue(new Callback<AdminDtails>() {
            @Override
            public void onResponse(Call<AdminDtails> call, Response<AdminDtails> response) {
                if (response.isSuccessful() && response.body() != null) {

                    String upi_ID = String.valueOf(response.body().getUPI_Id());
                    String upi_no = String.valueOf(response.body().getUPI_no());
                    String phonpe_tran_img = String.valueOf(response.body().getPhonpe_tran_img());
                    String gpay_trns = String.valueOf(response.body().getGpay_trns());
                    String paytm_trns = String.valueOf(response.body().getPaytm_trns());

                    upi_id.setText(upi_ID);
                    // The same UPI number goes into all three wallet text views; only upi_id shows
                    // the UPI ID.
                    paytm_id.setText(upi_no);
                    phonepe_id.setText(upi_no);
                    g_pay.setText(upi_no);

                    // Content is revealed as soon as the text is set, before the images arrive.
                    // Each image keeps its own spinner until Picasso reports a result.
                    scroll_view.setVisibility(View.VISIBLE);
                    progress_bg.setVisibility(View.GONE);

                    // Image paths are appended to IMAGE_URL with no separator added between them.
                    Picasso.get().load(ApiController.IMAGE_URL + phonpe_tran_img).into(phonepe_img, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            progress_phonepe.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            // On error the image's spinner is left showing, so an image that fails
                            // to load leaves a spinner rather than an empty slot.
                            progress_phonepe.setVisibility(View.VISIBLE);
                        }
                    });
                    Picasso.get().load(ApiController.IMAGE_URL + gpay_trns).into(gpay_img, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            progress_gpay.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            progress_gpay.setVisibility(View.VISIBLE);
                        }
                    });
                    Picasso.get().load(ApiController.IMAGE_URL + paytm_trns).into(paytm_img, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            progress_paytm.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            progress_paytm.setVisibility(View.VISIBLE);
                        }
                    });

                } else {
                    // Non-2xx replies and 2xx replies with no body reuse onFailure through an
                    // HttpException.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<AdminDtails> call, Throwable t) {
                // The toast includes the throwable's string form; for an HttpException that string
                // carries the HTTP status code.
                Toast.makeText(HowToFindActivity.this, "Error Internet Server " + t, Toast.LENGTH_SHORT).show();

                scroll_view.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
            }
        });
    }
}
