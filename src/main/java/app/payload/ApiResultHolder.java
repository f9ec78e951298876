/*
 * Mutable holder pairing a code and message with an ApiResponse.
 */
package app.payload;

import com.cynovia.crm.common.model.ApiResponse;

public final class ApiResultHolder {

    public String code;

    public String message;

    public ApiResponse response;
}
