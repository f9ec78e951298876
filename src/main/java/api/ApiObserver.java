/*
 * Turns a stream of Retrofit responses into three callbacks: onSuccess, onServerError and
 * onFailure. onSubscribe keeps the Disposable and onComplete disposes it. onNext sorts each
 * Response by status code and decodes error bodies with Gson. onError turns any stream error into
 * onFailure. The Observer methods are final, so subclasses implement only the three callbacks.
 */
package api;

import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.network.NoConnectivityException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public abstract class ApiObserver implements Observer<Object> {
    public Disposable disposable;

    public abstract void onFailure(ApiResponse apiResponse);

    public abstract void onServerError(ApiResponse apiResponse);

    public abstract void onSuccess(ApiResponse apiResponse);

    @Override
    public final void onComplete() {
        Disposable bVar = this.disposable;
        if (bVar != null && !bVar.isDisposed()) {
            this.disposable.dispose();
        }
    }

    @Override
    public final void onError(Throwable th) {
        ApiResponse apiResponse = new ApiResponse();
        // A NoConnectivityException carries its own error code, and any other throwable is
        // reported with code 0.
        if (th instanceof NoConnectivityException) {
            apiResponse.setResponseCode(((NoConnectivityException) th).getErrorCode());
        } else {
            apiResponse.setResponseCode(0);
        }
        apiResponse.setError(th);
        onFailure(apiResponse);
    }

    @Override
    public final void onSubscribe(Disposable bVar) {
        this.disposable = bVar;
    }

    @Override
    public final void onNext(Object t) {
        // This event is posted for every item, before the type check, so non-Response items also
        // trigger it.
        EventBus.getDefault().post("progressBarDismiss");
        if (t instanceof Response) {
            Response response = (Response) t;
            int code = response.code();
            // The range is inclusive, so codes 200 through 300 all count as success and get the
            // raw body.
            if (code >= 200 && code <= 300) {
                onSuccess(new ApiResponse(response.code(), response.body(), null, null, response));
            } else {
                com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
                ApiResponse apiResponse = null;
                Object grant;
                // The cast needs the concrete observer's direct superclass to be parameterized.
                // Otherwise the ClassCastException, like a null errorBody, lands in the generic
                // catch and onFailure gets the HTTP code.
                try {
                    // The error body is parsed into the subclass's generic type argument
                    grant = gson.fromJson(response.errorBody().string(), (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
                } catch (IOException e) {
                    apiResponse = new ApiResponse();
                    if (e instanceof NoConnectivityException) {
                        apiResponse.setResponseCode(((NoConnectivityException) e).getErrorCode());
                    } else {
                        apiResponse.setResponseCode(response.code());
                    }
                    apiResponse.setError(e);
                    grant = null;
                } catch (Exception exp) {
                    apiResponse = new ApiResponse();
                    apiResponse.setResponseCode(response.code());
                    apiResponse.setError(exp);
                    grant = null;
                }
                if (grant != null) {
                    onServerError(new ApiResponse(response.code(), grant, null, null, response));
                } else {
                    // Gson returns null for an empty error body. For example, a 404 with no body
                    // reaches this branch with apiResponse still null, so onFailure gets code 0
                    // and no error.
                    if (apiResponse == null) {
                        apiResponse = new ApiResponse();
                        apiResponse.setResponseCode(0);
                    }
                    onFailure(apiResponse);
                }
            }
        }
    }
}
