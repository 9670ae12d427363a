package com.evnomex;

/** What a login or register request says: account, md5 of the password and the optional fields. */
public class LoginRequest {
    public String account = "";
    public String password = "";
    public String email = "";
    public String phone = "";
    public String token = "";
    public String extra = "";
}
