/*
 * Rewrites, in place, the redeemed points list of a customer list response, taking reversed points
 * off each redemption while the response moves on through an RxJava stream. apply returns the same
 * Response object on every path. If any link in the chain is missing (body, status code 200,
 * customer, redemptions, coupons, or a non-empty points list), the response is left untouched.
 */
package com.cynovia.crm.common.repositories;

import com.cynovia.crm.common.crmModel.commonModel.Coupons;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.crmModel.commonModel.Point;
import com.cynovia.crm.common.crmModel.commonModel.Redemptions;
import com.cynovia.crm.common.crmModel.commonModel.transactions.points.ReversalsItem;
import com.cynovia.crm.common.crmModel.responseModel.ListResponse;
import com.cynovia.crm.common.crmModel.responseModel.Points;
import com.cynovia.crm.common.crmModel.responseModel.Status;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import retrofit2.Response;

public final class RedeemedPointsFilter implements Function<Object, Object> {
    public final ResponseHolder owner;

    public RedeemedPointsFilter(ResponseHolder responseHolder) {
        this.owner = responseHolder;
    }

    @Override
    public final Object apply(Object o) {
        // The input must be a Retrofit Response whose body, when present, is a ListResponse; any
        // other type makes these casts throw ClassCastException.
        Response response = (Response) o;
        if (response.body() == null || response.body() == null) {
            return response;
        }
        ListResponse listResponse = (ListResponse) response.body();
        if ((listResponse != null ? listResponse.getStatus() : null) == null) {
            return response;
        }
        Status status = listResponse.getStatus();
        Integer code = status != null ? status.getCode() : null;
        // Only status code 200 goes on, so a body carrying code 404, for example, is returned as
        // it came.
        if (code == null || code.intValue() != 200 || listResponse.getCustomer() == null) {
            return response;
        }
        Customer customer = listResponse.getCustomer();
        if ((customer != null ? customer.getRedemptions() : null) == null) {
            return response;
        }
        Customer couponsCustomer = listResponse.getCustomer();
        Redemptions couponsRedemptions = couponsCustomer != null ? couponsCustomer.getRedemptions() : null;
        // The points list is rewritten only when the redemptions also carry a coupons object.
        Coupons coupons = couponsRedemptions != null ? couponsRedemptions.getCoupons() : null;
        if (coupons == null) {
            return response;
        }
        Customer pointsCustomer = listResponse.getCustomer();
        Redemptions pointsRedemptions = pointsCustomer != null ? pointsCustomer.getRedemptions() : null;
        Points points = pointsRedemptions != null ? pointsRedemptions.getPoints() : null;
        List<Point> pointList = points != null ? points.getPoint() : null;
        if (pointList == null || ((Collection) pointList).isEmpty()) {
            return response;
        }
        // The loop runs over a mutable copy, and the original list is cleared and refilled only
        // after the loop, so kept entries stay in their first order.
        List list = CollectionsKt.toMutableList((Collection) pointList);
        if (list != null) {
            // Deduct reversed points; entries whose redemption was fully reversed are left out.
            ArrayList kept = new ArrayList<>();
            for (Point point : (List<Point>) list) {
                List<ReversalsItem> reversals = point.getReversals();
                int reversed = 0;
                // Reversals are summed as whole numbers, and null or empty reversals give 0.
                if (reversals != null && point.getReversals().size() > 0) {
                    for (ReversalsItem item : point.getReversals()) {
                        reversed += item.getPointsReversed();
                    }
                }
                double reversedTotal = reversed;
                Double pointsRedeemed = point.getPointsRedeemed();
                // Example: 100 redeemed with reversals of 30 and 20 is kept as 50, while 50
                // redeemed with one reversal of 50 is dropped. An entry with 0.0 redeemed and no
                // reversals also matches and is dropped.
                if (pointsRedeemed != null && reversedTotal == pointsRedeemed.doubleValue()) {
                    kept.remove(point);
                    continue;
                }
                // A null pointsRedeemed leaves the entry unchanged, and it is still kept.
                if (pointsRedeemed != null) {
                    point.setPointsRedeemed(pointsRedeemed.doubleValue() - reversedTotal);
                }
                kept.add(point);
            }
            // The response's own list is altered, so anything holding this ListResponse sees the
            // filtered entries. The list must therefore support clear and addAll.
            pointList.clear();
            pointList.addAll(kept);
        }
        return response;
    }
}
