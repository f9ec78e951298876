/*
 * Static slots; every ApiFactory build overwrites api with its client.
 */
package api;

import com.cynovia.crm.common.network.APIInterface;

public final class ApiHolder {
    public static APIInterface api;
    public static ApiHolder instance;
}
