/*
 * Bundles several small callbacks in one class, each chosen by kind together with the delegate
 * object that goes with it. As an RxJava Function, kind 0 stores the first customer of a profile
 * response and resumes an APIService, kinds 1 to 8 unpack an argument array for a combiner, kind 9
 * casts to a Class and other kinds sort a list. As Play services task listeners, the success,
 * failure and cancel handlers count down a CountDownLatch or cancel a CancellationTokenSource, and
 * then copies a collection into a finished Task. Every entry point casts delegate to the type its
 * kind expects, so kind and delegate must be supplied as a matching pair.
 */
package com.cynovia.crm.common.services;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.crmModel.commonModel.Customers;
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse;
import com.cynovia.crm.common.crmModel.responseModel.Status;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.ApiResponse;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Response;

public final class CallbackDispatcher implements Function, OnSuccessListener, Continuation, OnCanceledListener, OnFailureListener {
    /**
     * Held object whose type depends on kind and on the method that reads it: a
     * CallbackDispatcher, CountDownLatch, CancellationTokenSource, TaskCompletionSource,
     * APIService, BiFunction, Class, Comparator or Collection.
     */
    public final Object delegate;
    /**
     * Fixed at construction. Selects the branch taken in apply, onSuccess, onCanceled and
     * invokeWithArgs.
     */
    public final int kind;

    /**
     * Wraps another dispatcher as kind 0, so onSuccess forwards to that dispatcher's onCanceled.
     * Wrapping a kind-2 dispatcher therefore turns a success into a count-down of its latch.
     */
    public CallbackDispatcher(CallbackDispatcher callbackDispatcher) {
        this.kind = 0;
        this.delegate = callbackDispatcher;
    }

    /**
     * General constructor. The caller supplies a delegate of the type the chosen kind casts to,
     * for example a Class for kind 9 or a BiFunction for kind 1.
     */
    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    /**
     * Kind 0 passes the success on as a cancel of the wrapped dispatcher. Every other kind needs a
     * CountDownLatch delegate and releases one count of it. The result value is ignored in both
     * cases.
     */
    @Override
    public void onSuccess(Object obj) {
        int i = this.kind;
        Object obj2 = this.delegate;
        switch (i) {
            case 0:
                ((CallbackDispatcher) obj2).onCanceled();
                return;
            default:
                ((CountDownLatch) obj2).countDown();
                return;
        }
    }

    /**
     * Builds kind 2 around a new latch of count 1, so a single call to onSuccess, onFailure or
     * onCanceled brings the count to zero.
     */
    public CallbackDispatcher(int i) {
        this.kind = 2;
        this.delegate = new CountDownLatch(1);
    }

    /**
     * The exception is never read, and delegate is cast to CountDownLatch whatever kind is. Only
     * latch-backed dispatchers may therefore be registered as failure listeners.
     */
    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public void onCanceled() {
        int i = this.kind;
        Object obj = this.delegate;
        // Only kind 2 counts down; every other kind needs a CancellationTokenSource delegate
        // and cancels it.
        switch (i) {
            case 2:
                ((CountDownLatch) obj).countDown();
                return;
            default:
                ((CancellationTokenSource) obj).cancel();
                return;
        }
    }

    /**
     * Valid only when delegate is a TaskCompletionSource, as for the no-argument constructor.
     */
    public boolean isComplete() {
        // Reports whether that source's task has finished, whether with a result, an exception or
        // a cancellation.
        return ((TaskCompletionSource) this.delegate).getTask().isComplete();
    }

