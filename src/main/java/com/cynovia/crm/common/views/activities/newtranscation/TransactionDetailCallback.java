/*
 * Serves the transaction detail screen both as a change notifier and as an activity-result
 * callback, acting on the activity it holds. notifyChanged shows the loading state, requests the
 * current transaction's details on an IO thread, hands the response on the main thread to a
 * ResponseHandler2 built from the view model's repository, then observes the view model's
 * transactionDetails LiveData with a FetchTransactionDetailsCallback. onActivityResult shows a
 * short snackbar when a launched screen returns OK with an email result of "Success".
 */
package com.cynovia.crm.common.views.activities.newtranscation;

import app.ui.binding.NewTransactionDetailBinding;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.snackbar.Snackbar;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import com.cynovia.crm.common.repositories.ResponseHandler2;
import com.cynovia.crm.common.repositories.TransactionRepository;

import api.ApiFactory;
import api.Notifier;
import config.ApiConfig;

public final class TransactionDetailCallback implements Notifier, ActivityResultCallback<ActivityResult> {
    public final TransactionDetailActivity activity;

    public TransactionDetailCallback(TransactionDetailActivity activity) {
        this.activity = activity;
    }

    // Reloads the transaction details and observes the result.
    @Override
    public final void notifyChanged() {
        TransactionDetailActivity activity = this.activity;
        activity.showLoading();
        TranscationDetailViewModel viewModel = activity.transcationViewModel;
        String transactionNumber = activity.getTransactionNumber();
        TransactionRepository repository = viewModel.transactionRepository;
        String baseUrl = ApiConfig.apiBaseUrl;
        // Every call starts a new request, and the Disposable returned by subscribe is not kept,
        // so this code has no handle to cancel it.
        ApiFactory.createApi(baseUrl, true).getTransactionDetailsById(transactionNumber, Boolean.TRUE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler2(repository, 3));
        // If the view model has no LiveData here, the loading state is shown but nothing in this
        // method observes the response.
        LiveData transactionDetails = activity.transcationViewModel.transactionDetails;
        if (transactionDetails != null) {
            FetchTransactionDetailsCallback onDetails = new FetchTransactionDetailsCallback(activity);
            // The observer is tied to the activity's lifecycle. Each call to notifyChanged
            // registers one more observer on whatever LiveData the view model holds at that
            // moment.
            transactionDetails.observe(activity, new FunctionObserver((Function1) onDetails, 29));
        }
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        TransactionDetailActivity activity = this.activity;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            // A missing Intent gives null, and the constant-first equals then returns false, so no
            // snackbar appears. The comparison is case-sensitive, so "success" does not match.
            String emailResult = data != null ? data.getStringExtra("email_result") : null;
            if ("Success".equals(emailResult)) {
                NewTransactionDetailBinding binding = activity.binding;
                ConstraintLayout rootLayout = binding.rootLayout;
                Snackbar.make(rootLayout, S4_2.p("sh_email_updated", null, 6), Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
