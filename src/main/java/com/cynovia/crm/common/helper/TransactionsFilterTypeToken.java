package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.TransactionsFilter;
import gsontype.TypeToken;
import java.util.ArrayList;

/**
 * Keeps ArrayList<TransactionsFilter> at runtime for getTransactionsFilter, which reads transactionsFilter.
 */
public class TransactionsFilterTypeToken extends TypeToken<ArrayList<TransactionsFilter>> {
    public TransactionsFilterTypeToken() {
    }
}
