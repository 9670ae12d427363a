package com.evnomex.newfunction;

import com.evnomex_own.R;

/**
 * Charge item icons: icon n is drawable charge_term{n}.
 */
public class ChargeIconResolver {

    /** The drawable of the icon id; throws when there is none (callers fall back to charge_term1). */
    public static int resolveIcon(int iconId) throws Exception {
        return R.drawable.class.getField("charge_term" + iconId).getInt(null);
    }
}