    /**
     * Ignores the finished task and returns an already completed Task holding a new ArrayList copy
     * of the delegate collection. Later changes to the delegate collection do not show in that
     * result.
     */
    @Override
    public Object then(Task pendingTask) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll((Collection) this.delegate);
        return Tasks.forResult(arrayList);
    }

    /**
     * Builds kind 3 around a new TaskCompletionSource, which isComplete reads.
     */
    public CallbackDispatcher() {
        this.kind = 3;
        this.delegate = new TaskCompletionSource();
    }

    @Override
    public Object apply(Object obj) throws Throwable {
        int i = this.kind;
        Object obj2 = this.delegate;
        switch (i) {
            case 0:
                // Kind 0 needs an APIService delegate and a Retrofit Response with a
                // CustomerResponse body as input. The response itself is returned on every path,
                // so the stream passes it on unchanged.
                Response response = (Response) obj;
                if ((response != null ? (CustomerResponse) response.body() : null) != null) {
                    CustomerResponse customerResponse2 = (CustomerResponse) response.body();
                    if (customerResponse2 != null) {
                        Status status = customerResponse2.getStatus();
                        // Only a status that passes this check goes further. A failed or missing
                        // status skips both the save and the result post.
                        if (status != null && com.bumptech.glide.f.c(status.getSuccess(), Boolean.TRUE)) {
                            try {
                                Customers customers = customerResponse2.getCustomers();
                                if (customers != null) {
                                    Collection customer = customers.getCustomer();
                                    if (customer != null && !customer.isEmpty()) {
                                        // Only the first customer in the list is saved, and
                                        // continueLoading runs only when the service has
                                        // continueAfterProfile set.
                                        AppPreferences.getInstance().saveCustomer((Customer) customerResponse2.getCustomers().getCustomer().get(0));
                                        if (((APIService) obj2).continueAfterProfile) {
                                            ((APIService) obj2).continueLoading();
                                        }
                                        return response;
                                    }
                                }
                                // No customer in the profile response: report it to the listeners.
                                APIService.postResult((APIService) obj2,
                                        new ApiResponse(response.code(), response.body(), null, null, response),
                                        "userProfileLoaded");
                            } catch (Exception e10) {
                                // Any exception from the save, from continueLoading or from the
                                // post is recorded with Crashlytics and swallowed, and the
                                // response is still returned below.
                                FirebaseCrashlytics.getInstance().recordException(e10);
                            }
                        }
                    }
                }
                return response;
            case 1:
                // Kinds 1 to 8 treat the input as an argument array and hand it to invokeWithArgs.
                return invokeWithArgs((Object[]) obj);
            case 2:
                return invokeWithArgs((Object[]) obj);
            case 3:
                return invokeWithArgs((Object[]) obj);
            case 4:
                return invokeWithArgs((Object[]) obj);
            case 5:
                return invokeWithArgs((Object[]) obj);
            case 6:
                return invokeWithArgs((Object[]) obj);
            case 7:
                return invokeWithArgs((Object[]) obj);
            case 8:
                return invokeWithArgs((Object[]) obj);
            case 9:
                // Kind 9 needs a Class delegate and checks the value against it. Class.cast throws
                // ClassCastException on a mismatch and passes null through.
                return ((Class) obj2).cast(obj);
            default:
                // Any other kind, negatives included, sorts the given list in place with the
                // delegate Comparator and returns that same list, not a copy.
                List list = (List) obj;
                Collections.sort(list, (Comparator) obj2);
                return list;
        }
    }

    /**
     * Each kind first checks that the array holds exactly kind plus one elements: kind 1 wants 2
     * and kind 7 wants 8. Kind 8 and up, zero and negative kinds all land in the default branch,
     * which wants 9. For example, kind 1 with a three-element array throws
     * IllegalArgumentException naming size 3.
     */
    public Object invokeWithArgs(Object[] args) throws Throwable {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 1:
                if (args.length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + args.length);
                }
                // The BiFunction receives the two elements in array order.
                return ((BiFunction) obj).apply(args[0], args[1]);
            case 2:
                {
                    if (args.length != 3) {
                        throw new IllegalArgumentException("Array of size 3 expected but got " + args.length);
                    }
                    java.util.Objects.requireNonNull(obj);
                    Object o = args[0];
                    Object o1 = args[1];
                    Object o2 = args[2];
                    throw null;
                }
            case 3:
                {
                    if (args.length != 4) {
                        throw new IllegalArgumentException("Array of size 4 expected but got " + args.length);
                    }
                    java.util.Objects.requireNonNull(obj);
                    Object o = args[0];
                    Object o1 = args[1];
                    Object o2 = args[2];
                    Object o3 = args[3];
                    throw null;
                }
            case 4:
                {
                    if (args.length != 5) {
                        throw new IllegalArgumentException("Array of size 5 expected but got " + args.length);
                    }
                    java.util.Objects.requireNonNull(obj);
                    Object o = args[0];
                    Object o1 = args[1];
                    Object o2 = args[2];
                    Object o3 = args[3];
                    Object o4 = args[4];
                    throw null;
                }
            case 5:
                {
                    if (args.length != 6) {
                        throw new IllegalArgumentException("Array of size 6 expected but got " + args.length);
                    }
                    java.util.Objects.requireNonNull(obj);
                    Object o = args[0];
                    Object o1 = args[1];
                    Object o2 = args[2];
                    Object o3 = args[3];
                    Object o4 = args[4];
                    Object o5 = args[5];
                    throw null;
                }
            case 6:
                {
                    if (args.length != 7) {
                        throw new IllegalArgumentException("Array of size 7 expected but got " + args.length);
                    }
                    java.util.Objects.requireNonNull(obj);
                    Object o = args[0];
                    Object o1 = args[1];
                    Object o2 = args[2];
                    Object o3 = args[3];
                    Object o4 = args[4];
                    Object o5 = args[5];
                    Object o6 = args[6];
                    throw null;
                }
            case 7:
                {
                    if (args.length != 8) {
                        throw new IllegalArgumentException("Array of size 8 expected but got " + args.length);
                    }
                    java.util.Objects.requireNonNull(obj);
                    Object o = args[0];
                    Object o1 = args[1];
                    Object o2 = args[2];
                    Object o3 = args[3];
                    Object o4 = args[4];
                    Object o5 = args[5];
                    Object o6 = args[6];
                    Object o7 = args[7];
                    throw null;
                }
            default:
                {
                    if (args.length != 9) {
                        throw new IllegalArgumentException("Array of size 9 expected but got " + args.length);
                    }
                    java.util.Objects.requireNonNull(obj);
                    Object o = args[0];
                    Object o1 = args[1];
                    Object o2 = args[2];
                    Object o3 = args[3];
                    Object o4 = args[4];
                    Object o5 = args[5];
                    Object o6 = args[6];
                    Object o7 = args[7];
                    Object o8 = args[8];
                    throw null;
                }
        }
    }
}
