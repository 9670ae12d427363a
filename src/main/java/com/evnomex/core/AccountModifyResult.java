package com.evnomex.core;

import java.io.Serializable;

/** An answer that only says how a change went (player data 41, role data 4, MODIFY_PASSWORD 122). */
public class AccountModifyResult implements Serializable {
    private final ResultCode resultCode;

    public AccountModifyResult(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }
}
