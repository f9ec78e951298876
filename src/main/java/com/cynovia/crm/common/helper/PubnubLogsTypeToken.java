package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.debug.PubnubLogData;
import gsontype.TypeToken;
import java.util.ArrayList;

/**
 * Keeps ArrayList<PubnubLogData> at runtime for getPubnubLogs, which reads pubnubLogs.
 */
public class PubnubLogsTypeToken extends TypeToken<ArrayList<PubnubLogData>> {
    public PubnubLogsTypeToken() {
    }
}
