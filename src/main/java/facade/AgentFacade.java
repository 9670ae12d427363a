/*
 * Public wrapper over the agent. When enabled is false every method does nothing; otherwise it
 * forwards to AccountController, AgentCore or VirtualCurrencyTracker and prints the stack trace of
 * any Exception instead of letting it propagate. Some methods reshape arguments: logOpen builds an
 * event name from the caller's class, and setAccountIndex maps an index onto an account level
 * rather than a type.
 */
package facade;

import android.content.Context;

import com.talmetec.AccountController;
import com.talmetec.AccountType;
import com.talmetec.AgentCore;
import com.talmetec.VirtualCurrencyTracker;

public class AgentFacade {
    /**
     * Public and mutable, and read on every call, so setting it to false turns all facade calls
     * into no-ops from then on.
     */
    public static boolean enabled = true;
    
    public static void logout() {
        if(enabled) {
            try {
                // Only Exception is caught here, so Error subclasses still propagate to the
                // caller.
                AccountController.logout();
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public static void setAccountSlot(int accountSlot) {
        if(enabled) {
            try {
                AccountController.setAccountSlot(accountSlot);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public static void onResume(Context context) {
        if(enabled) {
            try {
                AgentCore.onResume(context);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public static void login(AccountType accountType) {
        if(enabled) {
            try {
                AccountController.login(accountType);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public static void logOpen(Object caller) {
        if(enabled) {
            try {
                // Uses the last dot-separated part of the class name; the dot is escaped because
                // split takes a regex. For example, a caller of class com.example.MainActivity
                // produces "open MainActivity", and a null caller throws NullPointerException,
                // which is caught and printed.
                String[] tokens = caller.getClass().getName().split("\\.");
                trackEvent("open " + tokens[tokens.length - 1]);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public static void login(String accountId) {
        if(enabled) {
            try {
                AccountController.login(accountId);                
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public static void onVirtualCurrencyCharge(final String orderId, final double chargeAmount, final String virtualCurrencyName, final double virtualCurrencyAmount, final String gameServer) {
        if(enabled) {
            try {
                // Arguments pass through unchanged; the amount check happens inside the tracker.
                VirtualCurrencyTracker.trackChargeOnly(orderId, chargeAmount, virtualCurrencyName, virtualCurrencyAmount, gameServer);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public static void setAccountIndex(int newAccountIndex) {
        if(enabled) {
            try {
                // Index 4 maps to account level 2 and every other index to level 1, so for example
                // 3 becomes setAccountLevel(1). AccountController.setAccountIndex is never called
                // from here.
                if(newAccountIndex == 4) {
                    AccountController.setAccountLevel(2);
                }
                else {
                    AccountController.setAccountLevel(1);
                }
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public static void onPause(Context context) {
        if(enabled) {
            try {
                AgentCore.onPause(context);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void setAccountName(String newAccountName) {
        if(enabled) {
            try {
                AccountController.setAccountName(newAccountName);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public static void setAccountTag(String newAccountTag) {
        if(enabled) {
            try {
                AccountController.setAccountTag(newAccountTag);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public static void trackEvent(String eventName) {
        if(enabled) {
            try {
                AgentCore.trackEvent(eventName);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
